package media.cast.source.core.common.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

import app.log.upload.ZenlerenLog;
import sdk.util.AppInfo;

/**
 * Image helpers for the photo push: decode a picture scaled down to the screen, read its EXIF
 * rotation and turn it upright.
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /** Decodes a content Uri, sampled down so that it is not much larger than width x height. */
    public static Bitmap decodeUri(Uri uri, int width, int height) {
        ContentResolver resolver = AppInfo.getContext().getContentResolver();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            ZenlerenLog.error(TAG, e);
            return null;
        }
    }

    /** Decodes a file sampled down to about width x height and turned upright by its EXIF rotation. */
    public static Bitmap decodeScaled(String path, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            int degree = readRotation(path);
            if (bitmap != null && degree != 0) {
                bitmap = rotateBitmap(degree, bitmap);
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            ZenlerenLog.error(TAG, e);
            return null;
        }
    }

    /** The rotation (0, 90, 180 or 270) that the file's EXIF orientation asks for. */
    public static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            ZenlerenLog.error(TAG, e);
            return 0;
        }
    }

    /** The bitmap turned by degree; the source is recycled when a new one was made. */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            ZenlerenLog.error(TAG, e);
            return bitmap;
        }
    }

    /** The largest power of two that keeps the decoded size at or above width x height. */
    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        if (width <= 0 || height <= 0) {
            return sample;
        }
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }
}
