package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import app.lifecycle.StringRes;
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x2;
import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.main.MainActivity;
import com.obralix.weathersdk.models.Address;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import repository.AddressRepository;

/** The drawer's manage-places screen: a drag on a row's handle in edit mode reorders the saved places, the delete icon removes one, the home icon in edit mode makes a place home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ManageLocationTest {
    private RecyclerView open(AppRun run) throws Exception {
        run.savePlace("London", 51.5074, -0.1278);
        run.savePlace("Tokyo", 35.6762, 139.6503);
        run.tapMenu();
        AppRun.tap(run.activity.findViewById(Ids.itemManageLocation));
        run.idle(4);
        return run.find(ManageLocationFragment.class).getView().findViewById(Ids.recyclerView);
    }

    private static List<String> names() {
        List<String> out = new ArrayList<>();
        for (Address a : AddressRepository.getInstance().getWeatherStore().getAddresses()) out.add(a.getAddressName());
        return out;
    }

    /** Taps the screen's edit button, which turns edit mode on (a second tap saves and leaves it); answers the button. */
    private static TextView startEditing(AppRun run) throws InterruptedException {
        TextView edit = run.find(ManageLocationFragment.class).getView().findViewById(Ids.mainTitle);
        AppRun.tap(edit);
        run.idle(2);
        return edit;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(name)) return list.getChildViewHolder(list.getChildAt(i));
        }
        return null;
    }

    /** A finger on a row's drag handle, moved down the list by dy in steps (a layout pass after each), then lifted. */
    private static void drag(AppRun run, RecyclerView list, View handle, int dy) throws InterruptedException {
        int[] at = new int[2], from = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(from);
        float x = at[0] - from[0] + handle.getWidth() / 2f, y = at[1] - from[1] + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * step / 4f, 0));
            run.idle(1);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        run.idle(2);
    }

    @Test
    public void dragInEditModeReordersThePlaces() throws Exception {
        AppRun run = AppRun.start();
        RecyclerView list = open(run);
        TextView edit = startEditing(run);
        View london = row(list, "London").itemView, tokyo = row(list, "Tokyo").itemView;
        drag(run, list, london.findViewById(Ids.detail_wind_icon), tokyo.getBottom() - london.getBottom() + 1);
        AppRun.tap(edit);
        run.idle(4);
        List<String> names = names();
        assertTrue(names.toString(), names.indexOf("Tokyo") < names.indexOf("London"));
        run.stop();
    }

    @Test
    public void deleteRemovesThePlace() throws Exception {
        AppRun run = AppRun.start();
        RecyclerView list = open(run);
        AppRun.tap(row(list, "Tokyo").itemView.findViewById(Ids.detail_humidity_icon));
        run.idle(1);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(click(dialog, run.activity.getString(StringRes.DELETE)));
        run.idle(4);
        assertTrue(names().contains("London"));
        assertEquals(-1, names().indexOf("Tokyo"));
        assertNull(row(list, "Tokyo"));
        run.stop();
    }

    @Test
    public void choosingAnotherHomeShowsItFirstOnHomeAndOnANewWidget() throws Exception {
        AppRun run = AppRun.start();
        RecyclerView list = open(run);
        TextView edit = startEditing(run);
        AppRun.tap(row(list, "Tokyo").itemView.findViewById(Ids.start_icon));
        AppRun.tap(edit);
        run.idle(2);
        run.controller.pause().stop().destroy(); // the app starts again
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        run.idle(10);
        List<String> home = AppRun.texts(again.getWindow().getDecorView());
        assertTrue(home.toString(), home.contains("Tokyo") && !home.contains("London"));
        int id = run.placeWidget(WidgetProvider_4x2.class, Layouts.widget_4x2);
        assertEquals("Tokyo", AppRun.widgetText(id, Ids.textAddress));
        run.stop();
    }

    @Test
    public void backLeavesTheScreenAndTheDrawerOpensBySwipe() throws Exception {
        AppRun run = AppRun.start();
        open(run);
        run.activity.getOnBackPressedDispatcher().onBackPressed();
        run.idle(2);
        assertNull(run.find(ManageLocationFragment.class));
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) run.activity.findViewById(android.R.id.content)).getChildAt(0);
        AppRun.frame(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START)); // opened from the drawer, the screen hands back to it
        run.activity.getOnBackPressedDispatcher().onBackPressed();
        run.idle(2);
        AppRun.frame(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        AppRun.drag(drawer, 2, 600, 330, 600); // from the screen's left edge
        run.idle(2);
        AppRun.frame(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        run.stop();
    }

    static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            AppRun.tap(v);
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
