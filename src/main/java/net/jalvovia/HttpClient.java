package net.jalvovia;

import android.os.AsyncTask;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's pool of HTTP jobs: runs each HttpParameter job (mode 1 POST, else GET) and each upload
 * in the background and keeps it until it has reported.
 */
public class HttpClient {
   private static HttpClient instance;
   private final Set<AsyncTask> running = Collections.synchronizedSet(new HashSet<AsyncTask>());

   public static synchronized HttpClient getInstance() {
      if (instance == null) {
         instance = new HttpClient();
      }
      return instance;
   }

   /** Runs the request; the callback gets the same parameter with its result on the main thread. */
   public AsyncTask enqueue(HttpParameter parameter, JobCallback callback) {
      return execute(new PooledHttpJobA(this, parameter.request.mode, parameter, callback), false);
   }

   /** Runs a task, one after another when serial, else on the shared thread pool. */
   public AsyncTask execute(AsyncTask task, boolean serial) {
      running.add(task);
      task.executeOnExecutor(serial ? AsyncTask.SERIAL_EXECUTOR : AsyncTask.THREAD_POOL_EXECUTOR);
      return task;
   }

   public static void recycle(HttpClient pool, AsyncTask task) {
      if (pool != null) {
         pool.running.remove(task);
      }
   }
}
