/*
 * Binds a list layout that has a more-button, a RecyclerView and an empty-state text under a
 * LinearLayoutCompat root. inflate creates the layout and passes its root to bind. bind looks up
 * three children in order, uses the root itself as listContainer, and throws naming the first id
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.weather.ui.view.CommonMoreButtonView;

public final class MoreButtonListBinding implements ViewBinding {
   @NonNull
   private final LinearLayoutCompat rootView;

   @NonNull
   public final CommonMoreButtonView moreButton;

   /**
    * Same object as the root, so getRoot and this field are interchangeable.
    */
   @NonNull
   public final LinearLayoutCompat listContainer;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView emptyText;

   private MoreButtonListBinding(@NonNull LinearLayoutCompat rootView,
       @NonNull CommonMoreButtonView moreButton, @NonNull LinearLayoutCompat listContainer,
       @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
     this.rootView = rootView;
     this.moreButton = moreButton;
     this.listContainer = listContainer;
     this.recyclerView = recyclerView;
     this.emptyText = emptyText;
   }

   @Override
   @NonNull
   public LinearLayoutCompat getRoot() {
     return rootView;
   }

   @NonNull
   public static MoreButtonListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Parent only supplies layout params to the inflater; the attachment below needs it to be
     // non-null.
     View root = inflater.inflate(Layouts.moreButtonList, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MoreButtonListBinding bind(@NonNull View rootView) {
     // Each missing view breaks out of the block with its id for the error message.
     int id;
     missingId: {
       id = Ids.listMoreButton;
       CommonMoreButtonView moreButton = (CommonMoreButtonView) ViewBindings.findChildViewById(rootView, id);
       if (moreButton == null) {
         break missingId;
       }

       // Taken after the more-button lookup, so a missing more-button is reported even when the
       // root has the wrong type. Otherwise, a root that is not a LinearLayoutCompat throws
       // ClassCastException here.
       LinearLayoutCompat listContainer = (LinearLayoutCompat) rootView;

       id = Ids.listRecyclerView;
       RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       // Both the list and the empty text are required, so a layout without either one cannot be
       // bound.
       id = Ids.emptyText;
       TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (emptyText == null) {
         break missingId;
       }

       return new MoreButtonListBinding((LinearLayoutCompat) rootView, moreButton, listContainer,
           recyclerView, emptyText);
     }
     // id names whichever of the three lookups returned null first.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
