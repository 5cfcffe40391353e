package app.analytics;

import com.obralix.weather.event.WebhookLog;
import kotlin.jvm.internal.Intrinsics;
import wi.b_2;
import wi.g0_2;

import java.util.concurrent.TimeUnit;

public interface WebhookApi {
    /**
     * {key} is filled from the key argument and resolved against the base URL given to
     * buildRetrofit.
     */
    @zi.o_2("{key}")
    b_2<String> postLog(@zi.s_2(encoded = true, value = "key") String key, @zi.a_2 WebhookLog log);

    final class ClientFactory {
        public static final ClientFactory INSTANCE;
        static {
            INSTANCE = new ClientFactory();
        }

        private ClientFactory() {
        }

        /**
         * Each call builds a new client, and both of its timeouts are 10 seconds.
         */
        public final g0_2 buildRetrofit(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            nh.z_2 client = new nh.z_2.a_2().c(10L, TimeUnit.SECONDS).K(10L, TimeUnit.SECONDS).b();
            g0_2 retrofit = new g0_2.b_2().c(url).a(xi.h_2.d()).b(yi.a_2.f()).g(client).e();
            Intrinsics.checkNotNullExpressionValue(retrofit, "build(...)");
            return retrofit;
        }
    }
}
