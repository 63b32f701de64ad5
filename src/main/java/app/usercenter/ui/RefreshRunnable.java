package app.usercenter.ui;

public final class RefreshRunnable implements Runnable {
    public final UserFragment fragment;

    @Override
    public final void run() {
        // Skips reload when the fragment's A flag is set.
        if (!this.fragment.A) {
            this.fragment.initData();
        }
    }

    public RefreshRunnable(UserFragment fragment1) {
        this.fragment = fragment1;
    }
}
