/*
 * Provides the four tutorial steps as pager pages, building a new fragment on each createFragment
 * call and keeping no reference to it.
 */
package app.dashboard;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.tutorial.TutorialStepFourFragment;
import app.tutorial.TutorialStepOneFragment;
import app.tutorial.TutorialStepThreeFragment;
import app.tutorial.TutorialStepTwoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardStateAdapter extends FragmentStateAdapter {

    @Override
    public int getItemCount() {
        // Matches the four steps that createFragment builds.
        return 4;
    }

    @Override
    public Fragment createFragment(int position) {

        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new TutorialStepOneFragment();
                break;
            case 1:
                fragment = new TutorialStepTwoFragment();
                break;
            case 2:
                fragment = new TutorialStepThreeFragment();
                break;
            // Position 3 lands here, and so would any position past the four reported by
            // getItemCount.
            default:
                fragment = new TutorialStepFourFragment();
        }

        return fragment;
    }

    public DashboardStateAdapter(Fragment fragment) {

        super(fragment);
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
    }
}
