/*
 * Wraps one inflated detail-panel view tree and exposes its child views as final fields, so
 * callers can skip repeated findViewById lookups. A caller either calls inflate, which inflates
 * Layouts.detailPanel and passes the root to bind, or calls bind directly on a tree it already
 * has. bind looks up each child in a fixed order, stops at the first one that is absent, and
 * throws with that child's id, so a returned binding never holds a null field. Each instance is
 * immutable after construction, and getRoot returns the same view that container refers to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.view.CommonMoreButtonView;

public final class DetailPanelBinding implements ViewBinding {

    /**
     * Root of the bound tree; it is private and reached through getRoot, which narrows the return
     * type to LinearLayoutCompat.
     */
    private final LinearLayoutCompat rootLayout;
    /**
     * Holds the same object as rootLayout, because bind passes the cast root for both arguments;
     * no id lookup fills it.
     */
    public final LinearLayoutCompat container;
    public final CommonMoreButtonView moreButton;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final LinearLayoutCompat actionRow;
    public final FrameLayout frameOne;
    public final LinearLayoutCompat row;
    public final HorizontalScrollView scroller;
    public final FrameLayout frameTwo;
    public final LinearLayout listLayout;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView unitText;
    public final TextView labelText;
    public final View divider;
    public final AppCompatImageView closeIcon;

    /**
     * Only bind calls this constructor, and only after every lookup has returned non-null, so each
     * argument is set.
     */
    private DetailPanelBinding(LinearLayoutCompat rootLayout, LinearLayoutCompat container,
                               CommonMoreButtonView moreButton, AppCompatImageView iconOne, AppCompatImageView iconTwo,
                               AppCompatImageView iconThree, LinearLayoutCompat actionRow, FrameLayout frameOne,
                               LinearLayoutCompat row, HorizontalScrollView scroller, FrameLayout frameTwo,
                               LinearLayout listLayout, ConstraintLayout contentLayout, AppCompatTextView titleText,
                               AppCompatTextView subtitleText, AppCompatTextView valueText, AppCompatTextView unitText,
                               TextView labelText, View divider, AppCompatImageView closeIcon) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.moreButton = moreButton;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.actionRow = actionRow;
        this.frameOne = frameOne;
        this.row = row;
        this.scroller = scroller;
        this.frameTwo = frameTwo;
        this.listLayout = listLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.divider = divider;
        this.closeIcon = closeIcon;
    }

    public static DetailPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build the root's layout params from
        // parent's type while leaving the attach to the code below.
        View root = inflater.inflate(Layouts.detailPanel, parent, false);
        // Because addView is called on parent, parent may be null only when attachToParent is
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a child is absent the exception is thrown while the
        // root is already inside parent.
        return bind(root);
    }

    /**
     * The lookups search only the descendants of view: ViewBindings.findChildViewById walks each
     * direct child's subtree and never matches view itself, returning null when view is not a
     * ViewGroup.
     */
    public static DetailPanelBinding bind(View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // rather than with the missing-view message.
        LinearLayoutCompat rootLayout = (LinearLayoutCompat) view;
        // id is reassigned just before each lookup, so when a branch falls through it still holds
        // the id that came back null, and the error at the end reports that id.
        int id = Ids.moreButton;
        // The generic result is cast to the declared type on assignment, so a view of another
        // class under this id throws ClassCastException here instead of being skipped.
        CommonMoreButtonView moreButton = ViewBindings.findChildViewById(view, id);
        if (moreButton != null) {
            id = Ids.detailIconOne;
            AppCompatImageView iconOne = ViewBindings.findChildViewById(view, id);
            if (iconOne != null) {
                id = Ids.detailIconTwo;
                AppCompatImageView iconTwo = ViewBindings.findChildViewById(view, id);
                if (iconTwo != null) {
                    id = Ids.detailIconThree;
                    AppCompatImageView iconThree = ViewBindings.findChildViewById(view, id);
                    if (iconThree != null) {
                        id = Ids.detailActionRow;
                        LinearLayoutCompat actionRow = ViewBindings.findChildViewById(view, id);
                        if (actionRow != null) {
                            id = Ids.detailFrameOne;
                            FrameLayout frameOne = ViewBindings.findChildViewById(view, id);
                            if (frameOne != null) {
                                id = Ids.detailRow;
                                LinearLayoutCompat row = ViewBindings.findChildViewById(view, id);
                                if (row != null) {
                                    id = Ids.detailScroller;
                                    HorizontalScrollView scroller = ViewBindings.findChildViewById(view, id);
                                    if (scroller != null) {
                                        id = Ids.detailFrameTwo;
                                        FrameLayout frameTwo = ViewBindings.findChildViewById(view, id);
                                        if (frameTwo != null) {
                                            id = Ids.itemsLayout;
                                            // Here the view under Ids.itemsLayout is read as a
                                            // LinearLayout; the view in this layout must be of
                                            // that class.
                                            LinearLayout listLayout = ViewBindings.findChildViewById(view, id);
                                            if (listLayout != null) {
                                                id = Ids.detailContentLayout;
                                                ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                                if (contentLayout != null) {
                                                    id = Ids.detailTitleText;
                                                    AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                                                    if (titleText != null) {
                                                        id = Ids.detailSubtitleText;
                                                        AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
                                                        if (subtitleText != null) {
                                                            id = Ids.detailValueText;
                                                            AppCompatTextView valueText = ViewBindings.findChildViewById(view, id);
                                                            if (valueText != null) {
                                                                id = Ids.detailUnitText;
                                                                AppCompatTextView unitText = ViewBindings.findChildViewById(view, id);
                                                                if (unitText != null) {
                                                                    id = Ids.detailLabelText;
                                                                    TextView labelText = ViewBindings.findChildViewById(view, id);
                                                                    if (labelText != null) {
                                                                        id = Ids.detailDivider;
                                                                        View divider = ViewBindings.findChildViewById(view, id);
                                                                        if (divider != null) {
                                                                            id = Ids.detailCloseIcon;
                                                                            AppCompatImageView closeIcon = ViewBindings.findChildViewById(view, id);
                                                                            if (closeIcon != null) {
                                                                                // Reached only when all eighteen lookups have
                                                                                // succeeded; rootLayout fills both the private root
                                                                                // and the public container.
                                                                                return new DetailPanelBinding(rootLayout, rootLayout, moreButton, iconOne, iconTwo, iconThree, actionRow, frameOne, row, scroller, frameTwo, listLayout, contentLayout, titleText, subtitleText, valueText, unitText, labelText, divider, closeIcon);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here. For example, if every child up to labelText is found but
        // the divider is absent, id equals Ids.detailDivider, and getResourceName gives its full
        // package:id/name form for the message.
        String id1Name = view.getResources().getResourceName(id);
        // Every binding in this package reports an absent child with this exception type and this
        // message prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(id1Name));
    }

    /**
     * Satisfies ViewBinding with a covariant LinearLayoutCompat return, so callers get the
     * concrete root type without casting.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }
}
