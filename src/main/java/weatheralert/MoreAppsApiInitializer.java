package weatheralert;

import android.os.Build;

import java.util.concurrent.TimeUnit;

import network.LegacyHttpSupport;

import nh.z_2;

import app.collections.n_2;

import wi.g0_2;

import xi.h_2;

final class MoreAppsApiInitializer extends n_2<MoreAppsApi> implements qg.a_2<MoreAppsApi> {
    public static final MoreAppsApiInitializer instance = new MoreAppsApiInitializer();

    MoreAppsApiInitializer() {
        super(0);
    }

    /**
     * Builds the client with body-level logging and two 3-second timeouts (c and K).
     */
    @Override
    public final MoreAppsApi a() {
        bi.a_2 logging = new bi.a_2(null, 1, null);
        logging.b(bi.a_2.a_3.BODY);
        z_2.a_2 builder = (new z_2.a_2()).a(logging);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        z_2.a_2 client = (builder.c(3L, timeUnit)).K(3L, timeUnit);
        // Older Android versions need extra client setup
        if (Build.VERSION.SDK_INT <= 24) {
            LegacyHttpSupport.INSTANCE.configure(client);
        }

        z_2 myClient = client.b();
        // Service paths such as "moreapp.php" resolve against this base URL.
        g0_2 retrofit = (new g0_2.b_2())
                .c("https://moreapps.example/")
                .g(myClient)
                .b(yi.a_2.f())
                .a(h_2.d()).e();
        return retrofit.b(MoreAppsApi.class);
    }
}
