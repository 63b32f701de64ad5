/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.PlayerStateGetter (library not
 * served): what a receiver may ask of the player.
 */
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {
    int getState();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    boolean isBuffering();
}
