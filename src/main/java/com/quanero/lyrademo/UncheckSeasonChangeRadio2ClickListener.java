package com.quanero.lyrademo;

import android.view.View;

class UncheckSeasonChangeRadio2ClickListener implements View.OnClickListener {
    final EditMain owner;

    UncheckSeasonChangeRadio2ClickListener(EditMain owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View view) {
    //if one option is clicked, the other gets unchecked
        owner.sOption.setChecked(false);
        // Clicking radio 1 sets seasonChangeMode to 1, which SaveClickListener stores with the
        // heating settings.
        owner.seasonChangeMode = 1;
    }
}
