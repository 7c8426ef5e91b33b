package com.quanero.lyrademo.telecamere;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;

/**
 * Click handler that stores a new camera row for the current room, either as a numeric IP or as a
 * free-form address, then finishes the activity.
 */
class SaveCameraListener implements View.OnClickListener {

    final EditStanzaCamera camera;

    SaveCameraListener(EditStanzaCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onClick(View v) {

        // This one cursor supplies the limit check, the new camera's index and the column index
        // used for the room id below.
        Cursor c1 = camera.database.getCameras();

        // With two or more cameras already stored nothing is inserted and only the limit toast is
        // shown.
        if (c1.getCount() < 2) {

            if(camera.userPasswordCheckBox.isChecked())
            {
                // When credentials are enabled, both username and password must be non-empty
                // before anything is saved.
                if(!camera.usernameField.getText().toString().equals("") && !camera.passwordField.getText().toString().equals(""))
                {
                    if (camera.numericToggle.isChecked()) {

                        Intent data = new Intent(camera, MyActivity.class);
                        // The four IP part fields are combined into one address string by
                        // joinIpParts.
                        String remoteIp = camera.joinIpParts(camera.ipPart1.getText().toString(), camera.ipPart2.getText().toString(), camera.ipPart3.getText().toString(), camera.ipPart4.getText().toString());

                        //trovo l'id della stanza
                        Cursor c = camera.database.getCameras();
                        c.moveToFirst();
                        int idStanza = 0;
                        while (!c.isAfterLast()) {
                            if (c.getString(c.getColumnIndex("nomeTelecamera")).equals(camera.roomName)) {
                                // The column index comes from c1 while the value is read from c,
                                // so both cursors must share the same column layout from
                                // getCameras.
                                idStanza = c.getInt(c1.getColumnIndex("id"));
                            }
                            c.moveToNext();
                        }

                        //trovo il numero di telecamere
                        int idTelecamera = c1.getCount();

                        String porta = camera.portField.getText().toString();

                        // An empty port field falls back to this fixed string; Integer.valueOf
                        // throws NumberFormatException on any non-numeric port text.
                        if (porta == null || porta.equals("")) porta = "123456789";
                        int porta2 = Integer.valueOf(porta);

                        // here the URL is a IP (a remote IP)
                        if (camera.hasNoScheme(remoteIp)) {
                            // Inserimento indirizzo IP nella tabella telecamere
                            camera.database.insertCamera(idStanza, camera.cameraName.getText().toString(), remoteIp, "", camera.usernameField.getText().toString(), camera.passwordField.getText().toString(), 1, idTelecamera, porta2, 0);

                            // The activity finishes only after a successful insert; otherwise it
                            // stays open showing the toast.
                            camera.setResult(Activity.RESULT_OK, data);
                            camera.finish();
                        } else {
                            Toast.makeText(camera, R.string.url_nullo, Toast.LENGTH_LONG).show();
                        }
                    } else {

                        // Same flow as the numeric branch, but the address comes from the single
                        // alphanumeric field and is stored in the URL column.
                        Intent data = new Intent(camera, MyActivity.class);
                        String remoteUraddress = camera.alphaNumIpField.getText().toString();

                        //trovo l'id della stanza
                        Cursor c = camera.database.getCameras();
                        c.moveToFirst();
                        int idStanza = 0;
                        while (!c.isAfterLast()) {
                            if (c.getString(c.getColumnIndex("nomeTelecamera")).equals(camera.roomName)) {
                                idStanza = c.getInt(c1.getColumnIndex("id"));
                            }
                            c.moveToNext();
                        }

                        //trovo il numero di telecamere
                        int idTelecamera = c1.getCount();

                        String porta = camera.portField.getText().toString();
                        if (porta == null || porta.equals("")) porta = "123456789";
                        int porta2 = Integer.valueOf(porta);

                        // here the URL is a URI
                        if (camera.hasNoScheme(remoteUraddress)) {
                            //Inserimento url nella tabella telecamere
                            camera.database.insertCamera(idStanza, camera.cameraName.getText().toString(), "", remoteUraddress, camera.usernameField.getText().toString(), camera.passwordField.getText().toString(), 0, idTelecamera, porta2, 0);

                            camera.setResult(Activity.RESULT_OK, data);
                            camera.finish();
                        } else {
                            Toast.makeText(camera, R.string.url_nullo, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                else
                {
                    Toast.makeText(camera, R.string.AddCamera_nomeutente_psw, Toast.LENGTH_LONG).show();
                }
            }
            else {

                // Without credentials the same two paths run, and the username and password fields
                // are saved as they are.
                if (camera.numericToggle.isChecked()) {

                    Intent data = new Intent(camera, MyActivity.class);

                    String remoteIp = camera.joinIpParts(camera.ipPart1.getText().toString(), camera.ipPart2.getText().toString(), camera.ipPart3.getText().toString(), camera.ipPart4.getText().toString());

                    //trovo l'id della stanza
                    Cursor c = camera.database.getCameras();
                    c.moveToFirst();
                    int idStanza = 0;
                    while (!c.isAfterLast()) {
                        if (c.getString(c.getColumnIndex("nomeTelecamera")).equals(camera.roomName)) {
                            idStanza = c.getInt(c1.getColumnIndex("id"));
                        }
                        c.moveToNext();
                    }

                    //trovo il numero di telecamere
                    int idTelecamera = c1.getCount();

                    String porta = camera.portField.getText().toString();
                    if (porta == null || porta.equals("")) porta = "123456789";
                    int porta2 = Integer.valueOf(porta);

                    // here the URL is a IP (a remote IP)
                    if (camera.hasNoScheme(remoteIp)) {
                        // Inserimento indirizzo IP nella tabella telecamere
                        camera.database.insertCamera(idStanza, camera.cameraName.getText().toString(), remoteIp, "", camera.usernameField.getText().toString(), camera.passwordField.getText().toString(), 1, idTelecamera, porta2, 0);

                        camera.setResult(Activity.RESULT_OK, data);
                        camera.finish();
                    } else {
                        Toast.makeText(camera, R.string.url_nullo, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Intent data = new Intent(camera, MyActivity.class);
                    String remoteUraddress = camera.alphaNumIpField.getText().toString();

                    //trovo l'id della stanza
                    Cursor c = camera.database.getCameras();
                    c.moveToFirst();
                    int idStanza = 0;
                    while (!c.isAfterLast()) {
                        if (c.getString(c.getColumnIndex("nomeTelecamera")).equals(camera.roomName)) {
                            idStanza = c.getInt(c1.getColumnIndex("id"));
                        }
                        c.moveToNext();
                    }

                    //trovo il numero di telecamere
                    int idTelecamera = c1.getCount();

                    String porta = camera.portField.getText().toString();
                    if (porta == null || porta.equals("")) porta = "123456789";
                    int porta2 = Integer.valueOf(porta);

                    // here the URL is a URI
                    if (camera.hasNoScheme(remoteUraddress)) {
                        //Inserimento url nella tabella telecamere
                        camera.database.insertCamera(idStanza, camera.cameraName.getText().toString(), "", remoteUraddress, camera.usernameField.getText().toString(), camera.passwordField.getText().toString(), 0, idTelecamera, porta2, 0);

                        camera.setResult(Activity.RESULT_OK, data);
                        camera.finish();
                    } else {
                        Toast.makeText(camera, R.string.url_nullo, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else {
            Toast.makeText(camera, R.string.insertRooms_toast_num_stanze_limite, Toast.LENGTH_LONG).show();
        }
    }
}
