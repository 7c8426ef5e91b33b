package com.quanero.lyrademo.telecamere;

import android.view.View;

/**
 * Keeps the two radios exclusive by selecting winterRadio and clearing summerRadio.
 */
class SelectOptionTwoListener implements View.OnClickListener {

    final InsertCamera camera;

    SelectOptionTwoListener(InsertCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onClick(View v) {
        this.camera.winterRadio.setChecked(true);
        this.camera.summerRadio.setChecked(false);
    }
}
