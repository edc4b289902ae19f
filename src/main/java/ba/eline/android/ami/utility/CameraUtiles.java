package ba.eline.android.ami.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;

import ba.eline.android.ami.AppControler;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CameraUtiles {
    public static boolean imamoLiKameru(){
        final PackageManager pm = AppControler.getInstance().getPackageManager();
        // Provjerimo imamo li na raspolaganju kameru
        return (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA));
    }

    //Metoda za notifikaciju u galeriji za novi fajl
    public static void refreshGallery(Context context, String currentPhotoPath) {
        MediaScannerConnection.scanFile(context,
                new String[]{ currentPhotoPath },
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) { }
            });
    }

    //Metoda za dodavanje kadra u galeriju
    public static void galeryAddPic(Context context,String mCurrentPhotoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        // The scanner broadcast only handles file-scheme URIs, so the file is passed as a file URI.
        mediaScanIntent.setData(Uri.fromFile(f));
        context.sendBroadcast(mediaScanIntent);
    }

    //Metoda za prikazivanje kadra u Image View-u
    public static Bitmap pripremiPrikaz(String mCurrentPhotoPath){
        // Kadar se učitava umanjen osam puta
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Each side is decoded at one eighth. For example, a 4000x3000 photo becomes 500x375.
        opts.inSampleSize = 8;
        Bitmap slikaBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, opts);
        return slikaBitmap;
    }

    /**
     * Returns JPEG bytes of the image shrunk by a power of two while both sides stay at least
     * `to`. An unreadable file or any other failure ends in null.
     */
    public static ByteArrayOutputStream decodeSliku(String fullFileName, int from, int to) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            o.inJustDecodeBounds = true;
            o.inSampleSize = from;
            BitmapFactory.decodeFile(fullFileName, o);
            // The new size we want to scale to
            final int REQUIRED_SIZE = to;
            // Find the correct scale value.  It can be a power of 2
            int widthScale = o.outWidth;
            int heightScale = o.outHeight;
            int scale = 1;
            // With to=500, a 4000x3000 image halves to 2000x1500, then 1000x750. It stops there
            // because 375 is below 500, giving scale 4.
            while (true) {
                if (widthScale / 2 < REQUIRED_SIZE || 
                    heightScale / 2 < REQUIRED_SIZE) {
                    break;
                }
                widthScale /= 2;
                heightScale /= 2;
                scale *= 2;
            }
            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            Bitmap b = BitmapFactory.decodeFile(fullFileName, o2);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 keeps the most detail, at the cost of larger output.
            b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return baos;
        } catch (Exception e) {
        }
        return null;
    }
}
