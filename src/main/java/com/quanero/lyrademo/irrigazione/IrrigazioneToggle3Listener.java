/*
 * Click handler for the third sprinkler button on InsertIrrigazione. It finds the group address of
 * the sprinkler named in nomeErogatore3 within this area, sends it an on or off value, and flips
 * erogatoreAttivo3 and the button background to match.
 */
package com.quanero.lyrademo.irrigazione;

import android.database.Cursor;
import android.view.View;

import com.quanero.lyrademo.R;

class IrrigazioneToggle3Listener implements View.OnClickListener {
    final String area;
    final InsertIrrigazione irrigazione;

    IrrigazioneToggle3Listener(InsertIrrigazione insertIrrigazione, String areaName) {
        this.irrigazione = insertIrrigazione;
        this.area = areaName;
    }

    public void onClick(View view) {
        String indirizzoGruppo = "";
        String valveName = (String) this.irrigazione.nomeErogatore3.getText();
        Cursor querySprinklers = this.irrigazione.database.querySprinklers();
        querySprinklers.moveToFirst();
        // Scans every row without stopping at a match, so if several rows share the name and area,
        // the last one's indGruppo wins. With no match the address stays empty and is still passed
        // to the task.
        for (int i = 0; i < querySprinklers.getCount(); i++) {
            if (querySprinklers.getString(querySprinklers.getColumnIndex("nomeErogatore")).equals(valveName) && querySprinklers.getString(querySprinklers.getColumnIndex("nomeArea")).equals(this.area)) {
                indirizzoGruppo = querySprinklers.getString(querySprinklers.getColumnIndex("indGruppo"));
            }
            querySprinklers.moveToNext();
        }
        querySprinklers.close();
        // erogatoreAttivo3 is the only on/off state. When it is false, value 1 is sent and the
        // pressed-on background is set; otherwise value 0 and the plain background are used. The
        // flag flips right after the task starts, with no check of its outcome.
        if (!this.irrigazione.erogatoreAttivo3) {
            new SendIrrigationCommandTask(this.irrigazione, indirizzoGruppo, 1).execute(new String[0]);
            this.irrigazione.erogatoreButton3.setBackgroundResource(R.drawable.irr_press_on);
            this.irrigazione.erogatoreAttivo3 = true;
            return;
        }
        new SendIrrigationCommandTask(this.irrigazione, indirizzoGruppo, 0).execute(new String[0]);
        this.irrigazione.erogatoreButton3.setBackgroundResource(R.drawable.irr_press);
        this.irrigazione.erogatoreAttivo3 = false;
    }
}
