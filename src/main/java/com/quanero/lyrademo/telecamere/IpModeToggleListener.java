/*
 * Switches an AddCamera screen between entering the address as four numeric boxes with dot labels
 * or as one free-text field. Each click reads cbNumericIp, sets the checkbox's label to match the
 * mode, and makes exactly one of the two input groups visible.
 */
package com.quanero.lyrademo.telecamere;

import android.view.View;

import com.quanero.lyrademo.R;

class IpModeToggleListener implements View.OnClickListener {
    final AddCamera activity;

    IpModeToggleListener(AddCamera activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Numeric mode: the free-text field goes and the four boxes plus the three dots between
        // them appear.
        if (this.activity.cbNumericIp.isChecked()) {
            this.activity.cbNumericIp.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_si);
            this.activity.editAlphaNumIP.setVisibility(View.GONE);
            this.activity.etIP1.setVisibility(View.VISIBLE);
            this.activity.etIP2.setVisibility(View.VISIBLE);
            this.activity.etIP3.setVisibility(View.VISIBLE);
            this.activity.etIP4.setVisibility(View.VISIBLE);
            this.activity.tvIpPoint1.setVisibility(View.VISIBLE);
            this.activity.tvIpPoint2.setVisibility(View.VISIBLE);
            this.activity.tvIpPoint3.setVisibility(View.VISIBLE);
        }
        // This is a second check rather than an else. Because setText leaves the checked state
        // alone, only one of the two blocks runs on any click.
        if (!this.activity.cbNumericIp.isChecked()) {
            this.activity.cbNumericIp.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_no);
            this.activity.etIP1.setVisibility(View.GONE);
            this.activity.etIP2.setVisibility(View.GONE);
            this.activity.etIP3.setVisibility(View.GONE);
            this.activity.etIP4.setVisibility(View.GONE);
            this.activity.tvIpPoint1.setVisibility(View.GONE);
            this.activity.tvIpPoint2.setVisibility(View.GONE);
            this.activity.tvIpPoint3.setVisibility(View.GONE);
            this.activity.editAlphaNumIP.setVisibility(View.VISIBLE);
        }
    }
}
