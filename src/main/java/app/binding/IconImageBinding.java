/*
 * Binds the icon image layout, exposing one AppCompatImageView under its ConstraintLayout root;
 * both inflate overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconImageBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatImageView iconView;

   private IconImageBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatImageView iconView) {
     this.rootView = rootView;
     this.iconView = iconView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static IconImageBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent means no layout params from a container and no attachment.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static IconImageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(Layouts.iconImage, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static IconImageBinding bind(@NonNull View rootView) {
     // With a single required view, the check throws directly instead of using a labeled block to
     // carry the id. The resource name of the id goes into the message.
     int id = Ids.iconView;
     AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
     if (iconView == null) {
       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }

     // The root cast comes after the lookup, so a missing icon is reported before a wrongly typed
     // root would throw ClassCastException.
     return new IconImageBinding((ConstraintLayout) rootView, iconView);
   }
}
