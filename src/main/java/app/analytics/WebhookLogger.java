/*
 * Sends analytics events as JSON log posts to a fixed base URL, using a webhook id read from the
 * debug configuration as the path. logEvent flattens key/value pairs into an ordered map and wraps
 * it with the event name in a WebhookLog. It then hands that to sendLog, which enqueues the post
 * asynchronously. Nothing is sent while the configuration yields no id.
 */
package app.analytics;

import app.testconfig.DebugConfig;
import com.obralix.weather.BaseApplication;
import com.obralix.weather.event.WebhookLog;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.LinkedHashMap;
import java.util.List;

public final class WebhookLogger {
    public static final Companion Companion = new Companion(null);

    /**
     * Built per logger instance; retrofit must be initialized before api, which is created from it
     * on the next line.
     */
    private final Retrofit retrofit = WebhookApi.ClientFactory.INSTANCE.buildRetrofit("https://webhook.site/");
    private WebhookApi api = retrofit.create(WebhookApi.class);

    public final void sendLog(WebhookLog log) {
        Intrinsics.checkNotNullParameter(log, "log");
        String key = DebugConfig.INSTANCE.getWebhookId(BaseApplication.companion.getContext());
        // A null id means no webhook is configured, and the event is dropped silently.
        if (key != null) {
            Call<String> call = this.api.postLog(key, log);
            if (call != null) {
                // enqueue runs the request on OkHttp's background dispatcher, so sendLog returns
                // at once; the callback only null-checks its arguments.
                call.enqueue(new WebhookCallback());
            }
        }
    }

    public final void logEvent(String eventName, List<Pair<String, Object>> paramsArray) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        // LinkedHashMap keeps list order; a repeated key keeps its first position but takes the
        // later value, e.g. [(a,1),(b,2),(a,3)] gives {a=3, b=2}.
        LinkedHashMap params = new LinkedHashMap();
        if (paramsArray != null) {
            for (Pair param : paramsArray) {
                // Null pairs are skipped, and a null list gives an empty map; the event is still
                // sent either way.
                if (param != null) {
                    params.put(param.getFirst(), param.getSecond());
                }
            }
        }
        sendLog(new WebhookLog(eventName, params));
    }

    public static final class WebhookCallback implements Callback<String> {
        WebhookCallback() {
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
