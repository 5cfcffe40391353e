/*
 * Binds a menu panel to one typed field per child: a LinearLayout root holding a frame, a run of
 * MenuItemView entries, a footer and a version text view. inflate builds the view, optionally
 * attaches it, and delegates to bind. bind resolves each child by id, one after another, and
 * either passes all of them to the constructor or throws naming the first id not found. Adding or
 * removing an entry means changing the field list, the constructor parameters, the lookup in bind
 * and the constructor call together, keeping their orders aligned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.custom.MenuItemView;

public final class MenuPanelBinding implements ViewBinding {

    /**
     * root is private and reachable only through getRoot. The children are public final fields, so
     * callers read them directly without further lookups.
     */
    private final LinearLayout root;
    public final FrameLayout frame;
    public final MenuItemView itemHome;
    public final MenuItemView itemManageLocation;
    public final MenuItemView itemWeatherRadar;
    public final MenuItemView itemWeatherWidget;
    public final MenuItemView itemNotification;
    public final MenuItemView itemStyle;
    public final MenuItemView itemCustomLayout;
    public final MenuItemView itemBadWeatherWarning;
    public final MenuItemView itemWeatherNews;
    public final MenuItemView itemLockScreen;
    public final MenuItemView itemDarkBackground;
    public final MenuItemView itemSerevelWeatherAlert;
    public final MenuItemView itemSoundNotification;
    public final MenuItemView itemBackgroundDetectLocation;
    public final MenuItemView itemBackgroundLocationPermission;
    public final MenuItemView itemRunningBackgroundPermission;
    public final MenuItemView itemMiuiPermission;
    public final MenuItemView itemUnitSetting;
    public final MenuItemView itemLanguage;
    public final MenuItemView itemWeatherSite;
    public final MenuItemView itemReportProblem;
    public final MenuItemView itemRate;
    public final MenuItemView itemMoreApp;
    public final MenuItemView itemShare;
    public final MenuItemView itemPrivacyPolicy;
    public final MenuItemView itemTestModeConfig;
    public final LinearLayoutCompat footer;
    public final TextView versionText;

    /**
     * Thirty parameters: the root, the frame, twenty-six menu items, the footer and the version
     * text. Most share the MenuItemView type, so the compiler cannot catch two swapped arguments;
     * the call in bind must keep exactly this order.
     */
    private MenuPanelBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull FrameLayout frame, @androidx.annotation.NonNull MenuItemView itemHome, @androidx.annotation.NonNull MenuItemView itemManageLocation, @androidx.annotation.NonNull MenuItemView itemWeatherRadar, @androidx.annotation.NonNull MenuItemView itemWeatherWidget, @androidx.annotation.NonNull MenuItemView itemNotification, @androidx.annotation.NonNull MenuItemView itemStyle, @androidx.annotation.NonNull MenuItemView itemCustomLayout, @androidx.annotation.NonNull MenuItemView itemBadWeatherWarning, @androidx.annotation.NonNull MenuItemView itemWeatherNews, @androidx.annotation.NonNull MenuItemView itemLockScreen, @androidx.annotation.NonNull MenuItemView itemDarkBackground, @androidx.annotation.NonNull MenuItemView itemSerevelWeatherAlert, @androidx.annotation.NonNull MenuItemView itemSoundNotification, @androidx.annotation.NonNull MenuItemView itemBackgroundDetectLocation, @androidx.annotation.NonNull MenuItemView itemBackgroundLocationPermission, @androidx.annotation.NonNull MenuItemView itemRunningBackgroundPermission, @androidx.annotation.NonNull MenuItemView itemMiuiPermission, @androidx.annotation.NonNull MenuItemView itemUnitSetting, @androidx.annotation.NonNull MenuItemView itemLanguage, @androidx.annotation.NonNull MenuItemView itemWeatherSite, @androidx.annotation.NonNull MenuItemView itemReportProblem, @androidx.annotation.NonNull MenuItemView itemRate, @androidx.annotation.NonNull MenuItemView itemMoreApp, @androidx.annotation.NonNull MenuItemView itemShare, @androidx.annotation.NonNull MenuItemView itemPrivacyPolicy, @androidx.annotation.NonNull MenuItemView itemTestModeConfig, @androidx.annotation.NonNull LinearLayoutCompat footer, @androidx.annotation.NonNull TextView versionText) {
        this.root = rootView;
        this.frame = frame;
        this.itemHome = itemHome;
        this.itemManageLocation = itemManageLocation;
        this.itemWeatherRadar = itemWeatherRadar;
        this.itemWeatherWidget = itemWeatherWidget;
        this.itemNotification = itemNotification;
        this.itemStyle = itemStyle;
        this.itemCustomLayout = itemCustomLayout;
        this.itemBadWeatherWarning = itemBadWeatherWarning;
        this.itemWeatherNews = itemWeatherNews;
        this.itemLockScreen = itemLockScreen;
        this.itemDarkBackground = itemDarkBackground;
        this.itemSerevelWeatherAlert = itemSerevelWeatherAlert;
        this.itemSoundNotification = itemSoundNotification;
        this.itemBackgroundDetectLocation = itemBackgroundDetectLocation;
        this.itemBackgroundLocationPermission = itemBackgroundLocationPermission;
        this.itemRunningBackgroundPermission = itemRunningBackgroundPermission;
        this.itemMiuiPermission = itemMiuiPermission;
        this.itemUnitSetting = itemUnitSetting;
        this.itemLanguage = itemLanguage;
        this.itemWeatherSite = itemWeatherSite;
        this.itemReportProblem = itemReportProblem;
        this.itemRate = itemRate;
        this.itemMoreApp = itemMoreApp;
        this.itemShare = itemShare;
        this.itemPrivacyPolicy = itemPrivacyPolicy;
        this.itemTestModeConfig = itemTestModeConfig;
        this.footer = footer;
        this.versionText = versionText;
    }

    /**
     * getRoot returns the LinearLayout type rather than View, so callers get layout-specific
     * methods without a cast.
     */
    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static MenuPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater with attaching turned off, so the root's layout
        // params are resolved against it. Attaching happens only through addView below, which
        // needs a non-null parent when attachToParent is true. Otherwise the returned root has no
        // parent.
        View root = inflater.inflate(Layouts.menuPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MenuPanelBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // The labeled block turns every failed lookup into a jump to the shared error path below.
        // The return at its end is reached only when all lookups succeed.
        missingId: {
            FrameLayout frame;
            // The frame is resolved first, so if it is absent the error names Ids.menuFrame
            // whichever menu items are also absent. This first assignment makes id definitely
            // assigned on every break path.
            if ((frame = ViewBindings.findChildViewById(rootView, id = Ids.menuFrame)) == null) {
                break missingId;
            }
            MenuItemView itemHome;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing matches. Its result is cast to the variable's type, so a
            // view of another class under this id throws ClassCastException instead of reaching
            // the missing-id path.
            if ((itemHome = ViewBindings.findChildViewById(rootView, id = Ids.itemHome)) == null) {
                break missingId;
            }
            MenuItemView itemManageLocation;
            if ((itemManageLocation = ViewBindings.findChildViewById(rootView, id = Ids.itemManageLocation)) == null) {
                break missingId;
            }
            MenuItemView itemWeatherRadar;
            if ((itemWeatherRadar = ViewBindings.findChildViewById(rootView, id = Ids.itemWeatherRadar)) == null) {
                break missingId;
            }
            MenuItemView itemWeatherWidget;
            if ((itemWeatherWidget = ViewBindings.findChildViewById(rootView, id = Ids.itemWeatherWidget)) == null) {
                break missingId;
            }
            MenuItemView itemNotification;
            if ((itemNotification = ViewBindings.findChildViewById(rootView, id = Ids.itemNotification)) == null) {
                break missingId;
            }
            MenuItemView itemStyle;
            if ((itemStyle = ViewBindings.findChildViewById(rootView, id = Ids.itemStyle)) == null) {
                break missingId;
            }
            MenuItemView itemCustomLayout;
            // itemCustomLayout is found through Ids.seventhMenuItem rather than an id matching its
            // field name. Renaming the field does not change which view it receives; only this id
            // does.
            if ((itemCustomLayout = ViewBindings.findChildViewById(rootView, id = Ids.seventhMenuItem)) == null) {
                break missingId;
            }
            MenuItemView itemBadWeatherWarning;
            // Likewise, itemBadWeatherWarning takes whatever view carries Ids.eighthMenuItem.
            if ((itemBadWeatherWarning = ViewBindings.findChildViewById(rootView, id = Ids.eighthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView itemWeatherNews;
            if ((itemWeatherNews = ViewBindings.findChildViewById(rootView, id = Ids.itemWeatherNews)) == null) {
                break missingId;
            }
            MenuItemView itemLockScreen;
            if ((itemLockScreen = ViewBindings.findChildViewById(rootView, id = Ids.itemLockScreen)) == null) {
                break missingId;
            }
            MenuItemView itemDarkBackground;
            if ((itemDarkBackground = ViewBindings.findChildViewById(rootView, id = Ids.itemDarkBackground)) == null) {
                break missingId;
            }
            MenuItemView itemSerevelWeatherAlert;
            // The same holds here and for the next two fields, which are resolved through
            // Ids.twelfthMenuItem, Ids.thirteenthMenuItem and Ids.fourteenthMenuItem.
            if ((itemSerevelWeatherAlert = ViewBindings.findChildViewById(rootView, id = Ids.twelfthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView itemSoundNotification;
            if ((itemSoundNotification = ViewBindings.findChildViewById(rootView, id = Ids.thirteenthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView itemBackgroundDetectLocation;
            if ((itemBackgroundDetectLocation = ViewBindings.findChildViewById(rootView, id = Ids.fourteenthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView itemBackgroundLocationPermission;
            if ((itemBackgroundLocationPermission = ViewBindings.findChildViewById(rootView, id = Ids.itemBackgroundLocationPermission)) == null) {
                break missingId;
            }
            MenuItemView itemRunningBackgroundPermission;
            if ((itemRunningBackgroundPermission = ViewBindings.findChildViewById(rootView, id = Ids.itemRunningBackgroundPermission)) == null) {
                break missingId;
            }
            MenuItemView itemMiuiPermission;
            if ((itemMiuiPermission = ViewBindings.findChildViewById(rootView, id = Ids.itemMiuiPermission)) == null) {
                break missingId;
            }
            MenuItemView itemUnitSetting;
            if ((itemUnitSetting = ViewBindings.findChildViewById(rootView, id = Ids.itemUnitSetting)) == null) {
                break missingId;
            }
            MenuItemView itemLanguage;
            if ((itemLanguage = ViewBindings.findChildViewById(rootView, id = Ids.itemLanguage)) == null) {
                break missingId;
            }
            MenuItemView itemWeatherSite;
            if ((itemWeatherSite = ViewBindings.findChildViewById(rootView, id = Ids.itemWeatherSite)) == null) {
                break missingId;
            }
            MenuItemView itemReportProblem;
            if ((itemReportProblem = ViewBindings.findChildViewById(rootView, id = Ids.itemReportProblem)) == null) {
                break missingId;
            }
            MenuItemView itemRate;
            if ((itemRate = ViewBindings.findChildViewById(rootView, id = Ids.itemRate)) == null) {
                break missingId;
            }
            MenuItemView itemMoreApp;
            if ((itemMoreApp = ViewBindings.findChildViewById(rootView, id = Ids.itemMoreApp)) == null) {
                break missingId;
            }
            MenuItemView itemShare;
            if ((itemShare = ViewBindings.findChildViewById(rootView, id = Ids.itemShare)) == null) {
                break missingId;
            }
            MenuItemView itemPrivacyPolicy;
            if ((itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id = Ids.itemPrivacyPolicy)) == null) {
                break missingId;
            }
            MenuItemView itemTestModeConfig;
            // itemTestModeConfig comes from Ids.twentySixthMenuItem. Every lookup, this one
            // included, is unconditional, so any layout bound here must contain every item; a view
            // absent from one layout variant makes bind throw for it.
            if ((itemTestModeConfig = ViewBindings.findChildViewById(rootView, id = Ids.twentySixthMenuItem)) == null) {
                break missingId;
            }
            LinearLayoutCompat footer;
            // The footer and version text are checked after all menu items. If a layout lacks only
            // versionText, every earlier lookup succeeds and the message names Ids.versionText.
            if ((footer = ViewBindings.findChildViewById(rootView, id = Ids.menuFooter)) == null) {
                break missingId;
            }
            TextView versionText;
            if ((versionText = ViewBindings.findChildViewById(rootView, id = Ids.versionText)) == null) {
                break missingId;
            }
            // The root is cast rather than looked up, and only after all twenty-nine child lookups
            // passed. A root that is not a LinearLayout therefore fails with ClassCastException
            // instead of the missing-id message.
            return new MenuPanelBinding((LinearLayout) rootView, frame, itemHome, itemManageLocation, itemWeatherRadar, itemWeatherWidget, itemNotification, itemStyle, itemCustomLayout, itemBadWeatherWarning, itemWeatherNews, itemLockScreen, itemDarkBackground, itemSerevelWeatherAlert, itemSoundNotification, itemBackgroundDetectLocation, itemBackgroundLocationPermission, itemRunningBackgroundPermission, itemMiuiPermission, itemUnitSetting, itemLanguage, itemWeatherSite, itemReportProblem, itemRate, itemMoreApp, itemShare, itemPrivacyPolicy, itemTestModeConfig, footer, versionText);
        }
        // getResourceName turns the numeric id into its full resource name for the message. An id
        // unknown to the resources would make this line throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: itemHome through itemStyle are present, but no view carries
        // Ids.seventhMenuItem. Control breaks out with id equal to that constant, and the
        // exception text is the fixed prefix followed by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
