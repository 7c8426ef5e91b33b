/*
 * Checks the add-camera form and, if it passes, inserts a new camera row and returns the details
 * to the caller as the activity result. It rejects a blank name, refuses once the camera query
 * already has two rows, and with authentication on needs both username and password. The four save
 * paths differ only by where the address comes from: the four numeric boxes (scegliIP 1, stored in
 * the first address slot) or the free-text field (scegliIP 0, second slot). Each successful path
 * closes the helper, finishes the screen and calls MyActivity.setPage(4).
 */
package com.quanero.lyrademo.telecamere;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;

class SaveCameraClickListener implements View.OnClickListener {
    final AddCamera activity;

    SaveCameraClickListener(AddCamera activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Only whitespace counts as blank: "  " is rejected, " x " passes. The name is later saved
        // untrimmed.
        if (this.activity.etCameraname.getText().toString().trim().length() == 0) {
            Toast.makeText(this.activity, R.string.mancano_alcuni_dati_telecamera, Toast.LENGTH_LONG).show();
            return;
        }
        // One cursor serves three uses: the row-count limit, the fallback and source for the new
        // id, and the count argument passed to insertCamera.
        Cursor cursor = this.activity.dbhelper.queryCameras();
        // With 0 or 1 existing rows a save may go ahead; at 2 or more, only the limit toast at the
        // end appears.
        if (cursor.getCount() < 2) {
            if (this.activity.cbPassword.isChecked()) {
                // With authentication on, both username and password must be non-empty or nothing
                // is saved.
                if (this.activity.etUsername.getText().toString().equals("") || this.activity.etPassword.getText().toString().equals("")) {
                    Toast.makeText(this.activity, R.string.AddCamera_nomeutente_psw, Toast.LENGTH_LONG).show();
                } else {
                    // Authenticated save; the numeric-box or free-text choice follows cbNumericIp
                    // as in the unauthenticated paths below.
                    if (this.activity.cbNumericIp.isChecked()) {
                        Intent intent = new Intent(this.activity, MyActivity.class);
                            intent.putExtra("nomeTelecamera", this.activity.etCameraname.getText().toString());
                            String port = this.activity.etPorta.getText().toString();
                        // A blank port becomes a fixed default string. That string goes into the
                        // intent and is parsed below just like a typed port.
                        if (this.activity.etPorta.getText().toString() == null || this.activity.etPorta.getText().toString().equals("")) {
                            port = "123456789";
                        }
                        intent.putExtra("porta", port);
                            // The address is built by the activity's joinIpParts from the four
                            // boxes and must pass hasNoScheme. Otherwise only the url_nullo toast
                            // shows and nothing is saved.
                            String address = this.activity.joinIpParts(this.activity.etIP1.getText().toString(), this.activity.etIP2.getText().toString(), this.activity.etIP3.getText().toString(), this.activity.etIP4.getText().toString());
                        if (this.activity.hasNoScheme(address)) {
                            intent.putExtra("indirizzoIP", address);
                            intent.putExtra("indirizzoAlfaNumIP", "");
                            intent.putExtra("userName", this.activity.etUsername.getText().toString());
                            intent.putExtra("password", this.activity.etPassword.getText().toString());
                            // scegliIP 1 marks the numeric-box mode and matches the final
                            // insertCamera argument.
                            intent.putExtra("scegliIP", 1);
                            // The result intent is set before the insert, so it is already in
                            // place when finish runs.
                            this.activity.setResult(Activity.RESULT_OK, intent);
                            // Port text that is not a valid int makes Integer.valueOf throw here,
                            // before anything is inserted.
                            int portNumber = Integer.valueOf(port).intValue();
                            // id falls back to the row count and becomes the last row's id + 1
                            // when a row exists. For example, one row with id 7 gives 8, and an
                            // empty result gives 0.
                            int id = cursor.getCount();
                            if (cursor.moveToLast()) {
                                id = cursor.getInt(cursor.getColumnIndex("id")) + 1;
                            }
                            // The number of existing rows, passed as its own argument; it is 0 or
                            // 1 given the limit above.
                            int count = cursor.getCount();
                            this.activity.dbhelper.insertCamera(this.activity.etCameraname.getText().toString(), id, count, portNumber, 0, address, "", this.activity.etPassword.getText().toString(), this.activity.etUsername.getText().toString(), 1);
                            // The helper is closed only after the insert. Finishing then returns
                            // to the caller with the result set above.
                            this.activity.dbhelper.close();
                            this.activity.finish();
                            MyActivity.setPage(4);
                        } else {
                            // Only a toast; the screen stays open with its input kept, so the user
                            // can correct the address.
                            Toast.makeText(this.activity, R.string.url_nullo, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Free-text mode: the same steps, except the address comes from
                        // editAlphaNumIP, goes in the second address slot, and scegliIP is 0.
                        Intent intent = new Intent(this.activity, MyActivity.class);
                            intent.putExtra("nomeTelecamera", this.activity.etCameraname.getText().toString());
                            String port = this.activity.etPorta.getText().toString();
                        if (this.activity.etPorta.getText().toString() == null || this.activity.etPorta.getText().toString().equals("")) {
                            port = "123456789";
                        }
                        intent.putExtra("porta", port);
                            String address = this.activity.editAlphaNumIP.getText().toString();
                        // The same hasNoScheme check as numeric mode, applied to the raw free-text
                        // address.
                        if (this.activity.hasNoScheme(address)) {
                            intent.putExtra("userName", this.activity.etUsername.getText().toString());
                            intent.putExtra("password", this.activity.etPassword.getText().toString());
                            intent.putExtra("indirizzoIP", "");
                            intent.putExtra("indirizzoAlfaNumIP", address);
                            intent.putExtra("scegliIP", 0);
                            this.activity.setResult(Activity.RESULT_OK, intent);
                            // The same parse as above; invalid port text throws before the insert.
                            int portNumber = Integer.valueOf(port).intValue();
                            int id = cursor.getCount();
                            // Next id rule as above: the last row's id + 1, or the row count when
                            // the cursor is empty.
                            if (cursor.moveToLast()) {
                                id = cursor.getInt(cursor.getColumnIndex("id")) + 1;
                            }
                            int count = cursor.getCount();
                            this.activity.dbhelper.insertCamera(this.activity.etCameraname.getText().toString(), id, count, portNumber, 0, "", address, this.activity.etPassword.getText().toString(), this.activity.etUsername.getText().toString(), 0);
                            this.activity.dbhelper.close();
                            this.activity.finish();
                            MyActivity.setPage(4);
                        } else {
                            Toast.makeText(this.activity, R.string.url_nullo, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else if (this.activity.cbNumericIp.isChecked()) {
                Intent intent = new Intent(this.activity, MyActivity.class);
                intent.putExtra("nomeTelecamera", this.activity.etCameraname.getText().toString());
                String port = this.activity.etPorta.getText().toString();
                if (this.activity.etPorta.getText().toString() == null || this.activity.etPorta.getText().toString().equals("")) {
                    port = "123456789";
                }

                intent.putExtra("porta", port);
                // As in the authenticated numeric path, the joined address must pass hasNoScheme
                // before anything is stored.
                String address = this.activity.joinIpParts(this.activity.etIP1.getText().toString(), this.activity.etIP2.getText().toString(), this.activity.etIP3.getText().toString(), this.activity.etIP4.getText().toString());
                if (this.activity.hasNoScheme(address)) {
                    intent.putExtra("indirizzoIP", address);
                    intent.putExtra("indirizzoAlfaNumIP", "");
                    intent.putExtra("userName", this.activity.etUsername.getText().toString());
                    intent.putExtra("password", this.activity.etPassword.getText().toString());
                    intent.putExtra("scegliIP", 1);
                    this.activity.setResult(Activity.RESULT_OK, intent);
                    // Auto-unboxing here gives the same value as intValue() in the paths above.
                    int portNumber = Integer.valueOf(port);
                    int id = cursor.getCount();

                    // For example, existing ids 3 and 4 give a new id of 5, and with no rows the
                    // id is 0.
                    if (cursor.moveToLast()) {
                        id = cursor.getInt(cursor.getColumnIndex("id")) + 1;
                    }

                    int count = cursor.getCount();
                    this.activity.dbhelper.insertCamera(this.activity.etCameraname.getText().toString(), id, count, portNumber, 0, address, "", this.activity.etPassword.getText().toString(), this.activity.etUsername.getText().toString(), 1);
                    this.activity.dbhelper.close();
                    this.activity.finish();
                    MyActivity.setPage(4);
                } else {
                    Toast.makeText(this.activity, R.string.url_nullo, Toast.LENGTH_LONG).show();
                }
            } else {
                // Unauthenticated free-text path: the address comes from editAlphaNumIP, is stored
                // in the second slot, and scegliIP is 0.
                Intent intent = new Intent(this.activity, MyActivity.class);
                intent.putExtra("nomeTelecamera", this.activity.etCameraname.getText().toString());
                String port = this.activity.etPorta.getText().toString();
                if (this.activity.etPorta.getText().toString() == null || this.activity.etPorta.getText().toString().equals("")) {
                    port = "123456789";
                }
                intent.putExtra("porta", port);
                String address = this.activity.editAlphaNumIP.getText().toString();
                if (this.activity.hasNoScheme(address)) {
                    intent.putExtra("userName", this.activity.etUsername.getText().toString());
                    intent.putExtra("password", this.activity.etPassword.getText().toString());
                    intent.putExtra("indirizzoIP", "");
                    intent.putExtra("indirizzoAlfaNumIP", address);
                    intent.putExtra("scegliIP", 0);
                    this.activity.setResult(Activity.RESULT_OK, intent);
                    // Non-numeric port text throws here, after setResult but before the insert.
                    int portNumber = Integer.valueOf(port);
                    int id = cursor.getCount();

                    if (cursor.moveToLast()) {
                        id = cursor.getInt(cursor.getColumnIndex("id")) + 1;
                    }

                    int count = cursor.getCount();
                    // This matches the authenticated free-text insert: an empty first address slot
                    // and a final argument of 0.
                    this.activity.dbhelper.insertCamera(this.activity.etCameraname.getText().toString(), id, count, portNumber, 0, "", address, this.activity.etPassword.getText().toString(), this.activity.etUsername.getText().toString(), 0);
                    this.activity.dbhelper.close();
                    this.activity.finish();
                    MyActivity.setPage(4);
                } else {
                    Toast.makeText(this.activity, R.string.url_nullo, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Reached when the camera query already returns two or more rows; nothing is saved and
            // the screen stays open.
            Toast.makeText(this.activity, R.string.insertRooms_toast_num_stanze_limite, Toast.LENGTH_LONG).show();
        }
    }
}
