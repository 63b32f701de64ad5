/*
 * Cancels the given SpeedDialog's dialog when run; SpeedDialog posts it 150 ms after a speed
 * option is tapped.
 */
package app.player.widget;

public final class DialogDismisser implements Runnable {
    public final SpeedDialog owner;

    public DialogDismisser(SpeedDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.dialog.cancel();
    }
}
