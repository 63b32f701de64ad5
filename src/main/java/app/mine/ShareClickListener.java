package app.mine;

import android.content.Intent;
import android.view.View;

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
        // start the chooser through the fragment's host; with no host (fragment detached)
        // startActivity throws IllegalStateException, so the share fails loudly instead of silently.
        fragment.startActivity(chooser);
    }
}
