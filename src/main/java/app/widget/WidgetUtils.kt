/*
 * Keeps the catalog of home-screen weather widget providers and drives them from app code: it asks
 * the launcher to pin a new widget, checks whether any widget is placed, sends update broadcasts
 * to placed widgets and fills their detail views. DeviceSupport.isModern is read once when the
 * object initializes. It picks both the catalog and the class list used for lookups: the eight
 * WidgetSize classes when true, or the sixteen normal and transparent providers when false. Before
 * calling the launcher, a pin request records the screen it came from and a widget key, both here
 * and in the app cache. Lookups and refreshes run on the IO dispatcher. They use the activity's
 * lifecycle scope when the context is an AppCompatActivity, and the global scope otherwise.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import app.locator.AppServiceLocator
import app.lifecycle.DrawableIds
import app.lifecycle.Ids
import app.lifecycle.StringRes
import app.model.WidgetData
import app.notification.AppUtils
import app.notification.DateFormatter
import app.notification.WeatherFormatter

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x1
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x2
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x3
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x4
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_5x1
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_5x2
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_5x3
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_5x4
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_4x1
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_4x2
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_4x3
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_4x4
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_5x1
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_5x2
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_5x3
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_5x4
import com.obralix.weather.BaseApplication
import com.obralix.weather.appwidgets.AddWidgetResultBroadcast
import com.obralix.weather.ui.main.MainActivity
import com.obralix.weather.ui.widgets.WidgetSelectLocationActivity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import share.DeviceSupport

import java.util.LinkedList

import kotlin.coroutines.CoroutineContext

object WidgetUtils {
    /**
     * Process-wide value behind widgetKeyValue, overwritten by each pin request that reaches the
     * launcher. The last call wins.
     */
    private var widgetKey: String = ""
    /**
     * Process-wide value behind addWidgetScreenValue, written together with widgetKey just before
     * requestPinAppWidget is called.
     */
    private var addWidgetScreen: String = ""

    /**
     * One catalog entry pairing a label string and preview icon with a provider class. widgetType
     * keeps its default of -1 for entries added by addDefaultWidgetInfos.
     */
    class WidgetInfo(val labelRes: Int, val iconRes: Int, val widgetClass: Class<*>, val widgetType: Int = -1)

    /**
     * Filled exactly once by init. findWidgetInfo and getWidgetLabel search it in insertion order.
     */
    private val widgetInfos = LinkedList<WidgetInfo>()
    /**
     * Order matters: addAllWidgetInfos picks entries by index, with 0 to 7 as the normal sizes and
     * 8 to 15 as the transparent sizes. Reordering this list would pair labels and icons with the
     * wrong provider.
     */
    private val providerClasses = listOf<Class<*>>(
        WidgetProvider_4x1::class.java,
        WidgetProvider_4x2::class.java,
        WidgetProvider_4x3::class.java,
        WidgetProvider_4x4::class.java,
        WidgetProvider_5x1::class.java,
        WidgetProvider_5x2::class.java,
        WidgetProvider_5x3::class.java,
        WidgetProvider_5x4::class.java,
        WidgetTransparentProvider_4x1::class.java,
        WidgetTransparentProvider_4x2::class.java,
        WidgetTransparentProvider_4x3::class.java,
        WidgetTransparentProvider_4x4::class.java,
        WidgetTransparentProvider_5x1::class.java,
        WidgetTransparentProvider_5x2::class.java,
        WidgetTransparentProvider_5x3::class.java,
        WidgetTransparentProvider_5x4::class.java
    )

    /**
     * Used only when DeviceSupport.isModern is true, both as widgetClasses and as the classes in
     * the default catalog.
     */
    private val legacyProviderClasses = listOf<Class<*>>(
        WidgetSize4x1::class.java,
        WidgetSize4x2::class.java,
        WidgetSize4x3::class.java,
        WidgetSize4x4::class.java,
        WidgetSize5x1::class.java,
        WidgetSize5x2::class.java,
        WidgetSize5x3::class.java,
        WidgetSize5x4::class.java
    )

    /**
     * Returns the live list rather than a copy, so any change a caller makes is also seen by
     * findWidgetInfo and getWidgetLabel.
     */
    fun getWidgetInfos(): LinkedList<WidgetInfo> {
        return widgetInfos
    }

    // Provider classes that are looked up when refreshing or counting widgets
    @JvmStatic
    val widgetClasses: List<Class<*>> = if (DeviceSupport.isModern) legacyProviderClasses else providerClasses

    /**
     * Object properties initialize in textual order, so providerClasses and widgetInfos above
     * already hold values here. If this block moved above them, addAllWidgetInfos would index a
     * list that is not yet set.
     */
    init {
        if (DeviceSupport.isModern) {
            addDefaultWidgetInfos(widgetInfos)
        } else {
            addAllWidgetInfos(widgetInfos)
        }
    }

    /**
     * Adds eight entries, one per WidgetSize class, in the same 4x1 to 5x4 order as
     * legacyProviderClasses, all with the default widgetType.
     */
    private fun addDefaultWidgetInfos(widgetInfos: LinkedList<WidgetInfo>) {
        widgetInfos.add(WidgetInfo(StringRes.widget_name_4x1,
            DrawableIds.ic_widget_4x1, WidgetSize4x1::class.java))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_4x2, DrawableIds.ic_widget_4x2, WidgetSize4x2::class.java))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_4x3, DrawableIds.ic_widget_4x3, WidgetSize4x3::class.java))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_4x4, DrawableIds.ic_widget_4x4, WidgetSize4x4::class.java))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_5x1, DrawableIds.ic_widget_5x1, WidgetSize5x1::class.java))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_5x2, DrawableIds.ic_widget_5x2, WidgetSize5x2::class.java))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_5x3, DrawableIds.ic_widget_5x3, WidgetSize5x3::class.java))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_5x4, DrawableIds.ic_widget_5x4, WidgetSize5x4::class.java))
    }

    // Normal widgets are registered with type 3, transparent ones with type 1
    private fun addAllWidgetInfos(widgetInfos: LinkedList<WidgetInfo>) {
        // The index passed to providerClasses.get must match the size named in the label and icon.
        // For example, index 4 is WidgetProvider_5x1, paired with widget_name_5x1.
        widgetInfos.add(WidgetInfo(StringRes.widget_name_4x1,
            DrawableIds.ic_widget_4x1, providerClasses. get(0), 3))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_4x2, DrawableIds.ic_widget_4x2, providerClasses. get(1), 3))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_4x3, DrawableIds.ic_widget_4x3, providerClasses. get(2), 3))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_4x4, DrawableIds.ic_widget_4x4, providerClasses. get(3), 3))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_5x1, DrawableIds.ic_widget_5x1, providerClasses. get(4), 3))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_5x2, DrawableIds.ic_widget_5x2, providerClasses. get(5), 3))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_5x3, DrawableIds.ic_widget_5x3, providerClasses. get(6), 3))
        widgetInfos.add(WidgetInfo(StringRes.widget_name_5x4, DrawableIds.ic_widget_5x4, providerClasses. get(7), 3))
        widgetInfos.add(
            WidgetInfo(
                StringRes.widget_name_transparent_4x1,
                DrawableIds.ic_widget_transparent_4x1,
                providerClasses. get(8),
                1
            )
        )
        widgetInfos.add(
            WidgetInfo(
                StringRes.widget_name_transparent_4x2,
                DrawableIds.ic_widget_transparent_4x2,
                providerClasses. get(9),
                1
            )
        )
        widgetInfos.add(
            WidgetInfo(
                StringRes.widget_name_transparent_4x3,
                DrawableIds.ic_widget_transparent_4x3,
                providerClasses. get(10),
                1
            )
        )
        widgetInfos.add(
            WidgetInfo(
                StringRes.widget_name_transparent_4x4,
                DrawableIds.ic_widget_transparent_4x4,
                providerClasses. get(11),
                1
            )
        )
        widgetInfos.add(
            WidgetInfo(
                StringRes.widget_name_transparent_5x1,
                DrawableIds.ic_widget_transparent_5x1,
                providerClasses. get(12),
                1
            )
        )
        widgetInfos.add(
            WidgetInfo(
                StringRes.widget_name_transparent_5x2,
                DrawableIds.ic_widget_transparent_5x2,
                providerClasses. get(13),
                1
            )
        )
        widgetInfos.add(
            WidgetInfo(
                StringRes.widget_name_transparent_5x3,
                DrawableIds.ic_widget_transparent_5x3,
                providerClasses. get(14),
                1
            )
        )
        widgetInfos.add(
            WidgetInfo(
                StringRes.widget_name_transparent_5x4,
                DrawableIds.ic_widget_transparent_5x4,
                providerClasses. get(15),
                1
            )
        )
    }

    /**
     * Pins from the widget management screen with no ad position or address id. With both null, no
     * result broadcast is attached. Any exception is swallowed and reported as false.
     */
    fun requestPinWidget(context: Context, widgetClass: Class<*>): Boolean {
        var requested = false
        try {
            requested =
                requestPinWidgetWithExtras(context, widgetClass, null, null, "WIDGETS_MANAGE_SCREEN")
        } catch (e: Exception) {
        }
        return requested
    }

    /**
     * Returns true only when the device runs Android O or later, the launcher supports pin
     * requests, and requestPinAppWidget accepts the request. On any other path it returns false
     * before touching the cache or the stored screen and key.
     */
    fun requestPinWidgetWithExtras(
        context: Context,
        widgetClass: Class<*>,
        adsPositionInLocationList: Int?,
        adsAddressId: Long?,
        screenAddWidget: String
    ): Boolean {
        // Ends up true only on the HMA model when both ad values are given. That is the only case
        // that sets the add-from-home-screen flag in the cache.
        var markAddingWidget = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val instance = AppWidgetManager.getInstance(context)
            if (instance.isRequestPinAppWidgetSupported) {
                val component = ComponentName(context, widgetClass)
                var pendingIntent: PendingIntent? = null
                // No callback intent is attached on Huawei devices
                if (!Build.MANUFACTURER.lowercase().contains("huawei")) {
                    // The result broadcast carries the address position and id in a nested bundle,
                    // plus the provider class name so the receiver can tell which size was added.
                    if (adsPositionInLocationList != null && adsAddressId != null) {
                        val intent = Intent(context, AddWidgetResultBroadcast::class.java)
                        val bundle = Bundle()
                        bundle.putInt("POSITION_ADDRESS", adsPositionInLocationList)
                        bundle.putLong("ADDRESS_ID", adsAddressId)
                        intent.putExtra("extra_widget_class_name", widgetClass.name)
                        intent.putExtra("BUNDLE_WIDGET", bundle)
                        // Request code 0 and FLAG_UPDATE_CURRENT mean later requests reuse the
                        // same PendingIntent and replace its extras. FLAG_MUTABLE is added only
                        // above API R, where the mutability flag must be stated.
                        pendingIntent = PendingIntent.getBroadcast(
                            context, 0, intent,
                            (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_MUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    } else if (context is MainActivity && (context.getHomeAddresses()?.size ?: 0) > 1) {
                        // Several locations: let the user pick one once the widget is added
                        val intent2 = Intent(context, WidgetSelectLocationActivity::class.java)
                        // An empty bundle is attached so the receiving activity finds the
                        // BUNDLE_WIDGET extra even without address data.
                        val bundle2 = Bundle()
                        intent2.putExtra("extra_widget_class_name", widgetClass.name)
                        intent2.putExtra("BUNDLE_WIDGET", bundle2)
                        pendingIntent = PendingIntent.getActivity(
                            context, 0, intent2,
                            (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_MUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                }
                // Example: on the HMA model with position 2 and id 10, the flag stays true. On any
                // other model, or with either value null, it becomes false.
                if (!isHuaweiHma() || adsAddressId == null || adsPositionInLocationList == null) {
                    markAddingWidget = false
                }
                if (markAddingWidget) {
                    AppServiceLocator.getInstance().getOrCreateCache(context)
                        .setAddWidgetFromHomeScreen(context, true)
                }
                // Both values are stored before the launcher call, so they are already set when
                // the launcher shows its dialog, whatever the outcome.
                addWidgetScreenValue = screenAddWidget
                widgetKeyValue = getWidgetKeyForClass(widgetClass)
                AppServiceLocator.getInstance().getOrCreateCache(context)
                    .setAddWidgetSuccessScreen(context, screenAddWidget)
                // The first null means no extra widget options are passed. pendingIntent is null
                // when neither branch above ran, and then no callback follows the pin.
                val result = instance.requestPinAppWidget(component, null, pendingIntent)
                // The new widget's address is kept as pending add info only when the request was
                // accepted and both ad ids are present.
                if (result && adsAddressId != null && adsPositionInLocationList != null) {
                    WidgetHelper.savePendingAddInfo(context, adsAddressId, adsPositionInLocationList)
                }
                return result
            }
        }
        return false
    }

    fun findWidgetInfo(classWidget: Class<*>): WidgetInfo? {
        for (widgetInfo in widgetInfos) {
            if (widgetInfo.widgetClass == classWidget) {
                return widgetInfo
            }
        }
        return null
    }

    fun getWidgetLabel(context: Context, classWidget: Class<*>): String {
        // Throws NoSuchElementException when the class is not in the catalog, unlike
        // findWidgetInfo, which returns null.
        return context.getString(widgetInfos.first { it.widgetClass == classWidget }.labelRes)
    }

    var addWidgetScreenValue: String
        get() = addWidgetScreen
        set(screenAddWidget) {
            addWidgetScreen = screenAddWidget
        }

    fun getWidgetKeyForClass(widgetClass: Class<*>): String {
        // Matches by exact class. Any class not listed, including the WidgetSize classes used in
        // the default catalog, falls back to "widget4x1".
        return when (widgetClass) {
            WidgetProvider_4x1::class.java -> {"widget4x1"}
            WidgetProvider_4x2::class.java -> {"widget4x2"}
            WidgetProvider_4x3::class.java -> {"widget4x3"}
            WidgetProvider_4x4::class.java -> {"widget4x4"}
            WidgetProvider_5x1::class.java -> {"widget5x1"}
            WidgetProvider_5x2::class.java -> {"widget5x2"}
            WidgetProvider_5x3::class.java -> {"widget5x3"}
            WidgetProvider_5x4::class.java -> {"widget5x4"}
            WidgetTransparentProvider_4x1::class.java -> {"widgetTransparent4x1"}
            WidgetTransparentProvider_4x2::class.java -> {"widgetTransparent4x2"}
            WidgetTransparentProvider_4x3::class.java -> {"widgetTransparent4x3"}
            WidgetTransparentProvider_4x4::class.java -> {"widgetTransparent4x4"}
            WidgetTransparentProvider_5x1::class.java -> {"widgetTransparent5x1"}
            WidgetTransparentProvider_5x2::class.java -> {"widgetTransparent5x2"}
            WidgetTransparentProvider_5x3::class.java -> {"widgetTransparent5x3"}
            WidgetTransparentProvider_5x4::class.java -> {"widgetTransparent5x4"}
            else -> {"widget4x1"}
        }
    }

    fun hasWidgetOnHomeScreen(
        context: Context,
        extraContext: MainCoroutineDispatcher?,
        callback: (Boolean) -> Unit
    ) {
        // Adding a non-null extraContext afterwards replaces IO, because a later dispatcher in a
        // context sum overrides an earlier one. The exception handler is kept either way.
        var dispatcherExceptionHandler: CoroutineContext =
            Dispatchers.IO.plus(BaseApplication.companion.getExceptionHandler())
        if (extraContext != null) {
            dispatcherExceptionHandler = dispatcherExceptionHandler.plus(extraContext)
        }
        // With an activity's lifecycle scope, destroying the activity cancels the check, and the
        // callback is then never called.
        val scope = if (context is AppCompatActivity) {
            context.lifecycleScope
        } else {
            GlobalScope
        }
        // Only the application context is captured by the background work, so the lookup does not
        // rely on the activity staying alive.
        val applicationContext: Context = context.applicationContext
        scope.launch(dispatcherExceptionHandler) {
            val widgetClasses = widgetClasses
            var result = false;
            // Stops at the first provider class with at least one placed widget. The result is
            // false only when every class in widgetClasses has none.
            for (cls in widgetClasses) {
                val appWidgetIds = AppWidgetManager.getInstance(applicationContext)
                    .getAppWidgetIds(ComponentName(applicationContext, cls))
                if (appWidgetIds.isNotEmpty()) {
                    result = true
                    break
                }
            }
            val finalResult = result
            // The callback gets the result on a separate dispatcher
            scope.launch(Dispatchers.Main) {
                callback(finalResult)
            }
        }
    }

    fun hasWidgetOnHomeScreen(context: Context, callback: (Boolean) -> Unit) {
        hasWidgetOnHomeScreen(context, null, callback)
    }

    /**
     * True only when Build.MODEL exactly equals this one model string. No other model or variant
     * matches.
     */
    fun isHuaweiHma(): Boolean {
        return "HMA-L29" == Build.MODEL
    }

    fun refreshAllWidgets(context: Context) {
        val dispatcher: CoroutineContext =
            Dispatchers.IO.plus(BaseApplication.companion.getExceptionHandler())
        val scope = if (context is AppCompatActivity) {
            context.lifecycleScope
        } else {
            GlobalScope
        }
        val applicationContext: Context = context.applicationContext
        // Each provider with placed widgets gets one broadcast carrying all its ids. Providers
        // with none are skipped.
        scope.launch(dispatcher) {
            val widgetClasses = widgetClasses
            for (cls in widgetClasses) {
                val manager = AppWidgetManager.getInstance(applicationContext)
                val appWidgetIds =
                    manager.getAppWidgetIds(ComponentName(applicationContext, cls))
                if (appWidgetIds.isNotEmpty()) {
                    // The original context is passed on, and sendUpdateBroadcast resolves it to
                    // the application context itself.
                    sendUpdateBroadcast(context, appWidgetIds, cls)
                }
            }
        }
    }

    fun refreshWidgetId(context: Context, widgetId: Int) {
        val dispatcher: CoroutineContext =
            Dispatchers.IO.plus(BaseApplication.companion.getExceptionHandler())
        val scope = if (context is AppCompatActivity) {
            context.lifecycleScope
         } else {
            GlobalScope
        }
        val applicationContext: Context = context.applicationContext
        scope.launch(dispatcher) {
            val widgetClasses = widgetClasses
            // Stops at the first provider whose placed ids include widgetId and sends only that
            // one id. If no provider owns the id, nothing is sent.
            for (cls in widgetClasses) {
                val appWidgetIds = AppWidgetManager.getInstance(applicationContext)
                    .getAppWidgetIds(ComponentName(applicationContext, cls))
                if (appWidgetIds.isNotEmpty() && appWidgetIds.contains(widgetId)) {
                    sendUpdateBroadcast(context, intArrayOf(widgetId), cls)
                    break
                }
            }
        }
    }

    fun refreshWidgetIds(context: Context, appWidgetIds: List<Int>) {
        val dispatcher: CoroutineContext =
            Dispatchers.IO.plus(BaseApplication.companion.getExceptionHandler())
        val scope = if (context is AppCompatActivity) {
            context.lifecycleScope
        } else {
            GlobalScope
        }
        val applicationContext: Context = context.applicationContext
        // Copied before launching, so later changes to the caller's list do not affect this
        // refresh.
        val remainingWidgetIds = ArrayList(appWidgetIds)
        scope.launch(dispatcher) {
            val widgetClasses = widgetClasses
            for (cls in widgetClasses) {
                val appWidgetIds = AppWidgetManager.getInstance(applicationContext)
                    .getAppWidgetIds(ComponentName(applicationContext, cls))
                if (appWidgetIds.isEmpty()) {
                    continue
                }
                // Ids of this provider that still wait for an update
                val intersection: MutableSet<Int> = LinkedHashSet(remainingWidgetIds)
                // Example: remaining ids [5, 7, 9] and a provider placing [7, 12] give {7}. The
                // broadcast then carries [7] and remaining becomes [5, 9].
                intersection.retainAll(appWidgetIds.toSet())
                if (intersection.isNotEmpty()) {
                    sendUpdateBroadcast(context, intersection.toIntArray(), cls)
                    remainingWidgetIds.removeAll(intersection)
                }
                // Ends the loop early once every requested id has been sent. Ids that no provider
                // owns stay in the list and get no broadcast.
                if (remainingWidgetIds.isEmpty()) {
                    break
                }
            }
        }
    }

    /**
     * Sends an explicit intent to the given provider class with the standard update action and id
     * list, so that provider's onUpdate receives exactly these ids. FLAG_RECEIVER_FOREGROUND asks
     * for foreground receiver priority.
     */
    fun sendUpdateBroadcast(context: Context, ids: IntArray, widgetClass: Class<*>) {
        val appContext = context.applicationContext
        val intent = Intent(appContext, widgetClass)
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        intent.flags = Intent.FLAG_RECEIVER_FOREGROUND
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        appContext.sendBroadcast(intent)
    }

    var widgetKeyValue: String
        get() = widgetKey
        set(widgetName) {
            widgetKey = widgetName
        }

    /**
     * Writes sunrise, sunset, UV and wind text into the given RemoteViews. It does not push them
     * to the AppWidgetManager, so the caller must apply the views afterwards.
     */
    fun bindWidgetData(
        context: Context?,
        widgetData: WidgetData,
        remoteViews: RemoteViews
    ) {
        // A null context returns without changing any view.
        if (context == null) {
            return
        }
        val address = widgetData.address
        val weatherAddress = widgetData.weatherEntity
        // If either the address or the weather data is missing, the details block is hidden and
        // every detail text becomes "--", including the primary and secondary fields, which the
        // rest of this method never sets.
        if (address == null || weatherAddress == null) {
            remoteViews.setViewVisibility(Ids.view_weather_details, View.INVISIBLE)
            remoteViews.setTextViewText(Ids.tv_sunrise, "--")
            remoteViews.setTextViewText(Ids.tv_sunset, "--")
            remoteViews.setTextViewText(Ids.tv_uv_index, "--")
            remoteViews.setTextViewText(Ids.tv_wind_speed, "--")
            remoteViews.setTextViewText(Ids.tv_primary_detail, "--")
            remoteViews.setTextViewText(Ids.tv_secondary_detail, "--")
            return
        }
        remoteViews.setViewVisibility(Ids.view_weather_details, View.VISIBLE)
        val daily = weatherAddress.daily
        // When daily data or its first day is missing, the sunrise and sunset views keep whatever
        // text they already had.
        if (daily != null) {
            val dataDays = daily.data
            val offset = weatherAddress.offsetMillis
            val datum =
                if (dataDays != null && dataDays.size > 0) dataDays[0] else null
            if (datum != null) {
                val timeFormat = AppUtils.getTimeFormatWithAmPm(context)
                remoteViews.setTextViewText(
                    Ids.tv_sunrise,
                    DateFormatter.formatPattern(
                        1000L * datum.sunriseTime,
                        offset,
                        timeFormat
                    )
                )
                remoteViews.setTextViewText(
                    Ids.tv_sunset,
                    DateFormatter.formatPattern(
                        1000L * datum.sunsetTime,
                        offset,
                        timeFormat
                    )
                )
            }
        }
        val currently = weatherAddress.currently
        // Without current conditions, the UV and wind views keep their earlier text. The true
        // argument is passed through to formatWindSpeedTrimmed unchanged.
        if (currently != null) {
            remoteViews.setTextViewText(
                Ids.tv_uv_index,
                WeatherFormatter.getWeatherWarningText(
                    context,
                    currently.uvIndex
                )
            )
            remoteViews.setTextViewText(
                Ids.tv_wind_speed,
                WeatherFormatter.formatWindSpeedTrimmed(
                    context,
                    currently.windSpeed,
                    true
                )
            )
        }
    }
}
