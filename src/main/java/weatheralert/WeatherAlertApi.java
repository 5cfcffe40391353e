package weatheralert;

import java.util.Map;

import nh.e0_2;

import wi.b_2;

import zi.f_2;
import zi.u_2;

public interface WeatherAlertApi {

    /**
     * The path is relative to the alerts base URL set in WeatherAlertApiInitializer.
     */
    @f_2("wtalert.php")
    b_2<e0_2> getWeatherAlerts(@u_2(encoded = true) Map<String, String> params);
}
