package com.quanero.lyrademo;

import android.view.View;

class UncheckSeasonChangeRadio1ClickListener implements View.OnClickListener {
    final EditMain owner;

    UncheckSeasonChangeRadio1ClickListener(EditMain owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View view) {
    //if one option is clicked, the other gets unchecked
        owner.uOption.setChecked(false);
        // Clicking radio 2 sets seasonChangeMode to 0, the opposite of its partner radio's value of
        // 1.
        owner.seasonChangeMode = 0;
    }
}
