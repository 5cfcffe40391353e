/*
 * Binds the main screen: a ConstraintLayout root holding a themed background, two images, a tab
 * layout, a bottom bar, a custom toolbar, a refresh layout, three texts and a ViewPager2. inflate
 * builds the tree from Layouts.mainView and passes it to bind. bind resolves twelve children in a
 * fixed order and either returns a binding holding all of them or throws naming the first missing
 * id. Here container is a separate child found by id, not the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.weather.ui.custom.CustomTabLayout;
import com.obralix.weather.ui.custom.CustomToolbarView;
import com.obralix.weather.ui.custom.OnlyVerticalSwipeRefreshLayout;
import com.dravalor.theme.customview.themeview.ThemeBackgroundView;

public final class MainViewBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * Found under Ids.mainBackground.
     */
    public final ThemeBackgroundView background;
    public final AppCompatImageView leftImage;
    public final AppCompatImageView rightImage;
    public final CustomTabLayout tabs;
    /**
     * A descendant looked up under Ids.container, distinct from root.
     */
    public final RelativeLayout container;
    public final LinearLayout bottomBar;
    /**
     * Found under Ids.customToolbar.
     */
    public final CustomToolbarView toolbar;
    public final OnlyVerticalSwipeRefreshLayout swipeRefresh;
    public final TextView title;
    public final TextView subtitle;
    public final AppCompatTextView status;
    public final ViewPager2 pager;

    private MainViewBinding(@NonNull ConstraintLayout root,
                            @NonNull ThemeBackgroundView background,
                            @NonNull AppCompatImageView leftImage,
                            @NonNull AppCompatImageView rightImage,
                            @NonNull CustomTabLayout tabs,
                            @NonNull RelativeLayout container,
                            @NonNull LinearLayout bottomBar,
                            @NonNull CustomToolbarView toolbar,
                            @NonNull OnlyVerticalSwipeRefreshLayout swipeRefresh,
                            @NonNull TextView title,
                            @NonNull TextView subtitle,
                            @NonNull AppCompatTextView status,
                            @NonNull ViewPager2 pager) {
        this.root = root;
        this.background = background;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.tabs = tabs;
        this.container = container;
        this.bottomBar = bottomBar;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // false lets parent supply layout params without attaching. Attaching happens next only on
        // request, and then parent must be non-null or addView throws.
        View root = inflater.inflate(Layouts.mainView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainViewBinding bind(@NonNull View rootView) {
        int id;
        // id is rewritten before every lookup, so when a check breaks out it still names the child
        // that was absent. Lookups stop at the first failure: if tabs and pager are both missing,
        // only tabs is reported.
        missingId: {
            id = Ids.mainBackground;
            ThemeBackgroundView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = Ids.leftImage;
            AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = Ids.rightImage;
            AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = Ids.tabs;
            CustomTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // findChildViewById looks only below the root, so container must be a descendant. A
            // root that itself carries Ids.container would not match it.
            id = Ids.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = Ids.bottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = Ids.customToolbar;
            CustomToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = Ids.swipeRefresh;
            OnlyVerticalSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = Ids.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Ids.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = Ids.status;
            AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // pager is checked last, so any earlier missing child is reported ahead of it.
            id = Ids.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, and only after all
            // twelve lookups succeeded.
            return new MainViewBinding((ConstraintLayout) rootView, background, leftImage, rightImage,
                    tabs, container, bottomBar, toolbar, swipeRefresh, title, subtitle, status, pager);
        }
        // Reached only through a break; the failing id becomes its resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
