/*
 * Counts app opens in preferences and tests a count against the fixed open-count set of the single
 * DEFAULT rule. incrementOpenCount reads, bumps and stores the count. shouldShowAd checks whether
 * a given count is in the set, and hasThresholdAbove reports whether any larger threshold is still
 * ahead. All methods go through the application instance and give 0 or false when it is absent.
 */
package app.config;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obralix.weather.BaseApplication;

import kotlin.collections.SetsKt;

import app.lifecycle.StringRes;

import java.util.HashSet;
import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import utils.Prefs;

@SuppressLint({"LogNotTimber"})
public final class OpenCounter {

    public static final OpenCounter INSTANCE = new OpenCounter();

    private OpenCounter() {
    }

    /** Open counts to match, plus two string resource ids. */
    public enum OpenCountRule {
        /**
         * The thresholds are opens 1, 2 and 5.
         */
        DEFAULT(SetsKt.hashSetOf(1, 2, 5), StringRes.FIRST_LIMIT, StringRes.SECOND_LIMIT);

        private static final EnumEntries<OpenCountRule> entries = EnumEntriesKt.enumEntries(values());
        private final HashSet<Integer> thresholds;
        private final int firstLimit;
        private final int secondLimit;

        OpenCountRule(HashSet<Integer> thresholds, int firstLimit, int secondLimit) {
            this.thresholds = thresholds;
            this.firstLimit = firstLimit;
            this.secondLimit = secondLimit;
        }

        public final HashSet<Integer> getThresholds() {
            return thresholds;
        }

        public final int getSecondLimit() {
            return secondLimit;
        }

        public final int getFirstLimit() {
            return firstLimit;
        }
    }

    private final Integer readOpenCount(Context context) {
        return Prefs.getInt(context, "pref_count_open_time", 0);
    }

    // Membership test only. Counts 1, 2 and 5 give true, and count 3 gives false.
    public final boolean shouldShowAd(int count) {
        if (BaseApplication.companion.getInstance() != null) {
            return INSTANCE.getRule().getThresholds().contains(count);
        }
        return false;
    }

    // Returns the new count after storing it, so the first open returns 1. Without an application
    // instance nothing is stored and 0 is returned.
    public final int incrementOpenCount() {
        int count = 0;
        BaseApplication app = BaseApplication.companion.getInstance();
        if (app != null) {
            count = INSTANCE.readOpenCount(app).intValue() + 1;
            Prefs.setInt(app, "pref_count_open_time", count);
        }
        return count;
    }

    public final OpenCountRule getRule() {
        return OpenCountRule.DEFAULT;
    }

    // Scans every threshold without stopping early. Example: a count of 3 gives true because 5 >
    // 3, while a count of 5 or more gives false.
    public final boolean hasThresholdAbove(int currentCount) {
        Iterator<Integer> iterator = getRule().getThresholds().iterator();
        boolean has = false;
        while (iterator.hasNext()) {
            if (iterator.next().intValue() > currentCount) {
                has = true;
            }
        }
        return has;
    }
}
