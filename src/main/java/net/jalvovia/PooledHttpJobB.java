/*
 * HTTP job that passes itself and its HttpClient to HttpClient.recycle after the base class has
 * reported its outcome or cancellation.
 */
package net.jalvovia;

public class PooledHttpJobB extends AsyncHttpJob{
   public final HttpClient pool;
   public PooledHttpJobB(HttpClient pool, int mode, HttpParameter request, JobCallback callback){
      super(mode, request, callback);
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
