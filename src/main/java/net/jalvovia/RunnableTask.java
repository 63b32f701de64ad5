/*
 * Runs a Runnable off the main thread and reports to a TaskCallback: 0 on completion or 2 on
 * cancellation.
 */
package net.jalvovia;

import android.os.AsyncTask;

import device.util.LogUtil;

public class RunnableTask extends AsyncTask {
   public Runnable task;
   public TaskCallback callback;

   public RunnableTask(Runnable task, TaskCallback callback) {
      this.task = task;
      this.callback = callback;
   }

   @Override
   public Object doInBackground(Object[] params) {
      // An Exception from the task is logged and swallowed, so onPostExecute still reports 0; an
      // Error is not caught here.
      try {
         task.run();
      } catch (Exception e) {
         LogUtil.logThrowable("AsyncRunnableJob", e);
      }
      return null;
   }

   @Override
   public void onCancelled() {
      super.onCancelled();
      TaskCallback callback = this.callback;
      if (callback != null) {
         // 2: cancelled
         callback.onTaskDone(2);
      }
   }

   @Override
   public void onPostExecute(Object result) {
      super.onPostExecute(result);
      TaskCallback callback = this.callback;
      if (callback != null) {
         // 0: success
         callback.onTaskDone(0);
      }
   }
}
