/*
 * Binds a weather warning layout with its text fields, a warning view and two nested layouts,
 * under a ConstraintLayout root. inflate creates the layout and passes its root to bind. bind
 * takes the root itself as contentLayout, then runs ten child lookups in a fixed order and throws
 * a NullPointerException with the resource name of the first id it cannot find. Every bound view
 * ends up in a public final field, and getRoot returns the same object as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.weather.ui.custom_layout_home.subview.WeatherWarningView;

public final class WeatherWarningBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Same object as rootView; it is set by casting the root, because the child search never
    * returns the root.
    */
   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final LinearLayout linearLayout;

   @NonNull
   public final RelativeLayout relativeLayout;

   @NonNull
   public final AppCompatTextView titleText;

   @NonNull
   public final AppCompatTextView subtitleText;

   @NonNull
   public final AppCompatTextView temperatureText;

   @NonNull
   public final AppCompatTextView descriptionText;

   @NonNull
   public final AppCompatTextView timeText;

   @NonNull
   public final AppCompatTextView windText;

   @NonNull
   public final AppCompatTextView humidityText;

   @NonNull
   public final WeatherWarningView warningView;

   private WeatherWarningBinding(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout linearLayout,
       @NonNull RelativeLayout relativeLayout, @NonNull AppCompatTextView titleText,
       @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView temperatureText,
       @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView timeText,
       @NonNull AppCompatTextView windText, @NonNull AppCompatTextView humidityText,
       @NonNull WeatherWarningView warningView) {
     this.rootView = rootView;
     this.contentLayout = contentLayout;
     this.linearLayout = linearLayout;
     this.relativeLayout = relativeLayout;
     this.titleText = titleText;
     this.subtitleText = subtitleText;
     this.temperatureText = temperatureText;
     this.descriptionText = descriptionText;
     this.timeText = timeText;
     this.windText = windText;
     this.humidityText = humidityText;
     this.warningView = warningView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static WeatherWarningBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is given to the inflater for layout params only. Attachment is done by addView
     // below, which then needs a non-null parent.
     View root = inflater.inflate(Layouts.weatherWarning, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static WeatherWarningBinding bind(@NonNull View rootView) {
     // Each missing view breaks out of the block with its id for the error message.
     int id;
     missingId: {
       // Cast before any lookup, so a root that is not a ConstraintLayout throws
       // ClassCastException before a missing child could be reported.
       ConstraintLayout contentLayout = (ConstraintLayout) rootView;

       // The lookups from here on follow the constructor's parameter order, and the first null
       // among them decides which id the exception names.
       id = Ids.linearLayout;
       LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (linearLayout == null) {
         break missingId;
       }

       id = Ids.relativeLayout;
       RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (relativeLayout == null) {
         break missingId;
       }

       // The warning title and subtitle use their own ids, separate from those
       // CurrentWeatherBinding uses for its title and subtitle.
       id = Ids.warningTitleText;
       AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = Ids.warningSubtitleText;
       AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       id = Ids.temperatureText;
       AppCompatTextView temperatureText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (temperatureText == null) {
         break missingId;
       }

       id = Ids.descriptionText;
       AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (descriptionText == null) {
         break missingId;
       }

       id = Ids.timeText;
       AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (timeText == null) {
         break missingId;
       }

       id = Ids.windText;
       AppCompatTextView windText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (windText == null) {
         break missingId;
       }

       id = Ids.humidityText;
       AppCompatTextView humidityText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (humidityText == null) {
         break missingId;
       }

       id = Ids.warningView;
       // A view under this id that is not a WeatherWarningView makes the cast throw
       // ClassCastException rather than reaching the error path.
       WeatherWarningView warningView = (WeatherWarningView) ViewBindings.findChildViewById(rootView, id);
       if (warningView == null) {
         break missingId;
       }

       // The root is cast a second time here. Both casts refer to the same object, so rootView and
       // contentLayout are identical.
       return new WeatherWarningBinding((ConstraintLayout) rootView, contentLayout, linearLayout,
           relativeLayout, titleText, subtitleText, temperatureText, descriptionText, timeText,
           windText, humidityText, warningView);
     }
     // Only a break leads here, and each break follows an assignment to id, so id is always
     // initialized at this point.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
