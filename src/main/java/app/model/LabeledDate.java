/*
 * Holds a label with a date; two instances are equal when their labels are equal and their
 * timestamps compare as equal, and only the label is shown as text.
 */
package app.model;

import java.util.Date;

/**
 * A date paired with a label.
 */
public class LabeledDate {
    public String label;
    public Date timestamp;

    @Override
    public boolean equals(Object o) {
        return o instanceof LabeledDate
                && this.label.equals(((LabeledDate) o).label)
                && kotlin.comparisons.ComparisonsKt.compareValues(this.timestamp, ((LabeledDate) o).timestamp) == 0;
    }

    @Override
    public int hashCode() {
        throw new IllegalStateException("Not implemented");
    }

    @Override
    public String toString() {
        return label;
    }
}
