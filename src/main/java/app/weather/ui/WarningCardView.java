/*
 * A card that shows one weather warning: a type icon and title, a one-line preview, the full
 * bulleted text, an optional message icon, and a status view fed the warning's numeric value. The
 * constructor inflates the binding into this layout. bind then fills the views and wires the click
 * listeners, and setExpand switches the detail views on or off. A row tap toggles the shared
 * expanded flag, logs an expand or collapse event, and calls setExpand. The underlined more link
 * swaps the preview for the full text.
 */
package app.weather.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.notification.BulletTextBuilder;

import app.util.StringUtils2;
import app.util.ViewKt;

import com.obralix.weather.helper.weatherwarning.WarningMessage;
import com.obralix.weather.helper.weatherwarning.WarningType;
import com.obralix.weather.ui.custom.WeatherWarningStatusView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import app.lifecycle.DrawableIds;
import app.lifecycle.StringRes;

import java.util.ArrayList;
import java.util.Iterator;

import app.binding.WeatherWarningBinding2;

import app.analytics.FirebaseEvents;
import app.analytics.WeatherWarningDialogEvents;

import kotlin.jvm.functions.Function1;

public final class WarningCardView extends LinearLayout {
   /**
    * Set once by initBinding. bind, setExpand and the click handlers reach every child view
    * through it.
    */
   private WeatherWarningBinding2 binding;
   /**
    * Context saved at construction, used to load the type icon, title strings and indicator
    * drawables.
    */
   private Context context;
   /**
    * Whether the detail views are shown. It starts false, is flipped by onRowClick, and is written
    * again by setExpand.
    */
   private boolean expanded;

   public WarningCardView(Context context) {
      super(context);
      // attrs is null here, and initBinding does not read it.
      this.initBinding(context, null);
   }

   private final void initBinding(Context context, AttributeSet attrs) {
      this.context = context;
      // attachToRoot is true, so the inflated layout becomes this LinearLayout's child with no
      // separate addView call.
      WeatherWarningBinding2 binding = WeatherWarningBinding2.inflate(LayoutInflater.from(context), this, true);
      this.binding = binding;
   }

   /** Calls {@link #bind} with the callbacks whose bits (4, 8) are set in {@code mask} replaced by null. */
   public static void bindWithDefaults(WarningCardView view, WarningMessage warningMessage, boolean expandable, Runnable onExplainDismissed, Function1 onDetailClick, int mask, Object unused) {
      // Bit 4 drops the dismiss callback and bit 8 drops the detail callback. For example, mask 12
      // nulls both and mask 0 passes both through. Other bits are ignored, along with the last
      // argument.
      if ((mask & 4) != 0) {
         onExplainDismissed = null;
      }

      if ((mask & 8) != 0) {
         onDetailClick = null;
      }

      view.bind(warningMessage, expandable, onExplainDismissed, onDetailClick);
   }

   private static final void onRowClick(boolean expandable, WarningCardView view, WarningMessage warningMessage, View clicked) {
      // Non-expandable cards ignore row taps entirely: nothing is toggled and no event is logged.
      if (!expandable) {
         return;
      }

      // The flag is flipped first, so the event chosen below names the new state. A collapsed card
      // being opened logs the EXPAND_ event for its type.
      view.expanded ^= true;
      WeatherWarningDialogEvents event;
      if (view.expanded) {
         switch (warningMessage.getMessageType()) {
            case RAIN_PROBABILITY:
               event = WeatherWarningDialogEvents.EXPAND_RAIN_PROBABILITY;
               break;
            case HUMIDITY:
               event = WeatherWarningDialogEvents.EXPAND_HUMIDITY;
               break;
            case UV:
               event = WeatherWarningDialogEvents.EXPAND_UV;
               break;
            case AQI_INDEX:
               event = WeatherWarningDialogEvents.EXPAND_AQI;
               break;
            default:
               // Any type outside these four throws, so each new WarningType needs a case in both
               // switches here.
               throw new NoWhenBranchMatchedException();
         }
      } else {
         switch (warningMessage.getMessageType()) {
            case RAIN_PROBABILITY:
               event = WeatherWarningDialogEvents.COLLAPSE_RAIN_PROBABILITY;
               break;
            case HUMIDITY:
               event = WeatherWarningDialogEvents.COLLAPSE_HUMIDITY;
               break;
            case UV:
               event = WeatherWarningDialogEvents.COLLAPSE_UV;
               break;
            case AQI_INDEX:
               event = WeatherWarningDialogEvents.COLLAPSE_AQI;
               break;
            default:
               throw new NoWhenBranchMatchedException();
         }
      }

      FirebaseEvents.sendButtonClick(event, null, 2, null);
      // setExpand writes the same value back to expanded, then updates visibility and the
      // indicator icon.
      view.setExpand(view.expanded);
   }

   /**
    * Handles a tap on the underlined more link: logs EXPAND_SHOW, hides the link and the one-line
    * preview, and shows the full text and the left column. It leaves expanded untouched. A later
    * collapse hides the left column again, and re-expanding brings back the preview and link while
    * the left column stays hidden until the link is tapped again.
    */
   private static final void onMoreClick(WeatherWarningBinding2 binding, View clicked) {
      FirebaseEvents.sendButtonClick(WeatherWarningDialogEvents.EXPAND_SHOW, null, 2, null);
      TextView textView = binding.titleText;
      ViewKt.hide(textView);
      textView = binding.valueTwo;
      ViewKt.hide(textView);
      textView = binding.valueOne;
      ViewKt.show(textView);
      LinearLayout originLayout = binding.leftColumn;
      ViewKt.show(originLayout);
   }

   /**
    * Fills every view from warningMessage and replaces both click listeners. It does not call
    * setExpand, so the detail views keep whatever visibility they last had.
    */
   public final void bind(WarningMessage warningMessage, boolean expandable, Runnable onExplainDismissed, Function1<? super WarningType, Unit> onDetailClick) {
      WeatherWarningBinding2 binding = this.binding;
      // The warning type supplies the drawable resource id for the leading icon.
      binding.iconTwo.setImageDrawable(ContextCompat.getDrawable(this.context, warningMessage.getMessageType().getIcon()));
      String title;
      switch (warningMessage.getMessageType()) {
         case RAIN_PROBABILITY:
            title = this.context.getString(StringRes.rainProbability);
            break;
         case HUMIDITY:
            title = this.context.getString(StringRes.humidity);
            break;
         case UV:
            title = this.context.getString(StringRes.uvIndex);
            break;
         case AQI_INDEX:
            title = this.context.getString(StringRes.airQuality);
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      binding.valueThree.setText(title);
      ArrayList<CharSequence> lines = new ArrayList<>();
      // getMessage() is cast to an Iterable and each element to String, so a non-String element
      // throws ClassCastException.
      Iterator<?> iterator = ((Iterable<?>) warningMessage.getMessage()).iterator();
      // The preview shows the first non-empty message line.
      CharSequence preview = "";

      // Every line, empty ones included, goes into the bullet list. With lines "", "Heavy rain",
      // "Take cover", the preview is "Heavy rain" and the list has three entries. With no lines,
      // the preview stays empty.
      while (iterator.hasNext()) {
         String line = (String) iterator.next();
         if (preview.length() == 0) {
            preview = line;
         }

         lines.add(line);
      }

      binding.valueTwo.setText(preview);
      binding.valueOne.setText(BulletTextBuilder.instance.buildBulletText(22, lines));
      // A zero or negative id means there is no message icon, so the view is hidden instead of
      // loaded.
      if (warningMessage.getMsgIcon() > 0) {
         binding.iconThree.setImageResource(warningMessage.getMsgIcon());
      } else {
         AppCompatImageView originIcon = binding.iconThree;
         ViewKt.hide(originIcon);
      }

      // 0 is View.VISIBLE and 8 is View.GONE, so the expand indicator shows only on expandable
      // cards.
      binding.iconOne.setVisibility(expandable ? 0 : 8);
      TextView moreButton = binding.titleText;
      CharSequence text = moreButton.getText();
      // Underlines whatever text the link currently holds, so each bind call reapplies underlining
      // to the existing label.
      moreButton.setText(StringUtils2.toUnderlined(text));
      WeatherWarningStatusView statusView = binding.warningStatus;
      // getValue() is turned into a string and parsed as a float, so a value whose text is not
      // numeric throws NumberFormatException here.
      statusView.updateStatus(warningMessage.getMessageType(), Float.parseFloat(warningMessage.getValue().toString()));
      // The dismiss callback may be null, which is what bindWithDefaults passes when bit 4 is set.
      statusView.setExplainDialogDismissedCallback(onExplainDismissed);
      // A status-view tap logs a VIEW_DETAIL event for the tapped type, then forwards the type to
      // onDetailClick when one was given.
      statusView.setItemClickListener(new Function1<WarningType, Unit>() {
         @Override
         public Unit invoke(WarningType type) {
            WeatherWarningDialogEvents event;
            switch (type) {
               case AQI_INDEX:
                  event = WeatherWarningDialogEvents.VIEW_DETAIL_AQI;
                  break;
               case RAIN_PROBABILITY:
                  event = WeatherWarningDialogEvents.VIEW_DETAIL_RAIN_PROBABILITY;
                  break;
               case UV:
                  event = WeatherWarningDialogEvents.VIEW_DETAIL_UV;
                  break;
               case HUMIDITY:
                  event = WeatherWarningDialogEvents.VIEW_DETAIL_HUMIDITY;
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }

            FirebaseEvents.sendButtonClick(event, null, 2, null);
            if (onDetailClick != null) {
               onDetailClick.invoke(type);
            }

            return Unit.INSTANCE;
         }
      });
      // Both listeners capture this call's expandable flag and message, and a later bind replaces
      // them.
      binding.rowLayout.setOnClickListener(view -> onRowClick(expandable, this, warningMessage, view));
      binding.titleText.setOnClickListener(view -> onMoreClick(binding, view));
   }

   /**
    * Stores the flag and shows or hides the divider, preview, more link and banner together,
    * swapping the indicator drawable. Collapsing also hides the left column opened by the more
    * link. Expanding does not reopen it.
    */
   public final void setExpand(boolean expanded) {
      this.expanded = expanded;
      WeatherWarningBinding2 binding = this.binding;

      if (expanded) {
         View divider = binding.divider;
         ViewKt.show(divider);
         TextView textView = binding.valueTwo;
         ViewKt.show(textView);
         textView = binding.titleText;
         ViewKt.show(textView);
         RelativeLayout chart = binding.banner;
         ViewKt.show(chart);
         AppCompatImageView indicator = binding.iconOne;
         indicator.setImageDrawable(ContextCompat.getDrawable(this.context, DrawableIds.expandedIndicator));
      } else {
         View divider = binding.divider;
         ViewKt.hide(divider);
         TextView preview = binding.valueTwo;
         ViewKt.hide(preview);
         RelativeLayout chart = binding.banner;
         ViewKt.hide(chart);
         LinearLayout originLayout = binding.leftColumn;
         ViewKt.hide(originLayout);
         TextView moreButton = binding.titleText;
         ViewKt.hide(moreButton);
         AppCompatImageView indicator = binding.iconOne;
         indicator.setImageDrawable(ContextCompat.getDrawable(this.context, DrawableIds.collapsedIndicator));
      }

   }
}
