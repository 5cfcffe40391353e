/*
 * Shows background themes as selectable RecyclerView rows, each with a thumbnail, a title and a
 * selection mark. The adapter holds the current selection, and every bind compares it with the
 * row's theme to set the selected state, the bold label and the optional select icon. Tapping a
 * row runs a click action, built per bind, that records its theme as selected and passes it to the
 * optional onItemClick callback. Rows are inflated without a parent, so bind sets their layout
 * params and margins each time.
 */
package app.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseViewHolder;
import app.binding.ItemSectionBinding2;
import app.notification.AppUtils;
import app.resources2.ResDrawable;
import app.theme.BackgroundTheme;
import app.theme.ImageBackgroundTheme;
import app.util.ViewKt;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    private final List<BackgroundTheme> backgroundPackages;
    private final int itemMargin;
    private final Function1<BackgroundTheme, Unit> onItemClick;
    /**
     * Mutable current selection and may be null; bound themes are checked non-null, so a null
     * selection marks no row.
     */
    private BackgroundTheme selectedPackage;
    private final boolean showSelectIcon;

    public final class BackgroundViewHolder extends BaseViewHolder<ItemSectionBinding2> {
        public BackgroundViewHolder(ItemSectionBinding2 viewBinding) {
            super(viewBinding);
            Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        }

        /**
         * Default-argument helper: mask bit 4 forces selectionOnly to false and bit 8 forces
         * onClick to null. The adapter passes mask 4, so its click action passes through and
         * selectionOnly ends up false.
         */
        public static /* synthetic */ void bind$default(BackgroundViewHolder backgroundViewHolder, BackgroundTheme backgroundTheme, BackgroundTheme backgroundTheme2, boolean selectionOnly, Function0 onClick, int mask, Object marker) {
            if ((mask & 4) != 0) {
                selectionOnly = false;
            }
            if ((mask & 8) != 0) {
                onClick = null;
            }
            backgroundViewHolder.bind(backgroundTheme, backgroundTheme2, selectionOnly, onClick);
        }

        /**
         * Listener body; with a null onClick the tap does nothing.
         */
        private static final void invokeOnClick$lambda$2(Function0 onClick, View view) {
            if (onClick != null) {
                onClick.invoke();
            }
        }

        /**
         * areEqual is null-safe, so with the selection null and a non-null row theme the row is
         * unselected. When showSelectIcon is false the icon's visibility is left as it was.
         */
        private final void updateSelection(ItemSectionBinding2 itemSectionBinding2, BackgroundTheme backgroundTheme, BackgroundTheme backgroundTheme2) {
            boolean isSelected = Intrinsics.areEqual(backgroundTheme, backgroundTheme2);
            this.itemView.setSelected(isSelected);
            if (BackgroundAdapter.this.isShowSelectIcon()) {
                AppCompatImageView appCompatImageView = itemSectionBinding2.iconLeft;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivSelect");
                ViewKt.setVisible(appCompatImageView, isSelected);
            }
            itemSectionBinding2.label.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }

        public final void bind(BackgroundTheme theme, BackgroundTheme backgroundTheme, boolean selectionOnly, Function0<Unit> onClick) {
            int imageRes;
            Intrinsics.checkNotNullParameter(theme, "theme");
            ViewBinding viewBinding2 = getBinding();
            BackgroundAdapter backgroundAdapter = BackgroundAdapter.this;
            ItemSectionBinding2 itemSectionBinding2 = (ItemSectionBinding2) viewBinding2;
            // Same margin on every side, converted from dp
            ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            Context context = itemSectionBinding2.content.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The int cast truncates the dpToPx result toward zero, so any fractional pixel is
            // dropped before the same value is used on all four sides.
            int margin = (int) AppUtils.instance.dpToPx(context, backgroundAdapter.getItemMargin());
            params.setMargins(margin, margin, margin, margin);
            this.itemView.setLayoutParams(params);
            // Replaced before the selectionOnly return, so even a selection-only bind attaches the
            // latest click action.
            this.itemView.setOnClickListener(view -> invokeOnClick$lambda$2(onClick, view));
            // Only the selection state needs refreshing
            if (selectionOnly) {
                updateSelection(itemSectionBinding2, backgroundTheme, theme);
                return;
            }
            // Only ImageBackgroundTheme supplies a thumbnail and a title; for any other theme -1
            // goes to Glide and the label keeps its previous text.
            if (theme instanceof ImageBackgroundTheme) {
                ImageBackgroundTheme imageBackgroundTheme = (ImageBackgroundTheme) theme;
                imageRes = imageBackgroundTheme.getThumbnailRes();
                itemSectionBinding2.label.setText(imageBackgroundTheme.getTitle());
            } else {
                imageRes = -1;
            }
            // ResDrawable.DEFAULT is shown in iconRight while Glide loads the resource.
            Glide.with(this.itemView.getContext()).load(imageRes).placeholder(ResDrawable.DEFAULT).into(itemSectionBinding2.iconRight);
            updateSelection(itemSectionBinding2, backgroundTheme, theme);
            // Lets the view's outline, if it has one, trim the drawn thumbnail.
            itemSectionBinding2.iconRight.setClipToOutline(true);
        }
    }

    public BackgroundAdapter(List<? extends BackgroundTheme> backgroundPackages, BackgroundTheme selectedPackage, boolean showSelectIcon, int itemMargin, Function1<? super BackgroundTheme, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(backgroundPackages, "backgroundPackages");
        this.backgroundPackages = (List<BackgroundTheme>) backgroundPackages;
        this.selectedPackage = selectedPackage;
        this.showSelectIcon = showSelectIcon;
        this.itemMargin = itemMargin;
        this.onItemClick = (Function1<BackgroundTheme, Unit>) onItemClick;
    }

    private final Function0<Unit> createClickAction(BackgroundTheme theme) {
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
                // The selection is stored before the callback runs; rows show it only when they
                // are next bound, because updateSelection reads selectedPackage at bind time. A
                // null onItemClick is skipped.
                BackgroundAdapter.this.setSelectedPackage(theme);
                Function1 function1 = BackgroundAdapter.this.onItemClick;
                if (function1 != null) {
                    function1.invoke(theme);
                }
            }
        }
        return new ClickAction();
    }

    public final int getItemMargin() {
        return this.itemMargin;
    }

    public final boolean isShowSelectIcon() {
        return this.showSelectIcon;
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        BackgroundTheme backgroundTheme = this.backgroundPackages.get(position);
        // Full bind: mask 4 sets selectionOnly to false, and the click action is built fresh
        // around this position's theme.
        BackgroundViewHolder.bind$default(holder, backgroundTheme, this.selectedPackage, false, createClickAction(backgroundTheme), 4, null);
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with no parent view, which is why bind assigns the root's layout params itself.
        ItemSectionBinding2 binding = ItemSectionBinding2.inflate(LayoutInflater.from(parent.getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new BackgroundViewHolder(binding);
    }

    public final void setSelectedPackage(BackgroundTheme backgroundTheme) {
        this.selectedPackage = backgroundTheme;
    }

    @Override
    public int getItemCount() {
        return this.backgroundPackages.size();
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Non-empty payloads take the same full bind as the plain path, through bind$default with
        // mask 4; an empty list delegates to the two-argument overload.
        if (!payloads.isEmpty()) {
            BackgroundTheme backgroundTheme = this.backgroundPackages.get(position);
            BackgroundViewHolder.bind$default(holder, backgroundTheme, this.selectedPackage, false, createClickAction(backgroundTheme), 4, null);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Default-argument helper: mask bit 4 yields showSelectIcon true, bit 8 a margin of 8, bit 16
     * a null onItemClick. Example: mask 24 keeps the given showSelectIcon but uses margin 8 and no
     * callback.
     */
    public /* synthetic */ BackgroundAdapter(List backgroundPackages, BackgroundTheme selectedPackage, boolean showSelectIcon, int itemMargin, Function1 onItemClick, int mask, DefaultConstructorMarker marker) {
        this(backgroundPackages, selectedPackage, (mask & 4) != 0 ? true : showSelectIcon, (mask & 8) != 0 ? 8 : itemMargin, (mask & 16) != 0 ? null : onItemClick);
    }

    /** The select icon shown and the 8 margin, the defaults above. */
    public BackgroundAdapter(List<? extends BackgroundTheme> backgroundPackages, BackgroundTheme selectedPackage, Function1<? super BackgroundTheme, Unit> onItemClick) {
        this(backgroundPackages, selectedPackage, true, 8, onItemClick);
    }
}
