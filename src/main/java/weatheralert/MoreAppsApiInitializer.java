/*
 * Builds the MoreAppsApi that the lazy in MoreAppsApiClient asks for once. It creates an OkHttp
 * client with logging and timeouts, adjusts it on older Android, and wraps it with Retrofit using
 * Gson parsing and RxJava2 call adaptation.
 */
package weatheralert;

import android.os.Build;

import java.util.concurrent.TimeUnit;

import network.LegacyHttpSupport;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

final class MoreAppsApiInitializer extends Lambda<MoreAppsApi> implements kotlin.jvm.functions.Function0<MoreAppsApi> {
    public static final MoreAppsApiInitializer instance = new MoreAppsApiInitializer();

    MoreAppsApiInitializer() {
        super(0);
    }

    /**
     * Builds the client with body-level logging and two 3-second timeouts (connect and read).
     */
    @Override
    public final MoreAppsApi invoke() {
        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = (new OkHttpClient.Builder()).addInterceptor(logging);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        OkHttpClient.Builder client = (builder.connectTimeout(3L, timeUnit)).readTimeout(3L, timeUnit);
        // Older Android versions need extra client setup
        if (Build.VERSION.SDK_INT <= 24) {
            // Runs for API level 24 and below, and must come before build() so that its changes
            // reach myClient.
            LegacyHttpSupport.INSTANCE.configure(client);
        }

        OkHttpClient myClient = client.build();
        // The base comes from the system property moreapps.base, with a built-in default. Retrofit
        // requires the base to end in a slash so that moreapp.php resolves beneath it.
        Retrofit retrofit = (new Retrofit.Builder())
                .baseUrl(System.getProperty("moreapps.base", "https://moreapps.example/"))
                .client(myClient)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        return retrofit.create(MoreAppsApi.class);
    }
}
