/*
 * Each call reads one boolean from a private preferences file to decide whether to build the
 * dialog at all. The rate and dislike buttons set that flag before telling the listener, so later
 * calls return null. The neutral button leaves it unset, so the dialog is built again the next
 * time.
 */
package exit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.obralix.weather.R;

/**
 * Builds the rate dialog shown when the app is closed, until the user has rated it or said they
 * don't like it.
 */
public final class ExitDialogHelper {
    private static final String PREFS = "exit_dialog";
    private static final String KEY_ANSWERED = "answered";

    private ExitDialogHelper() {
    }

    /** Null once the user has rated the app or said they don't like it. */
    public static Dialog createExitDialog(Activity activity, ExitDialogListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_ANSWERED, false)) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.exit_rate_title)
                .setMessage(R.string.exit_rate_message)
                .setPositiveButton(R.string.exit_rate_us, (d, which) -> {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so a call right after this one already sees the flag.
                    prefs.edit().putBoolean(KEY_ANSWERED, true).apply();
                    listener.onRateUs();
                })
                .setNegativeButton(R.string.exit_dislike, (d, which) -> {
                    prefs.edit().putBoolean(KEY_ANSWERED, true).apply();
                    listener.onDislike();
                })
                .setNeutralButton(R.string.exit_more_time, (d, which) -> listener.onGiveMeMoreTime())
                .create();
        // Only a cancel, such as the back key, reaches onClose; a button press dismisses the
        // dialog without cancelling it.
        dialog.setOnCancelListener(d -> listener.onClose(true));
        // Dismiss follows every way the dialog closes, buttons and cancel alike, so
        // onDialogDismissed always comes after the other callback.
        dialog.setOnDismissListener(d -> listener.onDialogDismissed());
        return dialog;
    }
}
