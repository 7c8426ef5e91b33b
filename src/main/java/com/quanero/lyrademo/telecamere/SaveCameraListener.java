/*
 * Validates the edit form, writes the camera row through dbhelper.updateCameraById, then returns
 * RESULT_OK and finishes. Two checkboxes pick one of four near-identical branches: cbPassword
 * requires a non-empty username and password, and cbNumericIp chooses between the four joined IP
 * fields and the free-form editAlphaNumIP text. Each branch finds the target row id by matching
 * names, takes the camera count from a second cursor and parses the port. It writes only if
 * hasNoScheme accepts the address; otherwise a url_nullo toast shows and the activity stays open.
 */
package com.quanero.lyrademo.telecamere;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;

/**
 * Click handler that stores the edited camera's row (found by its old name), either as a numeric IP
 * or as a free-form address, then finishes the activity.
 */
class SaveCameraListener implements View.OnClickListener {

    final EditStanzaCamera camera;

    SaveCameraListener(EditStanzaCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onClick(View v) {
        // The name is trimmed only for this check: all-blank names are refused, but the stored
        // name keeps any surrounding spaces.
        if (camera.etCameraname.getText().toString().trim().length() == 0) {
            Toast.makeText(camera, R.string.mancano_alcuni_dati_telecamera, Toast.LENGTH_LONG).show();
            return;
        }

        // This one cursor supplies the camera count and the column index used for the room id
        // below.
        Cursor c1 = camera.dbhelper.queryCameras();

            // Both credential fields are stored in every branch, so with cbPassword unchecked
            // whatever text they hold is still written.
            if(camera.cbPassword.isChecked())
            {
                // These checks do not trim, so a username made only of spaces passes.
                if(!camera.etUsername.getText().toString().equals("") && !camera.etPassword.getText().toString().equals(""))
                {
                    // Checked means the four octet fields are used and flag 1 is stored; unchecked
                    // means editAlphaNumIP is used and flag 0 is stored.
                    if (camera.cbNumericIp.isChecked()) {

                        // The Intent only carries the result back through setResult; MyActivity is
                        // not started from here.
                        Intent data = new Intent(camera, MyActivity.class);
                        // The joined octets go in the IP slot of the update, leaving the URL slot
                        // empty.
                        String remoteIp = camera.joinIpParts(camera.etIP1.getText().toString(), camera.etIP2.getText().toString(), camera.etIP3.getText().toString(), camera.etIP4.getText().toString());

                        //trovo l'id della stanza
                        Cursor c = camera.dbhelper.queryCameras();
                        // Every row is scanned and the last one whose nomeTelecamera equals
                        // nomeStanza wins: with rows A (id 3), B (id 5) and A (id 8) and
                        // nomeStanza A, idStanza ends as 8.
                        c.moveToFirst();
                        // If no row matches, idStanza stays 0 and the update targets id 0.
                        int idStanza = 0;
                        while (!c.isAfterLast()) {
                            if (c.getString(c.getColumnIndex("nomeTelecamera")).equals(camera.nomeStanza)) {
                                idStanza = c.getInt(c1.getColumnIndex("id"));
                            }
                            c.moveToNext();
                        }

                        //trovo il numero di telecamere
                        int idTelecamera = c1.getCount();

                        // idTelecamera is c1's total row count, read before the update; with three
                        // stored cameras it is 3.
                        String porta = camera.etPorta.getText().toString();

                        // An empty port field becomes the fixed default 123456789 before parsing;
                        // any other text must be all digits, or Integer.valueOf throws.
                        if (porta == null || porta.equals("")) porta = "123456789";
                        int portNumber = Integer.valueOf(porta);

                        // here the URL is a IP (a remote IP)
                        if (camera.hasNoScheme(remoteIp)) {
                            // Inserimento indirizzo IP nella tabella telecamere
                            camera.dbhelper.updateCameraById(idStanza, camera.etCameraname.getText().toString(), remoteIp, "", camera.etUsername.getText().toString(), camera.etPassword.getText().toString(), 1, idTelecamera, portNumber, 0);

                            // Reached only after hasNoScheme accepted the address and
                            // updateCameraById wrote the name, the address, the credentials, flag
                            // 1, the camera count and the port.
                            camera.setResult(Activity.RESULT_OK, data);
                            camera.finish();
                        } else {
                            // On rejection nothing is saved, no result is set, and the form stays
                            // open for correction.
                            Toast.makeText(camera, R.string.url_nullo, Toast.LENGTH_LONG).show();
                        }
                    } else {

                        // Same steps as the numeric branch, but the free-form text goes in the URL
                        // slot, with an empty IP slot and flag 0.
                        Intent data = new Intent(camera, MyActivity.class);
                        String address = camera.editAlphaNumIP.getText().toString();

                        //trovo l'id della stanza
                        Cursor c = camera.dbhelper.queryCameras();
                        c.moveToFirst();
                        int idStanza = 0;
                        while (!c.isAfterLast()) {
                            if (c.getString(c.getColumnIndex("nomeTelecamera")).equals(camera.nomeStanza)) {
                                idStanza = c.getInt(c1.getColumnIndex("id"));
                            }
                            c.moveToNext();
                        }

                        //trovo il numero di telecamere
                        int idTelecamera = c1.getCount();

                        String porta = camera.etPorta.getText().toString();
                        if (porta == null || porta.equals("")) porta = "123456789";
                        int portNumber = Integer.valueOf(porta);

                        // here the URL is a URI
                        if (camera.hasNoScheme(address)) {
                            //Inserimento url nella tabella telecamere
                            camera.dbhelper.updateCameraById(idStanza, camera.etCameraname.getText().toString(), "", address, camera.etUsername.getText().toString(), camera.etPassword.getText().toString(), 0, idTelecamera, portNumber, 0);

                            camera.setResult(Activity.RESULT_OK, data);
                            camera.finish();
                        } else {
                            Toast.makeText(camera, R.string.url_nullo, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                else
                {
                    // With cbPassword checked, missing credentials stop the save before any lookup
                    // or write.
                    Toast.makeText(camera, R.string.AddCamera_nomeutente_psw, Toast.LENGTH_LONG).show();
                }
            }
            else {

                // Without the password requirement, the two branches below repeat the ones above
                // step for step, credentials included.
                if (camera.cbNumericIp.isChecked()) {

                    Intent data = new Intent(camera, MyActivity.class);

                    String remoteIp = camera.joinIpParts(camera.etIP1.getText().toString(), camera.etIP2.getText().toString(), camera.etIP3.getText().toString(), camera.etIP4.getText().toString());

                    //trovo l'id della stanza
                    Cursor c = camera.dbhelper.queryCameras();
                    c.moveToFirst();
                    int idStanza = 0;
                    while (!c.isAfterLast()) {
                        if (c.getString(c.getColumnIndex("nomeTelecamera")).equals(camera.nomeStanza)) {
                            idStanza = c.getInt(c1.getColumnIndex("id"));
                        }
                        c.moveToNext();
                    }

                    //trovo il numero di telecamere
                    int idTelecamera = c1.getCount();

                    String porta = camera.etPorta.getText().toString();
                    if (porta == null || porta.equals("")) porta = "123456789";
                    int portNumber = Integer.valueOf(porta);

                    // here the URL is a IP (a remote IP)
                    if (camera.hasNoScheme(remoteIp)) {
                        // Inserimento indirizzo IP nella tabella telecamere
                        camera.dbhelper.updateCameraById(idStanza, camera.etCameraname.getText().toString(), remoteIp, "", camera.etUsername.getText().toString(), camera.etPassword.getText().toString(), 1, idTelecamera, portNumber, 0);

                        // setResult and finish follow the write, so the caller sees RESULT_OK only
                        // after the row is updated.
                        camera.setResult(Activity.RESULT_OK, data);
                        camera.finish();
                    } else {
                        Toast.makeText(camera, R.string.url_nullo, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Intent data = new Intent(camera, MyActivity.class);
                    String address = camera.editAlphaNumIP.getText().toString();

                    //trovo l'id della stanza
                    Cursor c = camera.dbhelper.queryCameras();
                    c.moveToFirst();
                    int idStanza = 0;
                    while (!c.isAfterLast()) {
                        if (c.getString(c.getColumnIndex("nomeTelecamera")).equals(camera.nomeStanza)) {
                            idStanza = c.getInt(c1.getColumnIndex("id"));
                        }
                        c.moveToNext();
                    }

                    //trovo il numero di telecamere
                    int idTelecamera = c1.getCount();

                    String porta = camera.etPorta.getText().toString();
                    if (porta == null || porta.equals("")) porta = "123456789";
                    int portNumber = Integer.valueOf(porta);

                    // here the URL is a URI
                    if (camera.hasNoScheme(address)) {
                        //Inserimento url nella tabella telecamere
                        camera.dbhelper.updateCameraById(idStanza, camera.etCameraname.getText().toString(), "", address, camera.etUsername.getText().toString(), camera.etPassword.getText().toString(), 0, idTelecamera, portNumber, 0);

                        camera.setResult(Activity.RESULT_OK, data);
                        camera.finish();
                    } else {
                        Toast.makeText(camera, R.string.url_nullo, Toast.LENGTH_LONG).show();
                    }
                }
            }
    }
}
