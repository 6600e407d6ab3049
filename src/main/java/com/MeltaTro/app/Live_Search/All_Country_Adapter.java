/*
 * Feeds a GridView with country labels from a String array, one cell per array element, by
 * inflating item_country_layout and filling its txtcountry text.
 */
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
    String[] countryArray;
    private LayoutInflater thisInflater;

    public All_Country_Adapter(Context context, ArrayList<Object> spinnerImageArray) {
    }

    public All_Country_Adapter(Context context, String[] country_array) {
        thisInflater = LayoutInflater.from(context);
        this.countryArray = country_array;
    }

    @Override
    public int getCount() {
        // The grid shows exactly as many cells as the array holds, so an empty array shows none.
        return countryArray.length;
    }

    /**
     * Returns the position itself rather than the country text; callers wanting the text must
     * index countryArray.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Recycled cells are reused and only their text is rewritten. inflate gets the parent for
        // layout params but does not attach the view, because the GridView adds it itself.
        if (convertView == null) {
            convertView = thisInflater.inflate(R.layout.item_country_layout, viewGroup, false);
        }
        TextView txt = convertView.findViewById(R.id.txtcountry);
        txt.setText(countryArray[position]);
        return convertView;
    }
}
