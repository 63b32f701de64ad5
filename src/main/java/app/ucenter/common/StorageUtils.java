/*
 * Reports whether the primary external storage is mounted with read and write access.
 */
package app.ucenter.common;

import android.os.Environment;

public class StorageUtils {
  public static boolean isExternalStorageMounted() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

}
