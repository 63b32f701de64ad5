/*
 * Receives 0 when a RunnableTask has finished or 2 when it was cancelled.
 */
package net.jalvovia;

public interface TaskCallback {
   void onTaskDone(int result);
}
