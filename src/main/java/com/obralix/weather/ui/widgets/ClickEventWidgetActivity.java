/*
 * Activity started by widget clicks that shows no UI of its own. It reads the intent action, logs
 * a widget analytics event, forwards to the system alarm list or calendar, then finishes at once.
 */
package com.obralix.weather.ui.widgets;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;

import app.analytics.WidgetSettingEvent;
import app.analytics.FirebaseEvents;

import kotlin.jvm.internal.Intrinsics;

public final class ClickEventWidgetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // Intrinsics.areEqual is null-safe, so an intent without an action matches neither
            // branch and the activity just closes.
            if (Intrinsics.areEqual(intent.getAction(), "ACTION_OPEN_ALARM")) {
                FirebaseEvents.logEvent(WidgetSettingEvent.WIDGET_TIME, null, 2, null);
                try {
                    Intent intentOpenAlarm = new Intent("android.intent.action.SHOW_ALARMS");
                    // NEW_TASK makes the target app open in its own task.
                    intentOpenAlarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentOpenAlarm);
                } catch (ActivityNotFoundException e) {
                    LogUtils.e(e);
                }
            } else if (Intrinsics.areEqual(intent.getAction(), "ACTION_OPEN_CALENDAR")) {
                FirebaseEvents.logEvent(WidgetSettingEvent.WIDGET_DATE, null, 2, null);
                try {
                    // Builds CalendarContract.CONTENT_URI plus "/time" with no time value after
                    // it.
                    Intent calendarIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    CalendarContract.CONTENT_URI.buildUpon()
                                            .appendPath("time")
                                            .build());
                    calendarIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(calendarIntent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.e(e);
                }
            }
        }
        // Reached whatever the action, so this activity never stays on screen.
        finish();
    }
}
