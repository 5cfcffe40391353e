// The theme's colours as the app's screens read them.
package ya

import android.content.Context
import androidx.core.content.ContextCompat
import res.R

object ThemeColors {
    /** The theme's accent colour (colorAccent of the app theme). */
    @JvmStatic
    fun getAccentColor(context: Context): Int = ContextCompat.getColor(context, R.color.themeAccent)
}
