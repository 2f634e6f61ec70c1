/*
 * Feeds a ViewPager2 two export-settings pages, video at position 0 and audio at position 1,
 * building each fragment fresh whenever the pager asks for one through createFragment.
 */
package com.synetra.export.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class PagerAdapter extends FragmentStateAdapter {

    public PagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        // Must match the positions handled in createFragment; a larger count would reach its
        // throwing branch.
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new VideoExportFragment();
        } else if (position == 1) {
            fragment = new AudioExportFragment();
        } else {
            // Any other position throws instead of giving a page.
            throw new RuntimeException("Invalid position: " + position);
        }

        return fragment;
    }
}
