/*
 * Shows every badge in a grid. onCreateView starts Functions.Call_Api_For_All_Batch with an empty
 * string and hands a successful response to parse_Batchdata; failures and array data are ignored.
 * Call_api_All_Batches is a second route: it posts the user's id to the all_batch endpoint and
 * also ends in parse_Batchdata, which fills two parallel arrays and binds them to
 * All_Batch_Adapter.
 */
package com.MeltaTro.app.Settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.MeltaTro.app.Main_Menu.RelateToFragment_OnBack.RootFragment;
import com.MeltaTro.app.R;
import com.MeltaTro.app.SimpleClasses.API_CallBack;
import com.MeltaTro.app.SimpleClasses.ApiRequest;
import com.MeltaTro.app.SimpleClasses.Callback;
import com.MeltaTro.app.SimpleClasses.Functions;
import com.MeltaTro.app.SimpleClasses.Variables;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class all_batches_F extends RootFragment implements View.OnClickListener {


    Context context;
    View view;
    GridView grdbatch;
    /**
     * Parallel arrays: index i of each holds the name and image of the same badge.
     */
    String[] batchNameArray;
    String[] batchImageArray;

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_all_badges, container, false);
        context = getContext();
        grdbatch = view.findViewById(R.id.grdbatch);
        Functions.Call_Api_For_All_Batch(getActivity(), "", new API_CallBack() {
            @Override
            public void OnSuccess(String responce) {
                parse_Batchdata(responce);
            }

            @Override
            public void ArrayData(ArrayList dataArray) {

            }

            @Override
            public void OnFail(String responce) {

            }
        });

        view.findViewById(R.id.Goback).setOnClickListener(this);
        return view;
    }

    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.Goback:
                getActivity().onBackPressed();
                break;

        }
    }

    public void Call_api_All_Batches() {

        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", Variables.user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://backend.example/API/index.php?p=all_batch";
        ApiRequest.Call_Api(context, url, parameters, new Callback() {
            @Override
            public void Responce(String resp) {
                parse_Batchdata(resp);
            }
        });
    }

    public void parse_Batchdata(String responce) {

        try {
            JSONObject jsonObject1 = new JSONObject(responce);
            String code = jsonObject1.optString("code");

            // Only code 200 is handled; any other code leaves the screen unchanged.
            if (code.equals("200")) {
                JSONArray jsonArray = jsonObject1.getJSONArray("msg");

                // An empty msg array shows the no-data layout and leaves the grid as it was.
                if (jsonArray.length() <= 0) {
                    view.findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                } else {
                    batchNameArray = new String[jsonArray.length()];
                    batchImageArray = new String[jsonArray.length()];

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getString throws if either field is missing; the catch then leaves the
                        // arrays partly filled and the grid not updated for this response.
                        batchNameArray[i] = jsonObject.getString("batch_name");
                        batchImageArray[i] = jsonObject.getString("batch_image");
                    }
                    // Clearing the adapter first detaches the old one before the new arrays are
                    // bound.
                    grdbatch.setAdapter(null);
                    All_Batch_Adapter grdAdapter = new All_Batch_Adapter(context, batchNameArray, batchImageArray);
                    grdbatch.setAdapter(grdAdapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
