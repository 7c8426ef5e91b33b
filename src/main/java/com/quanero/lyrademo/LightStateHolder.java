package com.quanero.lyrademo;

/**
 * Pairs a light label with its on or off state; label is null and active false until set.
 */
public class LightStateHolder {

    final InsertLight2 activity;

    String label;
    boolean active;

    public LightStateHolder(InsertLight2 activity) {
        this.activity = activity;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getLabel() {
        return label;
    }

    public boolean getActive() {
        return active;
    }
}
