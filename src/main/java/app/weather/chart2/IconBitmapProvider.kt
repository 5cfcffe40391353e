/*
 * Keeps up to 32 icon bitmaps keyed by drawable resource id, dropping the least recently used
 * first.
 */
package app.weather.chart2

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * The weather icons that the chart items draw, as bitmaps. Each drawable is drawn once at its own
 * size and kept, so scrolling a chart does not draw it again.
 */
object IconBitmapProvider {
    private val cache = LruCache<Int, Bitmap>(32)

    /** The icon of [resId], or null when there is no such drawable. */
    @JvmStatic
    fun getBitmap(context: Context, resId: Int): Bitmap? {
        cache.get(resId)?.let { return it }
        val drawable = try {
            ContextCompat.getDrawable(context, resId)
        } catch (e: Exception) {
            // A resource that fails to load returns null and is not cached, so it is tried again
            // on the next call.
            null
        } ?: return null
        // coerceAtLeast(1) turns a drawable with no intrinsic size (reported as -1) into a 1×1
        // bitmap, since a bitmap cannot have a zero or negative side.
        val bitmap = drawable.toBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1))
        cache.put(resId, bitmap)
        return bitmap
    }
}
