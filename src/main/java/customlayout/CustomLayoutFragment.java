/*
 * Shows the stored list of home screen sections so the user can rearrange them, and saves the
 * result when Done is tapped. onCreate seeds a default list through HomeSubViewManager.companion,
 * and onViewCreated reads that JSON back from AppPreferences, drops RADAR on tablets and hands the
 * list to a CustomLayoutAdapter. The list also gets an ItemTouchHelper built around the adapter.
 * The Done button starts disabled, and DoneButtonStateListener enables it when the adapter reports
 * a change. onClick writes the adapter's list back to the same preference, posts
 * CHANGE_LAYOUT_HOME on EventBus and leaves the screen. preferencesHelper and adapter are only
 * assigned in onViewCreated, so onClick depends on that having run first.
 */
package customlayout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obralix.weather.ui.custom_layout_home.SubViewHome;

import app.analytics.CustomLayoutScreenEvent;
import app.analytics.FirebaseEvents;
import app.binding.ThemeListBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.TrackedFragment;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.notification.AppUtils;
import app.notification.SwipeCallback;
import app.prefs.AppPreferences;
import org.greenrobot.eventbus.EventBus;
import events.AppEvent;
import event.MessageEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import share.DeviceSupport;

public final class CustomLayoutFragment extends TrackedFragment implements View.OnClickListener {
    /**
     * Single shared factory; callers get new fragments from newInstance rather than the
     * constructor.
     */
    public static final Factory factory = new Factory(null);
    private ThemeListBinding binding;
    private AppPreferences preferencesHelper;
    private CustomLayoutAdapter adapter;
    /**
     * Working copy of the sections shown on screen; onViewCreated clears and refills it, then
     * passes it to the adapter.
     */
    private List<SubViewHome> homes = new ArrayList();

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CustomLayoutFragment newInstance() {
            CustomLayoutFragment customLayoutFragment = new CustomLayoutFragment();
            // An empty Bundle is attached so getArguments() is non-null for the new fragment.
            customLayoutFragment.setArguments(new Bundle());
            return customLayoutFragment;
        }
    }

    /**
     * Receives the adapter's change flag and mirrors it on the Done button: false gives alpha 0.5
     * and disabled, true gives alpha 1 and enabled.
     */
    public static final class DoneButtonStateListener implements CustomLayoutAdapter.OnSubViewsChangeListener {
        private final ThemeListBinding binding;

        DoneButtonStateListener(ThemeListBinding binding) {
            this.binding = binding;
        }

        @Override // customlayout.CustomLayoutAdapter.OnSubViewsChangeListener
        public void onSubViewsChanged(boolean subViewsAreChanged) {
            this.binding.titleText.setAlpha(subViewsAreChanged ? 1.0f : 0.5f);
            this.binding.titleText.setEnabled(subViewsAreChanged);
        }
    }

    /**
     * Logs the back event, then goes through the activity's back dispatcher, so leaving here takes
     * the same path as system back and saves nothing.
     */
    private static final void onBackClicked(CustomLayoutFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FirebaseEvents.sendEvent(CustomLayoutScreenEvent.CUSTOM_LAYOUT_BACK, null, 2, null);
        this$0.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @Override // app.dialog.TrackedFragment
    public String getScreenName() {
        return "customLayoutScreen";
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    /**
     * Seeds the default section list when none is stored yet, so onViewCreated has one to read.
     */
    private void initialize() {
        HomeSubViewManager.companion.saveDefaultHomesIfEmpty(requireContext());
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        ThemeListBinding inflate = ThemeListBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // Kept in a field because onViewCreated and onClick read the views later; each of those
        // reads throws if the field was never set.
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflate = null;
        }
        RelativeLayout rootView = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
        return rootView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Returns early when AppUtils refuses the click, so the save below does not run.
        if (!AppUtils.INSTANCE.isClickAllowed()) {
            return;
        }
        int id = v.getId();
        ThemeListBinding themeListBinding = this.binding;
        if (themeListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            themeListBinding = null;
        }
        // Only the title text acts as Done; it is the only view that gets this listener.
        if (id == themeListBinding.titleText.getId()) {
            FirebaseEvents.sendEvent(CustomLayoutScreenEvent.CUSTOM_LAYOUT_DONE, null, 2, null);
            AppPreferences appPreferences = this.preferencesHelper;
            if (appPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPreferencesHelper");
                appPreferences = null;
            }
            CustomLayoutAdapter customLayoutAdapter = this.adapter;
            if (customLayoutAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                customLayoutAdapter = null;
            }
            // Serializes the adapter's current list into the preference that onViewCreated and
            // HomeSubViewManager.loadHomes read. On a tablet the list has no RADAR entry, so the
            // saved JSON has none either.
            String json = GsonUtils.toJson(customLayoutAdapter.getSubViews());
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            appPreferences.setListViewHome(json);
            // Posted before leaving the screen so subscribers can rebuild the home layout from the
            // new preference.
            EventBus.getDefault().post(new MessageEvent(AppEvent.CHANGE_LAYOUT_HOME, null));
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
            ToastUtils.showShort(StringRes.layoutSaved);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AppServiceLocator companion = AppServiceLocator.INSTANCE.getInstance();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // Fetched here, not in onCreate; onClick can rely on it because the Done button only gets
        // its click listener later in this method.
        this.preferencesHelper = companion.getOrCreateCache(requireContext);
        // Cleared first so a recreated view, for example on return from the back stack, does not
        // append the stored entries a second time.
        this.homes.clear();
        AppPreferences appPreferences = this.preferencesHelper;
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPreferencesHelper");
            appPreferences = null;
        }
        // Parses the stored JSON into a List of SubViewHome; the null check throws if the parse
        // gives null, which the seeding in onCreate is there to prevent.
        Object fromJson = GsonUtils.fromJson(appPreferences.getListViewHome(), GsonUtils.getListType(SubViewHome.class));
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        List<SubViewHome> list = (List) fromJson;
        // On tablets RADAR entries are filtered out, so a stored CURRENT, RADAR, AIR_QUALITY
        // becomes CURRENT, AIR_QUALITY; this matches the tablet defaults, which never include
        // RADAR.
        if (DeviceSupport.INSTANCE.isTablet()) {
            List<SubViewHome> list2 = this.homes;
            Iterable iterable = list;
            Collection arrayList = new ArrayList();
            for (Object obj : iterable) {
                if (!Intrinsics.areEqual(((SubViewHome) obj).getName(), "RADAR")) {
                    arrayList.add(obj);
                }
            }
            list2.addAll(arrayList);
        } else {
            this.homes.addAll(list);
        }
        ThemeListBinding themeListBinding = this.binding;
        if (themeListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            themeListBinding = null;
        }
        themeListBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                onBackClicked(CustomLayoutFragment.this, view2);
            }
        });
        // Done starts in the same state the listener uses for "unchanged", so nothing can be saved
        // until the adapter reports a change.
        themeListBinding.titleText.setEnabled(false);
        themeListBinding.titleText.setAlpha(0.5f);
        themeListBinding.titleText.setOnClickListener(this);
        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
        this.adapter = new CustomLayoutAdapter(requireContext2, new DoneButtonStateListener(themeListBinding));
        // Orientation 1 is vertical, not reversed.
        themeListBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        RecyclerView recyclerView = themeListBinding.recyclerView;
        CustomLayoutAdapter customLayoutAdapter = this.adapter;
        if (customLayoutAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            customLayoutAdapter = null;
        }
        recyclerView.setAdapter(customLayoutAdapter);
        CustomLayoutAdapter customLayoutAdapter2 = this.adapter;
        if (customLayoutAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            customLayoutAdapter2 = null;
        }
        // The helper drives touch handling through SwipeCallback wrapped around the adapter; it is
        // attached to the list and then handed back to the adapter, so both use the same instance.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeCallback(customLayoutAdapter2));
        itemTouchHelper.attachToRecyclerView(themeListBinding.recyclerView);
        CustomLayoutAdapter customLayoutAdapter3 = this.adapter;
        if (customLayoutAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            customLayoutAdapter3 = null;
        }
        customLayoutAdapter3.setItemTouchHelper(itemTouchHelper);
        CustomLayoutAdapter customLayoutAdapter4 = this.adapter;
        if (customLayoutAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            customLayoutAdapter4 = null;
        }
        // Done last, after the layout manager, adapter and touch helper are wired, with the list
        // filtered above.
        customLayoutAdapter4.setSubViews(this.homes);
    }
}
