/*
 * Starts the app for a test, as a new process would. It swaps the early test server for the test's
 * own, reopens the repository's session, moves the clock, sets up a test WorkManager, clears the
 * widget statics and sets the device position. It then launches MainActivity and gets past the
 * welcome screen by granting location. Instance methods work on that activity: idle and idleUntil
 * advance the main looper with short real sleeps so background threads can post back. The static
 * helpers tap, drag, frame and texts act on views as a user or the screen would.
 */
package com.obralix.weather.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.lifecycle.Ids;
import app.viewmodel2.WelcomeFragment;
import app.weather.store.WeatherStore;
import app.widget.WidgetHelper;
import com.obralix.weather.ui.main.MainActivity;
import com.obralix.weathersdk.models.Address;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import localserver.WeatherServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import repository.AddressRepository;
import org.robolectric.shadows.ShadowSystemClock;

/** Test helper: the app from its start, with the server replacement and a device position, past the welcome screen. */
public final class AppRun {
    public final WeatherServer server;
    public final ActivityController<MainActivity> controller;
    /**
     * Not final: rotate replaces it with the recreated activity.
     */
    public MainActivity activity;
    /**
     * Counts the starts in this JVM; it stays across tests because it is static.
     */
    private static int runs;

    private AppRun(WeatherServer server, ActivityController<MainActivity> controller) {
        this.server = server;
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Starts the server, places the device at (lat, lon), launches the launcher activity and allows location on the welcome screen. */
    public static AppRun start(double lat, double lon) throws Exception {
        // Only the first start after AppProcess's setup finds the early server; later starts skip
        // this block.
        if (AppProcess.early != null) {
            AppProcess.early.stop();
            AppProcess.early = null;
        }
        WeatherServer server = WeatherServer.start().pointApp();
        // a JVM runs many tests: the app's weather requests are rebuilt for this server's address, and
        // its store opens this test's database, as in a new process (the session is held process-wide)
        AddressRepository.getInstance().release(RuntimeEnvironment.getApplication());
        Field session = AddressRepository.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        session.set(null, null);
        AddressRepository.getInstance().init(RuntimeEnvironment.getApplication());
        // The clock starts afresh in each test while the app's statics stay: each run starts an hour
        // after the one before, so an earlier test's last tap doesn't swallow this one's (AppUtils.isClickAllowed).
        ShadowSystemClock.advanceBy(Duration.ofHours(++runs));
        // On a device the startup provider sets WorkManager up (the manifest's WorkManagerInitializer); Robolectric makes no provider.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // The widgets' process-wide memory starts empty, as in a new process: pending refreshes, retry times, cached preferences.
        Field pending = WidgetHelper.class.getDeclaredField("pendingWidgetIds");
        Field retries = WidgetHelper.class.getDeclaredField("addTimestamps");
        Field prefs = WidgetHelper.class.getDeclaredField("prefs");
        for (Field field : new Field[] {pending, retries, prefs}) field.setAccessible(true);
        ((List<?>) pending.get(null)).clear();
        ((Map<?, ?>) retries.get(null)).clear();
        // The cached prefs are set to null, so the widget helper no longer holds the previous
        // test's object.
        prefs.set(null, null);
        // The position is set before the activity is built, so the app's first location read finds
        // it.
        setPosition(lat, lon);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        AppRun run = new AppRun(server, controller);
        run.idle(5);
        // The welcome fragment is shown only on a first start; if it is absent, the permission
        // step is skipped.
        Fragment welcome = run.find(WelcomeFragment.class);
        if (welcome != null) {
            tap(welcome.getView().findViewById(app.lifecycle.Ids.detailSubtitle));
            String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            // The result is delivered with request code 102 for both permissions; grant results of
            // 0 are PackageManager.PERMISSION_GRANTED.
            run.activity.onRequestPermissionsResult(102, asked, new int[] {0, 0});
            run.idle(10);
        }
        return run;
    }

    /** Paris, a place of the server's table. */
    public static AppRun start() throws Exception {
        return start(48.8566, 2.3522);
    }

    public static void setPosition(double lat, double lon) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both GPS and network providers are enabled with the same fix, so whichever one the app
        // asks gives (lat, lon).
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lon);
            // The fix is stamped with the current time, so the app sees it as recent.
            location.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(location);
        }
    }

    /** Saves a place in the app's store as the place screens do and hands it to home as the manage-locations screen does on its way back. */
    public Address savePlace(String name, double lat, double lon) throws InterruptedException {
        Address place = new Address();
        place.setAddressName(name);
        place.setLatitude(lat);
        place.setLongitude(lon);
        place = AddressRepository.getInstance().getWeatherStore().saveAddress(place, true);
        Bundle result = new Bundle();
        result.putBoolean("address_list_changed", true);
        result.putLong("address_id", place.getId());
        // The fragment result is set under the keys home reads, and the following idle lets home
        // react to it.
        activity.getSupportFragmentManager().setFragmentResult("manage_locations_result", result);
        idle(10);
        return place;
    }

    /** Turns the device: the activity is made again from its saved state, as a rotation does. */
    public AppRun rotate() throws InterruptedException {
        // recreate runs the activity through save, destroy and create again; the field is updated,
        // because the old activity is destroyed.
        activity = controller.recreate().get();
        return idle(4);
    }

    /** Runs the main looper for n half-seconds, giving background work time to post back. */
    public AppRun idle(int halfSeconds) throws InterruptedException {
        for (int i = 0; i < halfSeconds; i++) {
            // Each step advances the looper clock by 500 ms and sleeps 50 ms of real time. For
            // example, idle(4) gives 2 s of looper time and about 200 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        // Runs whatever background threads posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /** Runs the main looper until the condition holds (background work gets real time), at most n steps; answers the condition. */
    public boolean idleUntil(java.util.function.BooleanSupplier done, int steps) throws InterruptedException {
        // The condition is checked before each step, so a condition that already holds costs no
        // time.
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            idle(1);
            Thread.sleep(200);
        }
        return done.getAsBoolean();
    }

    /** The first added fragment of a type, at any depth. */
    public <T extends Fragment> T find(Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth-first: each fragment is checked before its children. The search goes into the child
     * fragments only of fragments that are added.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Picks the named place in the open place-picker dialog (the settings screens' place choice) and confirms it. */
    public static void choosePlace(String name) {
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView places = picker.findViewById(Ids.textRecyclerView);
        // Framing lays the list out; without it the RecyclerView may have no children to search.
        frame(places);
        for (int i = 0; i < places.getChildCount(); i++) {
            // Every row whose texts include the name is tapped, not only the first.
            if (texts(places.getChildAt(i)).contains(name)) tap(places.getChildAt(i));
        }
        tap(picker.findViewById(Ids.valueText));
    }

    /** Taps a view as a user does: after a layout pass it shows (visible up to its window, with a size, a word or an image) and its click runs. */
    public static void tap(View view) {
        frame(view);
        // Resource ids carry a nonzero package byte in their top 8 bits. Ids without it are not
        // resources, and getResourceEntryName would throw on them, so toString names the view
        // instead.
        String name = view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        // A TextView must show text of its own or have a visible label; an ImageView must have a
        // drawable. Any other view passes this check.
        boolean marked = !(view instanceof TextView) || ((TextView) view).length() > 0 || labelled(view);
        if (view instanceof android.widget.ImageView) marked = ((android.widget.ImageView) view).getDrawable() != null;
        org.junit.Assert.assertTrue(name + " shows", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && marked);
        // a switch that only listens for its checked change toggles on a click without a click listener
        org.junit.Assert.assertTrue(name + " answers", view.performClick() || view instanceof android.widget.Checkable);
    }

    /** A control named by a label that shows beside it (android:labelFor), as a row's switch by the row's title. */
    private static boolean labelled(View view) {
        // Only the control's siblings in the same parent are searched for a label.
        ViewGroup row = (ViewGroup) view.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            View label = row.getChildAt(i);
            if (label.getLabelFor() == view.getId() && label.isShown() && label instanceof TextView && ((TextView) label).length() > 0) return true;
        }
        return false;
    }

    /** Draws a frame of the view's window as a device does: what settles while drawing (the drawer's slide) has moved. */
    public static void frame(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        // Math.max(1, …) because createBitmap refuses a zero width or height before layout.
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger moves across the view from (x0, y0) to (x1, y1) in ten steps and rests there before it lifts (no fling). */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Moves are 20 ms apart and reach the end point at the tenth step.
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10f, y0 + (y1 - y0) * i / 10f, 0));
        }
        // A last move at the same point 400 ms later, then the lift at 620 ms, leaves almost no
        // velocity, so the gesture is not read as a fling.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 620, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Taps home's menu icon (the menu icon on the shown place's toolbar), which opens the drawer. */
    public void tapMenu() throws InterruptedException {
        // Throws if HomeFragment is not added, because find answers null.
        tap(find(weather.home.HomeFragment.class).getView().findViewById(Ids.icon_right));
        idle(2);
    }

    /** The texts of the visible text views under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public List<String> texts() {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE skips its whole subtree; the parents' visibility is covered
        // by the recursion from the root.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts are collected in depth-first layout order.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The next service the app started of a type (its intent), or null. */
    public static Intent started(Class<?> type) {
        Intent intent;
        // Queued start intents are consumed until one matches; intents of other services taken on
        // the way are dropped from the queue.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        return null;
    }

    /** The place the app saved at its start, once home has its weather. */
    public Address savedPlace() throws InterruptedException {
        WeatherStore store = AddressRepository.getInstance().getWeatherStore();
        // Waits at most 60 steps; get(0) throws if no place was saved by then.
        idleUntil(() -> !store.getAddresses().isEmpty() && store.getWeatherEntity(store.getAddresses().get(0).getId()) != null, 60);
        return store.getAddresses().get(0);
    }

    /** Places a home-screen widget as a launcher does. Robolectric hands an explicit broadcast to every receiver
     *  whose filter has its action, so the other providers are unregistered: on a device only the named one gets it. */
    public int placeWidget(Class<? extends AppWidgetProvider> provider, int layout) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The other providers are removed, so the widget-update broadcast reaches only the
        // provider named here.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof AppWidgetProvider && w.broadcastReceiver.getClass() != provider) {
                app.unregisterReceiver(w.broadcastReceiver);
            }
        }
        // The shadow creates the widget and sends the update to the provider, which inflates the
        // given layout.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, layout);
        // the widget shows its place once its background load posts back, later on a busy machine
        idleUntil(() -> {
            View place = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(Ids.textAddress);
            // The wait ends at once if the layout has no textAddress TextView.
            return !(place instanceof TextView) || ((TextView) place).length() > 0;
        }, 40);
        return id;
    }

    /** The text of a view of a placed widget. */
    public static String widgetText(int widgetId, int viewId) {
        View widget = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) widget.findViewById(viewId)).getText().toString();
    }

    public void stop() {
        // Stops only the test's own server.
        server.stop();
    }
}
