/*
 * Shows icon sets as selectable RecyclerView rows, each previewing nine icons with a name and a
 * selection mark. The adapter keeps the selected icon set, and every bind compares it with the
 * row's item to set the selected state, the bold label and the visible logo. Tapping a row runs a
 * click action built per bind that stores the item as selected and passes it to the optional
 * onItemClick callback.
 */
package app.picker;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseViewHolder;
import app.binding.AnimatedBackgroundBinding;
import iconsets.IconSetItem;
import app.style.StyleItem;
import app.util.ViewKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
    private final List<IconSetItem> iconPackages;
    private final Function1<IconSetItem, Unit> onItemClick;
    /**
     * Current selection and may be null; setSelectedIcon replaces it when a row is tapped.
     */
    private IconSetItem selectedIcon;

    public final class IconViewHolder extends BaseViewHolder<AnimatedBackgroundBinding> {
        public IconViewHolder(AnimatedBackgroundBinding viewBinding) {
            super(viewBinding);
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        }

        /**
         * Default-argument helper: mask bit 4 forces selectionOnly to false and bit 8 nulls
         * onClick; the adapter passes mask 4, keeping its click action.
         */
        public static /* synthetic */ void bind$default(IconViewHolder iconViewHolder, IconSetItem iconSetItem, IconSetItem iconSetItem2, boolean selectionOnly, Function0 onClick, int mask, Object marker) {
            if ((mask & 4) != 0) {
                selectionOnly = false;
            }
            if ((mask & 8) != 0) {
                onClick = null;
            }
            iconViewHolder.bind(iconSetItem, iconSetItem2, selectionOnly, onClick);
        }

        /**
         * With a null onClick the tap has no effect.
         */
        private static final void invokeOnClick$lambda$2(Function0 onClick, View view) {
            if (onClick != null) {
                onClick.invoke();
            }
        }

        /**
         * Here the logo's visibility always follows the selection, shown only for the selected
         * item. areEqual is null-safe, so a null selection marks no row.
         */
        private final void updateSelection(AnimatedBackgroundBinding animatedBackgroundBinding, IconSetItem iconSetItem, IconSetItem iconSetItem2) {
            boolean isSelected = Intrinsics.areEqual(iconSetItem, iconSetItem2);
            this.itemView.setSelected(isSelected);
            AppCompatImageView appCompatImageView = animatedBackgroundBinding.logo;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivSelect");
            ViewKt.setVisible(appCompatImageView, isSelected);
            animatedBackgroundBinding.label.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }

        public final void bind(IconSetItem theme, IconSetItem iconSetItem, boolean selectionOnly, Function0<Unit> onClick) {
            Intrinsics.checkNotNullParameter(theme, "theme");
            ViewBinding viewBinding = getBinding();
            AnimatedBackgroundBinding animatedBackgroundBinding = (AnimatedBackgroundBinding) viewBinding;
            // Set ahead of the selectionOnly return so a selection-only bind still swaps in the
            // current click action.
            this.itemView.setOnClickListener(view -> invokeOnClick$lambda$2(onClick, view));
            // Only the selection state needs refreshing
            if (selectionOnly) {
                updateSelection(animatedBackgroundBinding, iconSetItem, theme);
                return;
            }
            // Each of the nine image views gets the resource getIconRes returns for its own fixed
            // argument; the arguments are not in view order, so a view and its argument must be
            // changed together.
            animatedBackgroundBinding.imageOne.setImageResource(theme.getIconRes(1));
            animatedBackgroundBinding.imageTwo.setImageResource(theme.getIconRes(-1));
            animatedBackgroundBinding.imageThree.setImageResource(theme.getIconRes(3));
            animatedBackgroundBinding.imageFour.setImageResource(theme.getIconRes(4));
            animatedBackgroundBinding.imageFive.setImageResource(theme.getIconRes(8));
            animatedBackgroundBinding.imageSix.setImageResource(theme.getIconRes(5));
            animatedBackgroundBinding.imageSeven.setImageResource(theme.getIconRes(6));
            animatedBackgroundBinding.imageEight.setImageResource(theme.getIconRes(9));
            animatedBackgroundBinding.imageNine.setImageResource(theme.getIconRes(12));
            // Only StyleItem supplies a name; for other items the label's earlier text stays in
            // place.
            if (theme instanceof StyleItem) {
                animatedBackgroundBinding.label.setText(((StyleItem) theme).getName());
            }
            updateSelection(animatedBackgroundBinding, iconSetItem, theme);
        }
    }

    public IconAdapter(List<? extends IconSetItem> iconPackages, IconSetItem selectedIcon, Function1<? super IconSetItem, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(iconPackages, "iconPackages");
        // The list and callback are cast to the exact generic types the adapter stores.
        this.iconPackages = (List<IconSetItem>) iconPackages;
        this.selectedIcon = selectedIcon;
        this.onItemClick = (Function1<IconSetItem, Unit>) onItemClick;
    }

    private final Function0<Unit> createClickAction(IconSetItem icon) {
        final class ClickAction extends Lambda implements Function0 {
            ClickAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                // The selection is stored before the callback runs; rows reflect it only on their
                // next bind, since updateSelection reads selectedIcon then.
                IconAdapter.this.setSelectedIcon(icon);
                Function1 function1 = IconAdapter.this.onItemClick;
                if (function1 != null) {
                    function1.invoke(icon);
                }
            }
        }
        return new ClickAction();
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        IconSetItem iconSetItem = this.iconPackages.get(position);
        // Full bind, with a click action freshly capturing this position's item.
        IconViewHolder.bind$default(holder, iconSetItem, this.selectedIcon, false, createClickAction(iconSetItem), 4, null);
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without a parent view, and bind sets no layout params for these rows.
        AnimatedBackgroundBinding binding = AnimatedBackgroundBinding.inflate(LayoutInflater.from(parent.getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new IconViewHolder(binding);
    }

    public final void setSelectedIcon(IconSetItem iconSetItem) {
        this.selectedIcon = iconSetItem;
    }

    @Override
    public int getItemCount() {
        return this.iconPackages.size();
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Non-empty payloads lead to the same full bind as the no-payload path; empty payloads
        // fall through to the two-argument overload.
        if (!payloads.isEmpty()) {
            IconSetItem iconSetItem = this.iconPackages.get(position);
            IconViewHolder.bind$default(holder, iconSetItem, this.selectedIcon, false, createClickAction(iconSetItem), 4, null);
        } else {
            onBindViewHolder(holder, position);
        }
    }
}
