package app.mine;

import android.content.Intent;
import android.view.View;

import b.l.a.n_2;

public final class ShareClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public ShareClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "感谢使用");
        Intent chooser = Intent.createChooser(intent, "分享到");
        // start the chooser through the fragment's host
        n_2 host = fragment.t;
        // The host is null when the fragment is detached, so the share fails loudly instead of
        // silently.
        if (host == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        // Request code -1 means no result is expected back.
        host.j(fragment, chooser, -1, null);
    }
}
