/*
 * Declares resume, pause and destroy hooks for an ad component.
 */
package ads.banner;

public interface AdLifecycle {
    void onResume2();

    void onPause2();

    void onDestroy2();
}
