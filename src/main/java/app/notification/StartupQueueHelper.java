/*
 * Runs a one-at-a-time queue of startup prompts for a host activity: location, GPS, consent,
 * notifications, full-screen, background running, battery, alarm, overlay and an explanation
 * dialog. resetQueue fills a stack with one entry per PermissionType, and startRequests counts the
 * launch and pops the first step. requestPermission either skips a step by calling processQueue
 * again at once, or opens a prompt and returns. In that case a dialog callback, a registered
 * PermissionListener, or the host calling onRequestFinished or onPermissionResult resumes the
 * queue. When the stack empties, onQueueDone runs and the helper stays completed until the next
 * resetQueue.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.analytics.FirebaseEvents;
import app.analytics.FullscreenNotificationEvents;
import app.analytics.HomeScreenEvents;
import app.analytics.PostNotificationDialogEvent;
import app.dialogs.RunningBackgroundDialog;
import base.BaseActivity;
import app.config.OpenCounter;
import app.config.RemoteConfigManager;
import app.dialog2.BaseDialog;
import app.dialog2.BatteryOptimizeHelper;
import app.dialog2.FullScreenPermissionDialog;
import app.dialog2.GpsDialog;
import app.dialog2.HomeLocationDialog;
import app.dialog2.OverlayPermissionDialog;
import app.dialog2.PostNotificationDialog;
import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;
import utils.NetworkUtils2;

import com.obralix.weather.ui.main.MainActivity;

import kotlin.Unit;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("LogNotTimber")
public final class StartupQueueHelper {
    private static final String TAG = "AppStartupQueueHelper";
    public static final Companion companion = new Companion(null);
    private final AppCompatActivity activity;
    /**
     * Handed to each prompt that opens an outside screen: the alarm flow, the full-screen, battery
     * and location dialogs, and the explanation dialog.
     */
    private final androidx.activity.result.ActivityResultLauncher<Intent> permissionLauncher;
    /**
     * May be null. It is invoked when processQueue finds the stack empty on a pass that is not yet
     * completed.
     */
    private final Function0<Unit> onQueueDone;
    private final AppPreferences settings;
    /**
     * The top of the stack is the next step to run. It stays empty until resetQueue fills it.
     */
    private Stack<PermissionType> pendingRequests;
    /**
     * The last type popped. onPostNotificationResult ignores any result unless its type matches
     * this one.
     */
    private PermissionType currentRequest;
    /**
     * Set when the stack runs dry. After that, processQueue only clears requestKey until
     * resetQueue clears this flag.
     */
    private boolean queueCompleted;
    /**
     * The value returned by OpenCounter.incrementOpenCount in startRequests. It feeds the
     * notification prompt's threshold checks and requestKey.
     */
    private int openCount;
    /**
     * Per-type listeners. Only the consent, GPS, unit setting and overlay steps read this map, and
     * those four steps act only when it holds an entry for their type.
     */
    private HashMap<PermissionType, PermissionListener> permissionCallbacks;
    /**
     * Set from the location dialog's callback. The ENABLE_GPS step reads it once to skip the GPS
     * prompt, then clears it.
     */
    private boolean userDeniedLocation;
    /**
     * Kept so that showPermissionInternal does not open a second location dialog while one is
     * still showing.
     */
    private HomeLocationDialog activeDialog;
    /**
     * Set when the foreground location dialog opened, so the BACKGROUND_LOCATION step skips its
     * own prompt.
     */
    private boolean locationHandled;
    /**
     * Analytics label built from the open-count rule name plus the open count. processQueue clears
     * it when the queue finishes or is already finished.
     */
    private String requestKey;

    public StartupQueueHelper(AppCompatActivity mActivity, androidx.activity.result.ActivityResultLauncher<Intent> permissionLauncher, Function0<Unit> onQueueDone) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        
        this.activity = mActivity;
        this.permissionLauncher = permissionLauncher;
        this.onQueueDone = onQueueDone;
        // Fetched once here; several other methods look the cache up again through the locator.
        this.settings = AppServiceLocator.companion.getInstance().getOrCreateCache(mActivity);
        this.pendingRequests = new Stack();
    }

    /**
     * Opens the foreground location dialog only when the user wants current location but lacks the
     * permission. Mask 2 forces forceShow to false, so the call becomes
     * showPermissionInternal(false, true, false).
     */
    private final boolean tryShowLocationDialog() {
        if (this.needsLocationRationale()) {
            return StartupQueueHelper.showPermissionDialogDefault(this, true, false, 2, null);
        }
        return false;
    }

    /**
     * Turns the daily, ongoing and tomorrow notifications off together; enableNotificationFeatures
     * turns the same three on.
     */
    private final void disableNotificationFeatures() {
        Log.w("AppStartupQueueHelper", "Disable notification feature after notification permission denied");
        AppPreferences appPreferences = this.settings;
        appPreferences.setDailyNotificationEnabled(false);
        appPreferences.setOngoingNotificationEnabled(false);
        appPreferences.setTomorrowNotificationEnabled(false);
    }

    private final void enableNotificationFeatures() {
        Log.w("AppStartupQueueHelper", "Enable notification feature after notification permission accepted");
        AppPreferences appPreferences = this.settings;
        appPreferences.setDailyNotificationEnabled(true);
        appPreferences.setOngoingNotificationEnabled(true);
        appPreferences.setTomorrowNotificationEnabled(true);
    }

    /**
     * Both notification trackers send an empty label when no requestKey has been set in this pass.
     */
    private final void trackNotificationAllowed() {
        FirebaseEvents firebaseEvents = FirebaseEvents.INSTANCE;
        PostNotificationDialogEvent postNotificationDialogEvent = PostNotificationDialogEvent.POST_NOTIFICATION_DIALOG_PERMISSION_ALLOWED;
        String str = this.requestKey;
        firebaseEvents.trackButtonClick(postNotificationDialogEvent, str != null ? str : "");
    }

    private final void trackNotificationDenied() {
        FirebaseEvents firebaseEvents = FirebaseEvents.INSTANCE;
        PostNotificationDialogEvent postNotificationDialogEvent = PostNotificationDialogEvent.POST_NOTIFICATION_DIALOG_PERMISSION_DENIED;
        String str = this.requestKey;
        firebaseEvents.trackButtonClick(postNotificationDialogEvent, str != null ? str : "");
    }

    /**
     * Runs one queue step for the given type. A case calls processQueue at once when there is
     * nothing to ask. Where a prompt opens, the case may return without advancing, leaving that to
     * the prompt's callback, a listener or the host. Arrow cases do not fall through, so break
     * only leaves the switch.
     */
    private final void requestPermission(PermissionType type) {
        HashMap map;
        PermissionListener ipermissionListener;
        HashMap map2;
        PermissionListener ipermissionListener2;
        HashMap map3;
        PermissionListener ipermissionListener3;
        switch (type) {
            case EXTRACT_ALARM -> {
                // A true result from openPermissionFlow leaves the queue waiting; false skips the
                // step.
                if (!PermissionHelper.INSTANCE.openPermissionFlow(this.activity, this.permissionLauncher)) {
                    this.processQueue();
                }
            }
            case POST_NOTIFICATION -> {
                OpenCounter openCounter = OpenCounter.INSTANCE;
                OpenCounter.OpenCountRule openCountRule = openCounter.getRule();
                Log.i(TAG, "requestPermission POST_NOTIFICATION with remote config option " + openCountRule.name() + " and times " + openCountRule.getThresholds());
                boolean shouldShowAd = openCounter.shouldShowAd(this.openCount);
                if (shouldShowAd) {
                    // Ties this prompt's analytics events to the rule and the visit: a rule named
                    // R at open count 3 gives R3.
                    this.requestKey = openCountRule.name() + this.openCount;
                    PostNotificationDialog.Launcher launcher = PostNotificationDialog.launcher;
                    AppCompatActivity hostActivity = this.activity;
                    int firstLimit = openCountRule.getFirstLimit();
                    int secondLimit = openCountRule.getSecondLimit();
                    String str = this.requestKey;
                    boolean showIfNeeded = launcher.showIfNeeded(hostActivity, firstLimit, secondLimit, str != null ? str : "", shouldShowAd, () -> {
                        
                        // Runs when the dialog closes. Notification features are switched off only
                        // when OpenCounter reports no threshold above this open count, and then
                        // the queue resumes.
                        OpenCounter openCounter2 = OpenCounter.INSTANCE;
                        if (!openCounter2.hasThresholdAbove(this.openCount)) {
                            this.disableNotificationFeatures();
                        }
                        this.onRequestFinished();
                        return Unit.INSTANCE;
                    });
                    // A false result ends the case without advancing. A true result, like a visit
                    // where shouldShowAd is false, reaches processQueue below.
                    if (!showIfNeeded) {
                        break;
                    }
                }
                this.processQueue();
            }
            case GOOGLE_CONSENT_FORM -> {
                map3 = this.permissionCallbacks;
                if (map3 != null) {
                    ipermissionListener3 = (PermissionListener) map3.get(PermissionType.GOOGLE_CONSENT_FORM);
                    if (ipermissionListener3 != null) {
                        // A listener that wants to run takes over and the queue waits here; the
                        // boolean returned by onRequested is not read.
                        if (ipermissionListener3.shouldRequest()) {
                            ipermissionListener3.onRequested();
                            break;
                        }
                        this.processQueue();
                    }
                }
            }
            case LOCATION_PERMISSION -> {
                // locationHandled lets the later BACKGROUND_LOCATION step skip a second location
                // prompt in the same pass.
                if (this.tryShowLocationDialog()) {
                    this.locationHandled = true;
                    break;
                }
                this.processQueue();
            }
            case ENABLE_GPS -> {
                // The location dialog reported a refusal, so the GPS prompt is skipped. The flag
                // is cleared only after the queue has moved on.
                if (this.userDeniedLocation) {
                    Log.i(TAG, "User \"Do not allow\" tại dialog Location Permission dialog");
                    this.processQueue();
                    this.userDeniedLocation = false;
                    break;
                }
                map2 = this.permissionCallbacks;
                if (map2 != null && (ipermissionListener2 = (PermissionListener) map2.get(PermissionType.ENABLE_GPS)) != null) {
                    if (ipermissionListener2.shouldRequest()) {
                        // If GPS is already on, the queue moves on at once. Otherwise both of
                        // GpsDialog's callbacks resume the queue.
                        boolean locationEnabled = NetworkUtils2.isLocationEnabled(this.activity);
                        if (locationEnabled) {
                            Log.i(TAG, "Has GPS permission, continue");
                            this.processQueue();
                        } else {
                            Log.i(TAG, "Start request GPS permission");
                            GpsDialog gpsDialog = new GpsDialog(this.activity);
                            gpsDialog.requestEnable(false, () -> {
                                
                                this.processQueue();
                                return Unit.INSTANCE;
                            }, () -> {
                                
                                this.processQueue();
                                return Unit.INSTANCE;
                            });
                        }
                    } else {
                        Log.i(TAG, "No need request GPS permission, continue");
                        this.processQueue();
                    }
                }
            }
            case UNIT_SETTING_DIALOG -> {
                map2 = this.permissionCallbacks;
                if (map2 != null) {
                    ipermissionListener = (PermissionListener) map2.get(PermissionType.UNIT_SETTING_DIALOG);
                    if (ipermissionListener != null) {
                        if (ipermissionListener.shouldRequest()) {
                            ipermissionListener.onRequested();
                            break;
                        }
                        this.processQueue();
                    }
                }
            }
            case BACKGROUND_RUNNING_PERMISSION -> {
                // The dialog is offered only when the user has not agreed yet and
                // RunningBackgroundDialog.isShown returns true; otherwise the step is skipped.
                boolean userAgreedRunningBackgroundPermission = this.settings.isEnableRunningBackgroundPermission();
                if (!userAgreedRunningBackgroundPermission) {
                    boolean needExemption = RunningBackgroundDialog.isShown(this.activity);
                    if (needExemption) {
                        // The enable callback stores the agreement and logs, but does not call
                        // processQueue. Only the cancel callback advances the queue.
                        Dialog alertDialog = RunningBackgroundDialog.showDialog(this.activity, () -> {
                            FirebaseEvents.logHomeScreenEvent$default(HomeScreenEvents.HOME_RUNNING_BACKGROUND_PERMISSION_ENABLE, null, 2, null);
                            AppPreferences appPreferences = this.settings;
                            appPreferences.enableRunningBackgroundPermission();
                            return Unit.INSTANCE;
                        }, () -> {
                            FirebaseEvents.logHomeScreenEvent$default(HomeScreenEvents.HOME_RUNNING_BACKGROUND_PERMISSION_CANCEL, null, 2, null);
                            this.processQueue();
                            return Unit.INSTANCE;
                        });
                        if (alertDialog != null) {
                            AppCompatActivity hostActivity = this.activity;
                            // Only a MainActivity host shows the dialog, through
                            // BaseActivity.showDialog. With any other host, or a null dialog, the
                            // case ends without advancing.
                            BaseActivity baseActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                            if (baseActivity != null) {
                                baseActivity.showDialog(alertDialog);
                                break;
                            }
                            break;
                        }
                        break;
                    }
                }
                this.processQueue();
            }
            case BACKGROUND_LOCATION -> {
                // Skipped when background detection is off, when the foreground location dialog
                // already ran in this pass, or when foreground location permission is missing.
                boolean backgroundDetectLocationEnabled = this.settings.isBackgroundDetectLocationEnabled(this.activity);
                if (backgroundDetectLocationEnabled) {
                    if (this.locationHandled) {
                        this.processQueue();
                        break;
                    }
                    PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
                    boolean hasLocationPermissions = permissionHelper.hasLocationPermissions(this.activity);
                    if (hasLocationPermissions) {
                        // The result arrives asynchronously. With access,
                        // showLocationPermission(true) opens the background dialog; a true return
                        // means the dialog opened or the queue was already advanced. No access or
                        // a false return advances here.
                        permissionHelper.checkLocationAccess(this.activity, (hasAccess) -> {
                            if (hasAccess) {
                                boolean locationPermission = this.showLocationPermission(true);
                                if (locationPermission) {
                                    return Unit.INSTANCE;
                                }
                            }
                            this.processQueue();
                            return Unit.INSTANCE;
                        });
                        break;
                    }
                    this.processQueue();
                    break;
                }
                this.processQueue();
            }
            case OVERLAY_PERMISSION -> {
                map = this.permissionCallbacks;
                // DenyActionRunner maps the dialog's deny action to onRequested, and
                // SkipActionRunner maps skip to onSkipped. The queue is advanced here only when
                // showIfNeeded returns true.
                if (map != null && (ipermissionListener = (PermissionListener) map.get(PermissionType.OVERLAY_PERMISSION)) != null) {
                    OverlayPermissionDialog.Companion companion = OverlayPermissionDialog.Companion;
                    AppCompatActivity hostActivity = this.activity;
                    DenyActionRunner denyAction = new DenyActionRunner(ipermissionListener);
                    SkipActionRunner skipAction = new SkipActionRunner(ipermissionListener);
                    boolean showIfNeeded = companion.showIfNeeded(hostActivity, denyAction, skipAction);
                    if (showIfNeeded) {
                        this.processQueue();
                    }
                }
            }
            case FULL_SCREEN_NOTIFICATION_PERMISSION -> {
                // Skipped when full-screen intents are already allowed. Otherwise the dialog's
                // callback resumes the queue, and a false result from showIfNeededWithDefaults
                // returns without advancing.
                boolean canUseFullScreenIntent = PermissionHelper.INSTANCE.canUseFullScreenIntent2(this.activity);
                if (!canUseFullScreenIntent) {
                    boolean showIfNeededDefault = FullScreenPermissionDialog.showIfNeededWithDefaults(
                            new FullScreenPermissionDialog(this.activity, this.permissionLauncher),
                            0,
                            0,
                            () -> {
                                this.processQueue();
                                return Unit.INSTANCE;
                            },
                            3,
                            null);
                    if (!showIfNeededDefault) {
                        return;
                    }
                }
                this.processQueue();
            }
            case IGNORE_BATTERY_OPTIMIZE -> {
                // A true result leaves the queue waiting; false skips the step.
                if (!BatteryOptimizeHelper.Companion.showIfNeeded(this.activity, true, this.permissionLauncher)) {
                    this.processQueue();
                }
            }
            case FULL_SCREEN_DAILY_NOTIFICATION_EXPLAIN -> {
                PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
                boolean canUseFullScreenIntent2 = permissionHelper.canUseFullScreenIntent2(this.activity);
                // The explanation needs all of these: full-screen intents allowed, full-screen
                // notifications on in preferences, and remote config enabling it for daily or
                // tomorrow notifications. It is marked as shown before the dialog opens, and
                // either dialog outcome resumes the queue.
                if (canUseFullScreenIntent2 && AppServiceLocator.companion.getInstance().getOrCreateCache(this.activity).isFullScreenNotification()) {
                    RemoteConfigManager remoteConfigManager = RemoteConfigManager.companion.getInstance();
                    if (remoteConfigManager.isDailyNotifyFullScreenEnabled() || remoteConfigManager.isTomorrowNotifyFullScreenEnabled()) {
                        AppServiceLocator.companion.getInstance().getOrCreateCache(this.activity).markFullScreenNotificationDescriptionShown();
                        AppUtils.instance.showDialog(this.activity, this.permissionLauncher, () -> this.processQueue(),
                        () -> this.processQueue());
                        break;
                    } else {
                        this.processQueue();
                    }
                } else {
                    this.processQueue();
                    break;
                }
            }
        }
    }

    /**
     * Applies the default for forceShow: bit 4 of mask replaces it with false, and marker is
     * ignored. showLocationPermission passes mask 4, so its forceShow is always false.
     */
    public static boolean showPermissionInternalDefault(StartupQueueHelper helper, boolean isBackground, boolean ignoreNeverShow, boolean forceShow, int mask, Object marker) {
        return helper.showPermissionInternal(isBackground, ignoreNeverShow, (mask & 4) != 0 ? false : forceShow);
    }

    /**
     * Same scheme, but bit 2 clears forceShow, and isBackground is always false.
     */
    public static boolean showPermissionDialogDefault(StartupQueueHelper helper, boolean ignoreNeverShow, boolean forceShow, int mask, Object marker) {
        return helper.showPermissionDialog(ignoreNeverShow, (mask & 2) != 0 ? false : forceShow);
    }

    /**
     * force travels as ignoreNeverShow, not as forceShow. showLocationPermission(true) becomes
     * showPermissionInternal(true, true, false), so a stored background do-not-ask-again still
     * skips the dialog.
     */
    public final boolean showLocationPermission(boolean force) {
        return StartupQueueHelper.showPermissionInternalDefault(this, true, force, false, 4, null);
    }

    public final boolean showPermissionDialog(boolean ignoreNeverShow, boolean forceShow) {
        return this.showPermissionInternal(false, ignoreNeverShow, forceShow);
    }

    /**
     * Counts this launch before the first step, so the notification prompt sees the new open
     * count. Call resetQueue first, or the empty stack completes the queue at once.
     */
    public final void startRequests() {
        OpenCounter openCounter = OpenCounter.INSTANCE;
        this.openCount = openCounter.incrementOpenCount();
        Log.i(TAG, "startRequestWithQueues - count open: " + this.openCount);
        this.processQueue();
    }

    /**
     * Hook for prompts and the host to resume the queue; it behaves exactly like processQueue.
     */
    public final void onRequestFinished() {
        this.processQueue();
    }

    /**
     * Pops the next step and runs it. requestPermission often calls back here synchronously, so a
     * run of skipped steps unwinds as nested calls.
     */
    public final void processQueue() {
        if (this.queueCompleted) {
            Log.w(TAG, "Queues is completed!");
            this.requestKey = null;
            return;
        }
        if (!this.pendingRequests.isEmpty()) {
            PermissionType permissionType = this.pendingRequests.pop();
            this.currentRequest = permissionType;
            Log.i(TAG, "start Request: " + permissionType.name());
            Intrinsics.checkNotNull(permissionType);
            this.requestPermission(permissionType);
            return;
        }
        Log.i(TAG, "Request permission by queues is successfully");
        // The stack is empty: the host is notified, and then completion is marked so that later
        // calls stop at the first check.
        Function0<Unit> callback = this.onQueueDone;
        if (callback != null) {
            callback.invoke();
        }
        this.queueCompleted = true;
        this.requestKey = null;
    }

    public final boolean hasPendingRequests() {
        return !this.pendingRequests.isEmpty();
    }

    public final boolean isQueueCompleted() {
        return this.queueCompleted;
    }

    /**
     * True only when current location is turned on in preferences and foreground location
     * permission is missing.
     */
    public final boolean needsLocationRationale() {
        AppPreferences appPreferences = AppServiceLocator.companion.getInstance().getOrCreateCache(this.activity);
        
        if (appPreferences.isCurrentLocationEnabled()) {
            if (!PermissionHelper.INSTANCE.hasLocationPermissions(this.activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only result code 103 is handled. On API 29 and later the callback runs when background
     * location is granted. For code 103 the queue then advances on every API level.
     */
    public final void onPermissionResult(int code, Function0<Unit> callback) {
        if (code != 103) {
            return;
        }
        AppCompatActivity hostActivity = this.activity;
        if (Build.VERSION.SDK_INT >= 29) {
            if (PermissionHelper.INSTANCE.hasBackgroundLocation(hostActivity) && callback != null) {
                callback.invoke();
            }
        }
        this.processQueue();
    }

    /**
     * Acts only while the current step is the given type, and never advances the queue. Codes 104,
     * 1102 and 1103 check the notification grant: granted turns the three features on, and denied
     * turns them off only when OpenCounter has no threshold above this open count. Code 1104 logs
     * whether full-screen intents are now allowed; other codes are ignored.
     */
    public final void onPostNotificationResult(PermissionType postNotification, int resultCode) {
        Intrinsics.checkNotNullParameter(postNotification, "postNotification");
        if (this.currentRequest == postNotification) {
            Log.d(TAG, "Check Post Notification permission result");
            if (resultCode == 104 || resultCode == 1102 || resultCode == 1103) {
                if (PermissionHelper.INSTANCE.hasNotificationPermission(this.activity)) {
                    this.trackNotificationAllowed();
                    this.enableNotificationFeatures();
                    return;
                }
                this.trackNotificationDenied();
                OpenCounter openCounter = OpenCounter.INSTANCE;
                boolean thresholdAbove = openCounter.hasThresholdAbove(this.openCount);
                if (!thresholdAbove) {
                    this.disableNotificationFeatures();
                    return;
                }
                return;
            }
            if (resultCode != 1104) {
                return;
            }
            boolean canUseFullScreenIntent2 = PermissionHelper.INSTANCE.canUseFullScreenIntent2(this.activity);
            String str = "";
            if (canUseFullScreenIntent2) {
                FullscreenNotificationEvents fullscreenNotificationEvents = FullscreenNotificationEvents.FULLSCREEN_NOTIFICATION_DIALOG_PERMISSION_ALLOWED;
                String str2 = this.requestKey;
                FirebaseEvents.logButtonClick(fullscreenNotificationEvents, str2 != null ? str2 : str);
                return;
            }
            FullscreenNotificationEvents fullscreenNotificationEvents2 = FullscreenNotificationEvents.FULLSCREEN_NOTIFICATION_DIALOG_PERMISSION_DENIED;
            String str3 = this.requestKey;
            FirebaseEvents.logButtonClick(fullscreenNotificationEvents2, str3 != null ? str3 : str);
        }
    }

    /**
     * Starts a new pass: completion is cleared and the stack is replaced by one entry per
     * PermissionType, dropping any steps left from an earlier pass.
     */
    public final void resetQueue() {
        this.queueCompleted = false;
        List list = kotlin.collections.ArraysKt.toMutableList(PermissionType.values());
        // Reversed so that pop() hands out the requests in declaration order.
        kotlin.collections.CollectionsKt.reverse(list);
        this.pendingRequests = new Stack();
        this.pendingRequests.addAll((Collection)list);
    }

    /**
     * Must be set before the consent, GPS, unit setting and overlay steps run. The map reference
     * is stored as passed.
     */
    public final void setPermissionCallbacks(HashMap<PermissionType, PermissionListener> callbacks) {
        this.permissionCallbacks = callbacks;
    }

    /**
     * Returns true when a location dialog is showing or was just opened, or the queue was already
     * advanced, meaning the caller should wait; otherwise returns false.
     */
    public final boolean showPermissionInternal(boolean isBackground, boolean ignoreNeverShow, boolean forceShow) {
        HomeLocationDialog homeLocationDialog;
        // An open location dialog wins: the call returns true without opening another dialog or
        // advancing the queue.
        BaseDialog baseDialog = this.activeDialog;
        if (baseDialog != null) {
            Intrinsics.checkNotNull(baseDialog);
            if (baseDialog.isDialogShowing()) {
                return true;
            }
        }
        AppServiceLocator appServiceLocator = AppServiceLocator.companion.getInstance();
        // When getCache returns null nothing opens, and the false return tells the caller to
        // advance.
        AppPreferences cache = appServiceLocator.getCache();
        if (cache == null) {
            return false;
        }
        // Picks the background or foreground do-not-ask-again flag to match the dialog being
        // requested.
        boolean bl = isBackground ? cache.isBackgroundLocationPermissionDoNotAskAgain() : cache.isLocationPermissionDoNotAskAgain();
        // With do-not-ask-again set and no force, this path advances the queue itself and returns
        // true, so the caller does not advance it again.
        if (bl && !forceShow) {
            PermissionType permissionType = isBackground ? PermissionType.BACKGROUND_LOCATION : PermissionType.LOCATION_PERMISSION;
            Log.w(TAG, permissionType.name() + " never show again");
            this.onRequestFinished();
            return true;
        }
        Lifecycle lifecycle = this.activity.getLifecycle();
        
        // A dialog opens only while the activity is at least STARTED. A stopped activity gets
        // false, and the caller skips the step.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            homeLocationDialog = new HomeLocationDialog(this.activity, this.permissionLauncher);
            homeLocationDialog.setCallback((denied) -> {
                
                // The dialog reports whether the user refused. That flag is stored for the
                // ENABLE_GPS step before the queue resumes.
                this.userDeniedLocation = denied;
                this.onRequestFinished();
                return Unit.INSTANCE;
            });
            this.activeDialog = homeLocationDialog;
            homeLocationDialog.show(isBackground, ignoreNeverShow, forceShow);
            return true;
        }
        return false;
    }

    /**
     * Declaration order is the order in which steps run each pass. BACKGROUND_LOCATION must stay
     * after LOCATION_PERMISSION for locationHandled to apply, and ENABLE_GPS after both for
     * userDeniedLocation to apply.
     */
    public static enum PermissionType {
        LOCATION_PERMISSION,
        BACKGROUND_LOCATION,
        ENABLE_GPS,
        UNIT_SETTING_DIALOG,
        GOOGLE_CONSENT_FORM,
        POST_NOTIFICATION,
        FULL_SCREEN_NOTIFICATION_PERMISSION,
        BACKGROUND_RUNNING_PERMISSION,
        IGNORE_BATTERY_OPTIMIZE,
        EXTRACT_ALARM,
        OVERLAY_PERMISSION,
        FULL_SCREEN_DAILY_NOTIFICATION_EXPLAIN;

        private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(PermissionType.values());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Hooks for the listener-driven steps. By default shouldRequest returns true, onRequested
     * returns false and onSkipped does nothing.
     */
    public static interface PermissionListener {
        public default boolean shouldRequest() {
            return DefaultImpls.shouldRequestDefault(this);
        }

        public default boolean onRequested() {
            return false;
        }

        public default void onSkipped() {
            DefaultImpls.onSkippedDefault(this);
        }

        public static final class DefaultImpls {
            public static boolean shouldRequestDefault(PermissionListener permissionListener) {
                return true;
            }

            public static void onSkippedDefault(PermissionListener permissionListener) {
            }

            public static boolean shouldSkipDefault(PermissionListener permissionListener) {
                return false;
            }
        }
    }
}
