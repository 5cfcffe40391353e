package com.weather.airquality.network;

import app.reactive.o_2;

import com.weather.airquality.models.Address;

import fa.e_2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import nh.z_2;

import wi.g0_2;

import xi.h_2;

import yi.a_2;

import zi.f_2;
import zi.u_2;

public interface IPFindApiService {

    @f_2("me")
    o_2<Address> detectLocation(@u_2 Map<String, String> params);

    class Creator {
        public static g0_2 newRetrofitInstance() {
            z_2 okClient = new z_2.a_2()
                    .c(10L, TimeUnit.SECONDS)
                    .K(10L, TimeUnit.SECONDS)
                    .b();

            e_2 gson = new fa.f_2()
                    .f("yyyy-MM-dd'T'HH:mm:SSS'Z'")
                    .b();

            return new g0_2.b_2()
                    .c("https://ipfind.co/")
                    .b(a_2.g(gson))
                    .a(h_2.d())
                    .g(okClient)
                    .e();
        }
    }
}
