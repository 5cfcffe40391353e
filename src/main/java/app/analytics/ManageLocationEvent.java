/*
 * Lists the analytics events of the manage-location screen, each reporting "manageLocationScreen"
 * as its screen. Each entry holds an action name and a parent that getTarget returns. Every entry
 * passes its parent explicitly, using "" for top-level actions and "deleteAddress" for the cancel
 * and delete choices of the delete-address step, so no target is null.
 */
package app.analytics;

public enum ManageLocationEvent implements AnalyticsEvent {
    MANAGE_LOCATION_BACK("manageLocationScreen", "back", ""),
    MANAGE_LOCATION_ADD_LOCATION("manageLocationScreen", "addLocation", ""),
    MANAGE_LOCATION_EDIT("manageLocationScreen", "edit", ""),
    MANAGE_LOCATION_CLICK_LOCATION("manageLocationScreen", "itemLocation", ""),
    MANAGE_LOCATION_DONE("manageLocationScreen", "done", ""),
    MANAGE_LOCATION_CHANGE_ORDER("manageLocationScreen", "changeOrder", ""),
    MANAGE_LOCATION_SET_HOME_LOCATION("manageLocationScreen", "setHomeLocation", ""),
    MANAGE_LOCATION_DELETE_ADDRESS("manageLocationScreen", "deleteAddress", ""),
    MANAGE_LOCATION_DELETE_ADDRESS_CANCEL("manageLocationScreen", "cancel", "deleteAddress"),
    MANAGE_LOCATION_DELETE_ADDRESS_DELETE("manageLocationScreen", "delete", "deleteAddress"),
    MANAGE_LOCATION_MY_LOCATION_TURN_ON("manageLocationScreen", "itemMyLocationTurnOn", ""),
    MANAGE_LOCATION_MY_LOCATION_TURN_OFF("manageLocationScreen", "itemMyLocationTurnOff", "");

    /**
     * Kotlin EnumEntries view of the constants, built once in the static initializer from
     * values().
     */
    private static final kotlin.enums.EnumEntries ENTRIES;

    private String screen;
    private String action;
    private String parent;

    static {
        ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    /**
     * There is only this constructor, with no masked default, so each entry must spell out its
     * parent string.
     */
    ManageLocationEvent(String screen, String action, String parent) {
        this.screen = screen;
        this.action = action;
        this.parent = parent;
    }

    @Override
    public String getTarget() {
        return this.parent;
    }

    @Override
    public String getAction() {
        return this.action;
    }

    @Override
    public String getScreen() {
        return this.screen;
    }
}
