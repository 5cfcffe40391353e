/*
 * Reads Serializable or Parcelable extras from an Intent across API levels. On API 33 and later it
 * uses the typed getters that take the expected class. On older versions it uses the untyped
 * getters and casts the result. A null intent yields null on both paths.
 */
package app.util;

import android.content.Intent;
import android.os.Build;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class IntentExtras {

    public static final <T extends Serializable> T getSerializableExtraCompat(Intent intent, String param, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        T result = null;
        if (Build.VERSION.SDK_INT >= 33) {
            if (intent != null) {
                result = (T) intent.getSerializableExtra(param, clazz);
            }
            return result;
        }
        Serializable serializableExtra = intent != null ? intent.getSerializableExtra(param) : null;
        // Below API 33 clazz is not consulted. The extra is returned as found, or null when it is
        // absent.
        if (serializableExtra instanceof Serializable) {
            result = (T) serializableExtra;
        }
        return result;
    }

    public static final <T> T getParcelableExtraCompat(Intent intent, String param, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        T result = null;
        if (Build.VERSION.SDK_INT >= 33) {
            if (intent != null) {
                result = (T) intent.getParcelableExtra(param, clazz);
            }
            return result;
        }
        if (intent != null) {
            // As with Serializable extras, the older path ignores clazz and casts whatever
            // Parcelable is stored under the key.
            result = (T) intent.getParcelableExtra(param);
        }
        return result;
    }

}
