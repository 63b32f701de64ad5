package app.player.control;

import zenleren.callback.SessionTag;

/**
 * Keeps a reference to the cast player that registered it as the IM client's log report listener.
 */
public class OwnerListener implements SessionTag {

    public final ZenlerenCastPlayer owner;

    public OwnerListener(ZenlerenCastPlayer owner) {
        this.owner = owner;
    }

}
