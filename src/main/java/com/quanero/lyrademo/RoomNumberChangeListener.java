package com.quanero.lyrademo;

import android.widget.NumberPicker;

class RoomNumberChangeListener implements NumberPicker.OnValueChangeListener {
    final EditRoom owner;

    RoomNumberChangeListener(EditRoom owner){
        this.owner=owner;
    }

    /**
     * The room type is stored as the picker's number in string form, e.g. 3 becomes "3", and the
     * value is saved only when Save is pressed.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal){
        //stores the newly picked value as the room type
        owner.roomType = String.valueOf(newVal);

    }
}
