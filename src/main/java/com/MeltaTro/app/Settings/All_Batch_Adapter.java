/*
 * Feeds a grid from two arrays indexed by the same position. getView reuses or inflates an
 * item_grid_cell, sets the name from one array and loads the image URL from the other with Glide.
 */
package com.MeltaTro.app.Settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.MeltaTro.app.R;
import com.bumptech.glide.Glide;

/**
 * One grid cell per badge: the image loaded from its URL, and its name. The two arrays are
 * parallel.
 */
public class All_Batch_Adapter extends BaseAdapter {
    Context context;
    String[] batchNameArray;
    String[] batchImageArray;

    public All_Batch_Adapter(Context context, String[] batchNameArray, String[] batchImageArray) {
        this.context = context;
        this.batchNameArray = batchNameArray;
        this.batchImageArray = batchImageArray;
    }

    @Override
    public int getCount() {
        // The name array alone sets the count, so the image array needs at least as many entries
        // or getView throws for the last positions.
        return batchNameArray.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the badge.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_cell, viewGroup, false);
        }
        ((TextView) convertView.findViewById(R.id.cell_name)).setText(batchNameArray[position]);
        Glide.with(context).load(batchImageArray[position]).into((ImageView) convertView.findViewById(R.id.cell_image));
        return convertView;
    }
}
