/*
 * Builds weather notifications and posts them as the foreground notification of a WeatherService;
 * OngoingWeatherNotification extends it. Entry points such as refresh, updateNotification and
 * showWeather get an address and weather from a location holder. postOnService then builds either
 * a no-weather notice or custom views with a temperature bitmap as the small icon. The show paths
 * store their result in the shared notification field and end in startForegroundNotification,
 * which creates the channel first and posts that field. When the context is not a WeatherService,
 * nothing is posted. Settings are read lazily through the service locator.
 */
package weather.notification;

import app.analytics.PlacementType;
import app.lifecycle.ColorIds;
import app.lifecycle.StringRes;
import app.locator.AppServiceLocator;
import app.notification.AppUtils;
import app.notification.DateFormatter;
import app.notification.WeatherFormatter;
import app.prefs.AppPreferences;
import app.widget2.WidgetViewFactory;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

import location.CurrentLocationHolder;
import location.LocationState;
import location.MainLocationHolder;

import utils.Logger;

import org.jetbrains.annotations.NotNull;

import weather.services.WeatherService;

public class WeatherNotificationBase {
    private final Context context;
    private final int notificationId;
    private final String channelId;
    private final String channelName;
    private final String groupKey;
    private final PlacementType launchType;

    /**
     * Built on the first getSettings call rather than at construction, from the service locator's
     * cache for this context.
     */
    private final Lazy<AppPreferences> settings = LazyKt.lazy(
            new Function0<AppPreferences>() {
                @Override
                public AppPreferences invoke() {
                    return AppServiceLocator.Companion
                            .getInstance()
                            .getOrCreateCache(getContext());
                }
            }
    );

    /**
     * Starts at the device's current offset, daylight saving included. A weather entity's
     * offset replaces it and is then kept for later posts that carry no entity.
     */
    private int utcOffsetMillis = TimeZone.getDefault().getOffset(System.currentTimeMillis());
    /**
     * The last notification built; showNotification builds one only while this is null, and
     * startForegroundNotification posts nothing while it is null.
     */
    private Notification notification;
    /**
     * Style used by the last weather post; it is set only when current weather data exists.
     */
    private int notificationType;

    public WeatherNotificationBase(@NotNull Context context, int notificationId,
                                   @NotNull String mChannelId, @NotNull String mChannelName) {
        // Defaults are the group "ongoing_notification" and no launch type, so the tap intent's
        // launch string is null.
        this(context, notificationId, mChannelId, mChannelName, "ongoing_notification", null);
    }

    public WeatherNotificationBase(@NotNull Context context, int notificationId, @NotNull String mChannelId,
                                   @NotNull String mChannelName, @NotNull String notificationGroup) {
        this(context, notificationId, mChannelId, mChannelName, notificationGroup, null);
    }

    public WeatherNotificationBase(@NotNull Context context, int notificationId, @NotNull String mChannelId,
                                   @NotNull String mChannelName, @NotNull String notificationGroup, PlacementType launchType) {
        this.context = context;
        this.notificationId = notificationId;
        this.channelId = mChannelId;
        this.channelName = mChannelName;
        this.groupKey = notificationGroup;
        this.launchType = launchType;
    }

    /**
     * Creates a silent channel (no sound, vibration, lights or badge) if it does not exist yet.
     */
    private void createChannel() {
        // Channels exist only from API 26; on older versions the notification is posted without
        // one.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel existingChannel = NotificationManagerCompat.from(context).getNotificationChannel(channelId);
            if (existingChannel == null) {
                // An existing channel is left untouched, so these silent settings take effect only
                // when the channel is first created.
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManagerCompat.IMPORTANCE_DEFAULT);
                channel.setSound(null, null);
                channel.enableVibration(false);
                channel.enableLights(false);
                channel.setShowBadge(false);
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (mNotificationManager != null) {
                    mNotificationManager.createNotificationChannel(channel);
                }
            }
        }
    }

    /**
     * The notification id doubles as the request code, so each notification kind gets its own
     * PendingIntent; showNotification passes -1 because it has no address.
     */
    protected final PendingIntent createContentIntent(long id) {
        AppUtils appUtils = AppUtils.INSTANCE;
        // The flags keep the callee's default.
        Intent startAppIntent = AppUtils.createMainIntent(context, id,
                launchType != null ? launchType.name() : null);
        return PendingIntent.getActivity(
                context, notificationId,
                startAppIntent,
                appUtils.getPendingIntentFlags()
        );
    }

    protected final void setNotification(Notification notification) {
        this.notification = notification;
    }

    public final void showDefaultNotification() {
        String defaultTitle = context.getString(StringRes.default_notification_title);
        String defaultDesc = context.getString(StringRes.default_notification_desc);
        showNotification(defaultTitle, defaultDesc);
    }

    @SuppressLint("WrongConstant")
    public final void showNotification(@NotNull String title, @NotNull String desc) {
        // An existing notification is kept as is, so title and desc are used only the first time;
        // later calls just re-post the stored notification.
        if (notification == null) {
            NotificationCompat.Builder ncBuilder = new NotificationCompat.Builder(context, channelId);
            ncBuilder.setContentTitle(title);
            ncBuilder.setContentText(desc);
            ncBuilder.setSmallIcon(context.getApplicationInfo().icon);
            ncBuilder.setOngoing(true);
            ncBuilder.setContentIntent(createContentIntent(-1L));
            AppUtils.setNotificationPriority(context, ncBuilder);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 the system may delay showing a foreground service notification;
                // this asks for it to appear at once.
                ncBuilder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
            }
            notification = ncBuilder.build();
        }
        startForegroundNotification();
    }

    /**
     * While the ongoing setting is on, the given address and weather are ignored and the cached
     * current location is shown instead; otherwise they are posted with style 3.
     */
    public final void updateNotification(@NotNull Address address, WeatherEntity weatherEntity) {
        if (getSettings().isOngoingNotificationEnabled()) {
            refreshOrShowDefault();
        } else {
            postOnService(address, weatherEntity, 3);
        }
    }

    /**
     * The build runs inside WeatherService.post, and only when the context is that service; for
     * any other context the call does nothing.
     */
    private void postOnService(Address address, WeatherEntity weatherEntity, int allowNotificationHasWeather) {
        if (context instanceof WeatherService) {
            ((WeatherService) context).post(() -> {
                if (weatherEntity != null) {
                    utcOffsetMillis = weatherEntity.getOffsetMillis();
                }

                Currently cur;
                Bitmap bitmap;
                PendingIntent contentIntent = createContentIntent((Long) address.getId());
                NotificationCompat.Builder ncBuilder;
                // With no entity or no current conditions, a plain text notice with the app icon
                // replaces the custom views.
                if (weatherEntity == null || weatherEntity.getCurrently() == null) {
                    ncBuilder = new NotificationCompat.Builder(context, channelId);
                    ncBuilder.setContentTitle(address.getAddressName());
                    ncBuilder.setContentText(context.getString(StringRes.no_weather_desc));
                    ncBuilder.setSmallIcon(context.getApplicationInfo().icon);
                    ncBuilder.setOngoing(true);
                    ncBuilder.setContentIntent(contentIntent);
                    AppUtils.setNotificationPriority(context, ncBuilder);
                } else {
                    cur = weatherEntity.getCurrently();
                    float textSize;
                    // The rounded raw value is used unless Celsius is selected, in which case
                    // fahrenheitToCelsius converts it.
                    long temperature = MathKt.roundToLong(cur.getTemperature());
                    if (getSettings().isTemperatureUnitCelsius()) {
                        temperature = WeatherFormatter.INSTANCE.fahrenheitToCelsius(cur.getTemperature());
                    }
                    // Negative or three-digit values need more room: 23 is drawn at 86 px, while
                    // -4 or 104 are drawn at 72 px.
                    textSize = ((temperature < 0) || (temperature >= 100)) ? 72 : 86;
                    bitmap = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    TextPaint paint = new TextPaint();
                    paint.setColor(ContextCompat.getColor(context, ColorIds.notification_icon_text));
                    paint.setAntiAlias(true);
                    paint.setTextSize(textSize);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setFakeBoldText(true);
                    paint.setTypeface(Typeface.SANS_SERIF);
                    Rect textRect = new Rect();
                    String temper = String.format("%s%s", temperature, context.getString(StringRes.temperature_suffix));
                    paint.getTextBounds(temper, 0, temper.length(), textRect);
                    // The text is centred at x 64 of the 128 px bitmap. The baseline is 48 minus
                    // the centre of the text bounds, which lies above the baseline, so a centre of
                    // -30 puts the baseline at 78 and centres the glyphs on row 48.
                    canvas.drawText(temper, 64, 96 / 2 - textRect.exactCenterY(), paint);
                    notificationType = allowNotificationHasWeather;
                    ncBuilder = new NotificationCompat.Builder(context, channelId);
                    WidgetViewFactory widgetViewFactory = new WidgetViewFactory(context);
                    ncBuilder.setCustomContentView(WidgetViewFactory.buildViews$default(widgetViewFactory, notificationType, address, weatherEntity, utcOffsetMillis, null, 16, null));
                    // Style 0 gets a separate big view only when the device check in AppUtils
                    // passes; every other style gets the compact views as its expanded layout.
                    if (notificationType == 0) {
                        if (AppUtils.INSTANCE.isXiaomi()) {
                            ncBuilder.setCustomBigContentView(WidgetViewFactory.buildViews$default(widgetViewFactory, notificationType, address, weatherEntity, utcOffsetMillis, null, 16, null));
                        }
                    } else {
                        RemoteViews expandedView = WidgetViewFactory.buildCompactViews$default(widgetViewFactory, notificationType, address, weatherEntity, utcOffsetMillis, null, 16, null);
                        ncBuilder.setCustomBigContentView(expandedView);
                    }
                    ncBuilder.setOngoing(true);
                    ncBuilder.setContentIntent(contentIntent);

                    // Bitmap icons need API 23; older versions fall back to a resource icon chosen
                    // by the current hour in the location's offset.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ncBuilder.setSmallIcon(IconCompat.createWithBitmap(bitmap));
                    } else {
                        int hourOfDay = Integer.parseInt(DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis(), weatherEntity.getOffsetMillis(), "HH"));
                        ncBuilder.setSmallIcon(WeatherFormatter.INSTANCE.getIconId(cur.getIcon(), hourOfDay));
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ncBuilder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
                }
                // Every weather post uses the group key given at construction.
                ncBuilder.setGroup(groupKey);
                // Stored so that startForegroundNotification, and any later showNotification call,
                // reuse this notification.
                notification = ncBuilder.build();
                startForegroundNotification();
            });
        }

    }

    protected final void startForegroundNotification() {
        if (context instanceof WeatherService) {
            createChannel();
            Notification noti = notification;
            if (noti != null) {
                try {
                    // From API 29 the service's foreground type is passed along as well.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context instanceof WeatherService) {
                        ((WeatherService) context).startForeground(notificationId, noti, ((WeatherService) context).getForegroundType());
                    } else {
                        ((WeatherService) context).startForeground(notificationId, noti);
                    }
                } catch (Exception e) {
                    // Any failure to enter the foreground is logged and swallowed, so callers
                    // carry on as if the notification had been posted.
                    Logger.logException(e);
                }
            }
        }
    }

    /**
     * With the ongoing notification disabled, both the address and the weather come from the main
     * location. An available location with a null address
     * posts nothing.
     */
    public final void refresh() {
        // When the ongoing setting is on, the cached current location drives the post through
        // refreshOrShowDefault.
        if (getSettings().isOngoingNotificationEnabled()) {
            refreshOrShowDefault();
        } else {
            LocationState locationState = MainLocationHolder.INSTANCE;
            if (locationState.isAvailable()) {
                Address address = locationState.getAddress();
                if (address != null) {
                    LocationState locWeather = locationState;
                    updateNotification(address, locWeather.getWeatherEntity());
                }
            } else {
                // With no usable main location, the fixed default text is shown.
                showDefaultNotification();
            }
        }
    }

    /**
     * The style is read from preferences on every call, so a changed style applies from the next
     * post; refreshOrShowDefault calls this method virtually, so an override such as the ongoing
     * one can gate it.
     */
    public void showWeather(@NotNull Address address, WeatherEntity weatherEntity) {
        postOnService(address, weatherEntity, AppServiceLocator.Companion.getInstance()
                .getOrCreateCache(context)
                .getNotificationStyle());
    }

    /**
     * Reads CurrentLocationHolder, which the ongoing subclass's showWeather fills; an address with
     * no weather still goes to showWeather and ends as the no-weather notice.
     */
    private void refreshOrShowDefault() {
        LocationState cachedData = CurrentLocationHolder.INSTANCE;
        Address address = cachedData.getAddress();
        if (address != null) {
            showWeather(address, cachedData.getWeatherEntity());
        } else {
            // data not available, show default content
            showDefaultNotification();
        }
    }

    public final Context getContext() {
        return context;
    }

    protected final AppPreferences getSettings() {
        return this.settings.getValue();
    }
}
