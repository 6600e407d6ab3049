/*
 * Feeds a grid from a list it shares with its caller. getView reuses or inflates an
 * item_grid_cell, fills in the username, starts a Glide load of the picture, and binds a click
 * that passes the position and item to the Adapter_Click_Listener.
 */
package com.MeltaTro.app.Live_Search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.MeltaTro.app.R;
import com.MeltaTro.app.SimpleClasses.Adapter_Click_Listener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One grid cell per Live_Users_Model: the user's picture and username. A tap on a cell hands
 * that user to the listener.
 */
public class Live_Users_Adapter extends BaseAdapter {
    Context context;
    /**
     * The list is held by reference, not copied, so the caller's changes appear once the grid
     * refreshes. Every element must be a Live_Users_Model, or the cast in getView fails.
     */
    ArrayList<Object> datalist;
    Adapter_Click_Listener adapter_click_listener;

    public Live_Users_Adapter(Context context, ArrayList<Object> datalist, Adapter_Click_Listener adapter_click_listener) {
        this.context = context;
        this.datalist = datalist;
        this.adapter_click_listener = adapter_click_listener;
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a user when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_cell, viewGroup, false);
        }
        final Live_Users_Model item = (Live_Users_Model) datalist.get(position);
        ((TextView) view.findViewById(R.id.cell_name)).setText(item.username);
        Glide.with(context).load(item.profile_pic).into((ImageView) view.findViewById(R.id.cell_image));
        // The listener is set again on each bind, so a recycled cell reports its current position
        // and item rather than the ones it showed first.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter_click_listener.onItemClick(v, position, item);
            }
        });
        return view;
    }
}
