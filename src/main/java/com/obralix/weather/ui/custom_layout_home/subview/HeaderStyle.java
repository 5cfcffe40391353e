/*
 * Lists the header variants a home-screen section header can take, from plain or underlined text
 * to a close button.
 */
package com.obralix.weather.ui.custom_layout_home.subview;

import kotlin.enums.EnumEntries;

public enum HeaderStyle {
    TEXT_NORMAL,
    TEXT_UNDERLINE,
    TEXT_WITH_ARROW_RIGHT,
    TEXT_WITH_ARROW_RIGHT_UNDERLINE,
    CLOSE_BUTTON,
    ;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
