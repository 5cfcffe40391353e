package address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.WeatherSearchBinding;
import com.obralix.weather.testing.AppRun;
import com.obralix.weathersdk.models.Address;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import repository.AddressRepository;

/** Search a place from the add panel of the drawer's manage places: the server's geocoder lists it, OK saves it; an unknown name lists nothing; offline the screen does not open. */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationTest {
    /** Opens the search as a user does: the drawer's manage places, then its add panel. */
    private static void openSearch(AppRun run) throws InterruptedException {
        run.tapMenu();
        AppRun.tap(run.activity.findViewById(app.lifecycle.Ids.itemManageLocation));
        run.idle(4);
        AppRun.tap(run.find(app.location.ManageLocationFragment.class).getView().findViewById(app.lifecycle.Ids.panelLayout));
        run.idle(2);
    }

    private WeatherSearchBinding search(AppRun run, String name) throws Exception {
        openSearch(run);
        WeatherSearchBinding b = SearchLocationFragment.getBinding(run.find(SearchLocationFragment.class));
        b.etSearch.setText(name);
        AppRun.tap(b.rivSearchMode);
        run.idleUntil(() -> b.loadingView.getVisibility() == View.GONE, 30);
        return b;
    }

    @Test
    public void parisIsListedAndAddingSavesIt() throws Exception {
        AppRun run = AppRun.start();
        Address earlier = AddressRepository.getInstance().getWeatherStore().findAddressByName("Paris, France");
        if (earlier != null) AddressRepository.getInstance().getWeatherStore().deleteAddress(earlier); // the store outlives a test
        WeatherSearchBinding b = search(run, "Paris");
        assertEquals("[Paris, France]", AppRun.texts(b.rvItems).toString());
        AppRun.tap(b.rvItems.getChildAt(0).findViewById(app.lifecycle.Ids.text_time));
        assertTrue(run.idleUntil(() -> confirm("Paris, France") != null, 20));
        Dialog confirm = confirm("Paris, France");
        assertTrue(click(confirm.getWindow().getDecorView(), "OK"));
        run.idle(4);
        Address saved = AddressRepository.getInstance().getWeatherStore().findAddressByName("Paris, France");
        assertNotNull(saved);
        assertTrue(saved.getIsActive());
        assertNull("the search screen closes", run.find(SearchLocationFragment.class));
        run.stop();
    }

    @Test
    public void aFamousCityIsListedAndTappingAddsIt() throws Exception {
        AppRun run = AppRun.start();
        openSearch(run);
        WeatherSearchBinding b = SearchLocationFragment.getBinding(run.find(SearchLocationFragment.class));
        assertTrue(run.idleUntil(() -> AppRun.texts(b.rvPopular).contains("London, United Kingdom"), 20));
        View london = b.rvPopular.getChildAt(AppRun.texts(b.rvPopular).indexOf("London, United Kingdom"));
        AppRun.tap(london);
        assertTrue(run.idleUntil(() -> confirm("London, United Kingdom") != null, 20));
        assertTrue(click(confirm("London, United Kingdom").getWindow().getDecorView(), "OK"));
        run.idle(4);
        assertTrue(AddressRepository.getInstance().getWeatherStore().findAddressByName("London, United Kingdom").getIsActive());
        run.stop();
    }

    @Test
    public void unknownNameShowsTheEmptyResult() throws Exception {
        AppRun run = AppRun.start();
        WeatherSearchBinding b = search(run, "Qqxzvilletown");
        assertEquals(0, b.rvItems.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, b.emptyAdView.getVisibility());
        run.stop();
    }

    @Test
    public void offlineTheNoNetworkDialogShowsInstead() throws Exception {
        AppRun run = AppRun.start();
        ConnectivityManager cm = (ConnectivityManager) run.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        openSearch(run);
        assertNull(run.find(SearchLocationFragment.class));
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(run.activity.getString(app.lifecycle.StringRes.noNetworkTitle)));
        run.stop();
    }

    private static Dialog confirm(String place) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains(place)) return d;
        }
        return null;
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
