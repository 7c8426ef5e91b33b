/*
 * Toggles the first light on each click. It reads the name on lightLabel1 and scans the lights
 * table for the group index of the row matching that name and this room. It then sends 1 or 0
 * through SwitchSendTask. The on/off state is kept only in the activity's light1On flag and the
 * button background.
 */
package com.quanero.lyrademo;

import android.database.Cursor;
import android.view.View;

	class RoomLightToggleListener implements View.OnClickListener {
		final InsertLight2 activity;
	    final String roomName;

		RoomLightToggleListener(InsertLight2 activity,final String roomName) {
			this.activity = activity;
	        this.roomName = roomName;
		}

	    @Override
		public void onClick(View arg0) {
			
            String buttonText = (String) activity.lightLabel1.getText();
            
            Cursor attivaLuce = activity.lightDatabase.queryLights();
            attivaLuce.moveToFirst();
            String indiceGruppo = "";
            
            for (int i = 0; i < attivaLuce.getCount(); i++) {
                             	
            	 
            	// Every row is checked, so when several rows share this name and room the last one
            	// wins; with no match the group index stays "" and is still sent.
            	if (attivaLuce.getString(attivaLuce.getColumnIndex("nomiLuce")).equals(buttonText)
         			&& attivaLuce.getString(attivaLuce.getColumnIndex("nomeStanza")).equals(roomName)) {
                				indiceGruppo = attivaLuce.getString(attivaLuce.getColumnIndex("indGruppo"));
                }
                attivaLuce.moveToNext();
            }
            
            // From false, a first click sends 1 and sets the flag, and the next sends 0 and clears
            // it.
            if (activity.light1On == false) {

                // definizione e invio del comando accensione luce al canale
                new SwitchSendTask(activity, indiceGruppo, 1).execute();

                activity.lightButton1.setBackgroundResource(R.drawable.btn_press_on);

                activity.light1On = true;

            } else {

                // definizione e invio del comando spegnimento luce al canale
                new SwitchSendTask(activity, indiceGruppo, 0).execute();

                activity.lightButton1.setBackgroundResource(R.drawable.btn_press);

                activity.light1On = false;

            }
            // The group index was already copied into a String, so closing the cursor here does
            // not affect the queued send.
            attivaLuce.close();

		}

	}
