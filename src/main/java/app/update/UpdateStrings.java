/*
 * String resource ids for the update confirmation dialog, the toasts and the progress message used
 * by InAppUpdateActivity; these are non-final statics, so reassigning one changes what later
 * prompts show.
 */
package app.update;

public final class UpdateStrings {

    public static int positiveButtonText = R.string.core_update_now;
    public static int negativeButtonText = R.string.core_later;

    public static int dialogMessage = R.string.core_update_message;
    public static int dialogTitle = R.string.core_update_available_title;

    public static int downloadStartedMessage = R.string.label_update_started;
    public static int updateFailedMessage = R.string.label_update_failed;
    public static int progressMessage = R.string.label_update_progress;
}
