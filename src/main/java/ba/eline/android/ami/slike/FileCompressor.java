/*
 * Shrinks a photo file in place. A bounds-only decode reads the size, a power-of-two sampled
 * decode loads a smaller bitmap, and an exact scale brings the longer side down to MAX_STRANA when
 * it is still larger. The result then overwrites the same file as JPEG at quality KVALITET.
 */
package ba.eline.android.ami.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales a photo down to at most MAX_STRANA pixels on its longer side and rewrites it as JPEG
 * in the same file, so the path already saved for it stays valid.
 */
public class FileCompressor {

    private static final int MAX_STRANA = 1280;
    private static final int KVALITET = 75;

    public FileCompressor(Context context) {
    }

    public File compressToFile(File slika) throws IOException {
        if (slika == null) throw new IOException("Nema slike");
        BitmapFactory.Options opcije = new BitmapFactory.Options();
        opcije.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(slika.getAbsolutePath(), opcije);
        int uzorak = 1;
        while (Math.max(opcije.outWidth, opcije.outHeight) / (uzorak * 2) >= MAX_STRANA) uzorak *= 2;
        opcije.inJustDecodeBounds = false;
        opcije.inSampleSize = uzorak;
        Bitmap bitmap = BitmapFactory.decodeFile(slika.getAbsolutePath(), opcije);
        // For a missing or unreadable file, the bounds decode leaves negative sizes, so the loop
        // keeps the sample at 1 and this decode returns null.
        if (bitmap == null) throw new IOException("Slika se ne može pročitati: " + slika);
        int duza = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (duza > MAX_STRANA) {
            float omjer = (float) MAX_STRANA / duza;
            Bitmap manja = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * omjer),
                    Math.round(bitmap.getHeight() * omjer), true);
            bitmap.recycle();
            bitmap = manja;
        }
        // Opening the stream truncates the original file before compression starts; the finally
        // block frees the bitmap even if writing throws.
        try (FileOutputStream out = new FileOutputStream(slika)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, KVALITET, out);
        } finally {
            bitmap.recycle();
        }
        return slika;
    }
}
