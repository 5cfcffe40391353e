package app.weather.model;

/**
 * Load progress. values() yields NONE, LOADING, COMPLETED in this declaration order.
 */
public enum LoadState {
    NONE,
    LOADING,
    COMPLETED;

    private static final kg.a_2 entries = kg.b_2.a(values());
}
