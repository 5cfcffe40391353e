package adunit;

/**
 * Told when a full-screen ad has finished, whether it showed or not.
 */
public abstract class AdCallback {
    public void onAdFinished() {
    }
}
