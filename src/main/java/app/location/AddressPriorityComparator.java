/*
 * Sorts elements by ascending Address priority. Every element is cast to Address, so any other
 * type throws ClassCastException.
 */
package app.location;

import com.obralix.weathersdk.models.Address;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class AddressPriorityComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(
                ((Address) a).getPriority(),
                ((Address) b).getPriority());
    }
}
