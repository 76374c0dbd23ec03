/*
 * Supplies the dashboard pager with its four pages and records each created page in the public
 * fragments list at its position, so page listeners can look a page up by pager position.
 * ViewPager2 asks for pages lazily, so the list only grows as pages are first needed.
 */
package app.dashboard;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import app.downloadlist.DownloadListFragment;
import app.menu.MenuFragment;
import app.ui.ad.DownloadFragment;
import app.ui.browser.BrowserFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CachedDashboardAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getItemCount() {
        return 4;
    }

    @Override
    public long getItemId(int position) {
        // With a fixed set of pages, the position is unique per page, so it serves as the stable
        // id under which the adapter keeps each page's saved state.
        return position;
    }

    @Override
    public Fragment createFragment(int position) {

        // Each page is stored at its own index, the list first padded with nulls up to it, so pages
        // may be created in any order and a recreated page replaces its old entry.
        try {
            while (fragments.size() <= position) fragments.add(null);
            switch (position) {
                case 0:
                    fragments.set(0, new DownloadFragment());
                    return fragments.get(0);
                case 1:
                    this.fragments.set(1, new BrowserFragment());
                    return this.fragments.get(1);
                case 2 :
                    fragments.set(2, new DownloadListFragment());
                    return this.fragments.get(2);
                default :
                    fragments.set(3, new MenuFragment());
                    return this.fragments.get(position);
            }
        } catch (Exception e) {
            fragments.add(0, new DownloadFragment());
            return this.fragments.get(0);
        }
    }

    public CachedDashboardAdapter(Fragment fragment) {
        super(fragment);

        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
    }
}
