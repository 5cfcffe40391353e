/*
 * Shows the saved weather addresses in a list. From there the user can pick one, open the search
 * screen to add one, reorder entries or change the home entry in edit mode, delete an entry after
 * confirming, and switch the current location on or off. onCreateView creates the preferences, the
 * view model and the binding. onViewCreated wires the clicks and then calls setupRecycler before
 * observeViewModel, so the observers always find an adapter to fill. The callbacks write their
 * results into one shared resultBundle, which is published as the "manage_locations_result"
 * fragment result when the view is destroyed. Back presses go through a dispatcher callback that
 * leaves edit mode first.
 */
package app.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obralix.weather.helper.weatherwarning.WeatherWarningHelper;
import com.obralix.weather.services.WidgetsControllerService;
import com.obralix.weathersdk.models.Address;

import address.SearchLocationFragment;

import app.analytics.FirebaseEvents;
import app.analytics.ManageLocationEvent;
import app.binding.MainScreenBinding;
import app.dialog.TrackedFragment;
import app.dialog2.NoNetworkDialog;
import app.lifecycle.AttrIds;
import app.lifecycle.Ids;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import utils.NetworkUtils2;
import app.notification.AppUtils;
import app.notification.SwipeCallback;
import app.prefs.AppPreferences;
import app.util.DialogUtils;
import app.util.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class ManageLocationFragment extends TrackedFragment
        implements LocationActionListener {

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored. It only lets the static field below reach the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The argument bundle is created empty, so the fragment takes no parameters.
         */
        public final ManageLocationFragment newInstance() {
            Bundle args = new Bundle();
            ManageLocationFragment fragment = new ManageLocationFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final Companion Companion = new Companion(null);

    /** For Kotlin callers, which reach the nested Companion class and not this field. */
    public static ManageLocationFragment newInstance() {
        return Companion.newInstance();
    }
    /**
     * binding stays null until onCreateView inflates it, and every use of it checks for null.
     */
    private MainScreenBinding binding;
    private LocationsViewModel viewModel;
    private LocationListAdapter adapter;
    private MaterialDialog deleteDialog;
    private AppPreferences preferencesHelper;
    /**
     * One bundle lives for the whole fragment and collects keys from several callbacks. A key
     * written twice keeps only its last value.
     */
    private final Bundle resultBundle = BundleKt.bundleOf();

    /**
     * Returns without observing anything if the view model was never created. The observers are
     * bound to the view lifecycle, so they stop when the view is destroyed.
     */
    private final void observeViewModel() {
        LocationsViewModel vm = viewModel;
        if (vm == null) {
            return;
        }

        vm.getAddressListLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<ArrayList<Address>, Unit>() {
            public final Unit invoke(ArrayList<Address> addresses) {
                ManageLocationFragment.this.setAddresses(addresses);
                MainScreenBinding binding = ManageLocationFragment.this.binding;
                TextView textView = binding != null ? binding.titleText : null;
                if (textView != null) {
                    // The title doubles as the edit toggle and shows only for two or more
                    // addresses. A list of one address hides it, and the check below then also
                    // ends edit mode.
                    ViewKt.setVisible(textView, addresses.size() > 1);
                }
                MainScreenBinding binding2 = ManageLocationFragment.this.binding;
                TextView textView2 = binding2 != null ? binding2.footerText : null;
                if (textView2 != null) {
                    // The footer appears only for an empty list.
                    ViewKt.setVisible(textView2, addresses.isEmpty());
                }
                // With zero or one address the edit toggle is hidden, so edit mode is reset here
                // rather than left active with no way to finish it.
                if (addresses.size() <= 1) {
                    ManageLocationFragment.this.resetEditModeUi();
                }
                return Unit.INSTANCE;
            }
        }));

        vm.getLoadingLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<Boolean, Unit>() {
            public final Unit invoke(Boolean changed) {
                // Any emission marks the list as changed, whether the loading value is true or
                // false.
                resultBundle.putBoolean("address_list_changed", true);
                return Unit.INSTANCE;
            }
        }));

        // This stream also feeds the adapter, so whichever of the two lists arrives last is what
        // the adapter shows.
        vm.getActiveAddressListLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1<ArrayList<Address>, Unit>() {
            public final Unit invoke(ArrayList<Address> addresses) {
                ManageLocationFragment.this.setAddresses(addresses);
                return Unit.INSTANCE;
            }
        }));

        // The load is started only after all three observers are attached, so its first result
        // reaches them.
        vm.reloadAddresses();
    }

    /**
     * Needs the binding and must run before observeViewModel, because setAddresses skips its work
     * while the adapter is null.
     */
    private final void setupRecycler() {
        adapter = new LocationListAdapter(getContext2(), this);
        adapter.setCurrentLocationCallback(new Function3<Address, Long, Boolean, Unit>() {
            // Receives the toggled address, the id of the previously selected address (which may
            // be null) and whether the current location was turned on.
            public final Unit invoke(Address address, Long previousId, Boolean toggled) {
                FirebaseEvents.logEvent(toggled ? ManageLocationEvent.MANAGE_LOCATION_MY_LOCATION_TURN_ON : ManageLocationEvent.MANAGE_LOCATION_MY_LOCATION_TURN_OFF, null, 2, null);
                // Only when a previous id exists is it written back with isHome false and the
                // widgets asked to refresh.
                if (previousId != null) {
                    long id = previousId.longValue();
                    ManageLocationFragment.this.persistSelectedAddress(id, false);
                    WidgetsControllerService.Companion.sendRefreshBroadcast(ManageLocationFragment.this.getContext(), true);
                }
                LocationsViewModel vm = ManageLocationFragment.this.viewModel;
                if (vm != null) {
                    vm.setAddressActive(address, toggled);
                }
                // Records the change for the fragment result, whether the toggle went on or off.
                resultBundle.putBoolean("current_location_state_changed", true);
                return Unit.INSTANCE;
            }
        });

        // Swipe and drag gestures are routed to the adapter through SwipeCallback. The adapter
        // keeps the helper so it can start drags itself.
        final SwipeCallback callback = new SwipeCallback(adapter);
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding != null ? binding.recyclerView : null);
        adapter.setItemTouchHelper(helper);

        MainScreenBinding binding = this.binding;
        RecyclerView recyclerView = binding != null ? binding.recyclerView : null;
        if (recyclerView != null) {
            // Orientation 1 is vertical, with no reversed layout.
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        }
        MainScreenBinding binding2 = this.binding;
        RecyclerView recyclerView2 = binding2 != null ? binding2.recyclerView : null;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }
    }

    /**
     * Called by the refresh listener. The new data arrives through the observers registered in
     * observeViewModel.
     */
    private final void refreshAddresses() {
        LocationsViewModel vm = viewModel;
        if (vm != null) {
            vm.reloadAddresses();
        }
    }

    private final void onAddClick() {
        // The event is logged before any of the checks, so it is recorded even when adding is
        // refused.
        FirebaseEvents.logEvent(ManageLocationEvent.MANAGE_LOCATION_ADD_LOCATION, null, 2, null);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!NetworkUtils2.isNetworkConnected(activity)) {
            new NoNetworkDialog(activity).show();
            return;
        }

        // Edit mode is ended before the search screen opens, so this screen is not left in edit
        // mode underneath it.
        if (adapter != null && adapter.isEditMode()) {
            resetEditModeUi();
        }

        // The search screen is added into the shared fragment container with enter and exit
        // animations. The false argument is passed to its factory unchanged.
        FragmentUtils.add(
                activity.getSupportFragmentManager(),
                SearchLocationFragment.FACTORY.newInstance(false),
                Ids.fragmentContainer,
                true,
                AttrIds.enterAnim,
                AttrIds.exitAnim
        );
    }

    private final void onBackClick() {
        FirebaseEvents.logEvent(ManageLocationEvent.MANAGE_LOCATION_BACK, null, 2, null);
        // Goes through the dispatcher so the toolbar arrow follows the same path as the system
        // back button, including leaving edit mode.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    private final void onEditClick(MainScreenBinding binding) {
        // Returns without changing anything when AppUtils refuses the click.
        if (!AppUtils.instance.isClickAllowed()) {
            return;
        }

        if (adapter != null) {
            // The title shows the action the next tap will take. In edit mode it reads DONE, and
            // tapping it saves and switches the label back to EDIT.
            if (adapter.isEditMode()) {
                binding.titleText.setText(getString(StringRes.EDIT));
                FirebaseEvents.logEvent(ManageLocationEvent.MANAGE_LOCATION_DONE, null, 2, null);
                adapter.setEditing(false);
                // Runs after editing is switched off, so the save sees the adapter's final state.
                handleEditDone(adapter);
            } else {
                binding.titleText.setText(getString(StringRes.DONE));
                adapter.setEditing(true);
                FirebaseEvents.logEvent(ManageLocationEvent.MANAGE_LOCATION_EDIT, null, 2, null);
            }
        }
    }

    // Saves a changed home location and a changed order; shows the toast only if something was saved.
    private final void handleEditDone(LocationListAdapter adapter) {
        boolean changed = false;

        // A changed home entry saves the adapter's current location id as home and also stores it
        // in the result bundle under "address_id".
        if (adapter.isHomeChanged()) {
            Long currentId = this.adapter != null ? this.adapter.getCurrentLocationId() : null;
            persistSelectedAddress(currentId, true);
            resultBundle.putLong("address_id", currentId);
            changed = true;
        }

        // Trace: home changed only gives one save, a toast and a reset; order changed only gives a
        // list update, a toast and a reset; neither changed returns at once with no toast and no
        // reset.
        if (adapter.isOrderChanged()) {
            LocationsViewModel vm = viewModel;
            if (vm != null) {
                vm.updateLocationList(adapter.getAddresses());
            }
        } else if (!changed) {
            return;
        }

        ToastUtils.showShort(StringRes.SAVED);
        if (this.adapter != null) {
            // Called only after something was saved, so the adapter is reset to match the saved
            // state.
            this.adapter.reset();
        }
    }

    /**
     * The title is always set back to EDIT. The rest runs only when the adapter is in edit mode or
     * does not exist: editing is switched off and all addresses are requested from the view model
     * again.
     */
    private final void resetEditModeUi() {
        MainScreenBinding binding = this.binding;
        TextView titleText = binding != null ? binding.titleText : null;
        if (titleText != null) {
            titleText.setText(getString(StringRes.EDIT));
        }

        if (adapter != null && !adapter.isEditMode()) {
            return;
        }

        if (adapter != null) {
            adapter.setEditing(false);
        }

        LocationsViewModel vm = viewModel;
        if (vm != null) {
            vm.getAllAddress();
        }
    }

    private final void setAddresses(ArrayList<Address> list) {
        if (adapter != null) {
            // The stored home id goes in with every list, so the adapter can mark the home entry.
            // preferencesHelper is set in onCreateView, before any data arrives.
            adapter.setData(list, preferencesHelper.getHomeAddressId());
        }
    }

    private final void persistSelectedAddress(long addressId, boolean isHome) {
        // Saves the id with its home flag first, then starts the weather warning service.
        preferencesHelper.setHomeAddressId(addressId, isHome);
        WeatherWarningHelper.INSTANCE.startWarningService(getContext2());
    }

    @Override
    public void onLocationClicked(Address address) {
        // Taps are ignored in edit mode, so rows can be rearranged without leaving the screen.
        if (adapter != null && adapter.isEditMode()) {
            return;
        }

        FirebaseEvents.logEvent(ManageLocationEvent.MANAGE_LOCATION_CLICK_LOCATION, null, 2, null);
        // The chosen id is stored for the fragment result, and the back press closes the screen.
        // onDestroyView then publishes the id.
        resultBundle.putLong("address_id", address.getId().longValue());
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public String getScreenName() {
        return "manageLocationScreen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentActivity activity = getActivity();
        if (activity != null && activity.getOnBackPressedDispatcher() != null) {
            // The callback is registered with this fragment as its lifecycle owner, so it only
            // receives presses while the fragment is at least started.
            activity.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                // Leaves edit mode first; otherwise lets the back press through and removes this screen.
                @Override
                public void handleOnBackPressed() {
                    final FragmentActivity currentActivity = getActivity();
                    final List<Fragment> fragments = currentActivity != null
                            && currentActivity.getSupportFragmentManager() != null
                            ? currentActivity.getSupportFragmentManager().getFragments()
                            : null;
                    final Fragment current = fragments != null ? (Fragment) kotlin.collections.CollectionsKt.lastOrNull(fragments) : null;
                    // Does nothing unless this screen is the topmost fragment. Because the
                    // callback stays enabled, such a press is consumed anyway.
                    if (current == null || !(current instanceof ManageLocationFragment)) {
                        return;
                    }

                    if (adapter != null && adapter.isEditMode()) {
                        resetEditModeUi();
                    } else {
                        // Disabling the callback stops it from catching later presses before the
                        // fragment is removed.
                        setEnabled(false);
                        showFragment(ManageLocationFragment.this);
                        AppUtils.instance.removeFragment(requireActivity(), ManageLocationFragment.this);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppServiceLocator locator = AppServiceLocator.companion.getInstance();
        android.content.Context ctx = requireContext();
        // Preferences come from the shared service locator cache. They must be ready before the
        // first setAddresses call.
        preferencesHelper = locator.getOrCreateCache(ctx);

        android.content.Context factoryContext = requireContext();
        LocationViewModelFactory factory = new LocationViewModelFactory(factoryContext);
        // The view model is scoped to this fragment and built by the factory with the current
        // context.
        viewModel = new ViewModelProvider(this, factory).get(LocationsViewModel.class);

        binding = MainScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public final boolean isEditing() {
        // Reports false before setupRecycler has created the adapter.
        return adapter != null ? adapter.isEditMode() : false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delete dialog is dismissed when the fragment is destroyed, so it does not outlive
        // the screen.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Publishes everything collected so far. Keys written during earlier views of this
        // fragment stay in the bundle and are sent again.
        FragmentKt.setFragmentResult(this, "manage_locations_result", resultBundle);
    }

    @Override
    public void onLocationDeleted(Address address) {
        // Prevents a second confirmation dialog while one is still showing.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }

        LocationsViewModel vm = viewModel;
        // Refuses the deletion and shows a warning when the view model reports only one address,
        // so at least one always remains. With no view model the check is skipped.
        if (vm != null && !vm.hasMultipleAddresses()) {
            ToastUtils.showShort(StringRes.MIN_ADDRESS_WARNING);
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.cancelable(false);
        builder.title(StringRes.DELETE_TITLE);
        builder.content(StringRes.DELETE_MESSAGE);
        builder.positiveText(StringRes.DELETE);
        builder.onPositive((dialog, which) -> {
            FirebaseEvents.logEvent(ManageLocationEvent.MANAGE_LOCATION_DELETE_ADDRESS_DELETE, null, 2, null);
            LocationsViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.deleteAddress(address);
            }
            if (this.adapter != null) {
                // After the delete request, the adapter drops this address as a pending home
                // choice.
                this.adapter.resetPendingHome(address);
            }
        });
        builder.negativeText(StringRes.CANCEL);
        builder.negativeColor(AppUtils.instance.getNegativeButtonColor(activity));
        builder.onNegative((dialog, which) -> {
            FirebaseEvents.logEvent(ManageLocationEvent.MANAGE_LOCATION_DELETE_ADDRESS_CANCEL, null, 2, null);
            dialog.dismiss();
        });
        FirebaseEvents.logEvent(ManageLocationEvent.MANAGE_LOCATION_DELETE_ADDRESS, null, 2, null);
        // The dialog is kept so the guard above and onDestroy can reach it.
        deleteDialog = DialogUtils.buildDialogIfAlive(activity, builder);
    }

    @Override
    public void onHomeSet(Address address) {
        // Uses the interface's default home handling unchanged.
        LocationActionListener.Defaults.onAddressDefault(this, address);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainScreenBinding binding = this.binding;
        if (binding != null) {
            // Swipe to refresh is switched off here, and the listener is attached after that.
            binding.refreshLayout.setEnabled(false);
            binding.refreshLayout.setOnRefreshListener(() -> refreshAddresses());
            binding.panelLayout.setOnClickListener(new android.view.View.OnClickListener() {
                public final void onClick(View it) {
                    onAddClick();
                }
            });
            binding.toolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
                public final void onClick(View it) {
                    onBackClick();
                }
            });
            binding.titleText.setOnClickListener(new android.view.View.OnClickListener() {
                public final void onClick(View it) {
                    onEditClick(binding);
                }
            });
        }

        // The adapter must exist before observeViewModel starts delivering lists.
        setupRecycler();
        observeViewModel();
    }
}
