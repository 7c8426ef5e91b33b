/*
 * Holds one group string for an InsertIrrigazione screen; it stays null until setGroup is called.
 */
package com.quanero.lyrademo.irrigazione;

public class GroupHolder {
    String group;
    final InsertIrrigazione activity;

    public GroupHolder(InsertIrrigazione activity) {
        this.activity = activity;
    }

    public void setGroup(String group) {
        this.group = group;
    }
    public String getGroup() {
        return group;
    }
}
