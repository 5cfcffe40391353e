package app.language;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import app.lifecycle.Ids;
import app.locator.AppServiceLocator;
import app.testconfig.NavigationFragment;
import com.obralix.weather.testing.AppRun;
import com.obralix.weather.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's language entry: the chosen language is stored, the app's contexts take it and the main screen starts again. */
@RunWith(RobolectricTestRunner.class)
public class LanguageDialogTest {
    @Test
    public void aChosenLanguageIsStoredAndRestartsTheApp() throws Exception {
        AppRun run = AppRun.start();
        run.tapMenu();
        AppRun.tap(run.find(NavigationFragment.class).getView().findViewById(Ids.itemLanguage));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.idle(1);

        assertEquals("de", AppServiceLocator.getInstance().getOrCreateCache(run.activity).getAppLanguage(run.activity));
        assertEquals("de", AppContextHolder.INSTANCE.wrap(RuntimeEnvironment.getApplication()).getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        run.stop();
    }
}
