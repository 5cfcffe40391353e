package com.weather.airquality.network;

import bi.a_2;

import app.reactive.i_2;
import app.reactive.o_2;

import com.weather.airquality.models.address_info.CurrentLocation;
import com.weather.airquality.network.helper.DecryptedPayloadInterceptor;

import fa.e_2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import nh.e0_2;
import nh.z_2;

import wi.g0_2;

import xi.h_2;

import zi.f_2;
import zi.u_2;

public interface RemoteApiService {

    @f_2("api.php")
    o_2<e0_2> getData(@u_2(encoded = true) Map<String, String> params);

    @f_2("api.php")
    o_2<CurrentLocation> getAddressInfoFromLatLng(@u_2(encoded = true) Map<String, String> params);

    @f_2("api.php")
    i_2<CurrentLocation> getAddressInfoFromLatLngObservable(@u_2(encoded = true) Map<String, String> params);

    class CreatorBZApi {
        public static g0_2 newRetrofitInstance() {
            // Logging interceptor is configured but not added to the client
            a_2 logging = new a_2();
            logging.d(a_2.a_3.BODY);
            z_2 okClient = new z_2.a_2()
                    .c(30L, TimeUnit.SECONDS)
                    .K(30L, TimeUnit.SECONDS)
                    .b();

            return new g0_2.b_2()
                    .c("https://api.breezometer.com/air-quality/v2/")
                    .b(yi.a_2.f())
                    .a(h_2.d())
                    .g(okClient)
                    .e();
        }
    }

    class CreatorAirVisualApi {
        public static g0_2 newRetrofitInstance() {
            // Logging interceptor is configured but not added to the client
            a_2 logging = new a_2();
            logging.d(a_2.a_3.BODY);
            z_2 okClient = new z_2.a_2()
                    .c(30L, TimeUnit.SECONDS)
                    .K(30L, TimeUnit.SECONDS)
                    .a(new DecryptedPayloadInterceptor())
                    .b();

            e_2 gson = new fa.f_2()
                    .f("yyyy-MM-dd HH:mm:SSS")
                    .b();

            return new g0_2.b_2()
                    .c("http://203.0.113.10/")
                    .b(yi.a_2.g(gson))
                    .a(h_2.d())
                    .g(okClient)
                    .e();
        }
    }

    class CreatorLocationAPI {
        public static g0_2 newRetrofitInstance() {
            // Logging interceptor is configured but not added to the client
            a_2 logging = new a_2();
            logging.d(a_2.a_3.BODY);

            z_2 okClient = new z_2.a_2()
                    .c(10L, TimeUnit.SECONDS)
                    .K(10L, TimeUnit.SECONDS)
                    .a(new DecryptedPayloadInterceptor())
                    .b();

            e_2 gson = new fa.f_2()
                    .f("yyyy-MM-dd'T'HH:mm:SSS'Z'")
                    .g()
                    .b();

            return new g0_2.b_2()
                    .c("http://wtapi.weatherhost.example/")
                    .b(yi.a_2.g(gson))
                    .a(h_2.d())
                    .g(okClient)
                    .e();
        }
    }
}
