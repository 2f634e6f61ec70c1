/*
 * tabTitles holds the title string for each page. findCurrentFragment looks up the tag "f" plus
 * the current page index, such as "f1" on page 1, and returns null if no fragment has that tag.
 */
package com.synetra.export.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AdvancedExportDialogKt {
    static final List<Integer> tabTitles = CollectionsKt.listOf(Integer.valueOf(R.string.advanced_export_as_video), Integer.valueOf(R.string.advanced_export_as_audio));

    static final Fragment findCurrentFragment(ViewPager2 pager, FragmentManager fm) {
        return fm.findFragmentByTag("f" + pager.getCurrentItem());
    }
}
