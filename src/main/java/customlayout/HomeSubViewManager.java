/*
 * Reads and writes the home section list, which is stored in AppPreferences as a JSON array of
 * SubViewHome. Each instance method starts from loadHomes, which parses that array and drops RADAR
 * on tablets; it returns null on any failure. hideHome writes a changed array back,
 * isAirQualityVisible reads one flag, and applyVisibility orders and shows or hides the caller's
 * views to match. Companion.saveDefaultHomesIfEmpty seeds the default list, and the fragment calls
 * it in onCreate before reading the preference.
 */
package customlayout;

import android.content.Context;
import android.view.View;

import app.util.ViewKt;

import com.blankj.utilcode.util.GsonUtils;
import com.obralix.weather.ui.custom_layout_home.SubViewHome;
import com.obralix.weather.ui.custom_layout_home.subview.SubViewTypes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import share.DeviceSupport;

import utils.Logger;

public final class HomeSubViewManager {
    public static final Companion companion = new Companion(null);
    private final Context context;
    private final AppPreferences preferences;

    public HomeSubViewManager(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.preferences = AppServiceLocator.INSTANCE.getInstance().getOrCreateCache(mContext);
    }

    /**
     * Any exception, including a failed null check on a null parse result on tablets, is logged
     * and turned into a null return, so callers must handle null.
     */
    public final SubViewHome[] loadHomes() {
        SubViewHome[] subViewHomeArr;
        try {
            String mListViewHome = this.preferences.getListViewHome();
            Gson jsonParser = new Gson();
            subViewHomeArr = jsonParser.fromJson(mListViewHome, SubViewHome[].class);
            if (DeviceSupport.INSTANCE.isTablet()) {
                Intrinsics.checkNotNull(subViewHomeArr);
                ArrayList arrayList = new ArrayList();
                int length = subViewHomeArr.length;
                for (int i = 0; i < length; i++) {
                    SubViewHome item = subViewHomeArr[i];
                    if (!Intrinsics.areEqual(item.getName(), "RADAR")) {
                        arrayList.add(item);
                    }
                }
                subViewHomeArr = (SubViewHome[]) ((Collection) arrayList).toArray(new SubViewHome[0]);
            }
        } catch (Exception e) {
            Logger.logError(e);
            subViewHomeArr = null;
        }
        return subViewHomeArr;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Sets every entry whose name equals key to hidden, duplicates included, then saves the whole
     * array. The array comes from loadHomes, so on a tablet the saved JSON loses its RADAR entry.
     * If loading fails, nothing is written.
     */
    public final void hideHome(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SubViewHome[] mHomes = loadHomes();
        if (mHomes != null) {
            for (SubViewHome subViewHome : mHomes) {
                if (Intrinsics.areEqual(key, subViewHome.getName())) {
                    subViewHome.setVisible(false);
                }
            }
            AppPreferences appPreferences = this.preferences;
            String json = new Gson().toJson(mHomes);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            appPreferences.setListViewHome(json);
        }
    }

    /**
     * Uses the first AIR_QUALITY entry; a missing entry or a failed load gives false.
     */
    public final boolean isAirQualityVisible() {
        SubViewHome[] mHomes = loadHomes();
        SubViewHome airQualityHome;
        if (mHomes != null) {
            int length = mHomes.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    airQualityHome = null;
                    break;
                }
                airQualityHome = mHomes[i];
                if (Intrinsics.areEqual(airQualityHome.getName(), "AIR_QUALITY")) {
                    break;
                }
                i++;
            }
        } else {
            airQualityHome = null;
        }
        if (airQualityHome != null) {
            return airQualityHome.isVisible();
        }
        return false;
    }

    /**
     * True only for a non-null, zero-length value; null gives false, whereas
     * saveDefaultHomesIfEmpty treats null as empty as well.
     */
    public final boolean isPreferenceEmpty() {
        CharSequence listViewHome = this.preferences.getListViewHome();
        return listViewHome != null && listViewHome.length() == 0;
    }

    /**
     * Indexes the given views by runtime class, with a later view of the same class replacing an
     * earlier one. It then walks the stored entries in order and maps each name to a class through
     * SubViewTypes. The result follows the stored order, not the input order: views given as
     * CURRENT's then DAILY's, with DAILY stored first, come back DAILY's first. Views without an
     * entry, and entries whose name maps to no given view, are left out.
     */
    public final ArrayList<View> applyVisibility(List<? extends View> viewChild) {
        Intrinsics.checkNotNullParameter(viewChild, "viewChild");
        SubViewHome[] mHomes = loadHomes();
        HashMap hashMap = new HashMap();
        for (View view : viewChild) {
            hashMap.put(view.getClass(), view);
        }
        ArrayList<View> arrayList = new ArrayList<>();
        HashMap viewClasses = SubViewTypes.instance.getViewClasses();
        if (mHomes != null) {
            for (SubViewHome subViewHome : mHomes) {
                View view2 = (View) hashMap.get(viewClasses.get(subViewHome.getName()));
                if (view2 != null) {
                    // Each returned view has its visibility set from its entry.
                    ViewKt.setVisible(view2, subViewHome.isVisible());
                    arrayList.add(view2);
                }
            }
        }
        return arrayList;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Writes the default list only when the stored value is null or empty, so a saved layout
         * is never overwritten.
         */
        public final void saveDefaultHomesIfEmpty(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppServiceLocator companion = AppServiceLocator.INSTANCE.getInstance();
            AppPreferences orCreateCache = companion.getOrCreateCache(context);
            CharSequence listViewHome = orCreateCache.getListViewHome();
            if (listViewHome == null || listViewHome.length() == 0) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(new SubViewHome("CURRENT", false, true));
                arrayList.add(new SubViewHome("HOURLY", false, true));
                arrayList.add(new SubViewHome("DAILY", false, true));
                arrayList.add(new SubViewHome("DETAIL", true, true));
                arrayList.add(new SubViewHome("SUN_MOON", true, true));
                // RADAR is left out of the defaults on tablets, matching the filtering in
                // loadHomes and the fragment.
                if (!DeviceSupport.INSTANCE.isTablet()) {
                    arrayList.add(new SubViewHome("RADAR", true, true));
                }
                arrayList.add(new SubViewHome("AIR_QUALITY", true, true));
                arrayList.add(new SubViewHome("HOME_SCREEN_WIDGET", true, true));
                String json = GsonUtils.toJson(arrayList);
                Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                orCreateCache.setListViewHome(json);
            }
        }
    }
}
