/*
 * Loads moon-phase data for a location and hands it to the UI through three LiveData fields: the
 * address, the phases of one calendar month, and the pair of phases around a chosen one. Each
 * public method launches its own coroutine in viewModelScope and posts its result, so the work is
 * cancelled when the ViewModel is cleared. Month requests run in the monthLoads context. Address
 * and neighbour lookups run in firstFlow.
 */
package app.moonphase

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import repository.AddressRepository
import app.notification.DateFormatter
import app.weather.model.MoonPhaseData
import com.obralix.weathersdk.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moonphase.MoonPhaseCalculator
import ui.widget.BaseViewModel
import java.util.Calendar
import java.util.TimeZone

class MoonPhaseViewModel(
    context: Context
) :
    BaseViewModel() {

    val moonPhases = mutableListOf<MoonPhaseData>()

    val moonPhasesLiveData = MutableLiveData<List<MoonPhaseData>>()
    val nextPreviousLiveData = MutableLiveData<Pair<MoonPhaseData, MoonPhaseData>>()
    val addressLiveData = MutableLiveData<Address>()

    /**
     * Set by getAddress before its load starts, and -1 until then.
     */
    private var locationId = -1L
    /** Month loads run one at a time, in the order asked, so the month asked for last is the one shown. */
    private val monthLoads = firstFlow + Dispatchers.IO.limitedParallelism(1)
    private val dataSource = AddressRepository.getInstance().getWeatherStore(context)

    fun getAddress(addressId: Long) {
        locationId = addressId
        viewModelScope.launch(
            firstFlow,
        ) {
            val address = dataSource.getAddress(addressId)
            // postValue is used because this runs in a coroutine context rather than directly on
            // the main thread.
            addressLiveData.postValue(address)
        }
    }

    // moon phases of the given month
    fun
    /**
     * The range starts on the first of the month after resetTime and ends one millisecond before
     * the same point in the next month. A March calendar therefore covers March 1 up to the last
     * instant before April 1, so a boundary instant never lands in two adjacent months.
     */
    getMoonPhaseOfMonth(
        addressId: Long,
        calendar: Calendar
    ) {
        // Cloned because the steps below run later and move the calendar forward a month, while
        // the caller's instance must stay untouched.
        val mCal = calendar.clone() as Calendar
        viewModelScope.launch(
            monthLoads,
        ) {
            mCal.set(Calendar.DAY_OF_MONTH, 1)
            val startMonth = DateFormatter.resetTime(mCal).timeInMillis
            mCal.add(Calendar.MONTH, 1)

            val endMonth = DateFormatter.resetTime(mCal).timeInMillis - 1
            moonPhases.clear()
            moonPhasesLiveData.postValue(
                MoonPhaseCalculator.getPhasesInRange(
                    addressId,
                    startMonth, endMonth, calendar.getTimeZone()
                )
            )
        }
    }

    fun getNextPreviousMoonPhase(moonPhase: MoonPhaseData, timeZone: TimeZone) {
        viewModelScope.launch(firstFlow) {
            // The phase's own link is preferred, and the calculator is used only when that link is
            // null.
            val next = moonPhase.getNextPhase() ?: MoonPhaseCalculator.getNextPhase(
                moonPhase,
                timeZone
            )
            val previous = moonPhase.getPreviousPhase() ?: MoonPhaseCalculator.getPreviousPhase(
                moonPhase,
                timeZone
            )
            // Posts only when both neighbours were found, so if either lookup returns null
            // observers get nothing.
            next?.let { nxt ->
                previous?.let { prv ->
                    nextPreviousLiveData.postValue(Pair(nxt, prv))
                }
            }
        }
    }

}
