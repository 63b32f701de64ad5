package app.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import b.l.a.q;
import b.l.a.v;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed fragment list.
 */
public class PageAdapter extends v {
    public List<Fragment> fragments;

    public PageAdapter(List list, q fm) {
        super(fm);
        this.fragments = new ArrayList();
        // A null list leaves an empty list so c() returns zero.
        if (list != null) {
            // The caller's list is kept, not copied, so changes to it show here.
            this.fragments = list;
        }
    }

    @Override
    public Fragment f(int position) {
        return this.fragments.get(position);
    }

    /**
     * Empty destroy override keeps page fragments in place instead of removing them.
     */
    @Override
    public void a(ViewGroup container, int position, Object object) {
    }

    @Override
    public int c() {
        return this.fragments.size();
    }
}
