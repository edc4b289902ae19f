package ba.eline.android.ami.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates are kept as int yyyymmdd (the form DatePickerFragment publishes); times as text
 * "yyyy-MM-dd HH:mm:ss".
 */
public class DTUtills {

    private static final String FORMAT_VRIJEME = "yyyy-MM-dd HH:mm:ss";

    public static Date datumOdInt(int datum) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datum / 10000, (datum / 100) % 100 - 1, datum % 100);
        return c.getTime();
    }

    private static int datumUInt(Date datum) {
        Calendar c = Calendar.getInstance();
        c.setTime(datum);
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    public static int datumUIntOdSada() {
        return datumUInt(new Date());
    }

    /** dd.MM.yyyy, as shown on screens. */
    public static String formatDatumOdInt(int datum) {
        return String.format(Locale.ROOT, "%02d.%02d.%04d", datum % 100, (datum / 100) % 100, datum / 10000);
    }

    /** "yyyy MM dd", the text callers parse back with that pattern. */
    public static String DatumUString(int datum) {
        return String.format(Locale.ROOT, "%04d %02d %02d", datum / 10000, (datum / 100) % 100, datum % 100);
    }

    /** dd.MM. for chart axis labels. */
    public static String formatDatumZaGraph(int datum) {
        return String.format(Locale.ROOT, "%02d.%02d.", datum % 100, (datum / 100) % 100);
    }

    public static long datumUMilisekundeZaBazu(Date datum) {
        return datum.getTime();
    }

    public static String timeStampKaoStringOdNow() {
        return new SimpleDateFormat(FORMAT_VRIJEME, Locale.ROOT).format(new Date());
    }

    /** HH:mm of a timestamp from timeStampKaoStringOdNow; empty when it can't be read. */
    public static String dajVrijemeOdStringa(String vrijeme) {
        if (vrijeme == null) return "";
        try {
            Date d = new SimpleDateFormat(FORMAT_VRIJEME, Locale.ROOT).parse(vrijeme);
            return new SimpleDateFormat("HH:mm", Locale.ROOT).format(d);
        } catch (ParseException e) {
            return "";
        }
    }

    /** ISO week of the year (weeks start on Monday; week 1 holds the first Thursday), 1..53. */
    public static int sedmicaUGodiniZaRutu(Date datum) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        c.setTime(datum);
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    /** Day of a route: 1 Monday .. 6 Saturday, 7 Sunday. */
    public static int danZaRutu(Date datum) {
        Calendar c = Calendar.getInstance();
        c.setTime(datum);
        int dan = c.get(Calendar.DAY_OF_WEEK) - 1;
        return dan == 0 ? 7 : dan;
    }
}
