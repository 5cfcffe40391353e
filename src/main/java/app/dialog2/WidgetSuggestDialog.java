/*
 * Shows a dialog that suggests adding a home-screen widget, hosting a widget preview view in a
 * centered, full-width window. showWidgetSuggest builds and stores the dialog and shows it when
 * the activity is alive. It then binds the widget view and a listener that logs swipe, add and
 * more-widgets events tagged with the remote layout code. Adding a widget or opening more widgets
 * dismisses the dialog, while swiping only logs.
 */
package app.dialog2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.analytics.FirebaseEvents;
import app.analytics.SuggestAddDialogEvent;
import app.binding.HomeWidgetBinding;
import app.config.RemoteConfigManager;
import app.lifecycle.DimenIds;
import app.util.DialogUtils;
import app.widget.WidgetUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.obralix.weather.ui.home.sub_view.HomeWidgetView;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

public final class WidgetSuggestDialog extends BaseDialog {

    private final FragmentActivity activity3;
    /**
     * Inflated once; each showWidgetSuggest call puts this same root into a new Dialog.
     */
    private final HomeWidgetBinding binding;

    public WidgetSuggestDialog(final FragmentActivity activity) {
        super(activity);
        this.activity3 = activity;
        this.binding = HomeWidgetBinding.inflate(activity.getLayoutInflater());
    }

    public final void showWidgetSuggest(int type, long adsId, Address address, WeatherEntity weather) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);

            // The window's attributes are copied before width, height and gravity are changed, so
            // its other settings are kept.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(layoutParams);
            }
            dialog.setContentView(binding.getRoot());
            setDialog(dialog);

            ViewGroup.LayoutParams layoutParams = binding.wrapperLayout.getLayoutParams();
            if (layoutParams != null) {
                // The wrapper is narrowed to the screen width minus the dimen8 pixel size; for
                // example, with 16 px on a 1080 px screen it is 1064 px wide inside the full-width
                // window.
                layoutParams.width = ScreenUtils.getScreenWidth()
                        - activity.getResources().getDimensionPixelSize(DimenIds.dimen8);
                binding.wrapperLayout.setLayoutParams(layoutParams);
            }

            // The dialog is shown before the widget view is bound below, so binding happens while
            // it is already on screen.
            if (DialogUtils.isActivityAlive(activity)) {
                Dialog dialog1 = getDialog();
                if (dialog1 != null) {
                    dialog1.show();
                }
            }

            HomeWidgetView.WidgetListener listener = new HomeWidgetView.WidgetListener() {
                @Override
                public void onPageChanged() {
                    SuggestAddDialogEvent event = SuggestAddDialogEvent.SWIPE_WIDGET;
                    // The name is set on the shared event constant each time; for example, a
                    // layout code of B gives swipeWidget_B.
                    event.setEventName("swipeWidget_" + RemoteConfigManager.Companion.getInstance().getWidgetLayoutCode());
                    FirebaseEvents.sendButtonClick$default(FirebaseEvents.INSTANCE, event, null, 2, null);
                }

                @Override
                public void onWidgetAdded(Class<?> widgetClass) {
                    SuggestAddDialogEvent event = SuggestAddDialogEvent.ADD_WIDGET;
                    // The name joins the widget key and the layout code, as in addWidget_key_code,
                    // and the dialog closes after logging.
                    event.setEventName("addWidget_" + WidgetUtils.INSTANCE.getWidgetKeyForClass(widgetClass) + "_" + RemoteConfigManager.Companion.getInstance().getWidgetLayoutCode());
                    FirebaseEvents.sendButtonClick$default(FirebaseEvents.INSTANCE, event, null, 2, null);
                    Dialog dialog2 = getDialog();
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }

                @Override
                public void onMoreWidgetsClick() {
                    String layoutCode = RemoteConfigManager.Companion.getInstance().getWidgetLayoutCode();
                    SuggestAddDialogEvent event = SuggestAddDialogEvent.MORE_WIDGET;
                    event.setEventName("moreWidgets_" + layoutCode);
                    FirebaseEvents.sendButtonClick$default(FirebaseEvents.INSTANCE, event, null, 2, null);
                    Dialog dialog2 = getDialog();
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }
            };
            // type, adsId, address and weather go unchanged to the widget view, and the listener
            // is attached only after binding.
            binding.widgetView.bind(activity, type, adsId, address, weather, "DIALOG_SUGGEST_ADD_WIDGET");
            binding.widgetView.setOnListener(listener);
            binding.widgetView.clearBackground();
        }
    }
}
