package com.obralix.weather.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.obralix.weathersdk.models.Address;
import java.util.Map;
import localserver.WeatherServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import repository.AddressRepository;

/** A new push token, with weather alerts and the current location on, goes to the alert server with the current place. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    @Test
    public void newTokenReachesTheAlertServer() throws Exception {
        NotifyRun n = new NotifyRun();
        n.prefs.setWeatherAlertEnabled(true);
        n.prefs.setCurrentLocationEnabled(true);
        String token = "token-" + System.nanoTime();
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        n.waitFor(() -> device(token) != null);

        Map<String, String> device = device(token);
        assertNotNull(device);
        Address here = AddressRepository.getInstance().getWeatherStore(n.context).getCurrentAddress();
        assertEquals(here.getCountry_code(), device.get("country"));
        assertEquals(here.getLatitude(), Double.parseDouble(device.get("lat")), 1e-6);
    }

    private static Map<String, String> device(String token) {
        return WeatherServer.alertDevices.values().stream().filter(d -> token.equals(d.get("token"))).findFirst().orElse(null);
    }
}
