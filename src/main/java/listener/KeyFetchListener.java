/*
 * A BaseListener, so the response handler recognises it by its type.
 */
package listener;

/**
 * Callbacks of the API key request; the handler has stored the key before onKeyFetched.
 */
public interface KeyFetchListener extends BaseListener {
    void onKeyFetched(String response);

    void onKeyFailed(String failure);
}
