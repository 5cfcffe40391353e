package ads;

/**
 * Where the app's consent gathering stands.
 */
public enum ConsentStatus {
    NONE,
    REQUESTING,
    SHOWING,
    TIMEOUT,
    GATHERED,
    UPDATED
}
