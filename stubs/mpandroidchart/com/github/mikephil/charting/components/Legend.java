// Stand-in for MPAndroidChart's Legend (MPAndroidChart 3.1 API, not served): written from this app's call sites.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
