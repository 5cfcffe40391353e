/*
 * Runs the app's startup under Robolectric and checks what the user meets: the welcome screen on a
 * first launch and its removal once location is granted, a later launch going straight home, a
 * single home screen after rotation, no banner ad, the back-press exit dialogs, the forecast
 * stored for the current address, and the startup prompts when background location was declined.
 * Tests either build MainActivity directly with a launcher intent or go through the AppRun helper.
 * They advance the main looper between steps so queued and delayed work runs before each
 * assertion. Cache flags a test depends on are set before the app starts.
 */
package com.obralix.weather.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import ads.PurchaseManager;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.weather.store.WeatherStore;
import app.viewmodel2.WelcomeFragment;
import com.google.android.gms.ads.AdView;
import com.obralix.weather.BaseApplication;
import com.obralix.weather.R;
import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;
import com.google.gson.JsonObject;
import java.util.List;
import localserver.Forecasts;
import localserver.WeatherServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import repository.AddressRepository;
import weather.home.HomeFragment;

/** The app's start: BaseApplication, then the launcher activity, which shows the welcome screen on a first run until location is allowed, and home after. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void firstStartShowsTheWelcomeScreen() throws Exception {
        // The local WeatherServer is started and pointed at before the activity is built, so
        // requests made during this first launch go to it.
        WeatherServer.start().pointApp();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Ten idles of 500 ms give five seconds of main-looper time in slices, so delayed posts
        // and fragment transactions queued by earlier steps get to run in between.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        Fragment welcome = null;
        // Keeps the last WelcomeFragment among the activity's fragments; welcome stays null if
        // none was added.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WelcomeFragment) welcome = f;
        }
        assertNotNull("welcome screen", welcome);
        assertTrue(welcome.getView() != null && welcome.getView().getVisibility() == View.VISIBLE);

        // Allow: the location permission is asked for; once the system grants it the welcome screen gives way to home.
        AppRun.tap(welcome.getView().findViewById(app.lifecycle.Ids.detailSubtitle));
        // Robolectric shows no system permission dialog, so both permissions are granted on the
        // shadow application and the result is then delivered by hand.
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The result goes in with request code 102 and two results of 0, which is
        // PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(102, asked, new int[] {0, 0});
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertFalse("welcome screen gone", f instanceof WelcomeFragment);
        }
        // Besides the fragment being gone, the cached welcome flag must now read false.
        assertFalse(app.locator.AppServiceLocator.getInstance().getCache().isWelcomeScreenRequired());
    }

    @Test
    public void relaunchAfterTheWelcomeGoesStraightHome() throws Exception {
        // The first run is taken through pause, stop and destroy, so the activity built below is a
        // fresh launch over the same application state.
        AppRun.start().controller.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // A single three-second idle is allowed before home is expected, with no welcome screen
        // and the splash gone.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        List<Fragment> shown = again.getSupportFragmentManager().getFragments();
        assertFalse(shown.stream().anyMatch(f -> f instanceof WelcomeFragment));
        assertTrue(shown.stream().anyMatch(f -> f instanceof HomeFragment));
        assertFalse(again.isSplashShowing());
    }

    @Test
    public void aRotationKeepsOneHomeScreen() throws Exception {
        AppRun run = AppRun.start().rotate();
        List<Fragment> shown = run.activity.getSupportFragmentManager().getFragments();
        // Counting by the tag "HomeFragment" instead of the type means a second home fragment
        // added when the activity is recreated shows up as a count of 2.
        assertEquals(1, shown.stream().filter(f -> "HomeFragment".equals(f.getTag())).count());
        assertFalse(shown.stream().anyMatch(f -> f instanceof WelcomeFragment));
        run.stop();
    }

    @Test
    public void theAppShowsNoAdAndIsNotPro() throws Exception {
        AppRun run = AppRun.start().idle(10);
        assertFalse(PurchaseManager.getInstance().isPro());
        ViewGroup banner = run.activity.getBannerContainer();
        // Every direct child of the banner container is checked, so an empty container passes as
        // well.
        for (int i = 0; i < banner.getChildCount(); i++) {
            assertFalse(banner.getChildAt(i) instanceof AdView);
        }
    }

    @Test
    public void backOnHomeRunsTheExitFlow() throws Exception {
        AppRun run = AppRun.start();
        // Back goes through the OnBackPressedDispatcher, so whichever callbacks the activity
        // registered handle it.
        run.activity.getOnBackPressedDispatcher().onBackPressed();
        run.idle(1);
        // getLatestDialog returns the most recently shown dialog, and the exit_rate_title text
        // identifies it as the rate question.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit != null && exit.isShowing());
        assertTrue(AppRun.texts(exit.getWindow().getDecorView()).contains(run.activity.getString(R.string.exit_rate_title)));

        // "more time" on the rate question asks whether to leave; its Leave closes the app
        AppRun.tap(((AlertDialog) exit).getButton(DialogInterface.BUTTON_NEUTRAL));
        run.idle(1);
        // After the neutral tap the latest dialog is the leave question, recognised by its
        // gpsTitle text.
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(leave.getWindow().getDecorView()).contains(run.activity.getString(R.string.gpsTitle)));
        AppRun.tap(leave.getButton(DialogInterface.BUTTON_POSITIVE));
        run.idle(1);
        // isFinishing turning true shows that the positive button finished the activity.
        assertTrue(run.activity.isFinishing());
    }

    /** Welcome, current location, address saved, weather loaded: the stored forecast is the one the server computed for the place. */
    @Test
    public void theSavedAddressGetsTheServersForecast() throws Exception {
        // No place is saved by hand here, so the address checked is the current location that the
        // start flow stored.
        AppRun.start().idle(10);
        WeatherStore store = AddressRepository.getInstance().getWeatherStore();
        Address address = store.getActiveCurrentAddress();
        assertNotNull(address);
        WeatherEntity entity = store.getWeatherEntity(address.getId());
        assertNotNull(entity);
        // The expected forecast is recomputed from the stored address and the stored current time
        // with 8 days, which matches the 8 daily entries asserted below; the 1e-9 tolerance means
        // the stored temperature must equal the server's value without rounding.
        JsonObject expected = Forecasts.forecast(address.getLatitude(), address.getLongitude(), entity.getCurrently().getTime(), 8);
        assertEquals(48.8566, address.getLatitude(), 1e-3);
        assertEquals(expected.getAsJsonObject("currently").get("temperature").getAsDouble(), entity.getCurrently().getTemperature(), 1e-9);
        assertEquals(8, entity.getDaily().getData().size());
    }

    /** With background location detection on and its prompt declined for good, the startup prompts still come one at a time. */
    @Test
    public void aDeclinedBackgroundLocationLeavesOnePromptAtATime() throws Exception {
        // Both flags go into the cache before AppRun.start, so the startup prompts already see
        // background detection on and its permission declined for good.
        AppServiceLocator.companion.getInstance().getOrCreateCache(RuntimeEnvironment.getApplication())
                .setBackgroundDetectLocationEnabled(RuntimeEnvironment.getApplication(), true);
        AppServiceLocator.companion.getInstance().getCache().setBackgroundLocationPermissionDoNotAskAgain(true);
        AppRun run = AppRun.start().idle(10);
        List<String> shown = new java.util.ArrayList<>();
        // Only dialogs still showing contribute their texts; prompts dismissed earlier do not
        // count toward either assertion below.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) shown.addAll(AppRun.texts(dialog.getWindow().getDecorView()));
        }
        assertTrue(shown.contains(run.activity.getString(StringRes.defaultTitle)));
        assertFalse(shown.contains(run.activity.getString(R.string.running_background_title)));
        run.stop();
    }
}
