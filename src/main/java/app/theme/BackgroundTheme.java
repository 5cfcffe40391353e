/*
 * Implementers supply getIndex, and getId returns that same index unless overridden.
 */
package app.theme;

/**
 * A background theme of the style picker: the weather pictures behind home and widgets.
 */
public interface BackgroundTheme {
    int getIndex();

    default int getId() {
        return getIndex();
    }
}
