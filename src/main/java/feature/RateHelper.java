/*
 * Hands both choices to PlayStoreLauncher's singleton with the caller's context: one opens this
 * app's store page, the other starts a feedback message.
 */
package feature;

import android.content.Context;

import share.PlayStoreLauncher;

/**
 * The rate dialog's two ways out: the app's store page, or a feedback mail.
 */
public final class RateHelper {
    private RateHelper() {
    }

    public static void openStore(Context context) {
        PlayStoreLauncher.INSTANCE.openOwnAppPage(context);
    }

    public static void openFeedback(Context context) {
        PlayStoreLauncher.INSTANCE.sendFeedback(context);
    }
}
