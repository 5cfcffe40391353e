/*
 * Configures a home-screen widget after it is placed. It works out which widget id is being
 * configured, loads the saved addresses on the IO dispatcher, and then either binds the widget at
 * once or lets the user pick an address from a list. Every successful path goes through
 * saveWidgetLocation, which sets configured, stores the address mapping, refreshes the widget and
 * finishes with RESULT_OK. onStop reads configured, so leaving the screen any other way cancels
 * the result and deletes the widget id.
 */
package com.obralix.weather.ui.widgets

import app.analytics.FirebaseEvents
import app.analytics.WidgetSelectLocationEvent
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.locator.AppServiceLocator as CacheManager
import com.blankj.utilcode.util.ToastUtils
import com.obralix.weather.ui.main.MainActivity
import com.obralix.weathersdk.models.Address
import repository.AddressRepository
import app.binding.ActivityListBinding
import app.util.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locations.SelectLocationAdapter
import res.Strings
import res.Styles
import app.notification.AppUtils
import app.widget.WidgetHelper
import app.widget.WidgetUtils
import java.util.ArrayList

class WidgetSelectLocationActivity : AppCompatActivity() {

    private lateinit var mBinding: ActivityListBinding
    private var locationAdapter: SelectLocationAdapter? = null
    private var widgetClassName: String? = null
    /**
     * Set only by saveWidgetLocation, and onStop uses it to tell a finished setup from an
     * abandoned one.
     */
    private var configured = false
    /**
     * Starts empty and is replaced only when the background load completes.
     */
    private var addresses: List<Address> = ArrayList()
    /**
     * Stays -1 if the intent carries no extras; otherwise it is filled from EXTRA_APPWIDGET_ID or
     * from the provider's id list.
     */
    private var appWidgetId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(Styles.appTheme)
        mBinding = ActivityListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        if (intent?.extras != null) {
            val extras = intent.extras
            // A missing extra gives INVALID_APPWIDGET_ID rather than the field's -1.
            appWidgetId = extras!!.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
            val extras1 = intent.extras
            // When a class name is given, the first existing id of that provider replaces the one
            // from EXTRA_APPWIDGET_ID unless that provider holds it. Class.forName throws if the
            // name does not resolve.
            val widgetClassName = extras1!!.getString("extra_widget_class_name")
            if (widgetClassName != null) {
                this.widgetClassName = widgetClassName
                val appWidgetManager = AppWidgetManager.getInstance(this)
                val ids = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        this,
                        Class.forName(widgetClassName)
                    )
                )
                // For example, ids [12, 15] with an incoming id of 7 switch to 12, while an
                // incoming 15 is kept, and an empty array keeps the incoming id.
                if (ids.isNotEmpty() && appWidgetId !in ids) {
                    appWidgetId = ids.first()
                }
            }
        }


        // The repository read runs off the main thread, and all view work and result setting
        // switch back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            addresses =  AddressRepository.getInstance().getWeatherStore(
                this@WidgetSelectLocationActivity
            ).getAddresses()
            withContext(Dispatchers.Main) {
                // With zero or one address there is nothing to choose: one address is bound
                // directly, and none saves with a null id, which skips the mapping but still
                // returns RESULT_OK.
                if (addresses.size <= 1) {
                    saveWidgetLocation(if (addresses.isNotEmpty()) addresses.first().id else null)

                    // The toast names the widget through its provider class, so it only appears
                    // when a class name came in the intent.
                    widgetClassName?.let { widgetClassName ->
                        val cls: Class<*> = Class.forName(widgetClassName)
                        ToastUtils.showShort(
                            WidgetUtils.getWidgetLabel(this@WidgetSelectLocationActivity, cls)
                                .toString() + " " + this@WidgetSelectLocationActivity.getString(
                                Strings.widgetAddedSuffix
                            )
                        )
                    }
                } else {
                    // With two or more addresses, the root and list are shown and the empty-text
                    // view becomes the add button.
                    mBinding.root.show()
                    mBinding.recyclerList.isVisible = true
                    mBinding.errorText.isVisible = false
                    mBinding.emptyText.setText(Strings.addWidget)

                    // The adapter's click callback only records an analytics event, and the chosen
                    // row is read back through getSelectedPosition when the add button is tapped.
                    locationAdapter = SelectLocationAdapter(ArrayList(), 0)
                    locationAdapter?.setOnItemClickListener(object : SelectLocationAdapter.OnItemClickListener {
                        override fun onItemClick(locationName: String) {
                            FirebaseEvents.trackEvent(
                                WidgetSelectLocationEvent.WIDGET_SELECT_LOCATION_ITEM_LOCATION
                            )
                        }
                    })
                    locationAdapter?.setSelectionEnabled(true)
                    locationAdapter?.setItems(addresses.map { it.addressName } as ArrayList<String>)
                    mBinding.recyclerList.adapter = locationAdapter
                    mBinding.recyclerList.layoutManager = LinearLayoutManager(
                        this@WidgetSelectLocationActivity,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                } // if end
            }
        }
        // When the vendor check passes and the cache flag for adding from the home screen is set,
        // the flag is cleared and the pending address is saved at once, which finishes the
        // activity. In that branch the toolbar and add-button listeners are never attached.
        if (WidgetUtils.isHuaweiHma() && CacheManager.getInstance().getOrCreateCache(this).isAddWidgetFromHomeScreen()) {
            CacheManager.getInstance().getOrCreateCache(this).setAddWidgetFromHomeScreen(this, false)
            saveWidgetLocation(WidgetHelper.getPendingAddInfo(this)?.addressId)
        } else {
            mBinding.toolbar.setNavigationOnClickListener(::onBackClick)
            mBinding.emptyText.setOnClickListener(::onAddWidgetClick)
        }
    }

    private fun onAddWidgetClick(it: View?) {
        FirebaseEvents.trackEvent(WidgetSelectLocationEvent.WIDGET_SELECT_LOCATION_ADD_WIDGET)
        // The event is tracked even when AppUtils.isClickAllowed rejects the tap and nothing else
        // happens.
        if (!AppUtils.isClickAllowed()) return
        // With no addresses there is nothing to bind, so the user is sent to MainActivity and this
        // screen closes without configured being set.
        if (addresses.isEmpty()) {
            finish()
            startActivity(
                Intent(
                    this@WidgetSelectLocationActivity,
                    MainActivity::class.java
                )
            )
        } else {
            // Without an adapter the first address is used (index 0).
            saveWidgetLocation(addresses[locationAdapter?.getSelectedPosition() ?: 0].id)
        }
    }

    private fun deleteWidgetId(widgetId: Int) {
        val host = AppWidgetHost(this, 1)
        host.deleteAppWidgetId(widgetId)
    }

    private fun setWidgetDisabledResult() {
        val intent = Intent()
        // The canceled result carries the widget id under ACTION_APPWIDGET_DISABLED.
        intent.action = AppWidgetManager.ACTION_APPWIDGET_DISABLED
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        setResult(RESULT_CANCELED, intent)
    }

    private fun saveWidgetLocation(addressId: Long?) {
        // Set before finish() so the onStop that follows does not treat this as an abandoned
        // setup.
        configured = true
        addressId?.let {
            WidgetHelper.saveAddressMapping(
                this,
                appWidgetId,
                it, 0
            )
        }

        // The refresh and the OK result happen even when addressId is null.
        WidgetUtils.refreshWidgetId(this, appWidgetId)
        val resultValue = Intent()
        resultValue.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)
        finish()
    }

    private fun onBackClick(view: View?) {
        FirebaseEvents.trackEvent(WidgetSelectLocationEvent.WIDGET_SELECT_LOCATION_BACK)
        // Back is routed through the dispatcher; if that closes the screen, onStop finds
        // configured false and cancels.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // isChangingConfigurations keeps a rotation from deleting the widget, but any other stop
        // before configuration, such as leaving via back or home, cancels the result and frees the
        // id.
        if (!configured && !isChangingConfigurations) {
            setWidgetDisabledResult()
            deleteWidgetId(appWidgetId)
        }
    }
}
