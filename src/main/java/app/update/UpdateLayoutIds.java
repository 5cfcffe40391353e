/*
 * Layout resource that UpdateProgressDialog inflates as its content.
 */
package app.update;

public final class UpdateLayoutIds {

    public static int dialogLayoutId = R.layout.core_in_app_update_progress_dialog;
}
