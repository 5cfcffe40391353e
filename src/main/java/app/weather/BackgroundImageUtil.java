/*
 * Loads images into ImageViews through Glide, with a blurred variant of the same source used as a
 * background. Every request first passes a guard that rejects a null url, a null context or a
 * destroyed Activity. Each request carries the same url-based cache signature. loadImage shows the
 * plain bitmap and can also warm the disk cache for the blurred image through loadBackground.
 * showBlurFromCache then shows that blurred image from the cache, and falls back to the unblurred
 * source if it is not cached.
 */
package app.weather;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import app.config.CacheKeys;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.BlurTransformation;

public final class BackgroundImageUtil {
   public static final BackgroundImageUtil INSTANCE = new BackgroundImageUtil();

   private BackgroundImageUtil() {
   }

   /**
    * The key is the CacheKeys prefix followed by the url's string form, so changing that prefix
    * makes every earlier cached entry miss.
    */
   private final ObjectKey cacheSignature(Object url) {
      StringBuilder builder = new StringBuilder();
      ObjectKey key = new ObjectKey(builder.append(CacheKeys.INSTANCE.prefix()).append(url).toString());
      return key;
   }

   // Default-argument bridge: bit 16 of the mask leaves useCache at false.
   public static void loadBackground$default(BackgroundImageUtil util, Context context, Object url, int placeholderResId, ImageView imageView, boolean useCache, int mask, Object unused) {
      if ((mask & 16) != 0) {
         useCache = false;
      }

      util.loadBackground(context, url, placeholderResId, imageView, useCache);
   }

   /**
    * Returns true for a null url, a null context, or an Activity whose isDestroyed is true; any
    * other Context passes.
    */
   private final boolean isUnusable(Object url, Context context) {
      boolean unusable = true;
      if (url != null && context != null) {
         if (!(context instanceof Activity) || !((Activity)context).isDestroyed()) {
            unusable = false;
         }

         return unusable;
      } else {
         return true;
      }
   }

   private final RequestBuilder<Drawable> buildRequest(Context context, Object url, int placeholderResId) {
      // Blurs with BlurTransformation defaults and shows placeholderResId when loading fails.
      return Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation())).signature(this.cacheSignature(url)).error(placeholderResId);
   }

   public final void loadImage(Context context, Object url, int placeholderResId, ImageView target, boolean useCache) {
      if (!this.isUnusable(url, context)) {
         RequestOptions options = new RequestOptions().placeholder(placeholderResId).error(placeholderResId).signature(this.cacheSignature(url));
         Glide.with(context).asBitmap().load(url).apply(options).into(target);
         if (useCache) {
            Log.i("BackgroundImageUtil", "Preload for blur background");
            // Passing true only preloads the blurred image into the disk cache; the target view is
            // not changed by this call.
            this.loadBackground(context, url, placeholderResId, target, true);
         }
      }
   }

   public final void showBlurFromCache(Context context, Object url, int placeholderResId, ImageView imageView) {
      Log.i("BackgroundImageUtil", "Only show blur background by cache");
      if (!this.isUnusable(url, context)) {
         if (context != null) {
            // onlyRetrieveFromCache makes the blurred request fail on a cache miss, and the error
            // builder then loads the plain url into the same view.
            RequestBuilder<Drawable> request = INSTANCE.buildRequest(context, url, placeholderResId).onlyRetrieveFromCache(true).error(Glide.with(context).load(url));
            request.into(imageView);
         }
      }
   }

   public final void loadBackground(Context context, Object url, int placeholderResId, ImageView imageView, boolean useCache) {
      if (!this.isUnusable(url, context)) {
         RequestBuilder<Drawable> request = this.buildRequest(context, url, placeholderResId);
         // Both branches cache the source data, so a later cache-only blurred request can rebuild
         // the blur without going to the network.
         if (useCache) {
            ((RequestBuilder<Drawable>) request.diskCacheStrategy(DiskCacheStrategy.DATA)).preload();
         } else {
            if (imageView != null) {
               ((RequestBuilder<Drawable>) request.diskCacheStrategy(DiskCacheStrategy.DATA)).into(imageView);
            }
         }
      }
   }
}
