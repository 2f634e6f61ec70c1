package com.synetra.export.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.AdapterLifecycle;
import unnamed.ErrorReporter;
import unnamed.FragmentPageAdapter;
import unnamed.HashCombiner;

/**
 * Pager for the export screen with two fixed pages, video settings and audio settings.
 */
public final class PagerAdapter extends FragmentPageAdapter {

    public PagerAdapter(FragmentManager fragmentManager, AdapterLifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        // createFragment handles only positions 0 and 1, so this count and its branches must
        // change together.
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
            // Any other position is reported and yields null instead of a page.
            ErrorReporter.report(HashCombiner.concat(position, "Invalid position: "));
            return null;
        }

        return fragment;
    }
}
