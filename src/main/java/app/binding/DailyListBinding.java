/*
 * Binds the daily list layout, whose root is a ConstraintLayout holding a RecyclerView. inflate
 * inflates the layout and delegates to bind, which throws if the RecyclerView is not found beneath
 * the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DailyListBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final RecyclerView recyclerView;

   private DailyListBinding(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView) {
     this.rootView = rootView;
     this.contentLayout = contentLayout;
     this.recyclerView = recyclerView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static DailyListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Setting attachToParent to true with a null parent fails at addView, so callers must pass a
     // parent whenever they ask for attachment.
     View root = inflater.inflate(Layouts.dailyList, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static DailyListBinding bind(@NonNull View rootView) {
     // A missing view breaks out of the block with its id for the error message.
     int id;
     missingId: {
       // contentLayout is the root cast, not a lookup, so it and getRoot return the same object.
       ConstraintLayout contentLayout = (ConstraintLayout) rootView;

       id = Ids.recyclerView;
       RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       // Only one lookup can fail, so the exception path below always names Ids.recyclerView.
       return new DailyListBinding((ConstraintLayout) rootView, contentLayout, recyclerView);
     }
     // The resource name, rather than the raw integer id, is what appears in the exception
     // message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
