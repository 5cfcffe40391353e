/*
 * Binds the notification-settings screen: a RelativeLayout root holding a theme background, seven
 * ItemNotificationSetting rows, three SwitchCompat toggles and a toolbar. inflate inflates
 * Layouts.notificationSettings and passes the root to bind, which resolves each child in a fixed
 * order before building the immutable holder. The first absent child stops the chain, and the
 * thrown message names its id, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.notification.ItemNotificationSetting;
import com.dravalor.theme.customview.themeview.ThemeBackgroundView;

public final class NotificationSettingsBinding implements ViewBinding {

    /**
     * The view given to bind, cast to RelativeLayout; getRoot exposes it.
     */
    private final RelativeLayout root;
    public final ThemeBackgroundView themeBackground;
    public final ItemNotificationSetting alertsSetting;
    public final ItemNotificationSetting dailySetting;
    public final ItemNotificationSetting rainSetting;
    public final ItemNotificationSetting snowSetting;
    public final ItemNotificationSetting windSetting;
    public final ItemNotificationSetting uvSetting;
    public final ItemNotificationSetting humiditySetting;
    public final SwitchCompat soundSwitch;
    public final SwitchCompat vibrationSwitch;
    public final SwitchCompat badgeSwitch;
    public final Toolbar toolbar;

    /**
     * Parameters follow the field order; bind is the only caller and passes only non-null views.
     */
    private NotificationSettingsBinding(RelativeLayout root, ThemeBackgroundView themeBackground,
                                        ItemNotificationSetting alertsSetting, ItemNotificationSetting dailySetting,
                                        ItemNotificationSetting rainSetting, ItemNotificationSetting snowSetting,
                                        ItemNotificationSetting windSetting, ItemNotificationSetting uvSetting,
                                        ItemNotificationSetting humiditySetting, SwitchCompat soundSwitch,
                                        SwitchCompat vibrationSwitch, SwitchCompat badgeSwitch, Toolbar toolbar) {
        this.root = root;
        this.themeBackground = themeBackground;
        this.alertsSetting = alertsSetting;
        this.dailySetting = dailySetting;
        this.rainSetting = rainSetting;
        this.snowSetting = snowSetting;
        this.windSetting = windSetting;
        this.uvSetting = uvSetting;
        this.humiditySetting = humiditySetting;
        this.soundSwitch = soundSwitch;
        this.vibrationSwitch = vibrationSwitch;
        this.badgeSwitch = badgeSwitch;
        this.toolbar = toolbar;
    }

    public static NotificationSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root get layout params suited to
        // parent; the attach, if requested, happens just below.
        View root = inflater.inflate(Layouts.notificationSettings, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No root cast happens before the lookups, so a missing child is reported ahead of a root-type
     * mismatch; the RelativeLayout cast runs only in the final return.
     */
    public static NotificationSettingsBinding bind(View view) {
        // id is updated before each lookup, so on fall-through it names the lookup that failed.
        int id = Ids.notificationThemeBackground;
        ThemeBackgroundView themeBackground = ViewBindings.findChildViewById(view, id);
        if (themeBackground != null) {
            id = Ids.alertsSetting;
            // All seven setting rows share one type, so the id constant alone decides which row
            // each field receives; if two rows' ids were swapped in the layout, binding would
            // still succeed with the fields pointing at the swapped rows.
            ItemNotificationSetting alertsSetting = ViewBindings.findChildViewById(view, id);
            if (alertsSetting != null) {
                id = Ids.dailySetting;
                ItemNotificationSetting dailySetting = ViewBindings.findChildViewById(view, id);
                if (dailySetting != null) {
                    id = Ids.rainSetting;
                    ItemNotificationSetting rainSetting = ViewBindings.findChildViewById(view, id);
                    if (rainSetting != null) {
                        id = Ids.snowSetting;
                        ItemNotificationSetting snowSetting = ViewBindings.findChildViewById(view, id);
                        if (snowSetting != null) {
                            id = Ids.windSetting;
                            ItemNotificationSetting windSetting = ViewBindings.findChildViewById(view, id);
                            if (windSetting != null) {
                                id = Ids.uvSetting;
                                ItemNotificationSetting uvSetting = ViewBindings.findChildViewById(view, id);
                                if (uvSetting != null) {
                                    id = Ids.humiditySetting;
                                    ItemNotificationSetting humiditySetting = ViewBindings.findChildViewById(view, id);
                                    if (humiditySetting != null) {
                                        id = Ids.soundSwitch;
                                        // The three switches are looked up after the setting rows,
                                        // so an absent switch is reported only when every row
                                        // above it was found.
                                        SwitchCompat soundSwitch = ViewBindings.findChildViewById(view, id);
                                        if (soundSwitch != null) {
                                            id = Ids.vibrationSwitch;
                                            SwitchCompat vibrationSwitch = ViewBindings.findChildViewById(view, id);
                                            if (vibrationSwitch != null) {
                                                id = Ids.badgeSwitch;
                                                SwitchCompat badgeSwitch = ViewBindings.findChildViewById(view, id);
                                                if (badgeSwitch != null) {
                                                    id = Ids.notificationToolbar;
                                                    // The toolbar is the last lookup; a missing toolbar
                                                    // is reported only after all eleven earlier children
                                                    // were found.
                                                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                    if (toolbar != null) {
                                                        // Reached only when all twelve lookups have returned
                                                        // non-null.
                                                        return new NotificationSettingsBinding((RelativeLayout) view,
                                                                themeBackground, alertsSetting, dailySetting, rainSetting, snowSetting,
                                                                windSetting, uvSetting, humiditySetting, soundSwitch, vibrationSwitch,
                                                                badgeSwitch, toolbar);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first absent child is reported. If both rainSetting and toolbar are absent, the
        // message names Ids.rainSetting, because the chain stops there and id is never advanced.
        String id1Name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id1Name));
    }

    /**
     * Satisfies ViewBinding with a covariant RelativeLayout return.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
