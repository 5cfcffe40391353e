/*
 * Supplies the rain water bitmap lazily to RainProbabilityCupView. invoke loads the ic_rain_water
 * drawable from the captured context and rasterises it at its intrinsic size, and the cup view
 * shifts this image down to show a partial fill.
 */
package com.obralix.weather.ui.custom.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import app.lifecycle.DrawableIds;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class RainWaterLoader extends Lambda<Bitmap> implements Function0<Bitmap> {
    final Context context;

    RainWaterLoader(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Bitmap invoke() {
        Drawable drawable = ContextCompat.getDrawable(this.context, DrawableIds.ic_rain_water);
        return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
    }
}
