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

    public abstract void selectAddress(long addressId);

    public abstract void reloadAddresses();

    public void detectCurrentLocation(boolean includeBackground) {
    }

    /**
     * Returns false unless a subclass overrides it, so by default no unit dialog was shown.
     */
    public boolean showUnitSettingDialog() {
        return false;
    }

    public void startLoadData() {
    }

    public abstract boolean hasLocationPermission();

    public void setScreenTimerActive(boolean active) {
    }

    /**
     * Returns null unless overridden, so callers must handle a missing current address.
     */
    public Address getCurrentAddress() {
        return null;
    }

    public abstract ArrayList<Address> getAddresses();

    public abstract void refreshWeather();

    public void showWarning(long addressId, @NonNull WarningMessage weatherWarning) {
    }

    public void reloadData() {
    }

    public abstract void onTabSelected();

    // Default argument form of detectCurrentLocation(boolean)
    public void detectCurrentLocation() {
        detectCurrentLocation(false);
    }

    public void onPauseScreen() {
    }

    public void refreshUi() {
    }

    public void onResumeScreen() {
    }

    public void onNetworkConnected() {
    }

    public void onBackToHome() {
    }

    public void collapseExpandedViews() {
    }

    /** The startup queue is done: home starts what waited for it (location, status). */
    public void onStartupQueueFinished(@NonNull FragmentActivity activity) {
        hasLocationPermission();
    }

    /**
     * The unit dialog is due once the welcome screen has finished in this run (subclasses that
     * show it themselves after welcome never set addressLoading).
     */
    public boolean shouldShowUnitSettingDialog() {
        return addressLoading;
    }

    public void showWarningDetail(@NonNull WarningType warningType) {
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

    // Set from the welcome screen's result: true when it already asked to enable GPS.
    public final boolean isGpsEnabled() {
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
