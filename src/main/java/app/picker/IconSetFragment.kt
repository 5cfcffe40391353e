/*
 * Shows every icon set from ThemeStore in a two-column grid, marks the current selection through
 * the adapter, and opens a detail screen for the set the user taps. The fragment is subscribed to
 * the default EventBus from onCreate until onDestroy, so an APPLY_ICON_THEME event posted
 * elsewhere redraws the grid. The caller's FromScreen value goes from newInstance into the
 * arguments Bundle, then into the field, and then to the detail screen when a set is tapped.
 */
package app.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.StyleScreenEvent
import app.analytics.FirebaseEvents.logEvent
import app.base.BaseFragment
import app.binding.ConstraintRecyclerBinding
import com.obralix.weather.ui.main.MainActivity
import events.AppEvent
import iconsets.IconSetItem
import ui.style.iconset.StyleIconSetFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import store.ThemeStore
import app.picker.StyleFragment.FromScreen
import app.resources2.ThemeRegistry

class IconSetFragment : BaseFragment() {

    private lateinit var mBinding: ConstraintRecyclerBinding
    /**
     * Null until onViewCreated builds it, so an event that arrives before then is ignored by the
     * ?. call.
     */
    private var adapter: IconAdapter? = null
    /**
     * Stays NAVIGATION when the arguments hold no FROM_SCREEN entry.
     */
    private var fromScreen = FromScreen.NAVIGATION

    companion object {
        fun newInstance(fromScreen: FromScreen): IconSetFragment {
            val args = Bundle()
            // FromScreen is an enum, so it can be stored as a Serializable under the key that
            // onViewCreated reads back.
            args.putSerializable("FROM_SCREEN", fromScreen)
            val fragment = IconSetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same object registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ConstraintRecyclerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEvent) {
        if (event == AppEvent.APPLY_ICON_THEME) {
            // The event carries no detail about which set changed, so the whole list is rebound.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            if (it.containsKey("FROM_SCREEN")) {
                // The typed getSerializable overload exists only from API 33, and older releases
                // need the deprecated untyped call plus a cast.
                fromScreen = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                    it.getSerializable("FROM_SCREEN", FromScreen::class.java) as FromScreen
                else
                    @Suppress("DEPRECATION") (it.getSerializable("FROM_SCREEN") as FromScreen)
            }
        }

        // The adapter gets the full list and the current selection when it is built. A tap logs an
        // analytics event and then opens the detail screen. If the host is not MainActivity, the
        // as? cast yields null and nothing opens.
        adapter = IconAdapter(
            ThemeStore.iconSets(),
            ThemeStore.selectedIconSet(),
            { iconSet ->
                applyIconSetStyle(iconSet)
                (activity as? MainActivity)?.showFragment(StyleIconSetFragment.newInstance(iconSet, fromScreen))
            }
        )

        mBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        mBinding.recyclerView.adapter = adapter
    }

    /**
     * Only records an analytics event. The id is checked against the registry's four styles, and
     * any other id is logged as STYLE_ICON_SET_DEFAULT, which is the same event as the 2D style.
     */
    private fun applyIconSetStyle(iconSet: IconSetItem) {
        val pk = iconSet.id
        val event = when (pk) {
            ThemeRegistry.INSTANCE.twoDStyle.id -> StyleScreenEvent.STYLE_ICON_SET_DEFAULT
            ThemeRegistry.INSTANCE.flatStyle.id -> StyleScreenEvent.STYLE_ICON_SET_FLAT
            ThemeRegistry.INSTANCE.lineStyle.id -> StyleScreenEvent.STYLE_ICON_SET_LINE
            ThemeRegistry.INSTANCE.threeDStyle.id -> StyleScreenEvent.STYLE_ICON_SET_3D
            else -> StyleScreenEvent.STYLE_ICON_SET_DEFAULT
        }
        logEvent(event)
    }
}
