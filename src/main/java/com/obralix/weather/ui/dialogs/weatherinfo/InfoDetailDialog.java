/*
 * Shows a text-only detail card in a dialog. show fills the subtitle, summary and icon from the
 * item view and narrows the card to the screen width less 20 pixels. It then loads a banner into
 * the footer and shows the dialog while the activity is alive.
 */
package com.obralix.weather.ui.dialogs.weatherinfo;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.obralix.weather.ui.home.sub_view.ItemHomeDetailView;

import ads.config.AdViewManager;
import app.binding.CompactCardBinding;
import app.dialog2.BaseDialog;
import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;
import app.util.DialogUtils;

public final class InfoDetailDialog extends BaseDialog {

    private final ItemHomeDetailView itemView;
    private final CompactCardBinding binding;

    /**
     * Looked up from AppServiceLocator with the activity when the dialog is built.
     */
    private final AppPreferences adManager;

    public InfoDetailDialog(FragmentActivity activity, ItemHomeDetailView view) {
        super(activity);
        itemView = view;
        adManager = AppServiceLocator.Companion.getInstance().getOrCreateCache(activity);
        binding = CompactCardBinding.inflate(activity.getLayoutInflater());
    }

    public final void show() {
        FragmentActivity activity = getActivity();
        // Without an activity, show does nothing and no dialog is created.
        if (activity != null) {
            Dialog alertDialog = new Dialog(activity);
            DialogUtils.setSize$default(alertDialog, 0, 0, 3, null);
            alertDialog.setContentView(binding.getRoot());

            binding.subtitleText.setText(itemView.getSubTitle());
            binding.titleText.setText(itemView.getSummary());
            binding.imageView.setImageResource(itemView.getIcon());

            ViewGroup.LayoutParams params = binding.innerContainer.getLayoutParams();
            if (params != null) {
                params.width = ScreenUtils.getScreenWidth() - 20;
                binding.innerContainer.setLayoutParams(params);
            }

            AdViewManager.getInstance().loadBanner(binding.footerLayout);
            setDialog(alertDialog);
            // If the activity is no longer alive, the dialog is stored but never shown.
            if (DialogUtils.isActivityAlive(activity)) {
                Dialog currentDialog = getDialog();
                if (currentDialog != null) {
                    currentDialog.show();
                }
            }
        }
    }
}
