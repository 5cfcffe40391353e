/*
 * Turns a weather alert passed as a JSON string into a styled, non-cancelable MaterialDialog.
 * Companion.getAlertData pulls that string from an Intent extra. showAlert parses it into a body
 * of begin time, end time, description and optional instruction, with a bold, enlarged label on
 * each section, and hands the builder to the base class. The positive button logs an analytics
 * event.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AlertWeatherDialogEvent;
import app.analytics.FirebaseEvents;
import app.dialog.ScreenViewDialog;
import app.lifecycle.StringRes;
import app.notification.DateFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class WeatherAlertDialog extends ScreenViewDialog {
    public static final Companion Companion = new Companion(null);

    /** For Kotlin callers, which reach the nested Companion class and not this field. */
    public static String getAlertData(Intent intent) {
        return Companion.getAlertData(intent);
    }

    public WeatherAlertDialog(FragmentActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getAlertData(Intent intent) {
            // A null intent and a missing extra both yield null. Callers must check before calling
            // showAlert, which rejects null.
            if (intent == null) {
                return null;
            }

            if (intent.hasExtra("EXTRA_WEATHER_ALERT")) {
                return intent.getStringExtra("EXTRA_WEATHER_ALERT");
            }
            return null;
        }
    }

    public final void showAlert(String alertData) {
        try {
            Intrinsics.checkNotNullParameter(alertData, "alertData");
            Context mContext = getActivity();
            // Without an attached activity nothing is built and no error is raised.
            if (mContext == null) {
                return;
            }

            // headline, description and instruction default to empty strings when absent.
            // alert_begin and alert_end are required: if either is missing, getLong throws
            // JSONException, which the catch rethrows unchecked.
            JSONObject alertObject = new JSONObject(alertData);

            String alert_headline = "";
            if (alertObject.has("headline")) {
                alert_headline = alertObject.getString("headline");
            }

            String alert_description = "";
            if (alertObject.has("description")) {
                alert_description = alertObject.getString("description");
            }

            String alert_instruc = "";
            if (alertObject.has("instruction")) {
                alert_instruc = alertObject.getString("instruction");
            }

            long alert_begin = alertObject.getLong("alert_begin");
            long alert_end = alertObject.getLong("alert_end");

            String alert_begin_string = mContext.getString(StringRes.alertBegin);
            Intrinsics.checkNotNullExpressionValue(alert_begin_string, "getString(...)");
            String alert_end_string = mContext.getString(StringRes.alertEnd);
            Intrinsics.checkNotNullExpressionValue(alert_end_string, "getString(...)");
            String alert_description_string = mContext.getString(StringRes.alertDescription);
            Intrinsics.checkNotNullExpressionValue(alert_description_string, "getString(...)");
            String alert_instruction = mContext.getString(StringRes.alertInstruction);
            Intrinsics.checkNotNullExpressionValue(alert_instruction, "getString(...)");

            StringBuilder builder = new StringBuilder();

            // Alert times are given in seconds
            builder.append(alert_begin_string).append(": ").append(DateFormatter.INSTANCE.formatDateAndTime(mContext, alert_begin * 1000L)).append("\n");
            // i, i2 and i3 record where each later section's label starts, measured right after
            // appending; the spans below are placed from them.
            int i = builder.toString().length();

            builder.append(alert_end_string).append(": ").append(DateFormatter.INSTANCE.formatDateAndTime(mContext, alert_end * 1000L)).append("\n\n");
            int i2 = builder.toString().length();

            builder.append(alert_description_string).append(": ").append(alert_description);
            int i3 = builder.toString().length();
            if (!TextUtils.isEmpty(alert_instruc)) {
                builder.append("\n\n");
                // i3 moves past the blank line only when an instruction exists. Otherwise it stays
                // at the end of the text and its spans are skipped.
                i3 = builder.toString().length();
                builder.append(alert_instruction).append(": ").append(alert_instruc);
            }

            SpannableString spannableString = new SpannableString(builder.toString());

            // Each span runs from a section's start to label length + 1, covering the label and
            // its colon but not the space. Example: a 5-char label at offset 0 spans [0, 6), and
            // at i = 20 it spans [20, 26).
            spannableString.setSpan(new StyleSpan(1), 0, alert_begin_string.length() + 1, 18);
            spannableString.setSpan(new RelativeSizeSpan(1.1f), 0, alert_begin_string.length() + 1, 18);
            spannableString.setSpan(new StyleSpan(1), i, alert_end_string.length() + i + 1, 18);
            spannableString.setSpan(new RelativeSizeSpan(1.1f), i, alert_end_string.length() + i + 1, 18);
            spannableString.setSpan(new StyleSpan(1), i2, alert_description_string.length() + i2 + 1, 18);
            spannableString.setSpan(new RelativeSizeSpan(1.2f), i2, alert_description_string.length() + i2 + 1, 18);
            if (!TextUtils.isEmpty(alert_instruc)) {
                spannableString.setSpan(new StyleSpan(1), i3, alert_instruction.length() + i3 + 1, 18);
                spannableString.setSpan(new RelativeSizeSpan(1.2f), i3, alert_instruction.length() + i3 + 1, 18);
            }

            // With no headline, the title ends in ": ".
            String alertTitle = mContext.getString(StringRes.weatherAlert) + ": " + alert_headline;
            com.afollestad.materialdialogs.MaterialDialog.Builder builder2 = new com.afollestad.materialdialogs.MaterialDialog.Builder(mContext);
            builder2.cancelable(false);
            builder2.title(alertTitle);

            builder2.content(spannableString);

            builder2.positiveText(StringRes.gotIt);
            builder2.onPositive((dialog, action) -> onGotItClicked(dialog, action));
            super.buildDialog(builder2);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only records the got-it analytics event.
     */
    private static final void onGotItClicked(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(action, "<anonymous parameter 1>");
        FirebaseEvents.trackEvent(AlertWeatherDialogEvent.GOT_IT, null, 2, null);
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
