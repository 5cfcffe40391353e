// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): the chart's legend; this stand-in does not draw one.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
