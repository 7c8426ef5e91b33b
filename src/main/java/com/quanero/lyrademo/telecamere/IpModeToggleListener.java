package com.quanero.lyrademo.telecamere;

import android.view.View;

import com.quanero.lyrademo.R;

class IpModeToggleListener implements View.OnClickListener {
    final AddCamera activity;

    IpModeToggleListener(AddCamera activity) {
        this.activity = activity;
    }

    /**
     * Uses two separate ifs, but nothing between them changes the toggle, so exactly one branch
     * runs. Checked shows the four IP parts and dots and hides the free-text address field.
     * Unchecked does the reverse.
     */
    public void onClick(View view) {
        if (this.activity.numericToggle.isChecked()) {
            this.activity.numericToggle.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_si);
            this.activity.alphaNumIpField.setVisibility(8);
            this.activity.ipPart1.setVisibility(0);
            this.activity.ipPart2.setVisibility(0);
            this.activity.ipPart3.setVisibility(0);
            this.activity.ipPart4.setVisibility(0);
            this.activity.dotLabel1.setVisibility(0);
            this.activity.dotLabel2.setVisibility(0);
            this.activity.dotLabel3.setVisibility(0);
        }
        if (!this.activity.numericToggle.isChecked()) {
            this.activity.numericToggle.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_no);
            this.activity.ipPart1.setVisibility(8);
            this.activity.ipPart2.setVisibility(8);
            this.activity.ipPart3.setVisibility(8);
            this.activity.ipPart4.setVisibility(8);
            this.activity.dotLabel1.setVisibility(8);
            this.activity.dotLabel2.setVisibility(8);
            this.activity.dotLabel3.setVisibility(8);
            this.activity.alphaNumIpField.setVisibility(0);
        }
    }
}
