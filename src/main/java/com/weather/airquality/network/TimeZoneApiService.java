package com.weather.airquality.network;

import bi.a_2;

import app.reactive.o_2;

import com.weather.airquality.models.timezone.GeoName;
import com.weather.airquality.models.timezone.TimezoneDb;

import fa.e_2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import nh.z_2;

import wi.g0_2;

import xi.h_2;

import zi.f_2;
import zi.u_2;

public interface TimeZoneApiService {

    @f_2("get-time-zone")
    o_2<TimezoneDb> getTimeZoneByLatLng(@u_2 Map<String, String> params);

    @f_2("timezoneJSON")
    o_2<GeoName> getGeoNameByLatLng(@u_2 Map<String, String> params);

    class CreatorTimezoneDB {

        public static g0_2 newRetrofitInstance() {
            a_2 logging = new a_2();
            logging.d(a_2.a_3.BODY);

            z_2 okClient = new z_2.a_2()
                    .a(logging)
                    .c(10L, TimeUnit.SECONDS)
                    .K(10L, TimeUnit.SECONDS)
                    .b();

            e_2 gson = new fa.f_2()
                    .f("yyyy-MM-dd'T'HH:mm:SSS'Z'")
                    .b();
            return new g0_2.b_2()
                    .c("https://api.timezonedb.com/v2.1/")
                    .b(yi.a_2.g(gson))
                    .a(h_2.d())
                    .g(okClient)
                    .e();
        }
    }


    class CreatorGeoName {

        public static g0_2 newRetrofitInstance() {
            a_2 logging = new a_2();
            logging.d(a_2.a_3.BODY);

            z_2 okClient = new z_2.a_2()
                    .a(logging)
                    .c(10L, TimeUnit.SECONDS)
                    .K(10L, TimeUnit.SECONDS)
                    .b();

            e_2 gson = new fa.f_2()
                    .f("yyyy-MM-dd'T'HH:mm:SSS'Z'")
                    .b();
            return new g0_2.b_2()
                    .c("http://api.geonames.org/")
                    .b(yi.a_2.g(gson))
                    .a(h_2.d())
                    .g(okClient)
                    .e();
        }
    }

}
