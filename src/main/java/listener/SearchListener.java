/*
 * Both callbacks echo the query, so a caller with several searches running can drop answers to
 * queries that are out of date.
 */
package listener;

import com.obralix.weathersdk.models.search.AddressComponent;

import java.util.ArrayList;

/**
 * Callbacks of a place search for a query.
 */
public interface SearchListener extends BaseListener {
    void onSearchResult(String query, ArrayList<AddressComponent> results);

    void onSearchFailed(String query, String failure);
}
