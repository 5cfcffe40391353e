/*
 * Shows air-quality health advice as a list inside a frame. The constructor inflates a layout
 * holding a list, an empty-state text and a more button. setData builds four icon-and-text pairs
 * from a HealthRecommendations object and hands them to a new adapter. Clicks on the more button
 * are handled by whatever listener is passed to setShowMoreClickListener.
 */
package com.obralix.weather.ui.custom_layout_home.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import weather.home.HealthRecommendAdapter;
import app.binding.MoreButtonListBinding;
import app.lifecycle.DrawableIds;
import app.lifecycle.StringRes;
import app.util.ViewKt;

import com.weather.airquality.models.aqi.detail.bz.HealthRecommendations;

import java.util.List;

public final class HealthRecommendationsView extends FrameLayout {

    private final MoreButtonListBinding binding;

    public HealthRecommendationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attach set to true adds the layout straight into this frame, so no
        // addView call is needed.
        MoreButtonListBinding inflate = MoreButtonListBinding.inflate(LayoutInflater.from(context), this, true);
        binding = inflate;
        binding.emptyText.setText(context.getString(StringRes.emptyContent));
    }

    public final void setData(HealthRecommendations healthRecommendations) {
        // The order here is the row order: general population, lung diseases, active, heart
        // diseases. Each pair joins an icon id to the matching advice text.
        List arrayList = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                new kotlin.Pair<>(DrawableIds.generalPopulationIcon, healthRecommendations.getGeneralPopulation()),
                new kotlin.Pair<>(DrawableIds.lungDiseasesIcon, healthRecommendations.getLungDiseases()),
                new kotlin.Pair<>(DrawableIds.activeIcon, healthRecommendations.getActive()),
                new kotlin.Pair<>(DrawableIds.heartDiseasesIcon, healthRecommendations.getHeartDiseases())
        });
        MoreButtonListBinding binding2 = binding;
        // The view is made visible on every call, and each call replaces the adapter rather than
        // updating the old one.
        ViewKt.show(this);
        binding2.recyclerView.setAdapter(new HealthRecommendAdapter(arrayList));
    }

    public final void setShowMoreClickListener(View.OnClickListener clickListener) {
        binding.moreButton.setOnClickListener(clickListener);
    }
}
