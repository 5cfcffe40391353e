/*
 * View ids that UpdateProgressDialog looks up in its inflated layout.
 */
package app.update;

public final class UpdateViewIds {

    public static int iconViewId = R.id.ivSearchIcon;
    public static int messageViewId = R.id.txtMessage;
}
