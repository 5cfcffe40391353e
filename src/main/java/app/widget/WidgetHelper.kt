/*
 * Keeps home widget state in two places: a SharedPreferences file and in-memory collections that
 * are lost when the process ends. The preferences hold a JSON object mapping each widget id to an
 * address id and list position, plus one pending-add record serialized with Gson. In memory it
 * tracks the set of pending widget ids and the last request time for each address. Each change to
 * the mapping reads the stored string, parses it, edits it and writes the whole string back with
 * apply. canRetry reads both in-memory structures.
 */
package app.widget

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import app.locator.AppServiceLocator
import app.model.WidgetAddressInfo
import kotlinx.coroutines.Dispatchers
import com.obralix.weather.BaseApplication
import com.google.gson.Gson as JsonParser
import utils.Logger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * Utility functions for saving home widget preferences to the Shared Preferences file.
 */
object WidgetHelper {
    private const val PREFS_NAME = "widget_mapping"
    /**
     * Holds a JSON object keyed by widget id as a string, such as
     * {"7":{"address_id":42,"address_position":0}}.
     */
    private const val PREF_WIDGET_ADDRESS_MAPPING = "pref_widget_address_mapping"
    private const val PENDING_ADD_INFO = "widget_pending_add_info"

    /**
     * Ids are kept as strings, and addPending never adds one twice, so a single remove clears an
     * id.
     */
    private val pendingWidgetIds = ArrayList<String>()

    private var prefs: SharedPreferences? = null
    /**
     * The handle from the first call is kept, so the Context passed to later calls is not used to
     * load preferences again.
     */
    private fun loadPreferences(context: Context): SharedPreferences? {
        if (prefs == null) prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs
    }

    fun isPending(widgetId: Int): Boolean {
        return pendingWidgetIds.contains(widgetId.toString())
    }

    fun removePending(widgetId: Int) {
        pendingWidgetIds.remove(widgetId.toString())
    }

    fun removePendingIds(widgetIds: List<Int>) {
        // Ids that are not pending are ignored.
        pendingWidgetIds.removeAll(widgetIds.map { it.toString() })
    }

    fun addPending(widgetId: Int) {
        if (!pendingWidgetIds.contains(widgetId.toString())) {
            pendingWidgetIds.add(widgetId.toString())
        }
    }

    fun widgetDeleted(context: Context?, ids: IntArray?) {
        if (ids != null && context != null) {
            // The work runs on the IO dispatcher and this method returns before it finishes.
            GlobalScope.launch(Dispatchers.IO + BaseApplication.companion.appCoroutineContext()) {
                ids.forEach {
                    // Each deleted widget gets an empty string as its cached location.
                    AppServiceLocator.getInstance().getOrCreateCache(context).setWidgetAddressLocation(it, "")
                }

                val sharedPref = loadPreferences(context)
                if (sharedPref != null) {
                    try {
                        // The "{}" default makes the first parse yield an empty object, and it is
                        // what keeps the !! from failing.
                        val mappingStr = sharedPref.getString(PREF_WIDGET_ADDRESS_MAPPING, "{}")!!
                        val mapping = JSONObject(mappingStr)

                        for (id in ids) {
                            val strId = id.toString()
                            // Ids with no entry are skipped; if parsing fails, the exception is
                            // logged and the stored mapping stays as it was.
                            if (mapping.has(strId)) mapping.remove(strId)
                        }
                        val editor = sharedPref.edit()
                        editor.putString(PREF_WIDGET_ADDRESS_MAPPING, mapping.toString())
                        editor.apply()
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }
            }
        }
    }

    /**
     * Values come from elapsedRealtime, which counts in milliseconds and is not affected by
     * changes to the wall clock.
     */
    private val addTimestamps = HashMap<Long, Long>()
    fun recordTimestamp(addressId: Long) {
        addTimestamps[addressId] = SystemClock.elapsedRealtime()
    }

    fun clearTimestamp(addressId: Long) {
        addTimestamps.remove(addressId)
    }

    fun canRetry(widgetId: Int, addressId: Long): Boolean {
        // A pending widget blocks a retry whatever the timestamps say.
        if (isPending(widgetId)) return false
        if (addTimestamps.containsKey(addressId)) {
            val lastRequestTime = addTimestamps[addressId] ?: return true
            val currentTime = SystemClock.elapsedRealtime()
            val elapsedTime = currentTime - lastRequestTime

            // For example, a time recorded at 10000 gives false at 100000 (90000 elapsed) and true
            // at 130000 (120000 elapsed).
            return elapsedTime >= 120000
        }
        // An address with no recorded time can always retry.
        return true
    }

    /**
     * Replaces the whole stored mapping with the given string without parsing or checking it.
     */
    fun saveAddressMappingJson(context: Context, oldJsonData: String) {
        val sharedPref = loadPreferences(context)
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            editor.putString(PREF_WIDGET_ADDRESS_MAPPING, oldJsonData)
            editor.apply()
        }
    }

    fun saveAddressMapping(context: Context, widgetId: Int, addressId: Long, position: Int) {
        val sharedPref = loadPreferences(context)
        if (sharedPref != null) {
            try {
                val mappingStr = sharedPref.getString(PREF_WIDGET_ADDRESS_MAPPING, "{}")!!
                val mapping = JSONObject(mappingStr)

                val value = JSONObject()
                value.put("address_id", addressId)
                value.put("address_position", position)

                // put replaces any earlier entry for the same widget.
                mapping.put(widgetId.toString(), value)

                val editor = sharedPref.edit()
                editor.putString(PREF_WIDGET_ADDRESS_MAPPING, mapping.toString())
                editor.apply()
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    fun savePendingAddInfo(context: Context?, addressId: Long, position: Int) {
        // The record stores -1 as its widget id and uses a single key, so each call overwrites the
        // previous one. With a null context nothing is saved.
        val json = JsonParser().toJson(WidgetAddressInfo(-1, addressId, position))
        context?.let {
            loadPreferences(it)?.edit()?.putString(PENDING_ADD_INFO, json)?.apply()
        }
    }

    fun clearPendingAddInfo(context: Context?) {
        context?.let {
            loadPreferences(it)?.edit()?.remove(PENDING_ADD_INFO)?.apply()
        }
    }

    /**
     * Returns null when the context is null or nothing has been stored.
     */
    fun getPendingAddInfo(context: Context?): WidgetAddressInfo? {
        context?.let { ctx ->
            val json = loadPreferences(ctx)?.getString(PENDING_ADD_INFO, null)
            return json?.let {
                JsonParser().fromJson(it, WidgetAddressInfo::class.java)
            }
        }
        return null
    }

    fun getWidgetAddress(context: Context, widgetId: Int): WidgetAddressInfo? {
        val sharedPref = loadPreferences(context)
        if (sharedPref != null) {
            try {
                val mappingStr = sharedPref.getString(PREF_WIDGET_ADDRESS_MAPPING, "{}")!!
                val mapping = JSONObject(mappingStr)
                val strId = widgetId.toString()
                // A missing entry gives null. A missing field throws a JSONException, which is
                // logged and also gives null.
                if (mapping.has(strId)) {
                    val value = mapping.getJSONObject(strId)
                    val addressId = value.getLong("address_id")
                    val addressPosition = value.getInt("address_position")

                    return WidgetAddressInfo(widgetId, addressId, addressPosition)
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
        return null
    }
}
