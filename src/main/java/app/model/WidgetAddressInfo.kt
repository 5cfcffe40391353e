package app.model

/** Which saved place (id and list index) a widget shows; WidgetHelper keeps it as JSON. */
class WidgetAddressInfo(var widgetId: Int, var addressId: Long, var index: Int)
