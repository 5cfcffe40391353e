package app.weather.widget;

import app.notification.AppUtils;
import app.notification.DateFormatter;
import app.notification.WeatherFormatter;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import com.obralix.weather.ui.widgets.ClickEventWidgetActivity;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import app.model.WidgetData;

import kotlin.collections.CollectionsKt;

import app.lifecycle.ColorIds;
import app.lifecycle.DimenIds;
import app.lifecycle.Ids;
import app.lifecycle.StringRes;

import app.widget.WidgetHelper;
import app.widget.WidgetUtils;

import app.locator.AppServiceLocator;
import app.prefs.AppPreferences;
import app.weather.WeatherCondition;
import app.resources2.ResDrawable;
import app.testconfig.DebugConfig;
import app.theme.IconThemeManager;
import app.context.ContextProvider;
import share.DeviceSupport;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Implementation of App Widget functionality.
 */
public abstract class WeatherWidgetBase2 extends BaseAppWidget {
    /**
     * Weather location's UTC offset in milliseconds. Each render resets it to 0 and then takes the
     * value from the weather entity if there is one. Only the widget hour used for the background
     * drawable reads it.
     */
    private int offsetMillis;
    /**
     * Replaced on every render by the device's AM/PM-aware format, so a value passed to
     * setTimeFormat lasts only until the next renderWidget call.
     */
    private String timeFormat = "HH:mm";
    /**
     * Overwritten with the address name whenever a location is rendered. The initial value is only
     * seen if getTimeFormat-style readers run before any render.
     */
    private String addressName = "abc";

    /**
     * Picks the bitmap width used for background images. The default getLayoutVariant returns 4,
     * so dimen18 is used unless a subclass overrides it; any other variant gets dimen20.
     */
    private int getIconSize(final Context context) {
        if (getLayoutVariant() == 4) {
            return context.getResources().getDimensionPixelSize(DimenIds.dimen18);
        }
        return context.getResources().getDimensionPixelSize(DimenIds.dimen20);
    }

    /**
     * Draws the plain tinted rounded background into the background image view. It is the fallback
     * used by every branch that has no weather-specific image.
     */
    private void setBitmapImage(Context context, RemoteViews remoteViews, int width, int height) {
        remoteViews.setBitmap(Ids.imageBackground, "setImageBitmap", createBackgroundBitmap(context, width, height));
    }

    /**
     * Picks the bitmap height paired with getIconSize. The default getDefaultVariant returns 1,
     * which gives dimen15, the same as any unlisted variant.
     */
    private int getRowHeight(Context context) {
        switch (getDefaultVariant()) {

            case 1:
                return context.getResources().getDimensionPixelSize(DimenIds.dimen15);
            case 2:
                return context.getResources().getDimensionPixelSize( DimenIds.dimen16);
            case 3:
                return context.getResources().getDimensionPixelSize( DimenIds.dimen17);
            case 4:
                return context.getResources().getDimensionPixelSize( DimenIds.dimen19);
            default:
                return context.getResources().getDimensionPixelSize( DimenIds.dimen15);
        }

    }

    /**
     * Builds the plain background: a solid color with the user's opacity, rasterised 100 px larger
     * in each direction and then cropped to width by height with rounded corners. Opacity is
     * truncated, so 0.5 gives alpha (int) 127.5 = 127.
     */
    private Bitmap createBackgroundBitmap(Context context, int width, int height) {
        float widgetBackgroundOpacity = AppServiceLocator.Companion.getInstance().getOrCreateCache(context).getWidgetBackgroundOpacity();
        ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(context, ColorIds.color12));
        drawable.setAlpha((int) (widgetBackgroundOpacity * 255));
        Bitmap bitmap = DrawableKt.toBitmap(drawable, width + 100, height + 100, null);
        int cornerRadius = context.getResources().getDimensionPixelSize( DimenIds.dimen21);
        return AppUtils.INSTANCE.cropRoundedBitmap(bitmap, width, height, cornerRadius, 0, 0);
    }

    /**
     * On devices flagged modern this is the stored transparent-background preference. Otherwise it
     * is true only when the widget info for this class is found and its type is 1; a missing entry
     * gives false.
     */
    public boolean isDarkTheme(@NonNull Context context) {
        if (DeviceSupport.isModern) {
            return AppServiceLocator.Companion.getInstance().getOrCreateCache(context).isTransparentWidgetBackground();
        } else {
            WidgetUtils.WidgetInfo widgetInfo = WidgetUtils.INSTANCE.findWidgetInfo(getWidgetClass());
            return widgetInfo != null && widgetInfo.getWidgetType() == 1;
        }
    }

    public final void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * Fills the whole widget from one data snapshot. It sets click targets and power-save hints,
     * then takes one of two paths. With an address, and no welcome screen pending, it shows
     * weather, clock and background. Otherwise it shows the empty layout with the device date.
     * Every path sets the background image.
     */
    @Override
    public void renderWidget(Context context, WidgetData data, RemoteViews remoteViews) {
        Address address = data.getAddress();

        WeatherEntity weatherEntity = data.getWeatherEntity();
        int widgetId = data.getWidgetId();
        // Reset before reading, so a render without weather never reuses the previous render's
        // offset.
        offsetMillis = 0;
        if (weatherEntity != null) {
            offsetMillis = weatherEntity.getOffsetMillis();
        }
        this.timeFormat = AppUtils.INSTANCE.getTimeFormatWithAmPm(context);
        // This starts as the device's current offset, which includes daylight saving. It is replaced
        // by the weather's offset only when current conditions exist, and the date and time texts
        // below use whichever value remains.
        int timeOffsetSystem = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        AppPreferences pref = AppServiceLocator.Companion.getInstance().getOrCreateCache(context);
        // Re-reads the preferences on each render, so toggling the settings button takes effect on
        // the next update.
        remoteViews.setViewVisibility(Ids.buttonSettings, pref.isShowSettingsOptionOnWidget() ? View.VISIBLE : View.GONE);
        if (pref.isOpenWeatherApp()) {
            Intent timeIntent = new Intent(context, ClickEventWidgetActivity.class);
            timeIntent.setAction("ACTION_OPEN_ALARM");
            timeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            timeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Both pending intents use request code 114 but carry different actions. Intents that
            // differ in action are treated as distinct, so the time and date taps do not replace
            // each other.
            PendingIntent pendingTimeIntent = PendingIntent.getActivity(context,
                    114,
                    timeIntent,
                    AppUtils.INSTANCE.getPendingIntentFlags()
            );
            remoteViews.setOnClickPendingIntent(Ids.layoutTime, pendingTimeIntent);
        }

        if (pref.isOpenCalApp()) {
            Intent dateIntent = new Intent(context, ClickEventWidgetActivity.class);
            dateIntent.setAction("ACTION_OPEN_CALENDAR");
            dateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingDateIntent = PendingIntent.getActivity(context,
                    114,
                    dateIntent,
                    AppUtils.INSTANCE.getPendingIntentFlags()
            );
            remoteViews.setOnClickPendingIntent(Ids.textDate, pendingDateIntent);
        }

        int iconSize = getIconSize(context);
        int rowHeight = getRowHeight(context);
        // The test-mode views are hidden up front and shown again only in the populated branch, so
        // the empty layout never displays them.
        remoteViews.setViewVisibility(Ids.testModeLabel, View.GONE);
        remoteViews.setViewVisibility(Ids.testModeControls, View.GONE);
        if (AppUtils.INSTANCE.isPowerSaveOn(context)) {
            remoteViews.setViewVisibility(Ids.iconPowerSave, View.VISIBLE);
            remoteViews.setViewVisibility(Ids.textPowerSave, View.VISIBLE);
            remoteViews.setViewVisibility(Ids.textPowerSaveHint, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(Ids.iconPowerSave, View.GONE);
            remoteViews.setViewVisibility(Ids.textPowerSaveHint, View.GONE);
            remoteViews.setViewVisibility(Ids.textPowerSave, View.GONE);
        }
        // Weather and clock are shown only when an address exists and the welcome screen is no
        // longer required; otherwise the empty layout is used.
        if (address != null && !AppServiceLocator.Companion.getInstance().getOrCreateCache(context).isWelcomeScreenRequired()) {
            addressName = address.getAddressName();
            // The real name is shown for any saved address. For the current location it is shown
            // only if the user enabled that, otherwise the generic current-location string
            // replaces it.
            boolean isCityEnable = pref.isShowCurrentLocationName() || !address.isCurrentAddress();
            remoteViews.setViewVisibility(Ids.layoutWeather, View.VISIBLE);
            remoteViews.setViewVisibility(Ids.layoutClock, View.VISIBLE);
            remoteViews.setViewVisibility(Ids.layoutEmpty, View.GONE);
            remoteViews.setTextViewText(
                    Ids.textAddress,
                    isCityEnable ? addressName : context.getString( StringRes.currentLocation)
            );

            int icId = ResDrawable.iconWeatherDefault;
            if (weatherEntity != null && weatherEntity.getCurrently() != null) {
                int currentHour;
                String pattern = "HH";
                // From here the clock texts below use the weather location's offset instead of the
                // device offset.
                timeOffsetSystem = weatherEntity.getOffsetMillis();
                Currently currently = weatherEntity.getCurrently();
                // The "HH" pattern yields a two-digit 0–23 hour, which is parsed and passed with
                // the icon code to choose the icon.
                currentHour = Integer.parseInt(DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis(), timeOffsetSystem, pattern));
                remoteViews.setTextViewText(Ids.textTemperature, WeatherFormatter.INSTANCE.formatTemperature(context, currently.getTemperature(), false));
                remoteViews.setTextViewText(Ids.textSummary, WeatherFormatter.INSTANCE.getSummaryText(context, currently.getSummary()));
                icId = WeatherFormatter.INSTANCE.getIconId(currently.getIcon(), currentHour);
                remoteViews.setImageViewResource(Ids.iconWeather, icId);

                int widgetHour;
                widgetHour = Integer.parseInt(DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis(), offsetMillis, pattern));
                // textId is a drawable resource later cropped into the background image. In test
                // mode it can be replaced by the icon resource for a chosen weather code.
                int textId = WeatherFormatter.INSTANCE.getTextId(weatherEntity.getCurrently().getIcon(), widgetHour);
                String description = weatherEntity.getCurrently().getIcon();
                // In the dark theme the weather-specific image is skipped and only the plain
                // tinted background is drawn.
                if (isDarkTheme(context)) {
                    setBitmapImage(context, remoteViews, iconSize, rowHeight);
                } else {
                    DebugConfig debugConfig = DebugConfig.INSTANCE;
                    // Background test mode overrides the summary, icon and background drawable
                    // with a condition taken from the stored test code. The real temperature is
                    // left as it is.
                    if (debugConfig.isWidgetBackgroundTestMode(context)) {
                        int weatherCode = debugConfig.getWeatherStateTest(context);
                        int weatherValue = CollectionsKt.elementAt(ContextProvider.INSTANCE.getContext(), weatherCode);
                        textId = IconThemeManager.INSTANCE.getIconResource(weatherValue);
                        description = WeatherCondition.INSTANCE.codeToDefaultName(weatherValue);
                        remoteViews.setTextViewText(Ids.textSummary, description);
                        remoteViews.setImageViewResource(Ids.iconWeather, IconThemeManager.INSTANCE.getIconResId(description, currentHour));
                    }
                    float cornerRadius = context.getResources().getDimension( DimenIds.dimen21);
                    Bitmap bm = null;
                    // A custom icon theme gets a solid rounded rectangle in the theme color.
                    // Otherwise the condition drawable is cropped to match the widget's aspect
                    // ratio.
                    if (IconThemeManager.INSTANCE.isCustomTheme()) {

                        int colorPrimary = ContextCompat.getColor(context, IconThemeManager.INSTANCE.getColorRes());
                        bm = AppUtils.INSTANCE.createRoundedBitmap(getIconSize(context), getRowHeight(context), colorPrimary, cornerRadius);
                    } else {
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(widgetId);
                        // Bundle.getInt returns 0 for a missing key, so absent sizes read as 0.
                        // The zero checks below then fall back to the layout's own row-height to
                        // icon-size ratio.
                        float minWidth = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
                        float minHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
                        float maxWidth = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
                        float maxHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
                        int orientation = context.getResources().getConfiguration().orientation;
                        float rateNormal;
                        String m = Build.MODEL.toLowerCase(Locale.getDefault());
                        // One device model, matched by name, always uses max height over max
                        // width. Other devices use the portrait or landscape pairing of min and
                        // max sizes.
                        if (m.contains("vivo 1606")) {
                            rateNormal = maxHeight / maxWidth;
                        } else if (orientation == Configuration.ORIENTATION_PORTRAIT && minWidth != 0 && maxHeight != 0) {
                            rateNormal = maxHeight / minWidth;
                        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE && maxWidth != 0 && minHeight != 0) {
                            rateNormal = minHeight / maxWidth;
                        } else {
                            rateNormal = (float) getRowHeight(context) / getIconSize(context);
                        }

                        Drawable drawable = ContextCompat.getDrawable(context, textId);
                        assert drawable != null;
                        int widthOriginal = drawable.getIntrinsicWidth();
                        int heightOriginal = drawable.getIntrinsicHeight();
                        int ratioWidth = drawable.getIntrinsicWidth();
                        int ratioHeight = drawable.getIntrinsicHeight();
                        int offsetTop = 0;
                        int offsetLeft = 0;
                        // rateNormal is height over width. Example for rate ≤ 1: rate 0.5 on a
                        // 400×300 drawable gives height 200 ≤ 300 and offsetTop 150 − 100 = 50.
                        // Rate 0.9 would give 360, which is clamped to 300 with width
                        // (int)(300/0.9) = 333 and offsetTop 0.
                        if (rateNormal <= 1) {
                            ratioHeight = (int) (ratioWidth * rateNormal);
                            if (ratioHeight > heightOriginal) {
                                ratioHeight = heightOriginal;
                                ratioWidth = (int) (ratioHeight / rateNormal);
                            }
                            offsetTop = drawable.getIntrinsicHeight() / 2 - (ratioHeight / 2);
                        } else {
                            // For rate > 1 the crop starts from nearly full height and narrows.
                            // Example: rate 2 on 400×300 gives height 298, width 149 and
                            // offsetLeft 200 − 74 = 126; a width above 400 is clamped and the
                            // height is recomputed.
                            ratioHeight = drawable.getIntrinsicHeight() - 2;
                            ratioWidth = (int) (ratioHeight / rateNormal);
                            if (ratioWidth > widthOriginal) {
                                ratioWidth = widthOriginal;
                                ratioHeight = (int) (ratioWidth * rateNormal);
                            }
                            offsetLeft = drawable.getIntrinsicWidth() / 2 - (ratioWidth / 2);
                        }
                        int ratioH = ratioHeight;
                        int ratioW = ratioWidth;
                        try {
                            bm = AppUtils.INSTANCE.drawableToRoundedBitmap(drawable, ratioW, ratioH, cornerRadius, offsetLeft, offsetTop);
                        } catch (Exception e) {
                            Log.e("AlexMorgan", "Crop image exception: " + e);
                            bm = createBackgroundBitmap(context, ratioW, ratioH);
                        }
                    }
                    // If no bitmap was produced, the standard plain background at icon size by row
                    // height is drawn instead.
                    if (bm != null) {
                        remoteViews.setBitmap(Ids.imageBackground, "setImageBitmap", bm);
                    } else {
                        setBitmapImage(context, remoteViews, iconSize, rowHeight);
                    }
                }
            } else {
                // Without current conditions, placeholders and the default icon are shown; the
                // clock keeps the device offset.
                remoteViews.setTextViewText(Ids.textTemperature, "--");
                remoteViews.setTextViewText(Ids.textSummary, "--");
                remoteViews.setImageViewResource(Ids.iconWeather, icId);
                setBitmapImage(context, remoteViews, iconSize, rowHeight);

            }

            // When enabled, the AM/PM label is hidden; otherwise it is filled from pattern "a",
            // the AM/PM marker letter in Java date patterns.
            boolean isTimeFormat = AppServiceLocator.Companion.getInstance().getOrCreateCache(context).isTimeFormatEnabled();
            remoteViews.setTextViewText(Ids.textDate, DateFormatter.INSTANCE.formatCurrentTime(context, timeOffsetSystem));
            remoteViews.setTextViewText(Ids.textTime, DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis(), timeOffsetSystem, AppUtils.INSTANCE.getTimeFormat(context, false)));
            remoteViews.setViewVisibility(Ids.textAmPm, isTimeFormat ? View.GONE : View.VISIBLE);
            if (!isTimeFormat) {
                remoteViews.setTextViewText(Ids.textAmPm, DateFormatter.INSTANCE.formatPattern(System.currentTimeMillis(), timeOffsetSystem, "a"));
            }
            remoteViews.setTextViewText(Ids.textLabelFirst, context.getString( StringRes.labelFirst));
            remoteViews.setTextViewText(Ids.textLabelSecond, context.getString( StringRes.labelSecond));
            remoteViews.setTextViewText(Ids.textTemperatureUnit, WeatherFormatter.INSTANCE.getTemperatureUnit(context));
            // While a refresh for this widget id is pending, the progress indicator replaces the
            // refresh icon.
            if (WidgetHelper.INSTANCE.isPending(widgetId)) {
                remoteViews.setViewVisibility(Ids.iconRefresh, View.GONE);
                remoteViews.setViewVisibility(Ids.progressRefresh, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(Ids.iconRefresh, View.VISIBLE);
                remoteViews.setViewVisibility(Ids.progressRefresh, View.GONE);
            }
            if (DebugConfig.INSTANCE.isWidgetBackgroundTestMode(context)) {
                remoteViews.setViewVisibility(Ids.testModeLabel, View.VISIBLE);
                remoteViews.setViewVisibility(Ids.testModeControls, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(Ids.testModeLabel, View.GONE);
                remoteViews.setViewVisibility(Ids.testModeControls, View.GONE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the weather and clock layouts' space while the
            // empty layout is shown.
            remoteViews.setViewVisibility(Ids.layoutWeather, View.INVISIBLE);
            remoteViews.setViewVisibility(Ids.layoutClock, View.INVISIBLE);
            remoteViews.setViewVisibility(Ids.layoutEmpty, View.VISIBLE);
            // No weather is used here, so the date reflects the device's own offset.
            remoteViews.setTextViewText(Ids.textEmptyDate, DateFormatter.INSTANCE.formatCurrentTime(context, timeOffsetSystem));
            setBitmapImage(context, remoteViews, iconSize, rowHeight);
        }
    }

    /**
     * Subclasses override this to select a different row height in getRowHeight.
     */
    public int getDefaultVariant() {
        return 1;
    }

    public final String getTimeFormat() {
        return timeFormat;
    }

    /**
     * Subclasses override this to select a different icon size in getIconSize.
     */
    public int getLayoutVariant() {
        return 4;
    }
}
