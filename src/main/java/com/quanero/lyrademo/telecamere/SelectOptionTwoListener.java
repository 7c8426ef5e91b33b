package com.quanero.lyrademo.telecamere;

import android.view.View;

/**
 * Keeps the two radios exclusive by selecting winterRadio and clearing seasonRadio.
 */
class SelectOptionTwoListener implements View.OnClickListener {

    final InsertCamera camera;

    SelectOptionTwoListener(InsertCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onClick(View v) {
        this.camera.radio2.setChecked(true);
        this.camera.radio.setChecked(false);
    }
}
