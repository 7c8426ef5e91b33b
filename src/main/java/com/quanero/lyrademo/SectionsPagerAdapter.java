/*
 * Supplies the main pager's pages, creating one SectionFragment per position.
 */
package com.quanero.lyrademo;

import android.app.Fragment;
import android.app.FragmentManager;

public class SectionsPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {

    final MyActivity activity;

    public SectionsPagerAdapter(MyActivity activity, FragmentManager fm) {
        super(fm);

        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Section fragment for the page; sections are numbered from 1.
        Fragment fragment = SectionFragment.newInstance(position + 1);
        // Positions 0 to 4 map to sections 1 to 5; for example, position 2 gives section 3.
        return fragment;

    }

    @Override
    public int getCount() {
        // Number of pages.
        return 5;
    }

}
