/*
 * Shows saved locations in a RecyclerView, with the current-location entry as its own row type,
 * and lets the user pick a home, reorder rows by dragging and toggle current location. setData
 * sorts incoming addresses by priority, reusing priorities edited earlier in this session.
 * setEditing switches edit mode and, through syncCurrentLocation, takes a disabled
 * current-location entry out of the list, then puts it back when edit mode ends. Drags move rows
 * live and then rewrite the priority map. Taps, deletes and home choices go to the
 * LocationActionListener, while the current-location switch reports through a separate callback.
 */
package app.location;

import app.analytics.FirebaseEvents;
import app.analytics.ManageLocationEvent;
import app.base.BaseViewHolder;
import app.binding.SettingsItemBinding;
import app.binding.WeatherDetailBinding;
import app.lifecycle.DrawableIds;
import app.locator.AppServiceLocator;
import app.notification.DateFormatter;
import app.notification.ItemMoveUtils;
import app.notification.SwipeCallback;
import app.notification.WeatherFormatter;
import app.prefs.AppPreferences;
import app.util.ViewKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.WeatherEntity;
import com.dravalor.theme.customview.themeview.ThemeIconImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class LocationListAdapter
        extends RecyclerView.Adapter<LocationListAdapter.LocationHolder<? extends ViewBinding>>
        implements SwipeCallback.SwipeListener {

    public static final Defaults defaults = new Defaults();

    private final Context context;
    private final ArrayList<Address> addresses;
    private final AppPreferences settings;

    /**
     * Receives row clicks, deletes and home choices; each handler checks it for null before
     * calling.
     */
    private LocationActionListener listener;

    /**
     * Drags start only once this has been set from outside.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Called with the current-location entry, a proposed replacement home id or null, and the new
     * switch state.
     */
    private Function3<? super Address, ? super Long, ? super Boolean, Unit> currentLocationCallback;

    private boolean editMode;
    /**
     * Edit mode as of the previous setEditing call; syncCurrentLocation reads it to know whether
     * edit mode is being left.
     */
    private boolean wasEditMode;
    /**
     * Set when a home is chosen; only reset clears it.
     */
    private boolean homeChanged;
    /**
     * Set after a drag with two or more rows; only reset clears it.
     */
    private boolean orderChanged;
    /**
     * Current-location setting read on entering edit mode; while true, leaving edit mode reinserts
     * nothing.
     */
    private boolean locationEnabled = true;
    /**
     * Id of the home shown on the rows outside a pending choice; -1 until set.
     */
    private long currentLocationId = -1L;
    /**
     * Home picked in this session but not yet applied; any value at or below 0 counts as none.
     */
    private long homeLocationId = -1L;
    // Current-location entry taken out of the list while it is disabled in edit mode
    private Address pendingRemoval;
    /**
     * Row under drag, from touch-down until the move completes.
     */
    private Address draggedAddress;
    // Address id to priority, kept across reloads while the order is being edited
    private HashMap<Long, Integer> priorities = new HashMap<>();

    public LocationListAdapter(Context context, LocationActionListener listener) {
        this.context = context;
        this.addresses = new ArrayList<>();
        this.listener = listener;
        this.settings = new AppPreferences(context);
    }

    public final void setEditMode(boolean value) {
        editMode = value;
    }

    public final ArrayList<Address> getAddresses() {
        return addresses;
    }

    public final long getCurrentLocationId() {
        return currentLocationId;
    }

    public final void setItemTouchHelper(ItemTouchHelper helper) {
        itemTouchHelper = helper;
    }

    /**
     * Entering edit mode, or leaving it with no pending home, reloads the home id from the cache.
     * Leaving with a pending home makes that id the shown home and clears the pending value.
     * Clearing the priority map lets the next setData record fresh priorities.
     */
    public final void setEditing(boolean isEditing) {
        setEditMode(isEditing);
        if (isEditing || homeLocationId <= 0L) {
            currentLocationId = AppServiceLocator.Companion.getInstance()
                    .getOrCreateCache(context).getHomeAddressId();
        } else {
            currentLocationId = homeLocationId;
            homeLocationId = -1L;
        }

        // When syncCurrentLocation returns false, the whole list is rebound here instead.
        if (!syncCurrentLocation(isEditing)) {
            notifyDataSetChanged();
        }
        // Assigned only after the sync, so the sync still sees the previous mode when edit mode
        // ends.
        wasEditMode = isEditing;
        priorities.clear();
    }

    public final void setCurrentLocationCallback(Function3<? super Address, ? super Long, ? super Boolean, Unit> callback) {
        currentLocationCallback = callback;
    }

    public final void resetPendingHome(Address address) {
        Long addressId = address.getId();
        // Clears the pending home only when it matches this address's id; a null id leaves it in
        // place.
        if (addressId != null && homeLocationId == addressId.longValue()) {
            homeLocationId = -1L;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setData(ArrayList<Address> list, long homeId) {
        // A pending home takes precedence over the incoming home id.
        if (homeLocationId <= 0L) {
            currentLocationId = homeId;
        }

        // The first load after a clear records each address's priority. Later loads overwrite
        // incoming priorities with the recorded ones, so a dragged order survives reloads until
        // setEditing or reset runs. Example: recorded {7: 2} and an incoming address 7 with
        // priority 1 gets 2. Ids that were not recorded keep their own priority.
        if (priorities.isEmpty()) {
            for (Address address : list) {
                priorities.put(address.getId(), address.getPriority());
            }
        } else {
            for (Address address : list) {
                Integer priorityValue = priorities.get(address.getId());
                if (priorityValue != null) {
                    address.setPriority(priorityValue);
                }
            }
        }
        // Lower priority sorts first, so a current-location entry given 0 by updatePriorities
        // leads.
        if (list.size() > 1) {
            Collections.sort(list, new AddressPriorityComparator<Address>());
        }
        addresses.clear();
        addresses.addAll(list);
        // The incoming list can contain the disabled current-location entry again, so the
        // edit-mode removal is reapplied.
        if (!syncCurrentLocation(editMode)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves edit mode and clears the change flags and priorities; wasEditMode and the pending
     * home are not touched.
     */
    public final void reset() {
        editMode = false;
        homeChanged = false;
        orderChanged = false;
        priorities.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    private <T extends ViewBinding> void bindCurrentLocation(
            SettingsItemBinding binding,
            Address address,
            LocationHolder<T> holder) {

        // The label and switch appear only when other rows exist, so a lone current-location row
        // hides its switch.
        ViewKt.setVisible(binding.labelText, getItemCount() > 1);
        ViewKt.setVisible(binding.toggleSwitch, getItemCount() > 1 && !editMode);
        ViewKt.setVisible(binding.checkIcon, editMode);
        ViewKt.setVisible(binding.arrowIcon, editMode);
        ViewKt.hide(binding.trailIcon);
        ViewKt.show(binding.leadIcon);

        binding.titleText.setText(address.getAddressName());

        // Content and divider follow the stored setting, not the address's own active flag.
        boolean currentLocationEnabled = settings.isCurrentLocationEnabled();
        binding.toggleSwitch.setChecked(currentLocationEnabled);
        ViewKt.setVisible(binding.contentLayout, currentLocationEnabled);
        ViewKt.setVisible(binding.divider, currentLocationEnabled);

        binding.toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onEnableToggled(address, binding, this, buttonView, isChecked));

        bindHomeIndicator(binding.badgeIcon, binding.checkIcon, address);

        bindWeather(
                holder,
                binding.hintText,
                binding.summaryText,
                binding.valueText,
                binding.weatherIcon,
                address);

        // No drag handle is passed, so this row can't be dragged; its trailing delete view was
        // hidden above.
        setClickListeners(
                holder,
                binding.contentLayout,
                binding.trailIcon,
                binding.checkIcon,
                null,
                address);
    }

    @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
    private <T extends ViewBinding> void bindSavedLocation(
            WeatherDetailBinding binding,
            Address address,
            LocationHolder<T> holder) {

        // Edit mode shows the home selector and the drag handle; the delete view is hidden for a
        // current-location address.
        ViewKt.setVisible(binding.startIcon, editMode);
        ViewKt.setVisible(binding.windIcon, editMode);
        ViewKt.setVisible(binding.humidityIcon, !address.isCurrentAddress());

        binding.titleText.setText(address.getAddressName());

        bindHomeIndicator(binding.iconImage, binding.startIcon, address);

        bindWeather(
                holder,
                binding.unitText,
                binding.descriptionText,
                binding.valueText,
                binding.weatherIcon,
                address);

        // windIcon serves as the drag handle for saved rows.
        setClickListeners(
                holder,
                binding.container,
                binding.humidityIcon,
                binding.startIcon,
                binding.windIcon,
                address);
    }

    // Hides or restores the current-location entry when edit mode is entered or left
    @SuppressLint("NotifyDataSetChanged")
    private boolean syncCurrentLocation(boolean enabled) {
        // Entering edit mode: only the first current-location entry is checked, and if the setting
        // is off it is removed and kept in pendingRemoval. The result says whether an entry is
        // pending, which may also be left over from an earlier call.
        if (enabled) {
            Address currentAddress = null;
            for (Address item : addresses) {
                if (item.isCurrentAddress()) {
                    currentAddress = item;
                    break;
                }
            }
            if (currentAddress != null) {
                locationEnabled = settings.isCurrentLocationEnabled();
                if (!locationEnabled) {
                    addresses.remove(currentAddress);
                    pendingRemoval = currentAddress;
                }
                notifyDataSetChanged();
            }
            return pendingRemoval != null;
        }

        // Restoring happens only when edit mode is actually being left and an entry is pending.
        if (!wasEditMode || pendingRemoval == null) {
            return false;
        }

        Address first = addresses.isEmpty() ? null : addresses.get(0);
        // Example: [Current, A, B] entered with the setting off becomes [A, B]. On leaving, the
        // first row is A and locationEnabled is false, so Current goes back to index 0. If a
        // reload already put a current-location entry first, it is not added twice.
        boolean skipInsert = locationEnabled || (first != null && first.isCurrentAddress());
        if (!skipInsert) {
            addresses.add(0, pendingRemoval);
        }
        // The pending entry is cleared either way and the list refreshed, so returning true tells
        // the caller no further notify is needed.
        pendingRemoval = null;
        notifyDataSetChanged();
        return true;
    }

    public final boolean isEditMode() {
        return editMode;
    }

    public final boolean isOrderChanged() {
        return orderChanged;
    }

    public final boolean isHomeChanged() {
        return homeChanged;
    }

    @Override
    public LocationHolder<? extends ViewBinding> onCreateViewHolder(
            ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType returns only 1 or 2: type 1 is the current-location row, anything else
        // the saved-location row.
        return viewType == 1
                ? new CurrentLocationHolder(SettingsItemBinding.inflate(inflater, parent, false))
                : new SavedLocationHolder(WeatherDetailBinding.inflate(inflater, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return addresses.get(position).isCurrentAddress() ? 1 : 2;
    }

    @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
    private void setClickListeners(
            RecyclerView.ViewHolder holder,
            View clickView,
            View deleteView,
            ImageView homeIcon,
            View dragHandle,
            Address address) {

        clickView.setOnClickListener(v -> onItemClicked(this, address, v));

        deleteView.setOnClickListener(v -> onDeleteClicked(this, address, v));

        homeIcon.setOnClickListener(v -> onSetHomeClicked(this, address, v));

        if (dragHandle != null) {
            dragHandle.setOnTouchListener((v, event) -> onDragTouched(this, address, holder, v, event));
        }
    }

    @Override
    public void onBindViewHolder(LocationHolder<? extends ViewBinding> holder, int position) {
        // Binding happens in LocationHolder.setPosition, which chooses the layout by binding type.
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onMoveCompleted(int fromPosition, int toPosition) {
        // ItemMoveUtils runs first. With two or more rows the order is then flagged changed, and
        // the priority map is rewritten from the list that onItemMove already reordered.
        ItemMoveUtils.move(this, fromPosition, toPosition);
        if (getItemCount() > 1) {
            orderChanged = true;
            updatePriorities(addresses);
        }
        draggedAddress = null;
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        FirebaseEvents.logManageLocationEvent(
                ManageLocationEvent.MANAGE_LOCATION_CHANGE_ORDER, null, 2, null);

        int fromIndex = source.getAdapterPosition();
        int toIndex = target.getAdapterPosition();

        // The list changes live during the drag; priorities are written only when onMoveCompleted
        // runs.
        Address movedAddress = addresses.remove(fromIndex);
        addresses.add(toIndex, movedAddress);

        notifyItemMoved(fromIndex, toIndex);
    }

    @Override
    public void onItemSwiped(int position) {
    }

    private static final void onEnableToggled(
            Address address,
            SettingsItemBinding binding,
            LocationListAdapter thiz,
            CompoundButton buttonView,
            boolean isChecked) {

        // The address's active flag changes immediately. The callback is posted to the switch, so
        // it runs after this change event returns.
        address.setIsActive(isChecked);

        binding.toggleSwitch.post(() ->
                notifyCurrentLocationChanged(thiz, isChecked, address));

        ViewKt.setVisible(binding.contentLayout, isChecked);
        ViewKt.setVisible(binding.divider, isChecked);
    }

    private static final void notifyCurrentLocationChanged(
            LocationListAdapter thiz,
            boolean isChecked,
            Address address) {

        Long replacementId = null;
        long homeId = thiz.settings.getHomeAddressId();
        Long addressId = address.getId();

        // A replacement home is proposed only when switching off the shown home, which must be the
        // current-location entry, and a second row exists. Example: rows [Current id 5, A id 7],
        // currentLocationId 5, stored home 3 gives replacementId 7. If the stored home is 7, it
        // stays null.
        if (!isChecked
                && addressId != null
                && addressId.longValue() == thiz.currentLocationId
                && address.isCurrentAddress()
                && thiz.addresses.size() >= 2) {

            Long nextId = thiz.addresses.get(1).getId();
            if (nextId == null || nextId.longValue() != homeId) {
                replacementId = thiz.addresses.get(1).getId();
            }
        }

        Function3<? super Address, ? super Long, ? super Boolean, Unit> callback = thiz.currentLocationCallback;
        if (callback != null) {
            callback.invoke(address, replacementId, Boolean.valueOf(isChecked));
        }
    }

    private static final void onItemClicked(LocationListAdapter thiz, Address address, View v) {
        LocationActionListener listener = thiz.listener;
        if (listener != null) {
            listener.onLocationClicked(address);
        }
    }

    private static final void onDeleteClicked(LocationListAdapter thiz, Address address, View v) {
        LocationActionListener listener = thiz.listener;
        if (listener != null) {
            listener.onLocationDeleted(address);
        }
    }

    private static final void onSetHomeClicked(LocationListAdapter thiz, Address address, View v) {
        // Becomes both the shown and the pending home; setEditing(false) keeps it as the shown
        // home when edit mode ends.
        thiz.homeChanged = true;
        Number addressId = address.getId();
        thiz.currentLocationId = addressId.longValue();
        thiz.homeLocationId = addressId.longValue();

        LocationActionListener listener = thiz.listener;
        if (listener != null) {
            listener.onHomeSet(address);
        }

        FirebaseEvents.logManageLocationEvent(
                ManageLocationEvent.MANAGE_LOCATION_SET_HOME_LOCATION, null, 2, null);
        // Every row is rebound so the home badge moves to the new row.
        thiz.notifyDataSetChanged();
    }

    private static final boolean onDragTouched(
            LocationListAdapter thiz,
            Address address,
            RecyclerView.ViewHolder holder,
            View view,
            MotionEvent event) {

        // Action 0 is ACTION_DOWN, so the drag starts on press. Returning false lets the touch
        // continue to other handlers.
        if (event != null && event.getActionMasked() == 0) {
            thiz.draggedAddress = address;
            ItemTouchHelper helper = thiz.itemTouchHelper;
            if (helper != null) {
                helper.startDrag(holder);
            }
        }
        return false;
    }

    private final void bindWeather(
            RecyclerView.ViewHolder holder,
            TextView timeText,
            TextView weatherText,
            TextView temperatureText,
            ThemeIconImageView weatherIcon,
            Address address) {

        // Without weather data only the temperature is set, to "--", and the time, summary and
        // icon views keep their previous content. With data but no current conditions, only the
        // time is set.
        WeatherEntity entity = address.getWeatherEntity();
        if (entity != null) {
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            Context ctx = holder.itemView.getContext();
            timeText.setText(dateFormatter.formatDayTime(ctx, entity.getOffsetMillis()));

            Currently currently = entity.getCurrently();
            if (currently != null) {
                WeatherFormatter formatter = WeatherFormatter.INSTANCE;
                weatherText.setText(formatter.getSummaryText(
                        holder.itemView.getContext(), currently.getSummary()));
                temperatureText.setText(formatter.getTemperatureText(
                        holder.itemView.getContext(), currently.getTemperature()));
                weatherIcon.setWeatherStatus(currently.getIcon());
            }
        } else {
            temperatureText.setText("--");
        }
    }

    private final void bindHomeIndicator(
            ImageView homeIcon,
            ImageView actionIcon,
            Address address) {

        Long addressId = address.getId();
        boolean isHome;
        // In edit mode a pending home wins, so the badge follows a choice not yet applied;
        // otherwise the shown home id is used. A null id is never home.
        if (!editMode || homeLocationId <= 0L) {
            isHome = addressId != null && addressId.longValue() == currentLocationId;
        } else {
            isHome = addressId != null && addressId.longValue() == homeLocationId;
        }

        ViewKt.setVisible(homeIcon, isHome);
        actionIcon.setImageResource(isHome ? DrawableIds.drawable28 : DrawableIds.drawable25);
    }

    // The current-location entry always keeps priority 0, the others follow list order
    private void updatePriorities(List<? extends Address> addrs) {
        // Current-location entries get 0 wherever they sit, and the others get index + 1. Example:
        // [A, Current, B] gives A 1, Current 0, B 3, so Current leads after the next sort. Only
        // the map changes; addresses receive these values on the next setData.
        for (int i = 0; i < addrs.size(); i++) {
            priorities.put(addrs.get(i).getId(), addrs.get(i).isCurrentAddress() ? 0 : i + 1);
        }
    }

    public class LocationHolder<T extends ViewBinding> extends BaseViewHolder<T> {
        public LocationHolder(T binding) {
            super(binding);
        }

        @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
        @Override
        public void setPosition(int position) {
            // The binding's class picks the layout: WeatherDetailBinding for saved rows,
            // SettingsItemBinding for the current-location row. Any other binding is left unbound.
            super.setPosition(position);
            Address address = addresses.get(position);

            ViewBinding vb = getBinding();
            WeatherDetailBinding b = vb instanceof WeatherDetailBinding ? (WeatherDetailBinding) vb : null;
            if (b != null) {
                bindSavedLocation(b, address, this);
            } else {
                ViewBinding currentBinding = getBinding();
                if (currentBinding instanceof SettingsItemBinding) {
                    bindCurrentLocation((SettingsItemBinding) currentBinding, address, this);
                }
            }
        }
    }

    public final class CurrentLocationHolder extends LocationHolder<SettingsItemBinding> {
        public CurrentLocationHolder(SettingsItemBinding binding) {
            super(binding);
        }
    }

    public final class SavedLocationHolder extends LocationHolder<WeatherDetailBinding> {
        public SavedLocationHolder(WeatherDetailBinding binding) {
            super(binding);
        }
    }

    public static final class Defaults {
        private Defaults() {
        }
    }
}
