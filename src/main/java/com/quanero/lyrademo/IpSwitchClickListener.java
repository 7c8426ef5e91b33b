/*
 * Toggles how the second address is typed on the EditMain screen: with numericAlfa checked, four
 * part fields separated by dot labels are shown and the single dynamicIp field is hidden, and
 * unchecked does the reverse. The checkbox text is swapped to match.
 */
package com.quanero.lyrademo;

import android.view.View;

class IpSwitchClickListener implements View.OnClickListener {
    final EditMain editMain;

    IpSwitchClickListener(EditMain editMain){
        this.editMain=editMain;
    }

    @Override
    public void onClick(View view) {
        //when the checkbox is checked
        //the address is entered as four numeric parts
        if (editMain.numericAlfa.isChecked()) {

            editMain.numericAlfa.setText(R.string.
                    pagina_aggoiungi_telecamera_numeri_ip_si);

            // Only visibility changes; text already typed in the hidden fields stays, and
            // SaveClickListener reads whichever set numericAlfa selects.
            editMain.dynamicIp.setVisibility(View.GONE);
            editMain.et1.setVisibility(View.VISIBLE);
            editMain.et2.setVisibility(View.VISIBLE);
            editMain.et3.setVisibility(View.VISIBLE);
            editMain.et4.setVisibility(View.VISIBLE);
            editMain.punto1.setVisibility(View.VISIBLE);
            editMain.punto2.setVisibility(View.VISIBLE);
            editMain.punto3.setVisibility(View.VISIBLE);
        }

        //Otherwise, the address is entered in a single field

        if (!editMain.numericAlfa.isChecked()) {

            editMain.numericAlfa.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_no);

            editMain.dynamicIp.setVisibility(View.VISIBLE);
            editMain.et1.setVisibility(View.GONE);
            editMain.et2.setVisibility(View.GONE);
            editMain.et3.setVisibility(View.GONE);
            editMain.et4.setVisibility(View.GONE);
            editMain.punto1.setVisibility(View.GONE);
            editMain.punto2.setVisibility(View.GONE);
            editMain.punto3.setVisibility(View.GONE);
        }
    }
}
