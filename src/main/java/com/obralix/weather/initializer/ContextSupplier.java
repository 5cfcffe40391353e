/*
 * Wraps a context captured at construction as a zero-argument Kotlin function that returns that
 * same context on every call.
 */
package com.obralix.weather.initializer;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContextSupplier extends Lambda<Context> implements Function0<Context> {
    final Context context;

    ContextSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Context invoke() {
        return this.context;
    }
}
