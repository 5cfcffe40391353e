/*
 * Places a 4x2 widget for the saved place and clicks the clock in the view Robolectric holds for
 * that widget. The click must start ClickEventWidgetActivity, and building that activity from the
 * same intent must then start an activity with the SHOW_ALARMS action.
 */
package com.obralix.weather.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x2;
import com.obralix.weather.testing.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on the widget's clock goes through the relay activity to the alarm clock. */
@RunWith(RobolectricTestRunner.class)
public class ClickEventWidgetActivityTest {
    @Test
    public void theClockOpensTheAlarms() throws Exception {
        AppRun run = AppRun.start();
        run.savedPlace();
        Application app = RuntimeEnvironment.getApplication();
        int id = run.placeWidget(WidgetProvider_4x2.class, Layouts.widget_4x2);
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(Ids.layoutTime).performClick();

        // getNextStartedActivity takes started intents in order and removes each one, so the call
        // below sees the start made by the relay itself.
        Intent relay = shadowOf(app).getNextStartedActivity();
        assertEquals(ClickEventWidgetActivity.class.getName(), relay.getComponent().getClassName());
        Robolectric.buildActivity(ClickEventWidgetActivity.class, relay).create();
        assertEquals("android.intent.action.SHOW_ALARMS", shadowOf(app).getNextStartedActivity().getAction());
        run.stop();
    }
}
