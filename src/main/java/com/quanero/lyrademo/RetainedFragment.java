package com.quanero.lyrademo;

import android.app.Fragment;
import android.os.Bundle;

/**
 * This Fragment retains itself across configuration changes.
 */
public class RetainedFragment extends Fragment {

    /**
     * Held here so it survives the activity being recreated.
     */
    private tuwien.auto.calimero.link.NetworkLinkListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retain this Fragment across configuration changes in the host Activity.
        setRetainInstance(true);
    }

    /**
     * Stored only. Every call replaces the previous listener.
     */
    public void setListener(tuwien.auto.calimero.link.NetworkLinkListener listener) {
        this.listener = listener;
    }

}
