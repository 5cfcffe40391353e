package app.weather.model

/** A clock time of a notification or of the daily news window: Kotlin reads hours/minutes, Java getHour()/getMinute(). */
data class TimeOfDay(
    @get:JvmName("getHour") val hours: Int,
    @get:JvmName("getMinute") val minutes: Int,
    val seconds: Int
)
