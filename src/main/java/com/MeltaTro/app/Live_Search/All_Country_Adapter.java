package com.MeltaTro.app.Live_Search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.MeltaTro.app.R;

import java.util.ArrayList;

public class All_Country_Adapter extends BaseAdapter {
    String[] spinnerArray;
    private LayoutInflater thisInflater;

    public All_Country_Adapter(Context context, ArrayList<Object> spinnerImageArray) {
    }

    /**
     * Keeps the array by reference, so later changes to it show up on the next redraw. Each
     * element becomes the text of one grid cell.
     */
    public All_Country_Adapter(Context context, String[] sppiner_array) {
        thisInflater = LayoutInflater.from(context);
        this.spinnerArray = sppiner_array;
    }

    @Override
    public int getCount() {
        return spinnerArray.length;
    }

    /**
     * Returns the position itself rather than the country text; callers wanting the text must
     * index spinnerArray.
     */
    @Override
    public Object getItem(int index_int) {
        return index_int;
    }

    @Override
    public long getItemId(int index_int) {
        return index_int;
    }

    /**
     * A recycled view is reused and only a null one is inflated. The text is reset every time, so
     * a reused cell never keeps an earlier country.
     */
    @Override
    public View getView(int index_int, View view_view, ViewGroup viewGroup) {
        if (view_view == null) {
            view_view = thisInflater.inflate(R.layout.item_country_layout, viewGroup, false);
        }
        TextView txt = view_view.findViewById(R.id.txtcountry);
        txt.setText(spinnerArray[index_int]);
        return view_view;
    }
}
