/*
 * Toggles tempCondView between the room's stored setpoint, drawn in turquoise, and its measured
 * temperature, drawn in black. Each click flips condSetpointEnabled and sets measuredTempShown to
 * match. It then scans every heating room row and renders the value from the row whose nomeStanza
 * equals activity.roomName, with its leading characters enlarged. When no rooms exist, the
 * setpoint side falls back to the settings' setpointEst.
 */
package com.quanero.lyrademo.clima;

import android.database.Cursor;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.quanero.lyrademo.R;

class TemperatureViewToggleListener implements View.OnClickListener {
    final InsertClima activity;

    TemperatureViewToggleListener(InsertClima act) {
        activity = act;
    }

    // Alterno la visualizzazione tra il setpoint della stanza e la temperatura letta.
    @Override
    public void onClick(View v) {

        // The flag is flipped before it is read, so each click shows the opposite of what the
        // previous click showed.
        activity.condSetpointEnabled = !activity.condSetpointEnabled;

        if (activity.condSetpointEnabled) { // Mostro il setpoint della stanza

            // measuredTempShown is false while the setpoint is shown and true while the read
            // temperature is shown.
            activity.measuredTempShown = false;
            Cursor setTempCondCursor = activity.database.queryHeatingRooms();

            if (setTempCondCursor.moveToFirst()) {
                // The loop keeps walking after a match, so if two rows share the name the last one
                // is shown; with no match the view keeps its old text.
                for (int i = 0; i < setTempCondCursor.getCount(); i++) {
                    if ((setTempCondCursor.getString(setTempCondCursor
                            .getColumnIndex("nomeStanza")).equals(activity.roomName))) {

                        double temp = setTempCondCursor.getDouble(setTempCondCursor
                                .getColumnIndex("setTempCond"));
                        String tempStr = String.valueOf(temp);
                        SpannableString ss1 = new SpannableString(tempStr);

                        // The span covers the first length-minus-2 characters: 9.5 enlarges 9,
                        // 21.5 enlarges 21, and 21.25 enlarges 21 and the point. Strings longer
                        // than six characters get no span.
                        if (tempStr.length() == 3)
                            ss1.setSpan(new RelativeSizeSpan(2f), 0, 1, 0); // set size

                        if (tempStr.length() == 4)
                            ss1.setSpan(new RelativeSizeSpan(2f), 0, 2, 0); // set size

                        if (tempStr.length() == 5)
                            ss1.setSpan(new RelativeSizeSpan(2f), 0, 3, 0); // set size

                        if (tempStr.length() == 6)
                            ss1.setSpan(new RelativeSizeSpan(2f), 0, 4, 0); // set size

                        activity.tempCondView.setTextColor(activity.getResources().getColor(R.color.color_turquoise));
                        activity.tempCondView.setText(ss1);
                    }
                    setTempCondCursor.moveToNext();
                }

            } else { // Cursore vuoto: mostro il setpoint delle impostazioni
                // The settings row is assumed to exist.
                Cursor quoteCursor = activity.database.queryHeatingSettings();
                quoteCursor.moveToFirst();

                double setTempEst = quoteCursor.getDouble(quoteCursor
                        .getColumnIndex("setpointEst"));
                // This fallback sets plain text without the span and keeps whatever text color the
                // view already has.
                activity.tempCondView.setText(String.valueOf(setTempEst));
            }
        } else { // Mostro la temperatura letta dal sensore

            activity.measuredTempShown = true;

            Cursor setTempCondCursor = activity.database.queryHeatingRooms();
            // Unlike the setpoint side, this one has no empty-cursor fallback: with no rows the
            // loop does not run and the view is unchanged.
            setTempCondCursor.moveToFirst();

            for (int i = 0; i < setTempCondCursor.getCount(); i++) {
                if ((setTempCondCursor.getString(setTempCondCursor
                        .getColumnIndex("nomeStanza")).equals(activity.roomName))) {

                    double readTemp = setTempCondCursor.getDouble(setTempCondCursor
                            .getColumnIndex("temperaturaLetta"));
                    String tempStr = String.valueOf(readTemp);
                    SpannableString ss1 = new SpannableString(tempStr);

                    // The same sizing rule applies; for example, 19.75 has length 5, so its first
                    // three characters are enlarged.
                    if (tempStr.length() == 3)
                        ss1.setSpan(new RelativeSizeSpan(2f), 0, 1, 0); // set size

                    if (tempStr.length() == 4)
                        ss1.setSpan(new RelativeSizeSpan(2f), 0, 2, 0); // set size

                    if (tempStr.length() == 5)
                        ss1.setSpan(new RelativeSizeSpan(2f), 0, 3, 0); // set size

                    if (tempStr.length() == 6)
                        ss1.setSpan(new RelativeSizeSpan(2f), 0, 4, 0); // set size


                    activity.tempCondView.setTextColor(Color.BLACK);
                    activity.tempCondView.setText(ss1);
                }
                setTempCondCursor.moveToNext();
            }

        }
    }
}
