/*
 * Reacts to clicks on the DinaIP checkbox of an EditMain screen by relabelling it and showing or
 * hiding the dynamic address inputs. When DinaIP is on, the numericAlfa toggle and its label
 * appear, and numericAlfa's current state picks between the four part fields with their dot
 * separators and the single dynamicIp field. When DinaIP is off, every one of these views is
 * hidden. All state lives in the EditMain views, which the listener reads and changes directly.
 */
package com.quanero.lyrademo;

import android.view.View;

class DynamicIpSwitchClickListener implements View.OnClickListener {
    /**
     * Screen whose view fields are read and toggled; the listener keeps no state of its own.
     */
    final EditMain editMain1;

    DynamicIpSwitchClickListener(EditMain editMain1){
        this.editMain1=editMain1;
    }

    @Override
    public void onClick(View view) {
        //when the checkbox is checked
        //the dynamic address fields are shown
        if (editMain1.DinaIP.isChecked()) {

            // The label follows the checkbox state, using the same yes/no strings as the numeric
            // toggle in IpSwitchClickListener.
            editMain1.DinaIP.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_si);

            editMain1.numericAlfa.setVisibility(View.VISIBLE);
            editMain1.numericAlfaLabel.setVisibility(View.VISIBLE);
            //the numeric option decides between
            //four separate fields or a single one

            if (editMain1.numericAlfa.isChecked()) {

                // This repeats IpSwitchClickListener's layout, so turning the dynamic address back
                // on restores whatever entry mode the numeric toggle already shows.
                editMain1.dynamicIp.setVisibility(View.GONE);
                editMain1.et1.setVisibility(View.VISIBLE);
                editMain1.et2.setVisibility(View.VISIBLE);
                editMain1.et3.setVisibility(View.VISIBLE);
                editMain1.et4.setVisibility(View.VISIBLE);
                editMain1.punto1.setVisibility(View.VISIBLE);
                editMain1.punto2.setVisibility(View.VISIBLE);
                editMain1.punto3.setVisibility(View.VISIBLE);
            }

            //Otherwise, only the single field is shown


            else{
                editMain1.dynamicIp.setVisibility(View.VISIBLE);
                editMain1.et1.setVisibility(View.GONE);
                editMain1.et2.setVisibility(View.GONE);
                editMain1.et3.setVisibility(View.GONE);
                editMain1.et4.setVisibility(View.GONE);
                editMain1.punto1.setVisibility(View.GONE);
                editMain1.punto2.setVisibility(View.GONE);
                editMain1.punto3.setVisibility(View.GONE);
            }
        }

        // This is a separate check rather than an else, but nothing in the first block changes
        // DinaIP, so exactly one of the two blocks runs per click.
        if (!editMain1.DinaIP.isChecked()) {

            editMain1.DinaIP.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_no);

            editMain1.dynamicIp.setVisibility(View.GONE);
            editMain1.et1.setVisibility(View.GONE);
            editMain1.et2.setVisibility(View.GONE);
            editMain1.et3.setVisibility(View.GONE);
            editMain1.et4.setVisibility(View.GONE);
            editMain1.punto1.setVisibility(View.GONE);
            editMain1.punto2.setVisibility(View.GONE);
            editMain1.punto3.setVisibility(View.GONE);

            // numericAlfa itself is hidden here, so its own click handler cannot be reached while
            // DinaIP is off.
            editMain1.numericAlfa.setVisibility(View.GONE);
            editMain1.numericAlfaLabel.setVisibility(View.GONE);
        }
    }
}
