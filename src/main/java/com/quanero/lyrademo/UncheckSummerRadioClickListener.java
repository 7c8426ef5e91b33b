package com.quanero.lyrademo;

import android.view.View;

class UncheckSummerRadioClickListener implements View.OnClickListener {
    final EditMain owner;

    UncheckSummerRadioClickListener(EditMain owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View view) {
    //if one option is clicked, the other gets unchecked
        owner.summer.setChecked(false);
        // Clicking the winter radio sets summerFlag to 0; the summer radio sets it to 1.
        owner.summerFlag = 0;
    }
}
