/*
 * Declares one Retrofit endpoint that posts a log object to a path given by a key, plus a
 * singleton factory that builds the Retrofit instance behind it. The factory's OkHttp client has
 * 10-second connect and read timeouts. It registers an RxJava2 call adapter and a Gson converter,
 * so the log body is serialized to JSON.
 */
package app.analytics;

import com.obralix.weather.event.WebhookLog;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

public interface WebhookApi {
    @retrofit2.http.POST("{key}")
    Call<String> postLog(@retrofit2.http.Path(encoded = true, value = "key") String key, @retrofit2.http.Body WebhookLog log);

    final class ClientFactory {
        public static final ClientFactory INSTANCE;
        static {
            INSTANCE = new ClientFactory();
        }

        private ClientFactory() {
        }

        public final Retrofit buildRetrofit(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).build();
            // Retrofit requires the base URL passed here to end with a slash, or build throws.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).client(client).build();
            Intrinsics.checkNotNullExpressionValue(retrofit, "build(...)");
            return retrofit;
        }
    }
}
