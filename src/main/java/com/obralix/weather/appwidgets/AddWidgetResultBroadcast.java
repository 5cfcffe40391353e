package com.obralix.weather.appwidgets;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import app.widget.WidgetHelper;
import app.widget.WidgetUtils;

/**
 * Handles a broadcast that carries a widget id and a BUNDLE_WIDGET bundle. It stores the address
 * for that widget and then refreshes the widget.
 */
public final class AddWidgetResultBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both a context and extras are required. Without either one, the broadcast is ignored.
        if (context == null || (intent != null ? intent.getExtras() : null) == null) {
            return;
        }

        if (intent.hasExtra("BUNDLE_WIDGET")) {
            Bundle bundleExtra = intent.getExtras();
            Intrinsics.checkNotNull(bundleExtra);
            int widgetId = bundleExtra.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            // The default of 0 is AppWidgetManager.INVALID_APPWIDGET_ID, so a missing id ends
            // handling here.
            if (widgetId == 0) {
                // No widget id, nothing to do
                return;
            }
            Bundle bundle = intent.getExtras();
            Intrinsics.checkNotNull(bundle);
            String widgetClassName = bundle.getString("extra_widget_class_name");
            // Look up the widget ids registered for the widget class
            if (widgetClassName != null) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] widgetIds;
                try {
                    widgetIds = appWidgetManager
                            .getAppWidgetIds(new ComponentName(context, Class.forName(widgetClassName)));
                } catch (ClassNotFoundException e) {
                    // An unknown class name is rethrown unchecked, so onReceive ends with that
                    // exception.
                    throw sneakyThrow(e);
                }
                // The id from the extra is replaced only when the named class has registered
                // widgets and none of them matches it. An empty or null array keeps it.
                if (widgetIds != null && widgetIds.length != 0 && !ArraysKt.contains(widgetIds, widgetId)) {
                    widgetId = ArraysKt.first(widgetIds);
                }
            }
            bundle = intent.getBundleExtra("BUNDLE_WIDGET");
            Intrinsics.checkNotNull(bundle);

            // Missing keys fall back to position 0 and address id -1.
            final int position = bundle.getInt("POSITION_ADDRESS", 0);
            final long id = bundle.getLong("ADDRESS_ID", -1L);

            WidgetHelper.INSTANCE.saveAddressMapping(context, widgetId, id, position);
            WidgetUtils.INSTANCE.refreshWidgetId(context, widgetId);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
