package weatheralert;

import java.util.concurrent.TimeUnit;

import nh.z_2;

import app.collections.n_2;

import wi.g0_2;

import xi.h_2;

final class WeatherAlertApiInitializer extends n_2<WeatherAlertApi> implements qg.a_2<WeatherAlertApi> {

    public static final WeatherAlertApiInitializer instance = new WeatherAlertApiInitializer();

    WeatherAlertApiInitializer() {
        super(0);
    }

    @Override
    public final WeatherAlertApi a() {
        bi.a_2 logging = new bi.a_2(null, 1, null);
        logging.b(bi.a_2.a_3.BODY);
        z_2.a_2 builder = (new z_2.a_2()).a(logging);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        z_2 myClient = ((builder.c(10L, timeUnit)).K(10L, timeUnit)).b();
        g0_2 retrofit = (new g0_2.b_2()).c("https://alerts.example/").g(myClient).b(yi.a_2.f()).a(h_2.d()).e();
        return retrofit.b(WeatherAlertApi.class);
    }
}
