/*
 * Called when the main activity is created: it reads the launch intent's screen extra and shows a
 * new weather news fragment only for the daily news value. Any other value, or no extra at all,
 * leaves the activity as it is.
 */
package config;

import com.obralix.weather.ui.main.MainActivity;

import app.weather.news.WeatherNewsFragment;

/**
 * Opens the screen that the launching intent names in "extra_open_screen" (the daily weather news
 * overlay sends the user to its screen that way).
 */
public final class LaunchHelper {
    private LaunchHelper() {
    }

    public static void onMainCreated(MainActivity activity) {
        String screen = activity.getIntent().getStringExtra("extra_open_screen");
        // The constant comes first, so a missing extra (null) simply fails the test.
        if ("dailyWeatherNewsScreen".equals(screen)) {
            activity.showFragment(WeatherNewsFragment.Companion.newInstance(), null);
        }
    }
}
