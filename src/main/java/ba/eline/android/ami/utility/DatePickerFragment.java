/*
 * Shows a date picker opened on today's date and publishes the chosen date on RxBusInteger as one
 * integer laid out as year, month, day.
 */
package ba.eline.android.ami.utility;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import ba.eline.android.ami.sistem.RxBusInteger;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // month arrives zero-based, hence the +1; month index 11 with day 31 adds 1231 to
        // year*10000.
        int datumBroj=(year*10000)+((month+1)*100)+day;
        RxBusInteger.getInstance().publish(datumBroj);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        final Calendar c= Calendar.getInstance();
        int year=c.get(Calendar.YEAR);
        int moth=c.get(Calendar.MONTH);
        int day=c.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(requireActivity(),this,year,moth,day);
    }
}
