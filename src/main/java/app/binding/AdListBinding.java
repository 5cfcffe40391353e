/*
 * Holds typed references to the views of the ad list layout, so callers can reach them without
 * doing their own lookups. A caller gets an instance from inflate, which creates the layout and
 * then delegates to bind, or from bind on a root that is already inflated. bind checks six
 * children in a fixed order and throws on the first one that is missing. Two of those children are
 * include roots, and each is wrapped in its own binding object; getRoot returns the FrameLayout
 * that the lookups started from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.customviews.viewpager3.HorizontalRecyclerview;
import com.obralix.weather.ui.custom.EmptyAdView;
import com.obralix.weather.ui.view.CommonMoreButtonView;

public final class AdListBinding implements ViewBinding {
   /**
    * Kept private; callers reach it through getRoot, which fulfils the ViewBinding contract.
    */
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final CommonMoreButtonView btMore;

   @NonNull
   public final EmptyAdView adView;

   @NonNull
   public final IncludedHeaderBinding headerInclude;

   @NonNull
   public final LinearLayoutCompat buttonsLayout;

   @NonNull
   public final HorizontalRecyclerview recyclerView;

   @NonNull
   public final IncludedBannerBinding footerInclude;

   private AdListBinding(@NonNull FrameLayout rootView, @NonNull CommonMoreButtonView moreButton,
       @NonNull EmptyAdView adView, @NonNull IncludedHeaderBinding headerInclude,
       @NonNull LinearLayoutCompat buttonsLayout, @NonNull HorizontalRecyclerview recyclerView,
       @NonNull IncludedBannerBinding footerInclude) {
     this.rootView = rootView;
     this.btMore = moreButton;
     this.adView = adView;
     this.headerInclude = headerInclude;
     this.buttonsLayout = buttonsLayout;
     this.recyclerView = recyclerView;
     this.footerInclude = footerInclude;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static AdListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing parent with attachToRoot false lets the inflater build layout params from parent
     // while leaving attachment to the next step. When attachToParent is true, parent must be
     // non-null, because addView is called on it directly.
     View root = inflater.inflate(Layouts.adList, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static AdListBinding bind(@NonNull View rootView) {
     // Each missing view breaks out of the block with its id for the error message.
     int id;
     missingId: {
       id = Ids.moreButton;
       // findChildViewById searches the root's children, not the root itself. The cast throws
       // ClassCastException if the view under this id has another type.
       CommonMoreButtonView moreButton = (CommonMoreButtonView) ViewBindings.findChildViewById(rootView, id);
       if (moreButton == null) {
         break missingId;
       }

       id = Ids.adView;
       EmptyAdView adView = (EmptyAdView) ViewBindings.findChildViewById(rootView, id);
       if (adView == null) {
         break missingId;
       }

       id = Ids.headerInclude;
       View headerInclude = ViewBindings.findChildViewById(rootView, id);
       if (headerInclude == null) {
         break missingId;
       }
       // The include root is wrapped by its own binding class before the next lookup runs, so the
       // header's views are reached through headerInclude rather than through fields here.
       IncludedHeaderBinding binding_headerInclude = IncludedHeaderBinding.bind(headerInclude);

       id = Ids.buttonsLayout;
       LinearLayoutCompat buttonsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
       if (buttonsLayout == null) {
         break missingId;
       }

       id = Ids.horizontalRecyclerView;
       HorizontalRecyclerview recyclerView = (HorizontalRecyclerview) ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = Ids.footerInclude;
       View footerInclude = ViewBindings.findChildViewById(rootView, id);
       if (footerInclude == null) {
         break missingId;
       }
       IncludedBannerBinding binding_footerInclude = IncludedBannerBinding.bind(footerInclude);

       return new AdListBinding((FrameLayout) rootView, moreButton, adView,
           binding_headerInclude, buttonsLayout, recyclerView, binding_footerInclude);
     }
     // Reached only through a break, so id holds the id of the first view that was not found.
     // getResourceName turns it into a readable name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
