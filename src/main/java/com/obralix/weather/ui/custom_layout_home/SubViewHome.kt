/*
 * Holds a named home section's movability and visibility flags, and shallow-copies itself through
 * clone.
 */
package com.obralix.weather.ui.custom_layout_home

data class SubViewHome(
    val name: String,
    var canChangePosition: Boolean,
    var isVisible: Boolean
) : Cloneable {

    public override fun clone(): Any {
        return super.clone()
    }
}
