/*
 * Toggles the second light on each click. It reads the name on lightLabel2 and finds the group
 * index of the lights table row whose name and room both match. It then sends 1 or 0 through
 * SwitchSendTask and flips the activity's light2On flag and button background.
 */
package com.quanero.lyrademo;

import android.database.Cursor;
import android.view.View;

	class RoomLightToggleListener2 implements View.OnClickListener {
		final InsertLight2 activity;
	    final String roomName;

		RoomLightToggleListener2(InsertLight2 activity,final String roomName) {
			this.activity = activity;
	        this.roomName = roomName;
		}

	    @Override
		public void onClick(View arg0) {
            String buttonText = (String) activity.lightLabel2.getText();
            Cursor attivaLuce = activity.lightDatabase.queryLights();
            attivaLuce.moveToFirst();
            String indiceGruppo = "";
            
            for (int i = 0; i < attivaLuce.getCount(); i++) {
                
            	// All rows are scanned, so the last matching row wins; if none matches, the group
            	// index stays "" and is still sent.
            	if (attivaLuce.getString(attivaLuce.getColumnIndex("nomiLuce")).equals(buttonText)
          			&& attivaLuce.getString(attivaLuce.getColumnIndex("nomeStanza")).equals(roomName)) {
                 				indiceGruppo = attivaLuce.getString(attivaLuce.getColumnIndex("indGruppo"));
                }
                attivaLuce.moveToNext();
            }

            // From false, clicks alternate between sending 1 with the flag set and sending 0 with
            // it cleared.
            if (activity.light2On == false) {

               // definizione e invio del comando accensione luce al canale
               new SwitchSendTask(activity, indiceGruppo, 1).execute();

                activity.lightButton2.setBackgroundResource(R.drawable.btn_press_on);

                activity.light2On = true;

            } else {

                // definizione e invio del comando spegnimento luce al canale
                new SwitchSendTask(activity, indiceGruppo, 0).execute();

                activity.lightButton2.setBackgroundResource(R.drawable.btn_press);

                activity.light2On = false;

            }
            // The group index was copied out before this point, so closing the cursor after
            // queuing the send does not change what is sent.
            attivaLuce.close();
			
		}

	}
