/*
 * Shows one weather detail as a chart in a dialog. The constructor keeps the data and offset and
 * derives the DetailType from the item view's tag. show builds the dialog, asks ChartViewFactory
 * for the view that matches the type's chart type, feeds it the data and adds it along with a
 * banner. updateChartData later replaces the data in that same chart view, so it only has an
 * effect after show has created the view.
 */
package com.obralix.weather.ui.dialogs.weatherinfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.obralix.weather.ui.home.sub_view.ItemHomeDetailView;

import java.util.ArrayList;
import java.util.HashMap;

import ads.config.AdViewManager;
import app.binding.WeatherRowBinding;
import app.dialog2.BaseDialog;
import app.util.DialogUtils;

public final class ChartDetailDialog extends BaseDialog {
    private final ItemHomeDetailView itemView;
    private final DetailType indexType;

    private final ArrayList<ValueEntry> chartData;
    private final int timeOffset;
    /**
     * Null until show runs, and show replaces it each time it is called.
     */
    private ChartView chartView;

    private final WeatherRowBinding binding;

    public ChartDetailDialog(FragmentActivity activity, ItemHomeDetailView view, int timeOffset, ArrayList<ValueEntry> mChartData) {
        super(activity);
        chartData = mChartData;
        itemView = view;
        this.timeOffset = timeOffset;
        binding = WeatherRowBinding.inflate(activity.getLayoutInflater());
        // The view's tag must be non-null and equal the name of a DetailType constant; otherwise
        // valueOf or toString throws.
        indexType = DetailType.valueOf(view.getTag().toString());
    }

    @SuppressLint("SetTextI18n")
    public final void show() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Dialog alertDialog = new Dialog(activity);
            DialogUtils.setSize$default(alertDialog, 0, 0, 3, null);
            alertDialog.setContentView(binding.getRoot());

            binding.titleText.setText(itemView.getSubTitle() + indexType.getTitle());
            binding.iconImage.setImageResource(itemView.getIcon());

            ChartViewFactory factory = ChartViewFactory.INSTANCE;
            Context context = alertDialog.getContext();
            ChartView chart = factory.create(context, indexType.getChartType());
            chartView = chart;
            ViewGroup container = binding.frameLayout;
            // The fill color is set before setChartData because LineChartView reads it while
            // building its data set in applyData.
            if (chart instanceof LineChartView)
                ((LineChartView) chart).setFillChartAreaHexColor(indexType.getFillChartAreaHexColor());
            chart.setChartData(chartData, timeOffset, indexType);
            container.addView(chart);

            ViewGroup.LayoutParams params = binding.contentLayout.getLayoutParams();
            if (params != null) {
                // The card is made 20 pixels narrower than the screen.
                params.width = ScreenUtils.getScreenWidth() - 20;
                binding.contentLayout.setLayoutParams(params);
            }

            AdViewManager.getInstance().loadBanner(binding.detailLayout);
            setDialog(alertDialog);
            // The dialog is shown only while the activity is alive; otherwise it is stored but not
            // shown.
            if (DialogUtils.isActivityAlive(activity)) {
                Dialog currentDialog = getDialog();
                if (currentDialog != null) {
                    currentDialog.show();
                }
            }
        }
    }

    public final void updateChartData(HashMap<DetailType, ArrayList<ValueEntry>> chartData, int timeOffset) {
        ChartView chart = chartView;
        if (chart != null) {
            ArrayList<ValueEntry> list = chartData.get(indexType);
            // A type missing from the map is sent as an empty list, which clears the chart to its
            // no-data state.
            if (list == null) {
                list = new ArrayList<>();
            }
            chart.setChartData(list, timeOffset, indexType);
        }
    }
}
