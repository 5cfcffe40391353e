/*
 * RecyclerView adapter for the three notification styles, built in the constructor from the first
 * three IndexList values with their title and drawable resources. Each row's holder loads the icon
 * and arrow through Glide, sets the title, and checks its radio button when the style id equals
 * the style saved in AppPreferences. Tapping a row logs an event and notifies the listener. If the
 * tapped style differs from the saved one, the handler saves it, rebinds every row, and posts a
 * style-change event on EventBus.
 */
package notification.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.analytics.FirebaseEvents;
import app.analytics.NotificationScreenEvent;
import app.base.BaseViewHolder;
import app.binding.RadioItemBinding;
import events.AppEvent;
import app.lifecycle.DrawableIds;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;
import app.weather.model.IndexList;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.signature.ObjectKey;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class StyleAdapter extends RecyclerView.Adapter<BaseViewHolder<RadioItemBinding>> {

    private final Context context;

    private final List<NotificationStyle> styles;

    /**
     * May be null; the click handler checks it before calling.
     */
    private StyleSelectionListener listener;

    /**
     * Preferences from the service locator, holding the saved style; it is read on every bind and
     * written on a changed selection.
     */
    private AppPreferences binding;

    public StyleAdapter(final Context context, StyleSelectionListener listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        this.styles = new ArrayList();
        this.listener = listener;
        this.binding = AppServiceLocator.Companion.getInstance().getOrCreateCache(context);

        // IndexList.getValues() must hold at least three entries; list position i takes value i as
        // its style id.
        styles.add(new NotificationStyle(IndexList.getValues().get(0), StringRes.notification_style_title_1, DrawableIds.notification_style_icon_1, DrawableIds.notification_style_arrow_1));
        styles.add(new NotificationStyle(IndexList.getValues().get(1), StringRes.notification_style_title_2, DrawableIds.notification_style_icon_2, DrawableIds.notification_style_arrow_2));
        styles.add(new NotificationStyle(IndexList.getValues().get(2), StringRes.notification_style_title_3, DrawableIds.notification_style_icon_3, DrawableIds.notification_style_arrow_3));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<RadioItemBinding> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder's setPosition does all of the binding work.
        holder.setPosition(position);
    }

    @Override
    public BaseViewHolder<RadioItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RadioItemBinding itemBinding = RadioItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(...)");
        // viewType is ignored because every row uses the same item layout.
        return new StyleViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    public final class StyleViewHolder extends BaseViewHolder<RadioItemBinding> {

        public StyleViewHolder(RadioItemBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
        }

        @Override
        public void setPosition(int position) {
            super.setPosition(position);

            final NotificationStyle style = styles.get(position);
            // Read on every bind and captured by the click lambda, so after notifyDataSetChanged
            // each row rebinds with the new saved value.
            final int selectedStyle = StyleAdapter.this.binding.getNotificationStyle();

            // Both loads use the same fixed signature key, which becomes part of Glide's cache
            // key; changing it makes Glide load these images again instead of using cached copies.
            Glide.with(context).load(style.getIconRes()).signature(new ObjectKey("1.43")).into(getBinding().thumbnailImage);
            Glide.with(context).load(style.getArrowRes()).signature(new ObjectKey("1.43")).into(getBinding().arrowImage);

            getBinding().nameText.setText(context.getString(style.getTitleRes()));

            getBinding().itemLayout.setOnClickListener( view -> {
                onStyleClicked(StyleAdapter.this, style, selectedStyle, view);
            });

            // If the saved value equals the second style's id, only the row at position 1 is
            // checked.
            getBinding().radioButton.setChecked(style.getStyleId() == selectedStyle);
        }

        /**
         * The listener hears about every tap, including a tap on the style that is already
         * selected.
         */
        private final void onStyleClicked(StyleAdapter adapter, NotificationStyle style,
                                          int selectedStyle, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(style, "$style");

            FirebaseEvents.logEvent$default(NotificationScreenEvent.NOTIFICATION_ITEM_LAYOUT, null, 2, null);
            StyleSelectionListener listener = adapter.listener;
            if (listener != null) {
                listener.onStyleSelected(style);
            }

            // Re-tapping the current style saves nothing and posts no event. The preference is
            // written before adapter.notifyDataSetChanged() and the event, so both already see the new style.
            if (style.getStyleId() != selectedStyle) {
                adapter.binding.setNotificationStyle(style.getStyleId());
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(AppEvent.CHANGE_STYLE_LAYOUT_ONGOING_NOTIFICATION);
            }
        }
    }
}
