package ui.main;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.l0_2;

import com.obralix.weather.ui.main.MainActivity;

/**
 * Back-stack listener for MainActivity. All methods delegate to l0_2 except e(), which has its own
 * behaviour.
 */
public final class MainFragmentCallbacks implements FragmentManager.OnBackStackChangedListener {

    public final MainActivity activity;

    public MainFragmentCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChangeProgressed(BackEventCompat backEvent) {
        l0_2.c(this, backEvent);
    }

    @Override
    public void b(Fragment fragment, boolean preAnim) {
        l0_2.b(this, fragment, preAnim);
    }

    @Override
    public void c(Fragment fragment, boolean entering) {
        l0_2.d(this, fragment, entering);
    }

    @Override
    public void d() {
        l0_2.a(this);
    }

    /**
     * Calls MainActivity.permissionLauncher with the activity held since construction.
     */
    @Override
    public final void e() {
        MainActivity.permissionLauncher(activity);
    }
}
