// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): the chart's description text; this stand-in does not draw one.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
