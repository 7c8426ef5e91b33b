/*
 * Keeps the dimmer checkbox's text in step with its state after each click: checked shows the yes
 * string, unchecked the no string.
 */
package com.quanero.lyrademo;

import android.view.View;

class DimmerCheckListener implements View.OnClickListener {

    final EditLight screen;

    DimmerCheckListener(EditLight screen) {
        this.screen = screen;
    }

    public void onClick(View v) {

        if (this.screen.secondaryCheck.isChecked())
            this.screen.secondaryCheck
                    .setText(R.string.pagina_modifica_luce_dimmer_si);
        if (!this.screen.secondaryCheck.isChecked())
            this.screen.secondaryCheck
                    .setText(R.string.pagina_modifica_luce_dimmer_no);

    }
}
