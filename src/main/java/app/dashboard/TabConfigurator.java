/*
 * Sets up each dashboard tab for TabLayoutMediator. Each tab gets an icon chosen by position, in
 * the same order as the dashboard pages: 0 link, 1 browse, 2 downloads, 3 menu. Each tab also asks
 * the pager, by the position the tab reports, to switch there with a smooth scroll.
 */
package app.dashboard;

import android.content.res.Resources;

import androidx.viewpager2.widget.ViewPager2;

import com.downloadfacebookvideos.savefbvideos.R;
import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final DashboardFragment fragment;

    public TabConfigurator(DashboardFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int pos) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        Resources resources;
        int id;
        switch (pos) {

            case 0:
                resources = this.fragment.getResources();
                id = R.drawable.link_tab_selector;
                break;
            case 1:

                resources = this.fragment.getResources();
                id = R.drawable.browse_tab_selector;
                break;
            case 2:

                resources = this.fragment.getResources();
                id = R.drawable.download_tab_selector;
                break;
            default:


                resources = this.fragment.getResources();
                // Position 3 and any higher position get the menu icon.
                id = R.drawable.menu_tab_selector;
        }

        // With a null theme, the drawable is loaded without any theme attributes applied.
        tab.setIcon(resources.getDrawable(id, null));
        ViewPager2 viewPager2 = (ViewPager2) this.fragment.findViewCached(R.id.viewpager);
        int currentItem = tab.getPosition();
        viewPager2.setCurrentItem(currentItem, true);
    }
}
