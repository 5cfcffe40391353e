/*
 * Checks that the alert server receives the push token together with the current place. It gets
 * there by three routes: a new-token intent to MyFirebaseMessagingService, the hourly WorkManager
 * job, run through WorkManager's TestDriver, and the drawer's alert switch after location is
 * turned on on the manage screen. The server is the test server's static alertDevices map, so each
 * test makes a unique token and finds its own device entry by it.
 */
package com.obralix.weather.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.lifecycle.Ids;
import app.location.ManageLocationFragment;
import app.testconfig.NavigationFragment;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.custom.MenuItemView;
import com.obralix.weathersdk.models.Address;
import java.util.Map;
import localserver.WeatherServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import repository.AddressRepository;

/** A new push token, with weather alerts and the current location on, goes to the alert server with the current place; so does the hourly work that turning alerts on enqueues, and the drawer's alert switch turns them on. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    @Test
    public void newTokenReachesTheAlertServer() throws Exception {
        NotifyRun n = new NotifyRun();
        n.prefs.setWeatherAlertEnabled(true);
        n.prefs.setCurrentLocationEnabled(true);
        // nanoTime keeps each token unique, because alertDevices is static and keeps the devices
        // of earlier tests in the same JVM.
        String token = "token-" + System.nanoTime();
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        n.waitFor(() -> device(token) != null);

        Map<String, String> device = device(token);
        assertNotNull(device);
        Address here = AddressRepository.getInstance().getWeatherStore(n.context).getCurrentAddress();
        // The country and latitude sent must match the store's current address.
        assertEquals(here.getCountry_code(), device.get("country"));
        // The latitude comes back as a string, so it is compared with a tolerance of 1e-6.
        assertEquals(here.getLatitude(), Double.parseDouble(device.get("lat")), 1e-6);
    }

    @Test
    public void hourlyWorkSendsTheTokenAndPlace() throws Exception {
        NotifyRun n = new NotifyRun();
        // A token the app was handed before alerts were on.
        String token = "token-" + System.nanoTime();
        // The token is stored first, then location and alerts are turned on, so turning alerts on
        // finds a token to send.
        n.prefs.setFcmToken(token);
        n.prefs.setCurrentLocationEnabled(true);
        n.prefs.setWeatherAlertEnabled(true);
        WorkInfo work = hourlyWork(n);
        // The work is only enqueued, not run: the server has no entry for the token yet, as the
        // next line checks.
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertNull(device(token));

        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(n.context);
        // The TestDriver marks the delay and the constraints as met, which lets WorkManager run
        // the work; the wait then lets its upload reach the server.
        driver.setInitialDelayMet(work.getId());
        driver.setAllConstraintsMet(work.getId());
        n.waitFor(() -> device(token) != null);
        assertEquals(AddressRepository.getInstance().getWeatherStore(n.context).getCurrentAddress().getCountry_code(), device(token).get("country"));
    }

    @Test
    public void drawerAlertSwitchTurnsAlertsOn() throws Exception {
        NotifyRun n = new NotifyRun();
        String token = "token-" + System.nanoTime();
        n.prefs.setFcmToken(token);
        // Current location on, by the manage screen's switch (it shows with a second place): the drawer shows the alert row.
        n.run.savePlace("Tokyo", 35.6762, 139.6503);
        n.run.tapMenu();
        AppRun.tap(n.run.activity.findViewById(Ids.itemManageLocation));
        n.run.idle(4);
        AppRun.tap(n.run.find(ManageLocationFragment.class).getView().findViewById(Ids.toggle_switch));
        n.run.idle(2);
        // Going back returns to home, and the drawer is still open with the alert row now showing.
        n.run.activity.getOnBackPressedDispatcher().onBackPressed();
        n.run.idle(2);
        MenuItemView alerts = n.run.find(NavigationFragment.class).getView().findViewById(Ids.twelfthMenuItem);
        AppRun.tap(alerts.getToggle());
        // Tapping the toggle opens a dialog; alerts turn on only through its positive button.
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        n.waitFor(() -> device(token) != null);

        assertTrue(n.prefs.isWeatherAlertEnabled());
        // Turning alerts on from the drawer enqueues the same hourly work as the preference route.
        assertEquals(WorkInfo.State.ENQUEUED, hourlyWork(n).getState());
        assertEquals(AddressRepository.getInstance().getWeatherStore(n.context).getCurrentAddress().getCountry_code(), device(token).get("country"));
    }

    /** The hourly work that turning alerts on enqueues (FreqSendFcmInfoWork, under the app's unique name). */
    private static WorkInfo hourlyWork(NotifyRun n) throws Exception {
        // get() blocks on the future; get(0) throws if no work is enqueued under that name.
        return WorkManager.getInstance(n.context).getWorkInfosForUniqueWork("frequency_send_fcm_data_to_server").get().get(0);
    }

    private static Map<String, String> device(String token) {
        // The first device whose "token" entry equals the token, or null.
        return WeatherServer.alertDevices.values().stream().filter(d -> token.equals(d.get("token"))).findFirst().orElse(null);
    }
}
