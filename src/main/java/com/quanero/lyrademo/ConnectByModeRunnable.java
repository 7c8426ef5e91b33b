package com.quanero.lyrademo;

/**
 * Connects from the current IP to the primary address when mode is 0, and to the secondary address
 * for any other mode.
 */
class ConnectByModeRunnable implements Runnable {
    final int mode;
    final MyActivity activity;
    final String primaryAddress;
    final String secondaryAddress;

    ConnectByModeRunnable(MyActivity activity, int i, String s, String s1) {
        this.activity = activity;
        mode = i;
        primaryAddress = s;
        secondaryAddress = s1;
    }

    @Override
    public void run() {
        if (mode == 0)
            new ConnectTask(MyActivity.currentIp, primaryAddress).execute();
        else
            new ConnectTask(MyActivity.currentIp, secondaryAddress).execute();
    }
}
