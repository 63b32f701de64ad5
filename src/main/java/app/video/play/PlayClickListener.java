package app.video.play;

import android.view.View;

import com.ad.xxx.mainapp.business.video.PlayActivity;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

public final class PlayClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public PlayClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Requires a non-null activity; MMKV is touched before anything else.
     */
    @Override public void onClick(View v) {
        Objects.requireNonNull(this.activity);
        MMKV.a();
        throw null;
    }
}
