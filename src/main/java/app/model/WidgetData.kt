package app.model

import com.obralix.weathersdk.models.Address
import com.obralix.weathersdk.models.weather.WeatherEntity

/** What one widget renders: its id, its place and that place's stored weather. */
class WidgetData(
    val widgetId: Int,
    val address: Address?,
    val weatherEntity: WeatherEntity?,
    val hasMultipleAddresses: Boolean = false
)
