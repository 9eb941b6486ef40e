/*
 * A stand-in for the SiliCompressor library, written for this project. It offers only the image
 * compression call the app makes: the photo is decoded, scaled down so that its longest side is
 * at most 1280 pixels, and written as a JPEG into the given folder.
 */
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SiliCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private final Context mContext;

    private SiliCompressor(Context context) {
        mContext = context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /**
     * Compresses the image at imagePath into destination, a folder (created when missing), and
     * returns the new file's path. The source image is deleted when deleteSourceImage is true.
     */
    public String compress(String imagePath, File destination, boolean deleteSourceImage) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Not an image: " + imagePath);
        }

        // Decode at the largest power-of-two reduction that still keeps the longest side above
        // MAX_SIDE, then scale exactly.
        int inSampleSize = 1;
        int longest = Math.max(options.outWidth, options.outHeight);
        while (longest / (inSampleSize * 2) >= MAX_SIDE) {
            inSampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot decode: " + imagePath);
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.max(width, height);
        if (side > MAX_SIDE) {
            float ratio = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(width * ratio)), Math.max(1, Math.round(height * ratio)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }

        if (!destination.exists()) {
            destination.mkdirs();
        }
        File outFile = new File(destination, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + outFile, e);
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }

        if (deleteSourceImage) {
            new File(imagePath).delete();
        }
        return outFile.getAbsolutePath();
    }
}
