/*
 * Builds the WeatherAlertApi for the lazy in WeatherAlertApiClient. It uses OkHttp with body
 * logging, Retrofit with Gson and RxJava2 adapters, and a base URL from the system property
 * alerts.base with a built-in default.
 */
package weatheralert;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

final class WeatherAlertApiInitializer extends Lambda<WeatherAlertApi> implements kotlin.jvm.functions.Function0<WeatherAlertApi> {

    public static final WeatherAlertApiInitializer instance = new WeatherAlertApiInitializer();

    WeatherAlertApiInitializer() {
        super(0);
    }

    @Override
    public final WeatherAlertApi invoke() {
        okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
        logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = (new OkHttpClient.Builder()).addInterceptor(logging);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Ten-second connect and read timeouts, longer than the three seconds
        // MoreAppsApiInitializer uses, and with no older-Android adjustment here.
        OkHttpClient myClient = ((builder.connectTimeout(10L, timeUnit)).readTimeout(10L, timeUnit)).build();
        Retrofit retrofit = (new Retrofit.Builder()).baseUrl(System.getProperty("alerts.base", "https://alerts.example/")).client(myClient).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        return retrofit.create(WeatherAlertApi.class);
    }
}
