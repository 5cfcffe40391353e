package weatheralert;

import app.reactive.o_2;

import com.obralix.weather.data.models.MoreApps;

import java.util.Map;

import zi.f_2;
import zi.u_2;

public interface MoreAppsApi {

    /**
     * The path is relative to the base URL set in MoreAppsApiInitializer.
     */
    @f_2("moreapp.php")
    o_2<MoreApps> getMoreApps(@u_2 Map<String, String> params);
}
