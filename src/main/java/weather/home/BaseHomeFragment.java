package weather.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.obralix.weather.helper.weatherwarning.WarningMessage;
import com.obralix.weather.helper.weatherwarning.WarningType;
import com.obralix.weathersdk.models.Address;

import app.dialog.TrackedFragment;

import java.util.ArrayList;

import utils.NetworkUtils2;

import app.dialog2.NoNetworkDialog;

/**
 * Base for the home screen fragment. Most hooks are empty defaults, so a subclass overrides only
 * the events it handles. Every subclass must supply the abstract methods.
 */
public abstract class BaseHomeFragment extends TrackedFragment {


    private NoNetworkDialog locationDetector;
    private boolean addressLoading;
    private boolean currentLocationEnabled;

    @Override
    public String getScreenName() {
        return "homeScreen";
    }

    public abstract void loadWeatherData(long addressId);

    public abstract void refreshHomeContent();

    public void detectCurrentLocationWhenResume(boolean includeBackground) {
    }

    /**
     * Returns false unless a subclass overrides it, so by default the home screen counts as not
     * loaded.
     */
    public boolean isHomeScreenLoaded() {
        return false;
    }

    public void onHomeResumed() {
    }

    public abstract boolean hasLocationPermission();

    public void onGpsStateChanged(boolean isGpsEnabled) {
    }

    /**
     * Returns null unless overridden, so callers must handle a missing current address.
     */
    public Address getCurrentAddress() {
        return null;
    }

    public abstract ArrayList<Address> getSavedAddresses();

    public abstract void updateAddressList();

    public void showWeatherWarning(long addressId, @NonNull WarningMessage weatherWarning) {
    }

    public void onStartRefresh() {
    }

    public abstract void initViews();

    // Default argument form of detectCurrentLocationWhenResume(boolean)
    public void detectCurrentLocationWhenResume() {
        detectCurrentLocationWhenResume(false);
    }

    public void onLocationChanged() {
    }

    public void onPermissionDenied() {
    }

    public void onAddressAdded() {
    }

    public void onNetworkRestored() {
    }

    public void onWarningClick(@NonNull WarningType warningType) {
    }

    // Getters and setters
    protected final NoNetworkDialog getLocationDetector() {
        return locationDetector;
    }

    protected final void setLocationDetector(NoNetworkDialog locationDetector) {
        this.locationDetector = locationDetector;
    }

    public final boolean getAddressLoading() {
        return addressLoading;
    }

    public final void setAddressLoading(boolean addressLoading) {
        this.addressLoading = addressLoading;
    }

    public final boolean getCurrentLocationEnabled() {
        return this.currentLocationEnabled;
    }

    public final void setCurrentLocationEnabled(boolean value) {
        this.currentLocationEnabled = value;
    }

    /**
     * Shows the no-network dialog only when the device is offline and no such dialog is already
     * showing. Returns true only when a new dialog was shown. Each new dialog replaces the stored
     * reference, so only the latest one is kept.
     */
    public final boolean startLocationDetection(@NonNull FragmentActivity activity) {
        if (NetworkUtils2.isConnected(activity) || (locationDetector != null && locationDetector.isDialogShowing())) {
            return false;
        }

        locationDetector = new NoNetworkDialog(activity);
        locationDetector.show();
        return true;
    }
}
