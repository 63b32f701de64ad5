/*
 * Runnable task that passes itself and its HttpClient to HttpClient.recycle once the base class
 * has reported completion or cancellation.
 */
package net.jalvovia;

public class PooledRunnableTask extends RunnableTask {
   public final HttpClient pool;
   public PooledRunnableTask(HttpClient pool, Runnable task, TaskCallback callback) {
      super(task, callback);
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
