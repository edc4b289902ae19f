/*
 * Gathers app-wide constants and stateless static helpers: index sets for fragment and lookup
 * screens, a service path, dp and pixel conversion, email checks, random colors from resource
 * arrays and short number formatting. The conversions read the system display metrics, except
 * pxToDp, which uses the given context.
 */
package ba.eline.android.ami.sistem;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;

import ba.eline.android.ami.AppControler;

import java.util.Locale;

public class AppConfig {

    public static final String UR_SERVISI="bl/RestServisi.svc/";

    public interface kontrola_fragmenti {
        int ZAGLAVLJALIST=0;
        int STAVKELIST=1;
        int STAVKELISTEXT=2;
        int UNOSARTIKLA=3;
        int KRAJDANA =4;
        int ZAGLAVLJAZBIRNO=5;
        int STAVKEZBIRNE=6;
        int ROKOVI=7;
    }

    public interface robni_fragmenti {
        int ZAGLAVLJALISTA=0;
        int ZAGLAVLJANOVO=1;
        int STAVKELISTA=2;
        int KATEGORIJE_PROIZVODJACI=3;
        int GRUPE=4;
        int ARTIKLI=5;
        int UNOSARTIKLA=6;
        int REALIZACIJA=7;
        int ZAGLAVLJAARHIVA=8;
    }

    public interface posjeta_fragmenti {
        int POSJETA=0;
        int SLIKANJE=1;
        int ISTORIJA=2;
        int GALERIJA=3;
        int RUTE=4;
    }

    public interface sifrarnici_povratna {
        int SKLADISTA=0;
        int OBRACUNSKE=1;
        int KUPCI=2;
        int PRIMAOCI=3;
        int IMENIK=4;
        int SPISAK=5;
        int POSTAVKE=6;
        int SYNC=7;
    }
    public static final String IMAGE_DIRECTORY_NAME = "AMIFileUpload";

    /**
     * Scales by the system display density and rounds, so at density 2.625, 10 dp gives 26.25 and
     * returns 26.
     */
    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,Resources.getSystem().getDisplayMetrics()));
    }

    public static float dpToPxFloat(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * Divides by density and truncates instead of rounding, so 15 px at density 2.0 gives 7.5 and
     * returns 7.
     */
    public static int pxToDP(int px) {
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / metrics.density);
    }

    /**
     * Divides by the horizontal physical dpi over 160 rather than by the density bucket, then
     * rounds; with xdpi 320, 100 px gives 50.
     */
    public static int pxToDp(int px, Context context) {
        return Math.round(px / (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    /**
     * Looks up an array resource named mdcolor_ plus typeColor; an id of 0 means no such array
     * exists, so gray is returned. The index is drawn from [0, length), and the array is recycled
     * after reading.
     */
    public static int getRandomMaterialColor(String typeColor) {
        int returnColor = Color.GRAY;
        int arrayId = AppControler.getInstance().getResources().getIdentifier("mdcolor_" + typeColor, "array", AppControler.getInstance().getPackageName());
        if(arrayId != 0){
            TypedArray colors = AppControler.getInstance().getResources().obtainTypedArray(arrayId);
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.GRAY);
            colors.recycle();
        }
        return returnColor;
    }

    /**
     * Picks the power of 1000 from the logarithm: 1500 gives index 1 and prints 1.5k, and
     * 2,500,000 gives index 2 and prints 2.5m. Values under 1000, negatives included, print as
     * plain digits, and the decimal separator follows the default locale.
     */
    public static String convertToSuffix(long value) {
        if(value < 1000)
            return ""+value;

        int suffixIndex = (int) (Math.log(value) / Math.log(1000));

        return String.format(Locale.getDefault(), "%.1f%c", value / Math.pow(1000, suffixIndex), "kmgtpe".charAt(suffixIndex - 1));
    }

}
