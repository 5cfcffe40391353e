/*
 * Feeds a data push straight into MyFirebaseMessagingService as the messaging intent, after
 * turning on weather alerts and the current location in the preferences. It then checks that the
 * notification posted under id 2 carries the push's headline as its title and its description as
 * its text.
 */
package com.obralix.weather.services;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push whose data is an alert posts the alert notification (id 2) when weather alerts and the current location are on. */
@RunWith(RobolectricTestRunner.class)
public class PushAlertTest {
    @Test
    public void alertPushPostsTheAlertNotification() throws Exception {
        NotifyRun n = new NotifyRun();
        n.prefs.setWeatherAlertEnabled(true);
        n.prefs.setCurrentLocationEnabled(true);
        // The push's "data" extra is JSON; its headline and description are expected back as the
        // title and text.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGE)
                .putExtra("data", "{\"type\":\"alert\",\"headline\":\"Storm\",\"description\":\"Strong wind tonight\"}");
        // The notification is read right after this call, with no wait, so the alert must be
        // posted during the start command.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        Notification alert = n.notifications().getNotification(2);
        assertEquals("Storm", alert.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Strong wind tonight", alert.extras.getString(Notification.EXTRA_TEXT));
    }
}
