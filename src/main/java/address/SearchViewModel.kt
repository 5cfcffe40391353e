/*
 * Runs an address search screen and the saving of chosen places. Text from submitQuery is
 * debounced 300 ms before applyQuery, while search acts at once; non-empty text sets searchState
 * to 0 and goes to ManageLocationViewModel, which answers through the SearchListener callbacks.
 * Those callbacks publish results and set searchState to 2 only while their text still equals
 * currentQuery, so stale answers are dropped. Famous cities load once at construction, and both
 * saveAddress overloads resolve an Address off the main thread before handing it to the caller's
 * callback on the secondFlow context. The one CompositeDisposable is shared with
 * ManageLocationViewModel and disposed in onCleared.
 */
package address

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.weather.store.WeatherStore
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import repository.AddressRepository
import utils.Logger
import kotlinx.coroutines.launch
import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.FamousCity
import com.obralix.weathersdk.models.search.AddressComponent
import ui.widget.BaseViewModel
import java.util.concurrent.TimeUnit
import data.weather.ManageLocationViewModel
import listener.SearchListener
import app.util.backgroundContext
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable

class SearchViewModel(context: Context) : BaseViewModel(), SearchListener {
    private val tag = SearchViewModel::class.java.simpleName
    private val disposables = CompositeDisposable()
    /**
     * Only the last text after 300 ms of quiet reaches applyQuery: "Par", "Pari", "Paris" typed
     * 100 ms apart produce one applyQuery("Paris").
     */
    private var querySubject: PublishSubject<String> = PublishSubject.create()

    private var manageLocationViewModel: ManageLocationViewModel
    private val addressResult = MutableLiveData<Pair<String, ArrayList<AddressComponent>>>()
    private val searchState = MutableLiveData<Int>()
    private val famousCities = MutableLiveData<List<FamousCity>>()

    /**
     * Holds the latest text from search or applyQuery; onSearchResult and onSearchFailed compare
     * against it to discard answers for older text.
     */
    private var currentQuery: String? = ""
    private var greenDaoHelper: WeatherStore

    init {
        // Queries from submitQuery are debounced and applied on the main thread.
        querySubject.debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    applyQuery(it)
                },
                { throwable ->
                    Logger.log(throwable.message)
                }
            ).let(disposables::add)

        // Must be assigned before getFamousCity runs at the end of init, which reads it.
        greenDaoHelper = AddressRepository.getInstance().getWeatherStore(context)
        // Receives this view model as its listener and the shared disposables, so its
        // subscriptions end when onCleared disposes them.
        manageLocationViewModel =
            ManageLocationViewModel(
                context,
                true,
                disposables,
                this,
            )
        getFamousCity()
    }

    private fun saveNewAddress2(
        address: Address,
        callback: (Address) -> Unit,
    ) {
        // The new address is saved as inactive; the callback receives what saveAddress returns.
        greenDaoHelper
            .saveAddress(address.apply { setIsActive(false) }, false)
            .let {
                sendResult(it, callback)
            }
    }

    /**
     * Matches every famous city against every saved address by name and only ever sets selected to
     * true, never back to false. The list is posted even when empty; famousCities must be non-null
     * or the !! throws inside the coroutine.
     */
    private fun getFamousCity() {
        viewModelScope.launch(
            context = backgroundContext(),
        ) {
            greenDaoHelper
                .famousCities!!
                .let { cities ->
                    // Mark the famous cities that are already saved as addresses.
                    if (cities.isNotEmpty()) {
                        val savedAddresses = greenDaoHelper.addresses
                        cities.forEach { city ->
                            savedAddresses.forEach { address ->
                                TextUtils.equals(city.address_name, address.addressName)
                                    .apply {
                                        if (this) city.selected = this
                                    }
                            }
                        }
                    }
                    famousCities.postValue(cities)
                }
        }
    }

    private fun sendResult(
        address: Address,
        callback: (Address) -> Unit,
    ) {
        viewModelScope.launch(
            context = secondFlow,
        ) {
            callback.invoke(address)
        }
    }

    /**
     * Empty text makes no request: it posts an empty list and state 2 straight away. Other text
     * sets state 0 and waits for a listener callback.
     */
    private fun applyQuery(query: String) {
        currentQuery = query
        if (TextUtils.isEmpty(query)) {
            addressResult.postValue(Pair(query, ArrayList()))
            searchState.postValue(2)
        } else {
            searchState.postValue(0)
            manageLocationViewModel.autoSearch(query)
        }
    }

    /**
     * Same branching as applyQuery, but undebounced and calling search instead of autoSearch.
     */
    fun search(txtSearch: String) {
        currentQuery = txtSearch
        if (TextUtils.isEmpty(txtSearch)) {
            addressResult.postValue(Pair(txtSearch, ArrayList()))
            searchState.postValue(2)
        } else {
            searchState.postValue(0)
            this.manageLocationViewModel.search(txtSearch)
        }
    }

    fun getFamousCities(): MutableLiveData<List<FamousCity>> = this@SearchViewModel.famousCities

    fun getAddressResult(): MutableLiveData<Pair<String, ArrayList<AddressComponent>>> =
        this@SearchViewModel.addressResult

    fun getSearchState(): MutableLiveData<Int> = this@SearchViewModel.searchState

    fun submitQuery(txtSearch: String) = querySubject.onNext(txtSearch)

    /**
     * An address already stored under the city's name is reused, so picking the same city twice
     * does not save it twice; otherwise a new inactive address is built and saved.
     */
    fun saveAddress(
        famousCity: FamousCity,
        callback: (Address) -> Unit,
    ) {
        viewModelScope.launch(
            context = backgroundContext(),
        ) {
            greenDaoHelper
                .findAddressByName(famousCity.address_name)
                ?.also {
                    sendResult(it, callback)
                } ?: let {
                val address = famousCity.buildAddress()
                saveNewAddress2(address, callback)
            }
        }
    }

    fun saveAddress(
        addressComponent: AddressComponent,
        callback: (Address) -> Unit,
    ) {
        viewModelScope.launch(
            context = backgroundContext(),
        ) {
            // buildAddress must return non-null here; a null result throws inside the coroutine
            // and the callback is never called.
            val address = addressComponent.buildAddress()!!
            saveNewAddress2(address, callback)
        }
    }

    override fun onSearchFailed(
        txtSearch: String,
        exception: String?,
    ) {
        // Treated like an empty result: posts an empty list and state 2, but only when txtSearch
        // still matches currentQuery, e.g. a failure for "Pari" is ignored once currentQuery is
        // "Paris".
        TextUtils
            .equals(txtSearch, currentQuery)
            .apply {
                if (this) {
                    addressResult.postValue(Pair(txtSearch, ArrayList()))
                    searchState.postValue(2)
                }
            }
    }

    override fun onSearchResult(
        txtSearch: String,
        addressComponents: ArrayList<AddressComponent>,
    ) {
        // Results for text other than currentQuery are dropped, so a slow reply for an older query
        // cannot overwrite newer results.
        TextUtils
            .equals(txtSearch, currentQuery)
            .apply {
                if (this) {
                    addressResult.postValue(Pair(txtSearch, addressComponents))
                    searchState.postValue(2)
                }
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the debounce subscription and anything ManageLocationViewModel added to the shared
        // container.
        disposables.dispose()
    }

    companion object
}
