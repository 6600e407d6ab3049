/*
 * Screen that fetches the country list from the all_country endpoint and shows it in a grid.
 * onCreateView inflates the layout, sends the request and wires the back button. The response
 * callback then parses the JSON into label strings and two id/position lookup maps, and only after
 * that sets the grid's adapter, so the grid stays empty until a valid response arrives.
 */
package com.MeltaTro.app.Live_Search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.MeltaTro.app.Main_Menu.RelateToFragment_OnBack.RootFragment;
import com.MeltaTro.app.R;
import com.MeltaTro.app.SimpleClasses.ApiRequest;
import com.MeltaTro.app.SimpleClasses.Callback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class All_Country_F extends RootFragment implements View.OnClickListener {
    GridView grdview;
    View view;
    Context context;
    HashMap<Integer, String> countryIdMap;
    HashMap<String, Integer> countryPositionMap;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_country_filter, container, false);
        context = getContext();
        grdview = view.findViewById(R.id.grdview);
        // The request is sent every time the view is created, so coming back to this fragment
        // fetches the list again.
        Call_api_All_Country();
        view.findViewById(R.id.Goback).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.Goback) {
            // Hands off to the activity's back handling rather than removing the fragment
            // directly.
            getActivity().onBackPressed();
        }
    }


    public void  Call_api_All_Country() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.Call_Api(context,"https://api.example/API/index.php?p=all_country", parameters, new Callback() {
            @Override
            public void Responce(String resp) {
                parse_Countrydata(resp);
            }
        });
    }
    public void parse_Countrydata(String response) {
        try {
            final JSONObject obj = new JSONObject(response);
            // The status code is compared as text. Any other code, a missing code, or an empty msg
            // array falls through without touching the grid.
            if (obj.optString("code").equals("200")) {
                JSONArray msgArray = obj.getJSONArray("msg");
                if (msgArray.length() > 0) {
                    String[] countryArray = new String[msgArray.length()];
                    countryIdMap = new HashMap<Integer, String>();
                    countryPositionMap = new HashMap<String, Integer>();
                    for (int i = 0; i < msgArray.length(); i++) {

                        JSONObject jsonObject = msgArray.getJSONObject(i);
                        // countryIdMap maps grid position to country id, and countryPositionMap
                        // maps id back to position. A repeated id keeps only its last position.
                        countryIdMap.put(i, jsonObject.getString("id"));
                        countryPositionMap.put(jsonObject.getString("id"), i);
                        // The label is the name followed by sortname in parentheses: name "France"
                        // with sortname "FR" gives "France (FR)".
                        countryArray[i] = jsonObject.getString("name") + " (" + jsonObject.getString("sortname") + ")";

                    }
                    All_Country_Adapter adapter = new All_Country_Adapter(context, countryArray);
                    grdview.setAdapter(adapter);

                    return;
                }
            }
        } catch (JSONException e1) {
            // getString throws on any missing key, so one incomplete element aborts the whole
            // parse and no adapter is set. The error is only logged.
            e1.printStackTrace();
        }
    }

}
