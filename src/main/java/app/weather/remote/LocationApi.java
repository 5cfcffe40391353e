package app.weather.remote;

import fa.e_2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import nh.e0_2;
import nh.z_2;

import wi.b_2;
import wi.g0_2;

import zi.f_2;
import zi.u_2;

public interface LocationApi {

    public static class LocationApiFactory {
        public static g0_2 create() {
            z_2.a_2 cb = new z_2.a_2();
            TimeUnit unit = TimeUnit.SECONDS;
            // Both numeric settings use TimeUnit.SECONDS, so each 10L means ten seconds.
            z_2 client = cb.c(10L, unit).K(10L, unit).b();
            e_2 gson = new fa.f_2().f("yyyy-MM-dd'T'HH:mm:SSS'Z'").b();

            return new g0_2.b_2()
                    .c("https://ipfind.co/")
                    .b(yi.a_2.g(gson))
                    .a(xi.h_2.d())
                    .g(client)
                    .e();
        }
    }

    /**
     * Called from WeatherRequests.getLocationByAuth with a single "auth" entry.
     */
    @f_2("me")
    b_2<e0_2> detectLocation(@u_2 Map<String, String> params);
}
