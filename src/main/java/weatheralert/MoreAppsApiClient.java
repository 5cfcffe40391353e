package weatheralert;

import dg.h_2;
import dg.i_2;

import app.collections.m_2;

public final class MoreAppsApiClient {
    /**
     * The service comes from MoreAppsApiInitializer.instance. The cast in resolveApi relies on it
     * producing a MoreAppsApi.
     */
    private static final h_2 lazyApi = i_2.b(MoreAppsApiInitializer.instance);

    public static final MoreAppsApi getMoreAppsApi() {
        return resolveApi();
    }

    private static final MoreAppsApi resolveApi() {
        Object value = lazyApi.getValue();
        m_2.e(value, "getValue(...)");
        return (MoreAppsApi) value;
    }
}
