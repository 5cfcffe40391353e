/*
 * Binds a detail layout with a LinearLayout root to its containers, three icons, a progress bar,
 * three text views and a nested header binding. inflate builds the tree from
 * Layouts.weatherDetail3 and hands the root to bind. bind resolves each child by id in a fixed
 * order; the header view is found like the others and then wrapped by HeaderBinding.bind before
 * the remaining lookups run. A binding is returned only when every view is found, otherwise a
 * NullPointerException names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

public final class WeatherDetailBinding3 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * Holds a HeaderBinding for the nested header subtree instead of the raw View, so callers
     * reach the header's children through that binding.
     */
    @NonNull
    public final HeaderBinding includedView;

    @NonNull
    public final AppCompatImageView iconView1;

    @NonNull
    public final AppCompatImageView iconView2;

    @NonNull
    public final AppCompatImageView iconView3;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TextView footerText;

    private WeatherDetailBinding3(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull HeaderBinding includedView, @NonNull AppCompatImageView iconView1, @NonNull AppCompatImageView iconView2, @NonNull AppCompatImageView iconView3, @NonNull FrameLayout overlayFrame, @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.container = container;
        this.includedView = includedView;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.overlayFrame = overlayFrame;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherDetailBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching happens explicitly,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(Layouts.weatherDetail3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherDetailBinding3 bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the missing view; for
        // example, if only Ids.progressBar is absent, the header and the six lookups before it
        // succeed and the message reports that id.
        int id;
        missingId: {
            id = Ids.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = Ids.header;
            // Looked up as a plain View, because the header subtree is bound by its own binding
            // class below rather than kept as a single widget.
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything HeaderBinding.bind throws ends bind
            // before the icons and texts are searched.
            HeaderBinding binding_includedView = HeaderBinding.bind(includedView);

            id = Ids.iconView1;
            AppCompatImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
            if (iconView1 == null) {
                break missingId;
            }

            id = Ids.iconView2;
            AppCompatImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
            if (iconView2 == null) {
                break missingId;
            }

            id = Ids.iconView3;
            AppCompatImageView iconView3 = ViewBindings.findChildViewById(rootView, id);
            if (iconView3 == null) {
                break missingId;
            }

            id = Ids.overlayFrame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            id = Ids.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = Ids.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = Ids.detailTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = Ids.detailSubtitle;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Ids.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the root must be a LinearLayout for
            // the cast to pass, or ClassCastException is thrown.
            return new WeatherDetailBinding3((LinearLayout) rootView, container,
                    binding_includedView, iconView1, iconView2, iconView3, overlayFrame,
                    contentLayout, progressBar, titleText, subtitleText, footerText);
        }
        // The header id is reported here too if that view is absent, because the lookup sets id
        // before searching.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
