/*
 * Pairs an event name with an insertion-ordered map of non-null parameter values.
 */
package com.obralix.weather.event

import java.util.LinkedHashMap

data class WebhookLog(
    val eventName: String,
    val params: LinkedHashMap<String, Any>
)
