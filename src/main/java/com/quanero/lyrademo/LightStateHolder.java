package com.quanero.lyrademo;

/**
 * Pairs a light label with whether the light is a dimmer; label is null and dimmer false until set.
 */
public class LightStateHolder {

    final InsertLight2 activity;

    String label;
    boolean dimmer;

    public LightStateHolder(InsertLight2 activity) {
        this.activity = activity;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDimmer(boolean dimmer) {
        this.dimmer = dimmer;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDimmer() {
        return dimmer;
    }
}
