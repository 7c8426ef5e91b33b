/*
 * Holds an icon view and a text label view together so both can be reached from one object.
 */
package com.quanero.lyrademo;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    TextView label;
}
