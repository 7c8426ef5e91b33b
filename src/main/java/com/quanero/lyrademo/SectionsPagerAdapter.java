package com.quanero.lyrademo;

import android.app.Fragment;
import android.app.FragmentManager;

/**
 * Supplies the five section pages of the main activity.
 */
public class SectionsPagerAdapter extends android.support.v13.app.h {

    final MyActivity activity;

    public SectionsPagerAdapter(MyActivity activity, FragmentManager fm) {
        super(fm);

        this.activity = activity;
    }

    @Override
    public Fragment a(int position) {
        // Section fragment for the page; sections are numbered from 1.
        Fragment fragment = SectionFragment.newInstance(position + 1);
        return fragment;

    }

    @Override
    public int b() {
        // Number of pages.
        return 5;
    }

}
