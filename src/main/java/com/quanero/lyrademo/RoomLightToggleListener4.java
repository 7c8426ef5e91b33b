/*
 * Toggles the fourth light on each click. It reads the name on lightLabel4 and scans the lights
 * table for the group index of the row whose light name and room match. It then sends 1 to switch
 * on or 0 to switch off through SwitchSendTask. The current state is held only in the activity's
 * light4On flag, mirrored by the button background.
 */
package com.quanero.lyrademo;

import android.database.Cursor;
import android.view.View;

	class RoomLightToggleListener4 implements View.OnClickListener {
			/**
			 * on click button4
			 */
			final InsertLight2 activity;
		    final String roomName;

			RoomLightToggleListener4(InsertLight2 activity,final String roomName) {
				this.activity = activity;
		        this.roomName = roomName;
			}

		    @Override
			public void onClick(View v) {
                String buttonText = (String) activity.lightLabel4.getText();
                Cursor attivaLuce = activity.lightDatabase.queryLights();
                attivaLuce.moveToFirst();
                String indiceGruppo = "";
                
                for (int i = 0; i < attivaLuce.getCount(); i++) {
                    
                	// Every row is checked, so with duplicate name and room rows the last one
                	// wins; no match leaves "" as the index, which is still sent.
                	if (attivaLuce.getString(attivaLuce.getColumnIndex("nomiLuce")).equals(buttonText)
              			&& attivaLuce.getString(attivaLuce.getColumnIndex("nomeStanza")).equals(roomName)) {
                     				indiceGruppo = attivaLuce.getString(attivaLuce.getColumnIndex("indGruppo"));
                    }
                    attivaLuce.moveToNext();
                }

                // Starting from false, the first click sends 1 and sets the flag, and the second
                // sends 0 and clears it.
                if (activity.light4On == false) {

                   // definizione e invio del comando accensione luce al canale
                    new SwitchSendTask(activity, indiceGruppo, 1).execute();

                    activity.lightButton4.setBackgroundResource(R.drawable.btn_press_on);

                    activity.light4On = true;

                } else {

                    // definizione e invio del comando spegnimento luce al canale
                    new SwitchSendTask(activity, indiceGruppo, 0).execute();

                    activity.lightButton4.setBackgroundResource(R.drawable.btn_press);

                    activity.light4On = false;

                }
                // The index is already a String, so closing the cursor after the send is queued
                // leaves the task unaffected.
                attivaLuce.close();
			}

		}
