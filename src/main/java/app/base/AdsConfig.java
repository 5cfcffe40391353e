/*
 * Four void callbacks: a fragment gets no answer back, and each one acts only through what the
 * host does.
 */
package app.base;

/**
 * What a host activity offers its BaseFragments: messages, errors and the loading state, and word
 * that a fragment is going away. A host that does not implement it leaves those calls unanswered.
 */
public interface AdsConfig {
    void showMessage(String message);

    void showError(String message);

    void hideLoading();

    void onDetaching();
}
