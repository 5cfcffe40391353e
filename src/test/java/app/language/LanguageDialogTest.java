package app.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import app.lifecycle.Ids;
import app.locator.AppServiceLocator;
import app.testconfig.NavigationFragment;
import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.main.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import weather.home.HomeFragment;

/** The drawer's language entry: the chosen language is stored and the main screen starts again in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageDialogTest {
    @Test
    public void aChosenLanguageRestartsTheAppInIt() throws Exception {
        AppRun run = AppRun.start();
        run.savedPlace();
        run.tapMenu();
        // a finger drags the drawer's list up until the language row is on screen
        View language = run.find(NavigationFragment.class).getView().findViewById(Ids.itemLanguage);
        View list = run.activity.findViewById(Ids.menuContainer);
        for (int i = 0; i < 20 && !language.getGlobalVisibleRect(new Rect()); i++) AppRun.drag(list, 100, 400, 100, 100);
        AppRun.tap(language);
        run.idle(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView languages = dialog.getListView();
        List<String> names = AppRun.texts(languages);
        assertTrue(names.toString(), names.contains("English") && names.contains("español"));
        View spanish = languages.getChildAt(names.indexOf("español"));
        languages.performItemClick(spanish, languages.getPositionForView(spanish), 0);
        AppRun.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        run.idle(1);

        assertEquals("es", AppServiceLocator.getInstance().getOrCreateCache(run.activity).getAppLanguage(run.activity));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        run.controller.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        HomeFragment home = (HomeFragment) again.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // home's date shows a Spanish weekday ("mar. 09:46 AM")
        String weekday = "(lun|mar|mié|jue|vie|sáb|dom)\\.? .*";
        assertTrue(run.idleUntil(() -> AppRun.texts(home.getView()).stream().anyMatch(text -> text.matches(weekday)), 60));
        assertTrue(AppRun.texts(home.getView()).toString(), AppRun.texts(home.getView()).contains("Por horas"));
        View drawer = again.findViewById(Ids.menuContainer);
        assertTrue(AppRun.texts(drawer).toString(), run.idleUntil(() -> AppRun.texts(drawer).containsAll(List.of("Gestionar ubicaciones", "Idioma")), 10));
        run.stop();
    }
}
