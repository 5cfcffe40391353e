/*
 * Binds a card layout with a refresh image, a progress bar, a divider, a title and a more-button,
 * all held under a LinearLayoutCompat root. inflate creates the layout and hands its root to bind.
 * bind runs six child lookups in a fixed order and throws a NullPointerException naming the first
 * id that is missing. Each view it finds is kept in a public final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.weather.ui.view.CommonMoreButtonView;

public final class ProgressCardBinding implements ViewBinding {
   @NonNull
   private final LinearLayoutCompat rootView;

   /**
    * Set from the view found under Ids.moreButton, the same id AdListBinding uses for its
    * more-button.
    */
   @NonNull
   public final CommonMoreButtonView btMore;

   @NonNull
   public final CardView cardView;

   /**
    * Set from the view found under Ids.imageView.
    */
   @NonNull
   public final AppCompatImageView ivRefresh;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final View dividerView;

   @NonNull
   public final AppCompatTextView titleText;

   private ProgressCardBinding(@NonNull LinearLayoutCompat rootView,
       @NonNull CommonMoreButtonView moreButton, @NonNull CardView cardView,
       @NonNull AppCompatImageView imageView, @NonNull ProgressBar progressBar,
       @NonNull View dividerView, @NonNull AppCompatTextView titleText) {
     this.rootView = rootView;
     this.btMore = moreButton;
     this.cardView = cardView;
     this.ivRefresh = imageView;
     this.progressBar = progressBar;
     this.dividerView = dividerView;
     this.titleText = titleText;
   }

   @Override
   @NonNull
   public LinearLayoutCompat getRoot() {
     return rootView;
   }

   @NonNull
   public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating without attaching keeps control of attachment here. An attachToParent of true
     // with a null parent fails at addView.
     View root = inflater.inflate(Layouts.progressCard, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ProgressCardBinding bind(@NonNull View rootView) {
     // Each missing view breaks out of the block with its id for the error message.
     int id;
     missingId: {
       id = Ids.moreButton;
       CommonMoreButtonView moreButton = (CommonMoreButtonView) ViewBindings.findChildViewById(rootView, id);
       if (moreButton == null) {
         break missingId;
       }

       id = Ids.cardView;
       CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
       if (cardView == null) {
         break missingId;
       }

       id = Ids.imageView;
       AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageView == null) {
         break missingId;
       }

       // The card's progress bar and title use their own ids, distinct from the ones
       // CurrentWeatherBinding looks up.
       id = Ids.cardProgressBar;
       ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
       if (progressBar == null) {
         break missingId;
       }

       id = Ids.dividerView;
       // Kept as a plain View with no cast, so any view type under this id is accepted.
       View dividerView = ViewBindings.findChildViewById(rootView, id);
       if (dividerView == null) {
         break missingId;
       }

       id = Ids.cardTitleText;
       AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       // Every lookup has passed by this point, so all constructor arguments are non-null, as the
       // annotations state.
       return new ProgressCardBinding((LinearLayoutCompat) rootView, moreButton, cardView,
           imageView, progressBar, dividerView, titleText);
     }
     // The id of the failed lookup is turned into its resource name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
