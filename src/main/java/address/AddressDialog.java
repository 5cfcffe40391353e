package address;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obralix.weathersdk.models.Address;

import app.event.AppEventType;
import app.event.TimedEvent;
import app.lifecycle.StringRes;
import app.util.DialogUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

import repository.AddressRepository;

/**
 * Asks whether a place that the search saved as inactive joins the user's places. OK makes it
 * active, tells the place lists (ADDRESS_LIST_CHANGED) and then runs the callback; Cancel leaves
 * it inactive. The dialog shows as soon as it is made.
 */
public final class AddressDialog {
    private final MaterialDialog dialog;
    private Function0<Unit> callback;

    public AddressDialog(FragmentActivity activity, Address address) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(address.getAddressName())
                .positiveText(android.R.string.ok)
                .negativeText(StringRes.cancel)
                .onPositive((shown, which) -> addAddress(activity, address));
        dialog = DialogUtils.buildDialogIfAlive(activity, builder);
    }

    private void addAddress(FragmentActivity activity, Address address) {
        Completable.fromAction(() -> AddressRepository.getInstance().getWeatherStore(activity).activateAddress(address.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    TimedEvent event = new TimedEvent(AppEventType.ADDRESS_LIST_CHANGED);
                    event.addressId = address.getId();
                    EventBus.getDefault().post(event);
                    if (callback != null) {
                        callback.invoke();
                    }
                });
    }

    public void setCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }
}
