// Written for the build: one ongoing-notification style of the style picker (its stored id, title and the two preview images).
package notification.style;

/**
 * Immutable: every field is set once in the constructor and then only read through getters.
 */
public final class NotificationStyle {
    private final int styleId;
    private final int titleRes;
    private final int iconRes;
    private final int arrowRes;

    /**
     * The four ids are stored as given; nothing here checks that the resources exist.
     */
    public NotificationStyle(int styleId, int titleRes, int iconRes, int arrowRes) {
        this.styleId = styleId;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.arrowRes = arrowRes;
    }

    public int getStyleId() {
        return styleId;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getArrowRes() {
        return arrowRes;
    }
}
