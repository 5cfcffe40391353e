/*
 * AddressAdapter calls this once per tapped card, passing that card's kind.
 */
package app.widget.settings;

import app.widget.WidgetUtils;

/**
 * Receives the widget kind picked in the widgets screen's grid.
 */
public interface AddressSelectListener {
    void onAddressSelected(WidgetUtils.WidgetInfo appWidget);
}
