/*
 * Opens store listings, shares the app link and sends feedback mail. It keeps a static developer
 * id that starts empty and is filled by the asynchronous loadMoreApps. The two callbacks store
 * that id and then open the page, so a later call skips the network.
 */
package share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.locator.AppServiceLocator;
import app.lifecycle.StringRes;
import app.notification.AppUtils;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import utils.NetworkUtils2;
import weatheralert.WeatherRepository;

public final class PlayStoreLauncher {
    public static final PlayStoreLauncher INSTANCE = new PlayStoreLauncher();
    /**
     * Empty means not yet loaded; it must not be null, since openStorePage calls length() on it.
     */
    private static String developerId = "";

    private PlayStoreLauncher() {
    }

    /**
     * openStorePage is static, so the launcher argument only qualifies the call.
     */
    public static final void showStorePage(PlayStoreLauncher launcher, Context context) {
        launcher.openStorePage(context);
    }

    public static final void setDeveloperId(String developerId) {
        PlayStoreLauncher.developerId = developerId;
    }

    private static void openStorePage(Context context) {
        // The stored id is used as the path after both store prefixes, so it must have the same
        // form as the default.
        String finalDeveloperId = developerId.length() == 0
                ? "developer?id=Sample+Studio"
                : developerId;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the call work from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The market scheme is tried first; if no app handles it, the same intent is retried with
        // the web URL, and any failure there is swallowed, so nothing opens and the caller sees no
        // error.
        try {
            intent.setData(Uri.parse("market://" + finalDeveloperId));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try { // google play web page
                intent.setData(Uri.parse(
                        "https://play.google.com/store/apps/".concat(finalDeveloperId)));
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    public static void sendFeedback(Context context) {
        String body = "\n\n---- Device Info ----\n" + NetworkUtils2.getDeviceInfo(context);
        // trimIndent drops the first line because it is blank, so one blank line is left before
        // the device-info header.
        String bodyFormat= kotlin.text.StringsKt.trimIndent(body);

        getEmailComposer(context).setBody(bodyFormat).send();
    }

    /**
     * Each call builds a new composer, so no state is shared between messages.
     */
    public static EmailComposer getEmailComposer(Context context) {
        EmailComposer composer = new EmailComposer(context);
        return composer;
    }

    public static void loadMoreApps(final Context context, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        // A stored id skips both the progress dialog and the network load.
        if(!TextUtils.isEmpty(developerId)){
            openStorePage(context);
            return;
        }

        AppUtils.instance.showProgress(context, context.getString(StringRes.progress_message));

        WeatherRepository repository = AppServiceLocator.Companion.getInstance().getRepository();

        if (repository == null) {
            return;
        }

        // The fetch runs on the io scheduler, and results arrive on the main thread, where the
        // callbacks dismiss the dialog and start an activity.
        final Single callbackSuccess = repository.getMoreApps().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());


        Function1 asyncSuccess = new MoreAppsCallback(context);
        Function1 asyncError = new MoreAppsErrorCallback(context);

        Disposable disposable = callbackSuccess.subscribe(o -> callOnSuccess(asyncSuccess, o), o -> callOnError(asyncError, o));
        // Adding to the caller's CompositeDisposable lets its owner cancel a pending load.
        compositeDisposable.add(disposable);
    }

    public static void openOwnAppPage(Context context) {
        String mAppId = "com.example.app";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setData(Uri.parse("market://details?id=".concat(mAppId)));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try { // google play web page
                intent.setData(Uri.parse(
                        "https://play.google.com/store/apps/details?id=".concat(mAppId)));
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    public static void shareApp(Context context) {
        // A null context does nothing.
        if (context == null) {
            return;
        }

        String mAppId = "com.example.app";
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/*");

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(StringRes.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + mAppId);

        context.startActivity(Intent.createChooser(sharingIntent, context.getString(StringRes.share_chooser_title)));
    }

    /**
     * Passes the emitted value to the callback and drops its Unit result.
     */
    private static void callOnSuccess(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    private static void callOnError(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }
}
