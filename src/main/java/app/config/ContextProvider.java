package app.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The weather codes the app knows: 1 to 12 by day, then -1 to -12 by night, as WeatherCondition
 * names their icons.
 */
public final class ContextProvider {
    public static final ContextProvider INSTANCE = new ContextProvider();

    private final List<Integer> codes;

    private ContextProvider() {
        List<Integer> list = new ArrayList<>();
        for (int code = 1; code <= 12; code++) {
            list.add(code);
        }
        for (int code = -1; code >= -12; code--) {
            list.add(code);
        }
        codes = Collections.unmodifiableList(list);
    }

    public List<Integer> knownCodes() {
        return codes;
    }
}
