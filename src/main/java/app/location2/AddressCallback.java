/*
 * Receives either the saved address id or the failure exception.
 */
package app.location2;

public interface AddressCallback {

    void onAddressSaved(long id);

    void onFailure(Exception exception);
}
