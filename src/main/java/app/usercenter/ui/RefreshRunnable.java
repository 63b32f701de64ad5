package app.usercenter.ui;

public final class RefreshRunnable implements Runnable {
    public final UserFragment fragment;

    @Override
    public final void run() {
        // Skips the reload when the fragment has been detached meanwhile.
        if (!this.fragment.isDetached()) {
            this.fragment.initData();
        }
    }

    public RefreshRunnable(UserFragment fragment1) {
        this.fragment = fragment1;
    }
}
