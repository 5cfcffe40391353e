/*
 * Debug settings screen: each row reads a value from DebugConfig, shows it, and writes it back
 * when the user changes it. The MaterialDialog pickers cover ad toggles, warning thresholds,
 * consent geography, the OPA interval and the widget layout. Most changes end in scheduleRestart,
 * which shows a toast and then relaunches MainActivity through the main-thread handler. Its two
 * delayed posts (2000 ms, then 250 ms) destroy ads and start a fresh task, so the new values take
 * effect. A few changes skip the restart: the two full-screen notification switches, the OPA
 * interval and the webhook URL, which is saved when the view is destroyed.
 */
package app.testconfig;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import ads.config.AdFailureCache;
import ads.config.AdViewManager;
import ads.config.ConsentHelper;

import app.base.BaseFragment;

import app.binding.ItemRadioOptionsBinding;
import app.binding.SettingsBinding;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obralix.weather.ui.main.MainActivity;

import utils.NetworkUtils2;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.locator.AppServiceLocator;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.notification.PermissionHelper;

import app.prefs.AppPreferences;

import app.util.JsonIntMapParser;
import app.util.ViewKt;

/**
 * All click and change handlers are static methods that take the fragment, and often the binding,
 * as explicit arguments; the lambdas in onViewCreated and the dialog builders pass them in.
 */
public final class SettingsFragment extends BaseFragment {
    /**
     * Set in onCreateView and read by onDestroyView, onViewCreated, showRefreshInterval and
     * applyGdprGeography, so those must only run while a view exists.
     */
    private SettingsBinding binding;
    /**
     * Bound to the main looper so the restart callbacks run on the UI thread. It is shared by
     * scheduleRestart and clearAdsAndRestart, so clearing it also drops a pending relaunch.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent container; the root LinearLayout becomes the
        // fragment's view.
        SettingsBinding inflate = SettingsBinding.inflate(inflater);
        this.binding = inflate;
        LinearLayout root = inflate.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Reads the webhook field before the view is torn down, because the binding's views are
        // only valid until then.
        SettingsBinding binding = this.binding;
        // The webhook field is saved trimmed, and this happens before the superclass onDestroyView() runs.
        DebugConfig.INSTANCE.setWebhookUrl(getContext2(), StringsKt.trim(String.valueOf(binding.editText.getText())).toString());
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each switch is set to its stored value before its listener is attached, so filling in
        // the initial state never fires a save or a restart.
        super.onViewCreated(view, savedInstanceState);
        SettingsBinding binding = this.binding;
        binding.toolbar.setNavigationOnClickListener(v -> onNavigationClick(this, v));
        TextView editText = binding.editText;
        DebugConfig debugConfig = DebugConfig.INSTANCE;
        // The webhook field is only loaded here; edits are persisted once, in onDestroyView, not
        // on each keystroke.
        editText.setText(debugConfig.getWebhookUrl(getContext2()));
        binding.settingSwitch2.setChecked(debugConfig.isBackgroundLocationEnabled(getContext()));
        // Tapping a row flips its switch by calling setChecked with the inverse of the stored
        // value; that call fires the switch's change listener, which does the actual saving.
        binding.settingSwitch2.setOnCheckedChangeListener((button, isChecked) -> onBackgroundLocationChanged(this, button, isChecked));
        binding.settingSwitch5.setChecked(debugConfig.isTestChartGridLineEnabled(getContext()));
        binding.settingSwitch5.setOnCheckedChangeListener((button, isChecked) -> onTestChartGridLineChanged(this, button, isChecked));
        binding.settingRow2.setOnClickListener(v -> onBackgroundLocationRowClick(this, binding, v));
        binding.settingSwitch3.setChecked(debugConfig.isDailyNewsEnabled(getContext()));
        binding.settingSwitch3.setOnCheckedChangeListener((button, isChecked) -> onDailyNewsChanged(this, button, isChecked));
        binding.settingRow5.setOnClickListener(v -> toggleDailyNewsSwitch(this, binding, v));
        binding.settingSwitch4.setChecked(debugConfig.isLockscreenEnabled(getContext()));
        binding.settingSwitch4.setOnCheckedChangeListener((button, isChecked) -> onLockscreenChanged(this, button, isChecked));
        binding.settingRow6.setOnClickListener(v -> toggleLockscreenSwitch(this, binding, v));
        binding.settingSwitch7.setChecked(debugConfig.isWeatherWarningTestMode(getContext()));
        binding.settingSwitch7.setOnCheckedChangeListener((button, isChecked) -> onWeatherWarningTestModeChanged(this, button, isChecked));
        binding.settingRow8.setOnClickListener(v -> toggleWeatherWarningTestModeSwitch(this, binding, v));
        binding.settingSwitch1.setChecked(debugConfig.isDailyNotifyFullScreenEnabled(getContext()));
        binding.settingSwitch1.setOnCheckedChangeListener((button, isChecked) -> onDailyNotifyFullScreenChanged(this, button, isChecked));
        binding.settingSwitch8.setChecked(debugConfig.isTomorrowNotifyFullScreenEnabled(getContext()));
        binding.settingSwitch8.setOnCheckedChangeListener((button, isChecked) -> onTomorrowNotifyFullScreenChanged(this, button, isChecked));
        binding.settingSwitch6.setChecked(debugConfig.isWidgetBackgroundTestMode(getContext()));
        binding.settingSwitch6.setOnCheckedChangeListener((button, isChecked) -> onWidgetBackgroundTestModeChanged(this, button, isChecked));
        // This listener replaces the one set on settingRow2 earlier in this method; it flips
        // settingSwitch2 from the stored background-location value.
        binding.settingRow2.setOnClickListener(v -> toggleBackgroundLocationSwitch(this, binding, v));
        binding.settingRow1.setOnClickListener(v -> onAdsStateClick(this, v));
        binding.settingRow14.setOnClickListener(v -> onThresholdClick(this, v));
        // A stored geography of 1 is shown as EEA; any other value, including 2, is shown as not
        // EEA.
        binding.titleText.setText(debugConfig.getConsentDebugGeography(getContext()) == 1 ? "GEOGRAPHY_EEA" : "GEOGRAPHY_NOT_EEA");
        binding.settingRow4.setOnClickListener(v -> onGdprClick(this, v));
        showRefreshInterval();
        binding.settingRow9.setOnClickListener(v -> onOpaIntervalClick(this, v));
        binding.settingRow10.setOnClickListener(v -> onWidgetConfigClick(this, v));
        // API level 34 is Android 14; on lower versions the full-screen-intent row stays in its
        // layout default state and gets no click listener.
        if (Build.VERSION.SDK_INT >= 34) {
            LinearLayout linearLayout = binding.settingRow15;
            ViewKt.show(linearLayout);
            binding.settingRow15.setOnClickListener(v -> onFullScreenConfigClick(this, v));
        }
    }

    /**
     * Back from the toolbar goes through the activity's OnBackPressedDispatcher, so any registered
     * back callbacks run as they would for the system back button.
     */
    private static final void onNavigationClick(SettingsFragment settingsFragment, View v) {
        ComponentActivity activity = settingsFragment.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.onBackPressed();
            }
        }
    }

    /**
     * Shared pattern for the switch listeners: do nothing without a context, and save and restart
     * only when the new state differs from the stored one.
     */
    private static final void onBackgroundLocationChanged(SettingsFragment settingsFragment, CompoundButton compoundButton, boolean z) {
        Context context = settingsFragment.getContext();
        if (context != null) {
            DebugConfig debugConfig = DebugConfig.INSTANCE;
            // Comparing with the stored value stops a redundant save and restart when setChecked
            // reports a state that is already persisted.
            if (z != debugConfig.isBackgroundLocationEnabled(settingsFragment.getContext())) {
                debugConfig.setBackgroundLocationEnabled(context, z);
                settingsFragment.scheduleRestart();
            }
        }
    }

    private static final void onTestChartGridLineChanged(SettingsFragment settingsFragment, CompoundButton compoundButton, boolean z) {
        Context context = settingsFragment.getContext();
        if (context != null) {
            DebugConfig debugConfig = DebugConfig.INSTANCE;
            if (z != debugConfig.isTestChartGridLineEnabled(settingsFragment.getContext())) {
                debugConfig.setTestChartGridLineEnabled(context, z);
                settingsFragment.scheduleRestart();
            }
        }
    }

    /**
     * Row handler that inverts the stored background-location value into settingSwitch2; the
     * switch listener then persists it.
     */
    private static final void onBackgroundLocationRowClick(SettingsFragment settingsFragment, SettingsBinding settingsBinding, View view) {
        Context context = settingsFragment.getContext();
        if (context != null) {
            settingsBinding.settingSwitch2.setChecked(!DebugConfig.INSTANCE.isBackgroundLocationEnabled(context));
        }
    }

    /**
     * Turning daily news off also clears the weather-news flag in the AppPreferences cache, if the
     * locator provides one. Turning it back on leaves that flag off.
     */
    private static final void onDailyNewsChanged(SettingsFragment settingsFragment, CompoundButton compoundButton, boolean z) {
        Context context = settingsFragment.getContext();
        if (context != null) {
            DebugConfig debugConfig = DebugConfig.INSTANCE;
            if (z != debugConfig.isDailyNewsEnabled(settingsFragment.getContext())) {
                debugConfig.setDailyNewsEnabled(context, z);
                if (!z) {
                    AppPreferences cache = AppServiceLocator.Companion.getInstance().getCache();
                    if (cache != null) {
                        cache.setWeatherNewsEnabled(false);
                    }
                }
                settingsFragment.scheduleRestart();
            }
        }
    }

    /**
     * Inverts the stored daily-news value into settingSwitch3, which triggers onDailyNewsChanged.
     */
    private static final void toggleDailyNewsSwitch(SettingsFragment settingsFragment, SettingsBinding settingsBinding, View view) {
        Context context = settingsFragment.getContext();
        if (context != null) {
            settingsBinding.settingSwitch3.setChecked(!DebugConfig.INSTANCE.isDailyNewsEnabled(context));
        }
    }

    /**
     * Like daily news: disabling also forces the cached lock-screen preference to false, and
     * enabling does not restore it.
     */
    private static final void onLockscreenChanged(SettingsFragment settingsFragment, CompoundButton compoundButton, boolean z) {
        Context context = settingsFragment.getContext();
        if (context != null) {
            DebugConfig debugConfig = DebugConfig.INSTANCE;
            if (z != debugConfig.isLockscreenEnabled(settingsFragment.getContext())) {
                debugConfig.setLockscreenEnabled(context, z);
                if (!z) {
                    AppPreferences cache = AppServiceLocator.Companion.getInstance().getCache();
                    if (cache != null) {
                        cache.setLockScreenEnabled(false);
                    }
                }
                settingsFragment.scheduleRestart();
            }
        }
    }

    private static final void toggleLockscreenSwitch(SettingsFragment settingsFragment, SettingsBinding settingsBinding, View view) {
        Context context = settingsFragment.getContext();
        if (context != null) {
            settingsBinding.settingSwitch4.setChecked(!DebugConfig.INSTANCE.isLockscreenEnabled(context));
        }
    }

    /**
     * Test mode for weather warnings is stored and then applied through a restart.
     */
    private static final void onWeatherWarningTestModeChanged(SettingsFragment settingsFragment, CompoundButton compoundButton, boolean z) {
        Context context = settingsFragment.getContext();
        if (context != null) {
            DebugConfig debugConfig = DebugConfig.INSTANCE;
            if (z != debugConfig.isWeatherWarningTestMode(settingsFragment.getContext())) {
                debugConfig.setWeatherWarningTestMode(context, z);
                settingsFragment.scheduleRestart();
            }
        }
    }

    private static final void toggleWeatherWarningTestModeSwitch(SettingsFragment settingsFragment, SettingsBinding settingsBinding, View view) {
        Context context = settingsFragment.getContext();
        if (context != null) {
            settingsBinding.settingSwitch7.setChecked(!DebugConfig.INSTANCE.isWeatherWarningTestMode(context));
        }
    }

    /**
     * Unlike most switches, the two full-screen notification options are saved with only a
     * confirmation message and no app restart.
     */
    private static final void onDailyNotifyFullScreenChanged(SettingsFragment settingsFragment, CompoundButton compoundButton, boolean z) {
        Context context = settingsFragment.getContext();
        if (context != null) {
            DebugConfig debugConfig = DebugConfig.INSTANCE;
            if (z != debugConfig.isDailyNotifyFullScreenEnabled(settingsFragment.getContext())) {
                debugConfig.setDailyNotifyFullScreenEnabled(context, z);
                NetworkUtils2.showMessage(settingsFragment.getContext(), "Thiết lập đã được áp dụng!");
            }
        }
    }

    private static final void onTomorrowNotifyFullScreenChanged(SettingsFragment settingsFragment, CompoundButton compoundButton, boolean z) {
        Context context = settingsFragment.getContext();
        if (context != null) {
            DebugConfig debugConfig = DebugConfig.INSTANCE;
            if (z != debugConfig.isTomorrowNotifyFullScreenEnabled(settingsFragment.getContext())) {
                debugConfig.setTomorrowNotifyFullScreenEnabled(context, z);
                NetworkUtils2.showMessage(settingsFragment.getContext(), "Thiết lập đã được áp dụng!");
            }
        }
    }

    /**
     * Widget background test mode follows the save-then-restart pattern used by the other
     * switches.
     */
    private static final void onWidgetBackgroundTestModeChanged(SettingsFragment settingsFragment, CompoundButton compoundButton, boolean z) {
        Context context = settingsFragment.getContext();
        if (context != null) {
            DebugConfig debugConfig = DebugConfig.INSTANCE;
            if (z != debugConfig.isWidgetBackgroundTestMode(settingsFragment.getContext())) {
                debugConfig.setWidgetBackgroundTestMode(context, z);
                settingsFragment.scheduleRestart();
            }
        }
    }

    /**
     * Same inversion as onBackgroundLocationRowClick; this is the handler settingRow2 keeps after
     * onViewCreated.
     */
    private static final void toggleBackgroundLocationSwitch(SettingsFragment settingsFragment, SettingsBinding settingsBinding, View view) {
        Context context = settingsFragment.getContext();
        if (context != null) {
            settingsBinding.settingSwitch2.setChecked(!DebugConfig.INSTANCE.isBackgroundLocationEnabled(context));
        }
    }

    private static final void onAdsStateClick(SettingsFragment settingsFragment, View v) {
        settingsFragment.showAdsStateDialog();
    }

    /**
     * Builds a multi-choice list of ad types from the stored JSON state, with the enabled ones
     * pre-checked. Apply passes the key list and the dialog's selection to applyAdsState.
     */
    private final void showAdsStateDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AdFailureCache adFailureCache = AdFailureCache.getInstance();
            DebugConfig debugConfig = DebugConfig.INSTANCE;
            // The stored string is parsed into an insertion-ordered map, so key order matches the
            // order of the dialog items.
            LinkedHashMap<String, Boolean> states = adFailureCache.parseAdsStateConfig(debugConfig.getAdsEnableState(activity));
            // Reset the stored state to the defaults when the set of ad types has changed
            if (AdFailureCache.getInstance()
                    .parseAdsStateConfig("{\n\"banner_bottom\" : true,\n\"banner_exit_dialog\" : true,\n\"banner_empty_screen\" : true,\n\"banner_news_dialog\" : true,\n\"native_ad_dialog\" : true,\n\"interstitial\" : true,\n\"interstitial_opa\" : true,\n\"app_open_ad\" : true\n}")
                    .size() != states.size()) {
                // The default map has eight keys, all true. If the stored map has a different
                // number of keys, the defaults are saved and re-read.
                LinkedHashMap<String, Boolean> defaults = AdFailureCache.getInstance()
                        .parseAdsStateConfig("{\n\"banner_bottom\" : true,\n\"banner_exit_dialog\" : true,\n\"banner_empty_screen\" : true,\n\"banner_news_dialog\" : true,\n\"native_ad_dialog\" : true,\n\"interstitial\" : true,\n\"interstitial_opa\" : true,\n\"app_open_ad\" : true\n}");
                debugConfig.setAdsEnableState(activity, defaults);
                states = AdFailureCache.getInstance().parseAdsStateConfig(debugConfig.getAdsEnableState(activity));
            }
            Set<String> keySet = states.keySet();
            List<String> list = CollectionsKt.toList(keySet);
            Collection<Boolean> values = states.values();
            List<Boolean> list2 = CollectionsKt.toList(values);
            // Collects the positions of enabled entries. For example, values [true, false, true]
            // give preselected indices [0, 2].
            ArrayList<Integer> arrayList = new ArrayList<>();
            int size = list2.size();
            for (int i = 0; i < size; i++) {
                Boolean enabled = list2.get(i);
                if (enabled) {
                    arrayList.add(Integer.valueOf(i));
                }
            }
            // cancelable(false) means only Cancel or Apply close the dialog; Cancel has no
            // callback, so nothing is saved.
            new MaterialDialog.Builder(activity).cancelable(false).title("ON/OFF các loại ADs").items((Collection) list)
                    .itemsCallbackMultiChoice(arrayList.toArray(new Integer[0]),
                            (dialog, indices, texts) -> acceptMultiChoice(dialog, indices, texts)).negativeText("Cancel").positiveText("Apply")
                    .onPositive((dialog, which) -> applyAdsState(activity, this, list, dialog, which)).show();
        }
    }

    /**
     * Returning true lets each tap change the checked items; the final selection is read later in
     * applyAdsState.
     */
    private static final boolean acceptMultiChoice(MaterialDialog dialog, Integer[] indexes, CharSequence[] items) {
        return true;
    }

    /**
     * Every key in list gets an entry: true if its index was selected, false otherwise. If
     * dialog.getSelectedIndices() is null, an empty map is saved.
     */
    private static final void applyAdsState(FragmentActivity activity, SettingsFragment settingsFragment, List<String> list, MaterialDialog dialog, DialogAction which) {
        // Keys are the dialog items in list order, so item index i maps back to key list.get(i);
        // with keys [a, b, c] and selection [1], the result is {a=false, b=true, c=false}.
        Map hashMap = new HashMap<>();
        Integer[] selected = dialog.getSelectedIndices();
        if (selected != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Object obj = list.get(i);
                hashMap.put(obj, ArraysKt.contains(selected, i));
            }
        }
        // The new map is written both to DebugConfig and, as Gson JSON, to AdFailureCache before
        // the restart is scheduled.
        DebugConfig.INSTANCE.setAdsEnableState(activity, hashMap);
        AdFailureCache.getInstance().setAdsStateConfig(new Gson().toJson(hashMap));
        settingsFragment.scheduleRestart();
    }

    private static final void onThresholdClick(SettingsFragment settingsFragment, View v) {
        settingsFragment.showThresholdDialog();
    }

    /**
     * Builds one row per threshold entry, each with a 150 dp label and a 100 dp numeric field,
     * inside a vertical container used as the dialog's custom view.
     */
    private final void showThresholdDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The stored threshold string is parsed into an ordered map from name to int; keys and
            // values are turned into parallel lists with the same indexes.
            LinkedHashMap<String, Integer> thresholds = JsonIntMapParser.parseIntMap(DebugConfig.INSTANCE.getWeatherWarningThreshold(activity));
            Set<String> keySet = thresholds.keySet();
            List<String> list = CollectionsKt.toList(keySet);
            Collection<Integer> values = thresholds.values();
            List<Integer> list2 = CollectionsKt.toList(values);
            // Orientation 1 is vertical for the outer column; the rows use 0, horizontal.
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(1);
            int size = list2.size();
            for (int i = 0; i < size; i++) {
                LinearLayout linearLayout2 = new LinearLayout(activity);
                linearLayout2.setOrientation(0);
                String str = list.get(i);
                TextView textView = new TextView(activity);
                textView.setText(str);
                textView.setTextSize(15.0f);
                textView.setWidth(ConvertUtils.dp2px(150.0f));
                linearLayout2.addView(textView);
                EditText editText = new EditText(activity);
                editText.setText(String.valueOf(list2.get(i).intValue()));
                editText.setTextSize(15.0f);
                editText.setWidth(ConvertUtils.dp2px(100.0f));
                // The key is stored as the EditText tag, so applyThresholds can find each field by
                // name with findViewWithTag.
                editText.setTag(str);
                // Input type 2 is TYPE_CLASS_NUMBER, which brings up a numeric keyboard.
                editText.setInputType(2);
                linearLayout2.addView(editText);
                linearLayout.addView(linearLayout2);
            }
            new MaterialDialog.Builder(activity).cancelable(false).title("Bad Weather Warning threshold").customView(linearLayout, true).negativeText("Cancel").positiveText("Apply")
                    .onPositive((dialog, which) -> applyThresholds(list, linearLayout, activity, this, dialog, which)).show();
        }
    }

    /**
     * Reads every field back by its tag, trims it and parses it as an int. The map is saved and a
     * restart scheduled only if every field parses.
     */
    private static final void applyThresholds(List<String> list, LinearLayout linearLayout, FragmentActivity activity, SettingsFragment settingsFragment, MaterialDialog dialog, DialogAction which) {
        Map<String, Integer> hashMap = new HashMap<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = list.get(i);
            // Each key was used as a tag in showThresholdDialog, so this lookup finds the EditText
            // built for that key.
            Editable text = ((EditText) linearLayout.findViewWithTag(str)).getText();
            try {
                hashMap.put(str, Integer.parseInt(StringsKt.trim(text).toString()));
            } catch (NumberFormatException e) {
                // One bad field, for example an empty string or "12a", stops the loop and saves
                // nothing; values already parsed are discarded.
                ToastUtils.showShort("Invalid value for " + str, new Object[0]);
                return;
            }
        }
        // Only reached after all fields parsed, for example " 30 " is stored as 30.
        DebugConfig.INSTANCE.setWeatherWarningThresholdConfigs(activity, hashMap);
        settingsFragment.scheduleRestart();
    }

    /**
     * The dialog only opens while the fragment has a context; showGdprDialog also checks for an
     * activity.
     */
    private static final void onGdprClick(SettingsFragment settingsFragment, View v) {
        if (settingsFragment.getContext() != null) {
            settingsFragment.showGdprDialog();
        }
    }

    /**
     * Single-choice dialog for the debug consent geography. Apply stores the choice and resets
     * consent; the neutral button only resets consent and keeps the stored geography.
     */
    private final void showGdprDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            List<String> listOf = CollectionsKt.listOf("GEOGRAPHY_EEA", "GEOGRAPHY_NOT_EEA");
            // Stored geography 1 preselects index 0 (EEA); any other stored value preselects index
            // 1.
            int selectedIndex = DebugConfig.INSTANCE.getConsentDebugGeography(getContext()) == 1 ? 0 : 1;
            new MaterialDialog.Builder(activity).cancelable(false).title("Thiết lập vị trí địa lý của user để test GDPR")
                    .items((Collection) listOf).itemsCallbackSingleChoice(selectedIndex, (dialog, view, which, text) -> acceptGdprChoice(dialog, view, which, text)).negativeText("Cancel")
                    .positiveText("Apply").onPositive((dialog, which) -> applyGdprGeography(activity, this, dialog, which)).neutralText("Reset Consent status")
                    .onNeutral((dialog, which) -> resetConsent(activity, this, dialog, which)).show();
        }
    }

    /**
     * Returning true accepts the tapped item as the selection; Apply then reads it with
     * getSelectedIndex.
     */
    private static final boolean acceptGdprChoice(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
        return true;
    }

    /**
     * Index 0 is stored as 1 and index 1 as 2; the header text is then refreshed with the same
     * mapping used in onViewCreated.
     */
    private static final void applyGdprGeography(FragmentActivity activity, SettingsFragment settingsFragment, MaterialDialog dialog, DialogAction which) {
        DebugConfig debugConfig = DebugConfig.INSTANCE;
        // Geography values are 1-based, list indexes 0-based
        debugConfig.setConsentDebugGeography(activity, dialog.getSelectedIndex() + 1);
        // Consent is reset in ConsentHelper and AdViewManager is notified before the restart, so
        // the new geography applies to a fresh consent flow.
        ConsentHelper.Companion.getInstance(activity).resetConsent();
        AdViewManager.getInstance().onConsentReset();
        SettingsBinding settingsBinding = settingsFragment.binding;
        settingsBinding.titleText.setText(debugConfig.getConsentDebugGeography(settingsFragment.getContext()) == 1 ? "GEOGRAPHY_EEA" : "GEOGRAPHY_NOT_EEA");
        settingsFragment.scheduleRestart();
    }

    /**
     * Neutral button: clears consent state and restarts without changing the stored geography.
     */
    private static final void resetConsent(FragmentActivity activity, SettingsFragment settingsFragment, MaterialDialog dialog, DialogAction which) {
        ConsentHelper.Companion.getInstance(activity).resetConsent();
        AdViewManager.getInstance().onConsentReset();
        settingsFragment.scheduleRestart();
    }

    private static final void onOpaIntervalClick(SettingsFragment settingsFragment, View v) {
        settingsFragment.showOpaIntervalDialog();
    }

    /**
     * The stored interval is in milliseconds despite the getter name; dividing by 60000 gives
     * minutes, which are matched against the fixed list to preselect an item.
     */
    private final void showOpaIntervalDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The choices are in minutes; 1000 minutes is the largest cap on offer.
            List<Integer> listOf = CollectionsKt.listOf(0, 1, 2, 5, 10, 15, 30, 1000);
            // Integer division: 300000 ms gives 5, which is index 3. A stored value not in the
            // list, such as 180000 ms (3 minutes), gives -1 and nothing is preselected.
            int indexOf = listOf.indexOf((int) (DebugConfig.INSTANCE.getFreqCapInterOpaInMinute(getContext()) / 60000));
            new MaterialDialog.Builder(activity).cancelable(false).title("Giới hạn thời gian giữa 2 lần hiển thị OPA (Minutes)")
                    .items((Collection) listOf).itemsCallbackSingleChoice(indexOf, (dialog, view, which, text) -> acceptOpaChoice(dialog, view, which, text)).negativeText("Cancel")
                    .positiveText("Apply").onPositive((dialog, which) -> applyOpaInterval(listOf, activity, this, dialog, which)).show();
        }
    }

    /**
     * Returning true accepts the tapped item; applyOpaInterval reads the final selection.
     */
    private static final boolean acceptOpaChoice(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
        return true;
    }

    /**
     * With no item selected the index is negative and the method returns without saving anything.
     */
    private static final void applyOpaInterval(List<Integer> list, FragmentActivity activity, SettingsFragment settingsFragment, MaterialDialog dialog, DialogAction which) {
        if (dialog.getSelectedIndex() < 0) {
            return;
        }
        int intValue = list.get(dialog.getSelectedIndex()).intValue();
        DebugConfig debugConfig = DebugConfig.INSTANCE;
        // Minutes are turned back into milliseconds in long arithmetic, for example 30 becomes
        // 1800000 and 1000 becomes 60000000.
        debugConfig.setFreqCapInterOpaInMinute(activity, ((long) intValue) * 60000);
        // AdFailureCache is given the value read back from DebugConfig, then the subtitle is
        // refreshed. There is no restart, only a confirmation message.
        AdFailureCache.getInstance().setFreqCapInterOpa(debugConfig.getFreqCapInterOpaInMinute(settingsFragment.getContext()));
        settingsFragment.showRefreshInterval();
        NetworkUtils2.showMessage(settingsFragment.getContext(), "Thiết lập đã được áp dụng!");
    }

    private static final void onWidgetConfigClick(SettingsFragment settingsFragment, View v) {
        settingsFragment.showWidgetDialog();
    }

    /**
     * Four radio options map to four fixed layout strings; the option whose string equals the
     * stored config is checked when the dialog opens.
     */
    private final void showWidgetDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ItemRadioOptionsBinding optionsBinding = ItemRadioOptionsBinding.inflate(requireActivity().getLayoutInflater());
            String homeWidgetsConfig = DebugConfig.INSTANCE.getHomeWidgetsConfig(getContext2());
            // If the stored string matches none of the four, no option starts checked.
            optionsBinding.optionOne.setChecked("4x1;4x2".equals(homeWidgetsConfig));
            optionsBinding.optionTwo.setChecked("4x2;4x1".equals(homeWidgetsConfig));
            optionsBinding.optionThree.setChecked("4x1_tran;4x2_tran".equals(homeWidgetsConfig));
            optionsBinding.optionFour.setChecked("4x2_tran;4x1_tran".equals(homeWidgetsConfig));
            new MaterialDialog.Builder(activity).cancelable(false).title("Home Widgets Config").customView(optionsBinding.getRoot(), true).negativeText("Cancel").positiveText("Apply")
                    .onPositive((dialog, which) -> applyWidgetConfig(optionsBinding, this, dialog, which)).show();
        }
    }

    private static final void applyWidgetConfig(ItemRadioOptionsBinding itemRadioOptionsBinding, SettingsFragment settingsFragment, MaterialDialog dialog, DialogAction which) {
        // Checks the options in order from one to four; if none is checked, the first layout
        // string is saved.
        DebugConfig.INSTANCE.setHomeWidgetsConfig(settingsFragment.getContext2(), itemRadioOptionsBinding.optionOne.isChecked() ? "4x1;4x2" : itemRadioOptionsBinding.optionTwo.isChecked() ? "4x2;4x1" : itemRadioOptionsBinding.optionThree.isChecked() ? "4x1_tran;4x2_tran" : itemRadioOptionsBinding.optionFour.isChecked() ? "4x2_tran;4x1_tran" : "4x1;4x2");
        settingsFragment.scheduleRestart();
    }

    /**
     * Uses getContext2(), which this screen also uses for the webhook and widget settings, and
     * passes null as the second argument.
     */
    private static final void onFullScreenConfigClick(SettingsFragment settingsFragment, View v) {
        PermissionHelper.INSTANCE.openFullScreenIntentSettings(settingsFragment.getContext2(), null);
    }

    /**
     * Called from onViewCreated and after the interval is applied, so the subtitle always matches
     * the stored value.
     */
    private final void showRefreshInterval() {
        SettingsBinding settingsBinding = this.binding;
        // Milliseconds to whole minutes by integer division, for example 90000 ms shows "1
        // minutes".
        long minutes = DebugConfig.INSTANCE.getFreqCapInterOpaInMinute(getContext()) / 60000;
        settingsBinding.subtitleText.setText(minutes + " minutes");
    }

    // Restarts the app after a short delay so that the new config is applied
    private final void scheduleRestart() {
        ToastUtils.showLong("App sẽ khởi động lại sau 2s để apply config mới", new Object[0]);
        // Dropping all pending callbacks debounces restarts: toggling at 0 s and again at 1.5 s
        // gives a single restart about 3.5 s after the first toggle.
        this.handler.removeCallbacksAndMessages(null);
        // This callback, and the relaunch it posts, run on the main looper after a 2000 ms delay.
        this.handler.postDelayed(() -> clearAdsAndRestart(this), 2000L);
    }

    /**
     * Ads are destroyed and AdViewManager is told the app is restarting before the activity
     * relaunch is posted 250 ms later.
     */
    private static final void clearAdsAndRestart(SettingsFragment settingsFragment) {
        AdViewManager.getInstance().destroyAds();
        AdViewManager.getInstance().setAppRestarting(true);
        Context context = settingsFragment.getContext();
        if (context != null) {
            // The context is captured now; if the fragment has no context at this point, no
            // relaunch is posted.
            settingsFragment.handler.postDelayed(() -> launchMainActivity(context, settingsFragment), 250L);
        }
    }

    /**
     * Starts MainActivity with NEW_TASK and CLEAR_TASK, so the existing task is cleared and the
     * activity is recreated with the new config.
     */
    private static final void launchMainActivity(Context context, SettingsFragment settingsFragment) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settingsFragment.startActivity(intent);
        } catch (Exception e) {
            // Fragment.startActivity throws if the fragment is no longer attached; any exception
            // here only shows a toast asking for a manual restart.
            ToastUtils.showShort("The application cannot be automatically restarted. Please restart manually.",
                    new Object[0]);
        }
    }
}
