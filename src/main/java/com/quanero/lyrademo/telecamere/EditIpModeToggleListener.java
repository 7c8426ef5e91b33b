package com.quanero.lyrademo.telecamere;

import android.view.View;

import com.quanero.lyrademo.R;

class EditIpModeToggleListener implements View.OnClickListener {
    final EditStanzaCamera activity;

    EditIpModeToggleListener(EditStanzaCamera activity) {
        this.activity = activity;
    }

    /**
     * Two separate ifs on the same unchanged state, so exactly one runs. Checked shows the four IP
     * parts and three dots and hides the free-text field. Unchecked reverses both and swaps the
     * toggle text.
     */
    public void onClick(View view) {
        if (this.activity.cb_NumericUser.isChecked()) {
            this.activity.cb_NumericUser.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_si);
            this.activity.editAlphaNumIP.setVisibility(8);
            this.activity.etIP1.setVisibility(0);
            this.activity.etIP2.setVisibility(0);
            this.activity.etIP3.setVisibility(0);
            this.activity.etIP4.setVisibility(0);
            this.activity.tvIpPoint1.setVisibility(0);
            this.activity.tvIpPoint2.setVisibility(0);
            this.activity.tvIpPoint3.setVisibility(0);
        }
        if (!this.activity.cb_NumericUser.isChecked()) {
            this.activity.cb_NumericUser.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_no);
            this.activity.etIP1.setVisibility(8);
            this.activity.etIP2.setVisibility(8);
            this.activity.etIP3.setVisibility(8);
            this.activity.etIP4.setVisibility(8);
            this.activity.tvIpPoint1.setVisibility(8);
            this.activity.tvIpPoint2.setVisibility(8);
            this.activity.tvIpPoint3.setVisibility(8);
            this.activity.editAlphaNumIP.setVisibility(0);
        }
    }
}
