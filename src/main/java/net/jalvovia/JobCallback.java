/*
 * Receives the finished HttpParameter with its result part filled in.
 */
package net.jalvovia;

public interface JobCallback {
   void onComplete(HttpParameter param);
}
