package com.weather.airquality.network;

import bi.a_2;

import app.reactive.i_2;

import fa.e_2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import nh.e0_2;
import nh.z_2;

import wi.g0_2;

import xi.h_2;

import zi.f_2;
import zi.u_2;

public interface AQIApiService {

    @f_2("airquality.php")
    i_2<e0_2> getData(@u_2(encoded = true) Map<String, String> params);

    class Creator {

        public static g0_2 newRetrofitInstance() {
            // Logging interceptor is configured but not added to the client
            a_2 logging = new a_2();
            logging.d(a_2.a_3.BODY);

            z_2 okClient = new z_2.a_2()
                    .c(25L, TimeUnit.SECONDS)
                    .K(25L, TimeUnit.SECONDS)
                    .b();

            e_2 gson = new fa.f_2()
                    .f("yyyy-MM-dd'T'HH:mm:SSS'Z'")
                    .b();

            return new g0_2.b_2()
                    .c("http://airapi.weatherhost.example/")
                    .b(yi.a_2.g(gson))
                    .a(h_2.d())
                    .g(okClient)
                    .e();
        }
    }


}
