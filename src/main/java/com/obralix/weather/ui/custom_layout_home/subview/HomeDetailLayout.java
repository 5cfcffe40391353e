/*
 * Home-screen card for weather details: a HomeDetailView under a header titled with the details
 * string, with no action set. It keeps the base defaults, so the content sits 4 dp below the
 * header and more-button clicks reach the listener without an analytics event.
 */
package com.obralix.weather.ui.custom_layout_home.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.lifecycle.StringRes;

import com.obralix.weather.ui.home.sub_view.HomeDetailView;

public final class HomeDetailLayout extends CustomLayoutBase<HomeDetailView> {

    private final Context mContext;
    private final AttributeSet attrs;

    public HomeDetailLayout(final Context mContext, final AttributeSet attrs) {
        // n = 4 keeps attrs and sets defStyleAttr to 0.
        super(mContext, attrs, 0, 4, null);
        this.mContext = mContext;
        this.attrs = attrs;
    }

    public HomeDetailLayout(final Context context, final AttributeSet set, final int n, final kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (n & 0x2) != 0x0 ? null : set);
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    @Override
    public HomeDetailView getContentView() {
        // Created lazily inside the base constructor, before mContext is assigned, so it uses
        // getContext().
        if (this.getMContentView() == null) {
            final Context context = this.getContext();
            final HomeDetailView homeDetailView = new HomeDetailView(context, null);
            homeDetailView.setLayoutParams(this.getDefaultLayoutParam());
            this.setMContentView(homeDetailView);
        }
        final ViewGroup mContentView = this.getMContentView();
        return (HomeDetailView)mContentView;
    }

    @Override
    public HeaderView getHeaderView() {
        // Also first called from the base constructor; the title is set once, when the header is
        // created.
        if (this.getMCustomLayoutHeaderView() == null) {
            final Context context = this.getContext();
            final HeaderView customLayoutHeaderView = new HeaderView(context);
            customLayoutHeaderView.setHeaderTitle(StringRes.details);
            this.setMCustomLayoutHeaderView(customLayoutHeaderView);
        }
        final HeaderView mCustomLayoutHeaderView = this.getMCustomLayoutHeaderView();
        return mCustomLayoutHeaderView;
    }

    public final Context getMContext() {
        return this.mContext;
    }
}
