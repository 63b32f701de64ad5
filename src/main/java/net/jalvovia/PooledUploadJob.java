/*
 * Upload task that hands itself and its HttpClient to HttpClient.recycle after the base class's
 * completion or cancellation handling runs.
 */
package net.jalvovia;

public class PooledUploadJob extends UploadTask {
   public final HttpClient pool;
   public PooledUploadJob(HttpClient pool, UploadParameter parameter, UploadListener listener) {
      super(parameter, listener);
      this.pool = pool;
   }

   @Override
   public void onCancelled() {
      super.onCancelled();
      HttpClient.recycle(pool, this);
   }

   @Override
   public void onPostExecute(Object object) {
      super.onPostExecute(object);
      HttpClient.recycle(pool, this);
   }
}
