package app.weather.model;

/**
 * Visibility flag with NONE as a third state, distinct from VISIBLE and HIDDEN.
 */
public enum VisibilityState {
    NONE,
    VISIBLE,
    HIDDEN;

    private static final kg.a_2 entries = kg.b_2.a(values());
}
