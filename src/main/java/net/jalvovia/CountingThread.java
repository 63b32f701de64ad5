/*
 * Thread subclass that keeps a static tally, raised on construction and lowered when the object is
 * finalized.
 */
package net.jalvovia;

public class CountingThread extends Thread {
   public static  volatile  int liveCount;
   public CountingThread(Runnable task) {
      super(task);
      liveCount++;
   }

   @Override
   public void finalize() throws Throwable {
      super.finalize();
      liveCount--;
   }
}
