package app.analytics;

import app.testconfig.DebugConfig;
import com.obralix.weather.BaseApplication;
import com.obralix.weather.event.WebhookLog;
import dg.n_2;
import app.collections.g_2;
import app.collections.m_2;
import wi.b_2;
import wi.d_2;
import wi.f0_2;
import wi.g0_2;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Sends analytics events as JSON posts to a webhook endpoint. When no webhook id is configured,
 * nothing is sent.
 */
public final class WebhookLogger {
    public static final Companion Companion = new Companion(null);

    private final g0_2 retrofit = WebhookApi.ClientFactory.INSTANCE.buildRetrofit("https://webhook.site/");
    private WebhookApi api = retrofit.b(WebhookApi.class);

    public final void sendLog(WebhookLog log) {
        m_2.f(log, "log");
        String key = DebugConfig.INSTANCE.getWebhookId(BaseApplication.companion.getContext());
        // Without a configured webhook id the log is dropped silently.
        if (key != null) {
            b_2<String> call = this.api.postLog(key, log);
            if (call != null) {
                // Both callback methods only check their arguments, so the outcome of the post has
                // no further effect.
                call.e0(new WebhookCallback());
            }
        }
    }

    /**
     * A null list gives an event with no params, and null entries are skipped. On a duplicate key
     * the later value wins but keeps the first entry's position.
     */
    public final void logEvent(String eventName, List<n_2<String, Object>> paramsArray) {
        m_2.f(eventName, "eventName");
        LinkedHashMap params = new LinkedHashMap();
        if (paramsArray != null) {
            for (n_2 param : paramsArray) {
                if (param != null) {
                    params.put(param.c(), param.d());
                }
            }
        }
        sendLog(new WebhookLog(eventName, params));
    }

    public static final class WebhookCallback implements d_2<String> {
        WebhookCallback() {
        }

        @Override
        public void a(b_2<String> call, f0_2<String> response) {
            m_2.f(call, "call");
            m_2.f(response, "response");
        }

        @Override
        public void b(b_2<String> call, Throwable t) {
            m_2.f(call, "call");
            m_2.f(t, "t");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }
    }
}
