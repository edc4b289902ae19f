/*
 * Chart marker that shows a touched entry's y value as a two-decimal amount in its bound text
 * view.
 */
package ba.eline.android.ami.charts;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ba.eline.android.ami.databinding.CustomGraphMarkerViewBinding;

/**
 * Marker of the account-card chart: shows the touched point's amount.
 */
public class MyMarkerView extends MarkerView {

    private final CustomGraphMarkerViewBinding binding;
    /**
     * German symbols group with dots and use a comma for decimals, so 1234.5 shows as 1.234,50.
     */
    private final DecimalFormat df = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.GERMANY));

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        binding = CustomGraphMarkerViewBinding.bind(getChildAt(0));
    }

    @Override
    public void refreshContent(Entry e) {
        // Text is set before super.refreshContent, which measures and lays out the marker, so the
        // marker's size fits the new string.
        binding.tvCustomMarker.setText(df.format(e.getY()));
        super.refreshContent(e);
    }
}
