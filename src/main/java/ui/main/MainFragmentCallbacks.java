/*
 * Listens to fragment back stack changes for the MainActivity it was built with. The progress,
 * commit, start and cancel callbacks only forward to the interface's default methods. Each
 * completed back stack change calls MainActivity.permissionLauncher with the stored activity, so
 * the activity's handling runs again after every push or pop.
 */
package ui.main;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obralix.weather.ui.main.MainActivity;

public final class MainFragmentCallbacks implements FragmentManager.OnBackStackChangedListener {

    public final MainActivity activity;

    public MainFragmentCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChangeProgressed(BackEventCompat backEvent) {
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeProgressed(backEvent);
    }

    @Override
    public void onBackStackChangeCommitted(Fragment fragment, boolean preAnim) {
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeCommitted(fragment, preAnim);
    }

    @Override
    public void onBackStackChangeStarted(Fragment fragment, boolean entering) {
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeStarted(fragment, entering);
    }

    @Override
    public void onBackStackChangeCancelled() {
        FragmentManager.OnBackStackChangedListener.super.onBackStackChangeCancelled();
    }

    @Override
    public final void onBackStackChanged() {
        // Runs on every back stack change, whether a fragment was added or removed.
        MainActivity.permissionLauncher(activity);
    }
}
