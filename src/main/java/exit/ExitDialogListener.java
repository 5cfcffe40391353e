/*
 * Receives the dialog's three buttons and its closing; onDialogDismissed comes after each of them.
 */
package exit;

/**
 * The answers of the rate dialog that closing the app shows.
 */
public interface ExitDialogListener {
    void onRateUs();

    void onDislike();

    void onGiveMeMoreTime();

    /** byBack: the dialog was closed with the back key. */
    void onClose(boolean byBack);

    void onDialogDismissed();
}
