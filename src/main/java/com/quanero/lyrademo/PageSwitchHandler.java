/*
 * Every message it handles moves the shared pager to index 1, the second page.
 */
package com.quanero.lyrademo;

import android.os.Handler;
import android.os.Message;

final class PageSwitchHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MyActivity.pager.setCurrentItem(1);
    }
}
