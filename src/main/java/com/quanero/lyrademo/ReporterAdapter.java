/*
 * Feeds a list of Reporter objects to a ListView. Each new row is inflated from list_row_layout
 * and its views are cached in a ViewHolder stored as the row's tag. Recycled rows skip the lookups
 * and only get the item's name set.
 */
package com.quanero.lyrademo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ReporterAdapter extends BaseAdapter {



    private ArrayList items;
    private LayoutInflater inflater;

    public ReporterAdapter(final Context context, final ArrayList items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an item's id changes when items before it move.
        return i;
    }

    @Override
    public View getView(int i, View reuseableView, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        if (reuseableView == null) {
            // Inflating with a null parent drops the row root's layout parameters from the XML.
            reuseableView = inflater.inflate(R.layout.list_row_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) reuseableView.findViewById(R.id.image);
            viewHolder.label = (TextView) reuseableView.findViewById(R.id.reporter);
            reuseableView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) reuseableView.getTag();
        }




        // Every item must be a Reporter, or this cast throws.
        Reporter rowItem = (Reporter) items.get(i);
        viewHolder.label.setText(rowItem.getName());

        return reuseableView;
    }
}
