/*
 * Draws a weather background from up to three stacked children: an optional custom layer, a
 * full-size image view, and a full-size blur view on top. A status passes from setWeatherStatus
 * into applyWeatherStatus, which maps it through the icon theme manager. When the current mapper
 * is a ThemeIndexMapper, the mapped code goes to the custom layer. Otherwise an image is loaded
 * into the blur view, and a reload of the cached blur into the image view may be posted 30 ms
 * later. Theme events arrive through refresh and onStatusChanged, which set refreshPending so that
 * an unchanged status is applied again. Event-bus registration follows window attachment unless a
 * layout attribute turns it off.
 */
package com.dravalor.theme.customview.themeview;

import app.theme.EventBus;
import app.theme.IconThemeManager;
import app.theme.Refreshable;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import resources.ResourceIds;
import app.resources2.ResDrawable;
import app.storage.ThemeIndexMapper;
import app.weather.BackgroundImageUtil;
import app.weather.WeatherCondition;

import com.dravalor.theme.customview.CustomLayerView;
import com.dravalor.theme.customview.MatrixImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Background view that shows a weather dependent image, an optional custom layer
 * and a blurred copy of the background, and follows theme events while attached.
 */
public final class ThemeBackgroundView extends FrameLayout implements Refreshable  {

    private ImageView backgroundImage;
    private MatrixImageView blurView;
    private Handler handler;
    private CustomLayerView customLayer;
    /**
     * Read from the layout attribute, and customLayer is created only when it is true, so
     * customLayer can be null.
     */
    private boolean hasCustomLayer ;
    /**
     * True once applyWeatherStatus has started the custom layer, so that hideCustomLayer and
     * detach know they must stop it.
     */
    private boolean usingCustomLayer ;
    /**
     * Last applied status, zero until set; setWeatherStatus reapplies any stored value at or below
     * zero.
     */
    private int weatherStatus ;
    /**
     * Placeholder from the layout attribute, -1 when absent; any value at or below zero falls back
     * to the light placeholder.
     */
    private int placeholderResId = -1 ;
    /**
     * When set, a non-custom theme posts a delayed reload into backgroundImage after each image
     * load.
     */
    private boolean delayedRefresh ;
    /**
     * Makes the next setWeatherStatus apply even an unchanged status; setWeatherStatus clears it
     * after applying.
     */
    private boolean refreshPending ;
    /**
     * Chooses between loadBackground and loadImage when filling the blur view.
     */
    private boolean crossFade ;
    private boolean skipRegistration ;


    /**
     * Reloads the cached background into backgroundImage; it is only reached through delayedTask.
     */
    private final Function0<Unit> delayedRunnable = new Function0<Unit>() {

        @Override
        public Unit invoke() {
            callRefreshView();
            return Unit.INSTANCE;
        }
        public final void callRefreshView() {
            ThemeBackgroundView.this.reloadBackground();
        }
    };

    // One instance, so a pending refresh can be removed again.
    private final Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            invokeDelayed(delayedRunnable);
        }
    };



    /**
     * Stops the layer only if it was started, then clears the flag and sets the layer to GONE so
     * it takes no layout space.
     */
    private void hideCustomLayer() {
        if(usingCustomLayer && customLayer!=null ){
            customLayer.stop();
        }
        usingCustomLayer = false;
        if(customLayer!=null){
            customLayer.setVisibility(GONE);
        }
    }


    public ThemeBackgroundView(Context context, AttributeSet base) {
        super(context, base);
        // All three attributes are read before the array is recycled, because it cannot be used
        // after recycle.
        TypedArray styleAttrs = context.obtainStyledAttributes(base, ResourceIds.BACKGROUND_VIEW, -1, 0);

        placeholderResId = styleAttrs.getResourceId(ResourceIds.BACKGROUND_VIEW_PLACEHOLDER, -1);
        skipRegistration = styleAttrs.getBoolean(ResourceIds.BACKGROUND_VIEW_SKIP_REGISTRATION, false);
        hasCustomLayer = styleAttrs.getBoolean(ResourceIds.BACKGROUND_VIEW_CUSTOM_LAYER, false);

        styleAttrs.recycle();


        // Added first, so in this FrameLayout the layer sits under the image and blur views; its
        // listener sizes it from this view's measured size.
        if (hasCustomLayer) {
            customLayer = new CustomLayerView(context);
            ViewTreeObserver observer = customLayer.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ContentSizeListener(customLayer, this));
            this.addView(customLayer);
        }

        backgroundImage = new ImageView(context);
        backgroundImage.setScaleType(ImageView.ScaleType.MATRIX);
        // Match-parent in both directions; it starts invisible until setVisibleBlurView or a
        // status change shows it.
        addView(backgroundImage, new LayoutParams(-1, -1));
        backgroundImage.setVisibility(View.INVISIBLE);

        blurView = new MatrixImageView(context);
        blurView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(blurView, new LayoutParams(-1, -1));

        // Shows a placeholder until an image arrives.
        setBackgroundResource(getPlaceHolderBackground());
    }


    /**
     * A null token removes every queued callback, including a pending delayed reload; then the
     * view leaves the bus and stops the layer.
     */
    public final void cancelPending() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        detach();
    }


    /**
     * Turns on the delayed reload whatever the argument is; enabled only selects cross-fade
     * loading.
     */
    public final void enableTransition(boolean enabled) {
        this.delayedRefresh = true;
        this.crossFade = enabled;
    }

    public final boolean isImageVisible() {
        return this.backgroundImage.getVisibility() == View.VISIBLE;
    }

    public final void detach() {
        EventBus.INSTANCE.unregister(this);
        if (usingCustomLayer && customLayer!=null) {
            customLayer.stop();
        }
    }


    /**
     * Resolves the icon name through WeatherCondition with defaultCode and applies the result as
     * the status.
     */
    public final void updateWeatherFromString(String iconName, int defaultCode) {
       // mask 4: the boolean argument takes its default value
       int adjustedCode =  WeatherCondition.adjustedCode$default(WeatherCondition.INSTANCE, iconName, defaultCode, false, 4, null);
        setWeatherStatus(adjustedCode);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers and then asks the bus for the current state, so that a newly attached view
        // catches up at once.
        if (!skipRegistration) {
            EventBus.INSTANCE.register(this);
            EventBus.INSTANCE.notifyCurrent(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!skipRegistration) {
            EventBus.INSTANCE.unregister(this);
        }
    }

    public final void hide() {
        // 4 is View.INVISIBLE, so the view is hidden but still laid out.
        setVisibility(4);
    }

    /**
     * true shows the sharp image and hides the blur, and false does the reverse; both children
     * keep their layout space.
     */
    public final void setVisibleBlurView(boolean showBackground) {
        if (showBackground) {
            backgroundImage.setVisibility(View.VISIBLE);
            blurView.setVisibility(View.INVISIBLE);
        } else {
            backgroundImage.setVisibility(View.INVISIBLE);
            blurView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: a light theme with no attribute has -1 stored, which gives PLACEHOLDER_LIGHT. A
     * custom theme ignores the attribute.
     */
    private int getPlaceHolderBackground() {
        int result ;
        if (IconThemeManager.INSTANCE.isCustomTheme()) {
            result = ResDrawable.PLACEHOLDER_DARK;
        }else{
            result = placeholderResId;
            if (placeholderResId<= 0) {
                result = ResDrawable.PLACEHOLDER_LIGHT;
            }
        }
        return result;
    }

    /**
     * Maps the stored status rather than a passed code, so a delayed reload uses whatever status
     * is current when it runs.
     */
    private final void loadImageInto(ImageView view) {
        int placeholder = getPlaceHolderBackground();
        int code = IconThemeManager.INSTANCE.mapWeather(weatherStatus);
        BackgroundImageUtil.INSTANCE.showBlurFromCache(getContext(), code, placeholder, view);
    }

    private void reloadBackground() {
        loadImageInto(this.backgroundImage);
    }


    public final void setWeatherStatus(int weatherStatus) {
        // Example: stored 3, new 3 and no pending refresh, so nothing happens. After refresh sets
        // refreshPending, the same 3 is applied again and the flag is cleared.
        if (weatherStatus != this.weatherStatus || this.weatherStatus <= 0 || this.refreshPending) {
            this.weatherStatus = weatherStatus;
            applyWeatherStatus(weatherStatus);
            this.refreshPending = false;
        }
    }

    /**
     * Receives a code already mapped by applyWeatherStatus and always fills blurView.
     */
    private final void loadImage(int weatherStatus) {
        int placeholder = getPlaceHolderBackground();
        if (crossFade) {
            // mask 16: the boolean argument takes its default value
            BackgroundImageUtil.loadBackground$default(BackgroundImageUtil.INSTANCE, getContext(), weatherStatus, placeholder, blurView, false, 16, null);
        } else {
            BackgroundImageUtil.INSTANCE.loadImage(getContext(), weatherStatus, placeholder, blurView, true);
        }
    }


    private void applyWeatherStatus(int weatherStatus) {
        int code = IconThemeManager.INSTANCE.mapWeather(weatherStatus);
        // With a ThemeIndexMapper the blur view leaves layout and the custom layer shows the code;
        // a view built without the layer only hides the blur.
        if (IconThemeManager.INSTANCE.currentMapper() instanceof ThemeIndexMapper) {
            usingCustomLayer = true;
            blurView.setVisibility(View.GONE);
            if (customLayer!=null) {
                customLayer.setVisibility(View.VISIBLE);
                customLayer.setRawData(code);
                customLayer.start();
            }
        } else {
            hideCustomLayer();
            // During a refresh the blur view's visibility is left as it is; refreshPending is
            // still true here because setWeatherStatus clears it only after this call.
            if (!refreshPending) {
                blurView.setVisibility(View.VISIBLE);
            }
            loadImage(code);
            // The handler is made on the main looper on first use. The earlier task is removed
            // before posting, so at most one reload is pending, due 30 ms after the latest load.
            if (delayedRefresh) {
                if (!IconThemeManager.INSTANCE.isCustomTheme()) {
                    Handler handler = this.handler;
                    if (handler == null) {
                        this.handler = new Handler(Looper.getMainLooper());
                    } else {
                        handler.removeCallbacks(delayedTask);
                    }
                    Handler handler2 = this.handler;
                    handler2.postDelayed(delayedTask, 30L);
                }
            }
        }
    }

        private static void invokeDelayed(Function0<Unit> tmp) {
            tmp.invoke();
        }

        @Override
        public void refresh() {
            // Forces setWeatherStatus to reapply the stored status even though it has not changed.
            this.refreshPending = true;
            setWeatherStatus(this.weatherStatus);
        }

        @Override
        public void onStatusChanged(int status) {
            this.refreshPending = true;
            // Status 1002 hides the layer and both image children, shows the manager's default
            // background, and turns off delayed refresh and cross-fade. Any other status restores
            // the blur view and reapplies the stored status. refreshPending stays set in both
            // cases, so the next setWeatherStatus will apply.
            if (status == 1002) {
                hideCustomLayer();
                setBackgroundResource(IconThemeManager.INSTANCE.defaultBackground());
                blurView.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.GONE);
                delayedRefresh = false;
                crossFade = false;
            } else {
                blurView.setVisibility(View.VISIBLE);
                backgroundImage.setVisibility(View.INVISIBLE);
                delayedRefresh = true;
                applyWeatherStatus(weatherStatus);
            }
        }
    }
