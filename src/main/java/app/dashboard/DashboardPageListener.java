/*
 * Reacts to paging on the dashboard's ViewPager2, reading the page list that the fragment's pager
 * adapter fills as pages are created. When a page is selected, it looks that page up by position,
 * hides the custom native ad and clears its icon on every download list page, then has a selected
 * download list page observe its list again. When the scroll state changes, it hides the keyboard
 * and shows the browser bottom bar on the browse page; on any other page it leaves the browse tab
 * and expands the app bar.
 */
package app.dashboard;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.downloadfacebookvideos.savefbvideos.R;
import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment;
import com.google.android.material.appbar.AppBarLayout;

import app.download.AppUtils;
import app.downloadlist.DownloadListFragment;
import app.ui.ad.DownloadFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardPageListener extends ViewPager2.OnPageChangeCallback {

    public final DashboardFragment fragment;

    public DashboardPageListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // A missing pager adapter raises a NullPointerException through throwNpe, and the throw
        // null after it is never reached.
        if (this.fragment.pagerAdapter == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (!this.fragment.pagerAdapter.fragments.isEmpty()) {
            if (this.fragment.pagerAdapter == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (this.fragment.pagerAdapter.fragments.size() > position) {
                if (this.fragment.pagerAdapter == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // May be null, because the adapter pads the list with nulls up to each page it
                // creates.
                Fragment selectedFragment = this.fragment.pagerAdapter.fragments.get(position);

                if (this.fragment.pagerAdapter == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Null slots fail the instanceof check and are skipped. The ad is hidden on each
                // download list page before the selected page is handled.
                for (Fragment pageFragment : this.fragment.pagerAdapter.fragments) {
                    if (pageFragment instanceof DownloadListFragment) {
                        DownloadListFragment downloadListFragment = (DownloadListFragment) pageFragment;
                        ConstraintLayout constraintLayout = (ConstraintLayout) downloadListFragment.findCachedView(R.id.custom_native_ad);
                        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "custom_native_ad");
                        constraintLayout.setVisibility(View.GONE);
                        ((ImageView) downloadListFragment.findCachedView(R.id.iv_icon_image)).setImageDrawable(null);
                    }
                }
                if (selectedFragment != null) {
                    if (selectedFragment instanceof DownloadFragment) {
                        // The download tab has nothing to redo when shown: its onPageSelected is the
                        // native ad's failure path and would cover a loaded ad with the store card.
                    }
                    if (selectedFragment instanceof DownloadListFragment) {
                        ((DownloadListFragment) selectedFragment).observeDownloadList();
                    }
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        ViewPager2 viewPager2 = (ViewPager2) this.fragment.findViewCached(R.id.viewpager);
        if (viewPager2 != null) {
            AppUtils.hideKeyboard(viewPager2);
        }
        // The browse page (1) shows the browser bottom bar; any other page leaves the browse tab,
        // hides the bar and expands the app bar.
        if (viewPager2 == null || viewPager2.getCurrentItem() != 1) {
            // A missing pager view also takes this branch, so the bottom bar is hidden when the
            // layout has no pager.
            this.fragment.leaveBrowseTab();
            ConstraintLayout constraintLayout = (ConstraintLayout) this.fragment.findViewCached(R.id.webView_bottom_layout);
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.GONE);
            }
            AppBarLayout appBarLayout = (AppBarLayout) this.fragment.findViewCached(R.id.upper_bar1);
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }

        } else {

            ConstraintLayout constraintLayout = (ConstraintLayout) this.fragment.findViewCached(R.id.webView_bottom_layout);
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.VISIBLE);
            }
            this.fragment.getMainViewModel().repository.tinyDb.prefs.getBoolean("browse", false);
        }
    }
}
