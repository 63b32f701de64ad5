/*
 * Single-method callback that is handed an UploadParameter.
 */
package net.jalvovia;

public interface UploadListener {
   void onResponse(UploadParameter parameter);
}
