/*
 * Lists the background themes from ThemeStore in a two-column grid and opens a preview of the
 * theme the user taps. It follows the same pattern as the icon-set picker. It is subscribed to the
 * default EventBus from onCreate to onDestroy, and an APPLY_BACKGROUND_THEME event makes the
 * adapter rebind so the selection shown stays current. FromScreen comes in through the arguments
 * Bundle, defaults to NAVIGATION, and is passed on to the preview screen.
 */
package app.picker

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.StyleScreenEvent
import app.analytics.FirebaseEvents.logEvent
import app.theme.BackgroundTheme
import app.base.BaseFragment
import app.binding.DailyListBinding
import com.obralix.weather.ui.main.MainActivity
import com.obralix.weather.ui.style.preview.BackgroundThemePreviewFragment
import events.AppEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import store.ThemeStore
import app.picker.StyleFragment.FromScreen
import app.resources2.ThemeRegistry

class ThemeFragment : BaseFragment() {

    private lateinit var mBinding: DailyListBinding
    /**
     * Built in onViewCreated, so events received before that find it null and do nothing.
     */
    private var adapter: BackgroundAdapter? = null
    private var fromScreen = FromScreen.NAVIGATION

    companion object {
        fun newInstance(fromScreen: FromScreen): ThemeFragment {
            val args = Bundle()
            args.putSerializable("FROM_SCREEN", fromScreen)
            val fragment = ThemeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects a second registration of the same object with an exception, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DailyListBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so events are received for the whole fragment
        // lifetime, including while the view is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread because the handler touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: AppEvent) {
        if (event == AppEvent.APPLY_BACKGROUND_THEME) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            if (it.containsKey("FROM_SCREEN")) {
                // The typed overload exists only from API 33, and below that the deprecated call's
                // result is cast.
                fromScreen = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                    it.getSerializable("FROM_SCREEN", FromScreen::class.java) as FromScreen
                else
                    @Suppress("DEPRECATION") (it.getSerializable("FROM_SCREEN") as FromScreen)
            }
        }

        val backgroundPackages = ThemeStore.backgroundThemes()
        
        // The adapter gets the list and the current selection up front. A tap logs the analytics
        // event before asking MainActivity to open the preview, with "ThemePreviewFragment" as the
        // second argument. With any other host activity, the as? cast gives null and only the log
        // happens.
        adapter = BackgroundAdapter(
            backgroundPackages,
            ThemeStore.selectedBackgroundTheme(),
            { backgroundPackage ->
                applyThemeStyle(backgroundPackage)
                (activity as? MainActivity)?.showFragment(BackgroundThemePreviewFragment.newInstance(backgroundPackage, fromScreen), "ThemePreviewFragment")
            }
        )

        // Two columns, the same as the icon-set grid.
        mBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        mBinding.recyclerView.adapter = adapter
    }

    /**
     * Only logs an analytics event. The when checks the seven registry ids from top to bottom and
     * takes the first match. An id outside them is logged as STYLE_THEME_SKY, so in the data it
     * can't be told apart from the sky theme.
     */
    private fun applyThemeStyle(backgroundPackage: BackgroundTheme) {
        val pk = backgroundPackage.id
        val event = when (pk) {
            ThemeRegistry.INSTANCE.skyTheme.id -> StyleScreenEvent.STYLE_THEME_SKY
            ThemeRegistry.INSTANCE.oceanTheme.id -> StyleScreenEvent.STYLE_THEME_OCEAN
            ThemeRegistry.INSTANCE.artTheme.id -> StyleScreenEvent.STYLE_THEME_ART
            ThemeRegistry.INSTANCE.colorTheme.id -> StyleScreenEvent.STYLE_THEME_COLOR
            ThemeRegistry.INSTANCE.urbanTheme.id -> StyleScreenEvent.STYLE_THEME_URBAN
            ThemeRegistry.INSTANCE.countryTheme.id -> StyleScreenEvent.STYLE_THEME_COUNTRY
            ThemeRegistry.INSTANCE.earthTheme.id -> StyleScreenEvent.STYLE_THEME_EARTH
            else -> StyleScreenEvent.STYLE_THEME_SKY
        }
        logEvent(event)
    }
}
