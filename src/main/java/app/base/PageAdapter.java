/*
 * Pager adapter over a list of fragments that the caller supplies and that it holds by reference.
 */
package app.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public PageAdapter(List list, FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList();
        // A null list leaves an empty list so getCount() returns zero.
        if (list != null) {
            this.fragments = list;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie within the list; otherwise get throws IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    /**
     * Left empty so fragments are not detached when their page scrolls away, unlike
     * FragmentPagerAdapter's own destroyItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
