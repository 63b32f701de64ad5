package app.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ad.xxx.medialib.R;
import com.kk.taurus.playerbase.widget.BaseVideoView$c;

import d.n.a.a.i.b_2;
import d.n.a.a.i.k_2;

public class LoadingCover extends b_2 {

    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    public int n() {
        return 33;
    }

    @Override
    public View q(Context context) {
        return View.inflate(context, R.layout.layout_loading_cover, null);
    }

    @Override
    public void a(int i, Bundle bundle) {
        // Any event routed to a() hides the loading view.
        setLoadingVisible(false);
    }

    @Override
    public void b(int i, Bundle bundle) {
        //正在投屏时不显示loading
        if (l().a("key_controller_in_air_play", false))
            return;
        // The listed codes show or hide the view; any other code leaves it unchanged.
        switch (i) {
            case -99050:
            case -99013:
            case -99010:
            case -99001:
                setLoadingVisible(true);
                break;
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99007:
                setLoadingVisible(false);
                break;
        }
    }

    @Override
    public void c(int i, Bundle bundle) {

    }

    @Override
    public void o() {
        //设置loading的状态
        k_2 c = i();
        if (c != null) {
            BaseVideoView$c controller = (BaseVideoView$c) c;
            // Visibility is synced from this$0.p only outside states -2, -1, 0, 1 and 5; otherwise
            // it stays as it was.
            if (isLoading(controller.this$0.b.j())) {
                boolean visibility = controller.this$0.p;
                setLoadingVisible(visibility);
            }
        }
    }

    private boolean isLoading(int state) {
        return state != -2 &&
                state != -1 &&
                state != 0 &&
                state != 1 &&
                state != 5;
    }

    public final void setLoadingVisible(boolean show) {
        e.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
