/*
 * Creates all four pages up front in the constructor, each given the service and its index, and
 * serves them by position, with tab titles from the same index.
 */
package com.dravadex.yuxinvoicestudy.ui.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravadex.yuxinvoicestudy.BleService;

/**
 * Makes the main screen's pages. RemoteControlFragment.newInstance is package-private, so this
 * class lives beside it.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TAB_TITLES = new String[]{"遥控", "收藏", "闹钟", "目录"};
    private final Fragment[] fragments;

    public SectionsPagerAdapter(FragmentManager fm, BleService bleService) {
        // Only the page on screen is resumed; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = new Fragment[]{
                RemoteControlFragment.newInstance(0, bleService),
                CollectFragment.newInstance(1, bleService),
                AlarmClockFragment.newInstance(2, bleService),
                ChapterFragment.newInstance(3, bleService)};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no page is stored under the position's tag.
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    public AlarmClockFragment getAlarmClockFragment() {
        // Index 2 must stay the alarms page, or this cast fails.
        return (AlarmClockFragment) fragments[2];
    }
}
