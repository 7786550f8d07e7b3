// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components, library not
// served). The app switches it off; this stand-in never draws one.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
