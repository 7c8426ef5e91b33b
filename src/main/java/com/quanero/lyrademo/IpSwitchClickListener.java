package com.quanero.lyrademo;

import android.view.View;

class IpSwitchClickListener implements View.OnClickListener {
    final EditMain editMain;

    IpSwitchClickListener(EditMain editMain){
        this.editMain=editMain;
    }

    /**
     * The two checks are separate ifs, not if/else; isChecked does not change in between, so
     * exactly one branch runs.
     */
    @Override
    public void onClick(View view) {
        //when the checkbox is checked
        //the address is entered as four numeric parts
        if (editMain.numericAlfaCheck.isChecked()) {

            editMain.numericAlfaCheck.setText(R.string.
                    pagina_aggoiungi_telecamera_numeri_ip_si);

            // Exactly one entry form stays visible: the single text field or the four parts with
            // their three dot labels.
            editMain.dinaIpEdit.setVisibility(View.GONE);
            editMain.dinaIpPart1Edit.setVisibility(View.VISIBLE);
            editMain.dinaIpPart2Edit.setVisibility(View.VISIBLE);
            editMain.dinaIpPart3Edit.setVisibility(View.VISIBLE);
            editMain.dinaIpPart4Edit.setVisibility(View.VISIBLE);
            editMain.dinaPoint1Label.setVisibility(View.VISIBLE);
            editMain.dinaPoint2Label.setVisibility(View.VISIBLE);
            editMain.dinaPoint3Label.setVisibility(View.VISIBLE);
        }

        //Otherwise, the address is entered in a single field

        if (!editMain.numericAlfaCheck.isChecked()) {

            // This branch mirrors the one above: the single field is visible and the part fields
            // and dots are hidden.
            editMain.numericAlfaCheck.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_no);

            editMain.dinaIpEdit.setVisibility(View.VISIBLE);
            editMain.dinaIpPart1Edit.setVisibility(View.GONE);
            editMain.dinaIpPart2Edit.setVisibility(View.GONE);
            editMain.dinaIpPart3Edit.setVisibility(View.GONE);
            editMain.dinaIpPart4Edit.setVisibility(View.GONE);
            editMain.dinaPoint1Label.setVisibility(View.GONE);
            editMain.dinaPoint2Label.setVisibility(View.GONE);
            editMain.dinaPoint3Label.setVisibility(View.GONE);
        }
    }
}
