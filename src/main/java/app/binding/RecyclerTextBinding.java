/*
 * Binds a layout with a RecyclerView and three text views under a LinearLayout root. inflate
 * creates the layout and hands its root to bind, which looks up the four children in order and
 * throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView valueText;

   @NonNull
   public final TextView footerText;

   private RecyclerTextBinding(@NonNull LinearLayout rootView,
       @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
       @NonNull TextView valueText, @NonNull TextView footerText) {
     this.rootView = rootView;
     this.recyclerView = recyclerView;
     this.titleText = titleText;
     this.valueText = valueText;
     this.footerText = footerText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToParent true requires a non-null parent, because addView is called on it.
     View root = inflater.inflate(Layouts.recyclerText, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static RecyclerTextBinding bind(@NonNull View rootView) {
     // Each missing view breaks out of the block with its id for the error message.
     int id;
     missingId: {
       // Ids.textRecyclerView is distinct from the Ids.recyclerView used by the two
       // ConstraintLayout list bindings.
       id = Ids.textRecyclerView;
       RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       // findChildViewById searches each child subtree in child order and returns the first match,
       // so a duplicated id resolves to the earliest one found.
       id = Ids.recyclerTitleText;
       TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = Ids.valueText;
       TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (valueText == null) {
         break missingId;
       }

       id = Ids.footerText;
       TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (footerText == null) {
         break missingId;
       }

       // Reached only once all four lookups succeed. The root is cast to LinearLayout last, so a
       // wrongly typed root throws ClassCastException only here.
       return new RecyclerTextBinding((LinearLayout) rootView, recyclerView, titleText, valueText,
           footerText);
     }
     // Built from the id of the lookup that broke out of the block.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
