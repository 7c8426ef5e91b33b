package com.quanero.lyrademo.telecamere;

import android.view.View;

/**
 * Keeps the two radios exclusive by selecting summerRadio and clearing winterRadio.
 */
class SelectOptionOneListener implements View.OnClickListener {

    final InsertCamera camera;

    SelectOptionOneListener(InsertCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onClick(View v) {
        this.camera.summerRadio.setChecked(true);
        this.camera.winterRadio.setChecked(false);
    }
}
