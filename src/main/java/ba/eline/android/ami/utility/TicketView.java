package ba.eline.android.ami.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ba.eline.android.ami.sistem.AppConfig;

public class TicketView extends LinearLayout {
    /**
     * The offscreen bitmap and the canvas that draws into it; the CLEAR eraser can make pixels
     * transparent here and not on the view's own canvas.
     */
    private Canvas cv;
    private Bitmap bm;
    private Paint eraser;

    public TicketView(Context context) {
        super(context);
        Init();
    }

    public TicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init();
    }

    public TicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init();
    }

    private void Init(){
        // A layout draws itself only when asked to; without this onDraw never runs.
        setWillNotDraw(false);
        eraser = new Paint();
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bitmap and canvas are only created here, so onDraw depends on this running first.
        if (w != oldw || h != oldh){
            //new size so new bitmap needed
            bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cv = new Canvas(bm);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        //reset canvas
        bm.eraseColor(Color.TRANSPARENT);
        cv.drawColor(Color.WHITE);

        Paint paint = new Paint();
        paint.setARGB(255, 250, 250,250);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);

        // Fills the bottom band, from h - 70dp down to h, with near-white grey (250,250,250).
        cv.drawRect(0, h , w, h - AppConfig.dpToPx(70), paint);
        //erase corners and notches
        int radius = 40;
        // Each circle has a 40px radius, and its centre sits on an edge, so it removes a quarter
        // or half disc from the white shape.
        cv.drawCircle(0, 0, radius, eraser);
        cv.drawCircle(w/2, 0, radius, eraser);
        cv.drawCircle(w, 0, radius, eraser);
        cv.drawCircle(0, h - AppConfig.dpToPx(70), radius, eraser);
        cv.drawCircle(w, h - AppConfig.dpToPx(70), radius, eraser);
        canvas.drawBitmap(bm, 0, 0, null);


        // The path runs from x = radius to x = w - radius along the top of the band; because the
        // control point equals the end point, quadTo draws a straight line.
        Path path = new Path();
        path.moveTo(radius, h - AppConfig.dpToPx(70));
        path.quadTo(w - radius, h - AppConfig.dpToPx(70), w - radius, h - AppConfig.dpToPx(70));
        Paint paintZaShemar = new Paint();

        paintZaShemar.setARGB(255, 200, 200, 200);
        paintZaShemar.setStyle(Paint.Style.STROKE);
        paintZaShemar.setStrokeWidth(2);

        // Dashes are 10px drawn and 5px skipped, starting at phase 0.
        paintZaShemar.setPathEffect(new DashPathEffect(new float[] { 10, 5 }, 0));
        canvas.drawPath(path, paintZaShemar);

        super.onDraw(canvas);
    }

    //Utility function for converting DP to PX
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
