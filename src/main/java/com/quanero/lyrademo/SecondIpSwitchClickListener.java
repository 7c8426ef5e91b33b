package com.quanero.lyrademo;

import android.view.View;

class SecondIpSwitchClickListener implements View.OnClickListener {
    final EditMain editMain1;

    SecondIpSwitchClickListener(EditMain editMain1){
        this.editMain1=editMain1;
    }

    /**
     * The dynamic address rows depend on two checkboxes: this one shows or hides the whole block,
     * and numericAlfaCheck picks the form inside it.
     */
    @Override
    public void onClick(View view) {
        //when the checkbox is checked
        //the dynamic address fields are shown
        if (editMain1.dinamicIpCheck.isChecked()) {

            editMain1.dinamicIpCheck.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_si);

            // The numeric choice and its label appear only while the dynamic address is enabled.
            editMain1.numericAlfaCheck.setVisibility(View.VISIBLE);
            editMain1.ipNumericChoiceLabel.setVisibility(View.VISIBLE);
            //the numeric option decides between
            //four separate fields or a single one

            if (editMain1.numericAlfaCheck.isChecked()) {

                editMain1.dinaIpEdit.setVisibility(View.GONE);
                editMain1.dinaIpPart1Edit.setVisibility(View.VISIBLE);
                editMain1.dinaIpPart2Edit.setVisibility(View.VISIBLE);
                editMain1.dinaIpPart3Edit.setVisibility(View.VISIBLE);
                editMain1.dinaIpPart4Edit.setVisibility(View.VISIBLE);
                editMain1.dinaPoint1Label.setVisibility(View.VISIBLE);
                editMain1.dinaPoint2Label.setVisibility(View.VISIBLE);
                editMain1.dinaPoint3Label.setVisibility(View.VISIBLE);
            }

            //Otherwise, only the single field is shown


            else{
                editMain1.dinaIpEdit.setVisibility(View.VISIBLE);
                editMain1.dinaIpPart1Edit.setVisibility(View.GONE);
                editMain1.dinaIpPart2Edit.setVisibility(View.GONE);
                editMain1.dinaIpPart3Edit.setVisibility(View.GONE);
                editMain1.dinaIpPart4Edit.setVisibility(View.GONE);
                editMain1.dinaPoint1Label.setVisibility(View.GONE);
                editMain1.dinaPoint2Label.setVisibility(View.GONE);
                editMain1.dinaPoint3Label.setVisibility(View.GONE);
            }
        }

        // Turning the option off hides every address field and the numeric choice, but keeps their
        // text and the numericAlfaCheck state, so the same form comes back when the option is
        // turned on again.
        if (!editMain1.dinamicIpCheck.isChecked()) {

            editMain1.dinamicIpCheck.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_no);

            editMain1.dinaIpEdit.setVisibility(View.GONE);
            editMain1.dinaIpPart1Edit.setVisibility(View.GONE);
            editMain1.dinaIpPart2Edit.setVisibility(View.GONE);
            editMain1.dinaIpPart3Edit.setVisibility(View.GONE);
            editMain1.dinaIpPart4Edit.setVisibility(View.GONE);
            editMain1.dinaPoint1Label.setVisibility(View.GONE);
            editMain1.dinaPoint2Label.setVisibility(View.GONE);
            editMain1.dinaPoint3Label.setVisibility(View.GONE);

            editMain1.numericAlfaCheck.setVisibility(View.GONE);
            editMain1.ipNumericChoiceLabel.setVisibility(View.GONE);
        }
    }
}
