/*
 * A RecyclerView adapter for explanation rows. Each WeatherWarningExplain is bound into one
 * inflated card, with its color and string resource ids resolved against the row's context.
 * setItems swaps in a whole list and redraws all rows.
 */
package app.weather.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.binding.CardItemBinding2;

public final class WarningExplainAdapter extends RecyclerView.Adapter<WarningExplainAdapter.ExplainViewHolder> {

   /**
    * Starts empty, so getItemCount is 0 before setItems is called.
    */
   private ArrayList<WeatherWarningExplain> items = new ArrayList<>();

   @Override
   public void onBindViewHolder(ExplainViewHolder holder, int position) {
      Object item = this.items.get(position);
      holder.bind((WeatherWarningExplain) item);
   }

   @Override
   public ExplainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      CardItemBinding2 binding = CardItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new ExplainViewHolder(binding);
   }

   @SuppressLint({"NotifyDataSetChanged"})
   public final void setItems(ArrayList<WeatherWarningExplain> items) {
      // The passed list is kept by reference, not copied. Later changes to it by the caller appear
      // only after another notify.
      this.items = items;
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public final class ExplainViewHolder extends RecyclerView.ViewHolder {

      private final CardItemBinding2 binding;

      public ExplainViewHolder(CardItemBinding2 binding) {
         super(binding.getRoot());
         this.binding = binding;
         // Each row fills the list width (-1) and wraps its content height (-2).
         binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
      }

      public final void bind(WeatherWarningExplain weatherWarningExplain) {
         CardItemBinding2 binding = this.binding;
         binding.iconView.setImageResource(weatherWarningExplain.getIconRes());

         // backgroundColor is a color resource id, resolved through ContextCompat into the card's
         // color.
         binding.cardView.setCardBackgroundColor(
                 ContextCompat.getColor(this.itemView.getContext(), weatherWarningExplain.getBackgroundColor())
         );

         binding.valueText.setText(weatherWarningExplain.getRangeValueString());

         binding.unitText.setText(this.itemView.getContext().getString(weatherWarningExplain.getDescription()));

         binding.titleText.setText(this.itemView.getContext().getString(weatherWarningExplain.getName()));
      }
   }
}
