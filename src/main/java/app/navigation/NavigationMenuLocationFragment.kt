/*
 * Shows the saved locations with their weather in the navigation menu and passes a tapped address
 * up to the parent fragment. onCreateView builds two view models scoped to this fragment: one
 * supplies the list, and the other, a LocationsViewModel, is used here only to refetch weather.
 * onViewCreated then requires the parent to implement OnAddressSelectedListener, stores a language
 * if none is set, starts the list view model and observes its three LiveData streams. An
 * address-list update toggles the view's visibility and rebinds its rows, while unit-setting and
 * home-address updates only refresh the existing rows. updateLocationList and setLoadingVisible
 * both read the binding, so they must not be called before the view is created.
 */
package app.navigation

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.NavigationEvent
import app.analytics.logEventAction
import app.base.BaseFragment
import app.binding.LocationListBinding
import app.language.AppContextHolder
import app.location.LocationsViewModel
import app.location.LocationViewModelFactory
import app.locator.AppServiceLocator
import app.prefs.AppPreferences
import app.util.hide
import app.util.show
import com.obralix.weathersdk.models.Address

class NavigationMenuLocationFragment : BaseFragment() {
    private lateinit var mBinding: LocationListBinding
    private lateinit var mViewModel: NavigationMenuLocationViewModel
    private lateinit var mLocationViewModel: LocationsViewModel
    /**
     * Parent fragment that receives tapped addresses; it is assigned in onViewCreated.
     */
    private var listener2: OnAddressSelectedListener? = null
    private lateinit var mPreferencesHelper: AppPreferences

    /**
     * Reads the lateinit binding, so calling this before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    fun setLoadingVisible(visible: Boolean) {
        mBinding.viewListLocation.setExpanded(visible)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LocationListBinding.inflate(inflater, container, false)
        // Both providers use this fragment as owner, so the view models follow the fragment's
        // lifetime rather than its view's.
        mViewModel =
            ViewModelProvider(
                this,
                WeatherViewModelFactory(requireContext())
            ).get(NavigationMenuLocationViewModel::class.java)

        mLocationViewModel =
            ViewModelProvider(this, LocationViewModelFactory(requireContext())).get(
                LocationsViewModel::class.java
            )

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hard cast: it throws when there is no parent fragment or when the parent does not
        // implement OnAddressSelectedListener.
        listener2 = parentFragment as OnAddressSelectedListener

        mPreferencesHelper = AppServiceLocator.getInstance().getPreferencesHelper(requireContext())

        val language = mPreferencesHelper.getAppLanguage(context)
        // Writes the current language code only when no language is stored yet, so a language that
        // was already saved is kept.
        if (language.isNullOrEmpty()) {
            mPreferencesHelper.setAppLanguage(AppContextHolder.getLanguageCode(context))
        }

        mLocationViewModel.setEventsEnabled(false)

        // startObserving must run before these observers matter, because it triggers the first
        // list load and subscribes to the events that cause reloads.
        mViewModel.startObserving()
        // Each value is the full list of addresses with their weather, paired with the home
        // address id, which is passed on as the selected id.
        mViewModel.getAddressListData().observe(viewLifecycleOwner, Observer { (data, selectedId) ->
            if (data.isEmpty()) {
                // An empty list hides the whole location view instead of showing it with no rows.
                mBinding.viewListLocation.hide()
            } else {
                mBinding.viewListLocation.show()
                mBinding.viewListLocation.setData(data, selectedId) { address ->
                    NavigationEvent.NAVIGATION_LOCATION_ITEM.logEventAction()
                    listener2?.onAddressSelected(address)
                }
            }
        })
        mViewModel.getUnitSettingsData().observe(viewLifecycleOwner, Observer {
            mBinding.viewListLocation.updateItems()
        })
        // Stores the new home id in the view and redraws the rows without reloading the list data.
        mViewModel.getHomeAddressIdData().observe(viewLifecycleOwner, Observer { id ->
            mBinding.viewListLocation.setHomeAddressId(id)
            mBinding.viewListLocation.updateItems()
        })
    }

    /**
     * Example: with app language "en" and rows whose weather languages are "en", "fr" and none,
     * only the "fr" row's address is collected and sent for new data.
     */
    fun updateLocationList() {
        val listData = mBinding.viewListLocation.listData
        if (!listData.isNullOrEmpty()) {
            // Get current selected language
            val lang = AppContextHolder.getLanguageCode(context)

            // Collect addresses whose weather data has a different language
            val addresses = mutableListOf<Address>()
            for (data in listData) {
                // Rows without a weather entity are skipped; TextUtils.equals also treats a null
                // language as different from a non-null code.
                if (data.weatherEntity != null
                    && !TextUtils.equals(data.weatherEntity?.language, lang)
                ) {
                    addresses.add(data.address)
                }
            }
            // The view model is called only when at least one address is out of date, so a list
            // already in the current language causes no request.
            if (addresses.isNotEmpty()) {
                mLocationViewModel.getNewDataListAddress(addresses)
            }
        }
    }

    companion object {
        fun createInstance(): NavigationMenuLocationFragment =
            NavigationMenuLocationFragment().apply {
                arguments = Bundle()
            }
    }
}
