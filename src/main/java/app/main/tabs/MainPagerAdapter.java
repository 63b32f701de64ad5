/*
 * Serves a view pager's pages from a list of fragments given at construction. The pager asks it
 * for the page count and for each page by position.
 */
package app.main.tabs;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList();

    public MainPagerAdapter(List fragments1, FragmentManager fragmentManager) {
        super(fragmentManager);
        // A null list leaves the empty default, so getCount returns 0.
        if (fragments1 != null) {
            this.fragments = fragments1;
        }

    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    /**
     * The base class's detach of the fragment is not called, so a page that leaves the screen
     * keeps its fragment.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
