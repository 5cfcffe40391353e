/*
 * A dialog that explains a weather warning type by listing each of its levels with range text,
 * color, icon, name and description. The binding is inflated once, and its root becomes the
 * content of each new Dialog that showWarningDialog builds. Any earlier dialog is first dismissed
 * without running its dismiss callback. fillExplainList fills the list before the dialog is shown.
 * An app event delivered on the main thread can close the dialog, and an ad view may be attached
 * to the frame container after first layout.
 */
package app.weather.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DialogUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.obralix.weather.helper.weatherwarning.HumidityLevel;
import com.obralix.weather.helper.weatherwarning.RainProbabilityLevel;
import com.obralix.weather.helper.weatherwarning.UvIndexLevel;
import com.obralix.weather.helper.weatherwarning.WarningType;
import com.weather.airquality.utils.AirState;

import app.lifecycle.DimenIds;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import app.binding.ForecastListBinding;

import org.greenrobot.eventbus.ThreadMode;

import ads.config.AdFailureCache;
import ads.config.AdViewManager;

import events.AppEvent;

import app.dialog2.BaseDialog;

public final class WarningDialog2 extends BaseDialog {

   private final FragmentActivity activity;
   /**
    * Inflated once without a parent. Every dialog built by showWarningDialog shows this same root
    * and list.
    */
   private final ForecastListBinding binding;

   public WarningDialog2(FragmentActivity activity) {
      super(activity);
      this.activity = activity;
      ForecastListBinding binding = ForecastListBinding.inflate(activity.getLayoutInflater());
      this.binding = binding;
   }

   /**
    * Rebuilds the list for one type. It sets the header text to the type name, attaches a fresh
    * adapter and layout manager, and adds one row per enum level in declaration order. A type with
    * no case leaves the list empty.
    */
   private final void fillExplainList(WarningType type) {
      ForecastListBinding binding = this.binding;
      binding.emptyText.setText(type.getTypeName());
      WarningExplainAdapter adapter = new WarningExplainAdapter();
      RecyclerView recyclerView = binding.recyclerView;
      Context context = recyclerView.getContext();
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      recyclerView.setAdapter(adapter);
      ArrayList<WeatherWarningExplain> items = new ArrayList<>();
      int count;
      int index;
      switch (type) {
         case RAIN_PROBABILITY:
            RainProbabilityLevel[] rainLevels = RainProbabilityLevel.values();
            count = rainLevels.length;

            for (index = 0; index < count; ++index) {
               RainProbabilityLevel rainLevel = rainLevels[index];
               Object[] bounds = new Object[]{rainLevel.getRange().getFirst(), rainLevel.getRange().getSecond()};
               // Formats the level's two bounds with a trailing percent sign: bounds 30 and 60
               // give "30 - 60%". Each bound prints through %s, so it appears as its toString.
               String range = String.format("%s - %s%%", Arrays.copyOf(bounds, bounds.length));
               items.add(new WeatherWarningExplain(rainLevel.getSubtitleRes(), rainLevel.getDetailRes(), range, rainLevel.getColorRes(), rainLevel.getTitleRes()));
            }

            break;
         case HUMIDITY:
            HumidityLevel[] humidityLevels = HumidityLevel.values();
            count = humidityLevels.length;

            for (index = 0; index < count; ++index) {
               HumidityLevel humidityLevel = humidityLevels[index];
               Object[] bounds = new Object[]{humidityLevel.getRange().getFirst(), humidityLevel.getRange().getSecond()};
               String range = String.format("%s - %s%%", Arrays.copyOf(bounds, bounds.length));
               items.add(new WeatherWarningExplain(humidityLevel.getLabelRes(), humidityLevel.getSummaryRes(), range, humidityLevel.getIconRes(), humidityLevel.getTitleRes()));
            }

            break;
         case UV:
            UvIndexLevel[] uvLevels = UvIndexLevel.values();
            count = uvLevels.length;

            for (index = 0; index < count; ++index) {
               UvIndexLevel uvLevel = uvLevels[index];
               // UV levels supply their range text ready-made instead of formatting bounds.
               items.add(
                       new WeatherWarningExplain(
                               uvLevel.getLabelRes(), uvLevel.getSummaryRes(), uvLevel.getRangeText(), uvLevel.getPrimaryColor(), uvLevel.getStatusDrawableRes()
                       )
               );
            }

            break;
         case AQI_INDEX:
            AirState[] states = AirState.values();
            count = states.length;

            for (index = 0; index < count; ++index) {
               AirState state = states[index];
               // Air-quality rows take their range text from AirState's static getRangeString for
               // each state.
               items.add(
                       new WeatherWarningExplain(
                               state.getNameRes(),
                               state.getDescriptionForState(),
                               AirState.getRangeString(state),
                               state.getPrimaryColor(),
                               state.getStatusDrawableRes()
                       )
               );
            }

            break;
         default:
            break;
      }

      // setItems stores this list and redraws every row.
      adapter.setItems(items);
   }

   /**
    * Runs the caller's dismiss callback if one was given. A null callback makes dismissal silent.
    */
   private static final void onDialogDismissed(Runnable onDismiss, DialogInterface dialogInterface) {
      if (onDismiss != null) {
         onDismiss.run();
      }

   }

   /**
    * Builds and shows a fresh dialog for warningType. It does nothing when getActivity() returns
    * null, and it builds the dialog but never shows it when the activity is no longer alive.
    */
   public final void showWarningDialog(WarningType warningType, Runnable onDismiss) {
      FragmentActivity currentActivity = this.getActivity();
      if (currentActivity != null) {
         Dialog dialog = this.getDialog();
         if (dialog != null) {
            // Clearing the listener before dismiss keeps the previous caller's onDismiss from
            // running when its dialog is replaced.
            dialog.setOnDismissListener(null);
         }

         dialog = this.getDialog();
         if (dialog != null) {
            dialog.dismiss();
         }

         dialog = new Dialog(currentActivity);
         // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
         dialog.requestWindowFeature(1);
         dialog.setCanceledOnTouchOutside(true);
         Window window = dialog.getWindow();
         if (window != null) {
            // Sets a transparent background and a full-width (-1, MATCH_PARENT), content-height
            // (-2, WRAP_CONTENT), centered (17, Gravity.CENTER) window.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
            windowParams.copyFrom(window.getAttributes());
            windowParams.width = -1;
            windowParams.height = -2;
            windowParams.gravity = 17;
            window.setAttributes(windowParams);
         }

         dialog.setContentView(this.binding.getRoot());
         this.setDialog(dialog);
         ViewGroup.LayoutParams layoutParams = this.binding.innerLayout.getLayoutParams();
         if (layoutParams != null) {
            // The inner card is the screen width minus the dialog margin dimension: for example,
            // 1080 px minus 48 px gives 1032 px.
            layoutParams.width = ScreenUtils.getScreenWidth() - currentActivity.getResources().getDimensionPixelSize(DimenIds.dialogMargin);
            this.binding.innerLayout.setLayoutParams(layoutParams);
         }

         // The list is filled before show, so the dialog opens with its rows already in place.
         this.fillExplainList(warningType);
         if (DialogUtils.isActivityAlive(currentActivity)) {
            Dialog shownDialog = this.getDialog();
            if (shownDialog != null) {
               shownDialog.show();
            }

            Dialog dismissDialog = this.getDialog();
            if (dismissDialog != null) {
               // The dismiss listener is set only after show, and only on the path where the
               // activity is alive.
               dismissDialog.setOnDismissListener(dialogInterface -> onDialogDismissed(onDismiss, dialogInterface));
            }

            // An ad view is attached only when AdFailureCache reports isFailed() as true, and only
            // once the container has been laid out.
            if (AdFailureCache.getInstance().isFailed()) {
               AtomicBoolean attached = new AtomicBoolean(false);
               this.binding.frameContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                  @Override
                  public void onGlobalLayout() {
                     // getAndSet makes the attach run once, even if layout fires again before the
                     // listener is removed.
                     if (!attached.getAndSet(true)) {
                        binding.frameContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        AdViewManager.getInstance().attachView(binding.frameContainer);
                     }

                  }
               });
            }
         }
      }

   }

   /**
    * EventBus delivers events here on the main thread. After the base handling,
    * CLOSE_DIALOG_WEATHER_WARNING dismisses this dialog, and other events need nothing more here.
    */
   @Override
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onWeatherEvent(AppEvent event) {
      super.onWeatherEvent(event);
      if (event == AppEvent.CLOSE_DIALOG_WEATHER_WARNING) {
         this.dismissDialog();
      }

   }
}
