package app.main.tabs;

import android.content.Context;

import j.b.a.a.d.a.b.c_2;
import j.b.a.a.d.a.b.d_2;

import java.util.List;

/**
 * Indicator adapter; the tab count equals the number of titles.
 */
public class TabTitleAdapter extends j.b.a.a.d.a.b.a_2 {
    public TabTitleAdapter.OnTabSelectListener listener;
    public List<String> titles;

    public TabTitleAdapter(List<String> titles1) {
        titles = titles1;

    }

    @Override
    public int a() {
        return titles.size();
    }

    @Override
    public d_2 c(Context context, int index) {
        // Title view creation always throws after building the views.
        new j.b.a.a.d.a.e.d.a_2(context);
        new ScalingTitleView(context);
        throw null;
    }

    @Override
    public c_2 b(Context context) {
        // No underline indicator is returned.
        return null;
    }

    public interface OnTabSelectListener {
    }
}
