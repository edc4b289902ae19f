// Stand-in for MPAndroidChart (not served by any registry here): only what this app calls.
package com.github.mikephil.charting.formatter;

public class PercentFormatter extends ValueFormatter {
}
