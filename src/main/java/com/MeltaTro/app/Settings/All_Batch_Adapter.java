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
    String[] spinnerArray;
    String[] spinnerImageArray;

    public All_Batch_Adapter(Context context, String[] spinnerArray, String[] spinnerImageArray) {
        this.context = context;
        this.spinnerArray = spinnerArray;
        this.spinnerImageArray = spinnerImageArray;
    }

    @Override
    public int getCount() {
        return spinnerArray.length;
    }

    @Override
    public Object getItem(int index_int) {
        return index_int;
    }

    @Override
    public long getItemId(int index_int) {
        return index_int;
    }

    @Override
    public View getView(int index_int, View view_view, ViewGroup viewGroup) {
        if (view_view == null) {
            view_view = LayoutInflater.from(context).inflate(R.layout.item_grid_cell, viewGroup, false);
        }
        ((TextView) view_view.findViewById(R.id.cell_name)).setText(spinnerArray[index_int]);
        Glide.with(context).load(spinnerImageArray[index_int]).into((ImageView) view_view.findViewById(R.id.cell_image));
        return view_view;
    }
}
