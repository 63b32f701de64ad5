package app.video.play;

import android.Manifest;
import android.view.View;

import com.ad.xxx.mainapp.business.video.PlayActivity;

import java.util.Objects;

public final class DownloadPermissionClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public DownloadPermissionClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // Asks for external storage write access; StoragePermissionConsumer gets the granted flag.
        e.a.i.b_2 disposable = new d.s.a.e_2(Objects.requireNonNull(this.activity)).a(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .i(new StoragePermissionConsumer(this.activity), e.a.l.b.a_2.e, e.a.l.b.a_2.c, e.a.l.b.a_2.d_4);
        // The subscription is tied to the presenter's disposables, so it ends when those are
        // cleared.
        this.activity.presenterHolder.disposables.c(disposable);
    }
}
