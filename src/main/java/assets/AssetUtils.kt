/*
 * Wraps asset reads in one call that returns text or null.
 */
package assets

import android.content.Context

/**
 * Reads the app's bundled asset files.
 */
object AssetUtils {

    /** The whole asset file as UTF-8 text, or null when it can't be read. */
    @JvmStatic
    fun assetsJsonFileToString(context: Context, fileName: String): String? = try {
        // use closes the stream even when reading throws; only IOException is caught, so other
        // errors still propagate.
        context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
    } catch (e: java.io.IOException) {
        null
    }
}
