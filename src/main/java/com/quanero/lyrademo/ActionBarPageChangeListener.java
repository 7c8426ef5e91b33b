/*
 * Mirrors each page selection of the pager onto the action bar by selecting the navigation item at
 * the same index.
 */
package com.quanero.lyrademo;

class ActionBarPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final MyActivity activity;

    ActionBarPageChangeListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        MyActivity.actionBar.setSelectedNavigationItem(i);
    }
}
