package ads.banner;

/**
 * Every callback defaults to a no-op, so subclasses override only the events they need.
 */
public abstract class AdListener {
    public void onAdShown() {
        // OVERRIDE ME
    }

    public void onAdDestroyed() {
        // OVERRIDE ME
    }

    public void onAdTrimMemory(int level) {
        // OVERRIDE ME
    }

    public void onAdResumed() {
        // OVERRIDE ME
    }

    public void onAdPaused() {
        // OVERRIDE ME
    }
}
