/*
 * Shows a full-screen list of every AirState level in a toolbar-and-recycler layout, and it can
 * only be opened from MainActivity through the companion's show. onCreateView inflates the
 * binding. onViewCreated then makes the toolbar the support action bar and fills the recycler with
 * an AirStateAdapter. A click on the toolbar's navigation icon logs an analytics event and then
 * runs the same callback that a system back press runs, which removes this fragment from its
 * activity.
 */
package app.airquality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AirQualityEvent
import app.analytics.logEventAction
import base.BaseActivity
import app.binding.RecyclerToolbarBinding
import app.dialog.TrackedFragment
import app.lifecycle.DrawableIds
import app.notification.AppUtils
import com.obralix.weather.ui.main.MainActivity
import com.weather.airquality.utils.AirState

class AirQualityLevelInfoFragment : TrackedFragment() {
    companion object Launcher {
        /**
         * Key under which show's optional pollutant name is put into the fragment arguments; a
         * null name is stored as null.
         */
        private const val EXTRA_POLLUTANT_NAME = "extra_pollutant_name"

        private fun createInstance(pollutantName: String?): AirQualityLevelInfoFragment {
            val f = AirQualityLevelInfoFragment()
            f.arguments = Bundle().apply {
                putString(EXTRA_POLLUTANT_NAME, pollutantName)
            }
            return f
        }

        /**
         * Does nothing for any BaseActivity other than MainActivity, because MainActivity's
         * showFragment is the only way shown to display the fragment.
         */
        fun show(activity: BaseActivity, pollutantName: String? = null) {
            if (activity is MainActivity) {
                activity.showFragment(createInstance(pollutantName))
            }
        }
    }

    override fun getScreenName(): String = "aqiLevelInfoScreen"

    private lateinit var mBinding: RecyclerToolbarBinding

    /**
     * Lists every AirState constant in declaration order, so the adapter gets one entry per enum
     * value.
     */
    private fun loadAirStates() = AirState.values().toList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = RecyclerToolbarBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the callback to viewLifecycleOwner means it stops intercepting back presses once
        // the fragment's view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        mBinding.toolbar.setNavigationIcon(DrawableIds.cancel)
        (context as AppCompatActivity).setSupportActionBar(mBinding.toolbar)
        mBinding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        mBinding.recyclerView.adapter = AirStateAdapter(loadAirStates())
    }

    private fun onNavigationClick(v: View) {
        AirQualityEvent.AIR_QUALITY_AIR_POLLUTION_SCREEN_BACK.logEventAction()
        // Reuses the back callback so the toolbar cancel and the system back both end in the same
        // removal; the analytics event is logged only on the toolbar path.
        backPressedCallback.handleOnBackPressed()
    }

    /**
     * Created enabled, so while it is registered it consumes every back press instead of letting
     * the activity handle it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppUtils.removeFragment(requireActivity(), this@AirQualityLevelInfoFragment)
        }
    }
}
