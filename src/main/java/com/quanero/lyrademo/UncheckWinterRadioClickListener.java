package com.quanero.lyrademo;

import android.view.View;

class UncheckWinterRadioClickListener implements View.OnClickListener {
    final EditMain owner;

    UncheckWinterRadioClickListener(EditMain owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View view) {
    //if one option is clicked, the other gets unchecked
        owner.winter.setChecked(false);
        // Clicking the summer radio sets summerFlag to 1; the winter radio sets it to 0.
        owner.summerFlag = 1;
    }
}
