/*
 * Subclasses fix the theme id at construction. It is final and readable through the protected
 * field.
 */
package app.theme;

/**
 * Base of the stores of downloaded themes: the id of the theme that a store holds
 * (ThemeRepository's video themes use Integer.MIN_VALUE, an id no picker theme has).
 */
public abstract class BaseThemeRepository {
    protected final int themeId;

    protected BaseThemeRepository(int themeId) {
        this.themeId = themeId;
    }
}
