/*
 * Stores a new irrigation area from AddIrrigazione while fewer than two exist. It reads all rows,
 * works out the next id and order position, inserts the row with the chosen sprinkler count,
 * closes the helper and finishes. Otherwise it shows a limit toast.
 */
package com.quanero.lyrademo.irrigazione;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;

class SaveRoomClickListener implements View.OnClickListener {
    final AddIrrigazione activity;

    SaveRoomClickListener(AddIrrigazione activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Cursor irrigation = activity.dbHelper.queryIrrigation();
        // A count of 0 or 1 lets the save go ahead; at 2 or more only the toast appears.
        if (irrigation.getCount() < 2) {
            Intent intent = new Intent(activity, MyActivity.class);
            intent.putExtra("nomeArea", activity.nameField.getText().toString());
            intent.putExtra("numErogatori", activity.selectedValue);
            activity.setResult(Activity.RESULT_OK, intent);
            // selectedValue must be a numeric string, because Integer.valueOf throws
            // NumberFormatException otherwise, before anything is inserted.
            int erogNum = Integer.valueOf(activity.selectedValue);
            if (!activity.hasAreaName(activity.nameField.getText().toString())) {
                // With no rows the id stays 0 and orderId is 0. With one row of id 4, moveToLast
                // succeeds, so the new id is 5 and orderId is 1.
                int id = irrigation.getCount();
                if (irrigation.moveToLast()) {
                    id = irrigation.getInt(irrigation.getColumnIndex("id")) + 1;
                }
                int orderId = irrigation.getCount();
                activity.dbHelper.insertIrrigation(activity.nameField.getText().toString(), id, orderId, 0, erogNum);
                activity.dbHelper.close();
                activity.finish();
            }
        } else {
            Toast.makeText(activity,
                    R.string.insertRooms_toast_num_stanze_limite,
                    Toast.LENGTH_LONG).show();
        }
    }
}
