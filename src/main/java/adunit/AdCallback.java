package adunit;

/**
 * Told when a full-screen ad has finished, whether it showed or not.
 */
public abstract class AdCallback extends ads.banner.AdListener {
    public void onAdFinished() {
    }

    @Override
    public void onAdDestroyed() {
        onAdFinished();
    }
}
