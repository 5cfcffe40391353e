/*
 * Gives typed access to the current weather card's views, which include a nested card, a loading
 * indicator and two more-buttons. The one-argument inflate delegates to the three-argument form
 * with no parent; that form inflates the layout and passes its root to bind. bind runs nine child
 * lookups in a fixed order, takes the root itself as innerCard, and throws a NullPointerException
 * naming the first id it cannot find. getRoot and innerCard return the same CardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.weather.ui.home.sub_view.CurrentlyView;
import com.obralix.weather.ui.hourly.sub_view.HourlyView;
import com.obralix.weather.ui.view.CommonMoreButtonView;
import com.dravalor.theme.customview.themeview.ThemeBackgroundView;

public final class CurrentWeatherBinding implements ViewBinding {
   @NonNull
   private final CardView rootView;

   @NonNull
   public final CommonMoreButtonView dailyMoreButton;

   @NonNull
   public final CommonMoreButtonView hourlyMoreButton;

   @NonNull
   public final CurrentlyView currentlyView;

   /**
    * Same object as rootView. bind assigns the root here rather than searching for it, because the
    * child lookup never returns the root itself.
    */
   @NonNull
   public final CardView innerCard;

   @NonNull
   public final HourlyView hourlyView;

   @NonNull
   public final ThemeBackgroundView themeBackground;

   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final AppCompatTextView titleText;

   @NonNull
   public final TextView subtitleText;

   private CurrentWeatherBinding(@NonNull CardView rootView,
       @NonNull CommonMoreButtonView dailyMoreButton,
       @NonNull CommonMoreButtonView hourlyMoreButton, @NonNull CurrentlyView currentlyView,
       @NonNull CardView innerCard, @NonNull HourlyView hourlyView,
       @NonNull ThemeBackgroundView themeBackground, @NonNull LinearLayout contentLayout,
       @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText,
       @NonNull TextView subtitleText) {
     this.rootView = rootView;
     this.dailyMoreButton = dailyMoreButton;
     this.hourlyMoreButton = hourlyMoreButton;
     this.currentlyView = currentlyView;
     this.innerCard = innerCard;
     this.hourlyView = hourlyView;
     this.themeBackground = themeBackground;
     this.contentLayout = contentLayout;
     this.progressBar = progressBar;
     this.titleText = titleText;
     this.subtitleText = subtitleText;
   }

   @Override
   @NonNull
   public CardView getRoot() {
     return rootView;
   }

   @NonNull
   public static CurrentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
     // With a null parent the inflater has no container to derive layout params from, and
     // attachToParent false keeps addView from being called on null.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static CurrentWeatherBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The false here keeps the inflater from attaching. Attachment, when requested, is done by
     // the addView call below, which requires a non-null parent.
     View root = inflater.inflate(Layouts.currentWeather, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static CurrentWeatherBinding bind(@NonNull View rootView) {
     // Each missing view breaks out of the block with its id for the error message.
     int id;
     missingId: {
       // Lookups run in this order and stop at the first null, so when several views are missing
       // the message names the earliest one in this sequence.
       id = Ids.dailyMoreButton;
       CommonMoreButtonView dailyMoreButton = (CommonMoreButtonView) ViewBindings.findChildViewById(rootView, id);
       if (dailyMoreButton == null) {
         break missingId;
       }

       id = Ids.hourlyMoreButton;
       CommonMoreButtonView hourlyMoreButton = (CommonMoreButtonView) ViewBindings.findChildViewById(rootView, id);
       if (hourlyMoreButton == null) {
         break missingId;
       }

       id = Ids.currentlyView;
       CurrentlyView currentlyView = (CurrentlyView) ViewBindings.findChildViewById(rootView, id);
       if (currentlyView == null) {
         break missingId;
       }

       // There is no lookup and no break here. The cast fails with ClassCastException only if the
       // root is not a CardView, and that would also make the constructor's cast fail.
       CardView innerCard = (CardView) rootView;

       id = Ids.hourlyView;
       HourlyView hourlyView = (HourlyView) ViewBindings.findChildViewById(rootView, id);
       if (hourlyView == null) {
         break missingId;
       }

       id = Ids.themeBackground;
       ThemeBackgroundView themeBackground = (ThemeBackgroundView) ViewBindings.findChildViewById(rootView, id);
       if (themeBackground == null) {
         break missingId;
       }

       id = Ids.contentLayout;
       LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (contentLayout == null) {
         break missingId;
       }

       // Each cast throws ClassCastException, not the NullPointerException below, when a view
       // exists under the id but has a different type.
       id = Ids.weatherProgressBar;
       ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
       if (progressBar == null) {
         break missingId;
       }

       id = Ids.weatherTitleText;
       AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = Ids.weatherSubtitleText;
       TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       return new CurrentWeatherBinding((CardView) rootView, dailyMoreButton, hourlyMoreButton,
           currentlyView, innerCard, hourlyView, themeBackground, contentLayout, progressBar,
           titleText, subtitleText);
     }
     // id still holds the last value assigned before the break, which is the id whose lookup
     // returned null.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
