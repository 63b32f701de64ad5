/*
 * A callback that receives an integer state each time a status changes.
 */
package net.evberex;

public interface StatusListener {

    public void onStatusChanged(int state);

}
