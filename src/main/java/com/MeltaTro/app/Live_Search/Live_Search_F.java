/*
 * Grid of live users, fetched from the searchLive endpoint with the current user id and a search
 * type. onCreateView starts a shimmer placeholder and sends the request. The callback hides the
 * shimmer and, for the Nearby type only, builds Live_Users_Model entries into data_list and a
 * Live_Users_Adapter. Tapping a cell, through either the grid listener or the adapter's listener,
 * opens Live_F1 for that user's fb_id. Open_Profile switches to the main menu's tab 4 for the
 * current user and pushes a Profile_F for anyone else.
 */
package com.MeltaTro.app.Live_Search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.FragmentTransaction;

import com.MeltaTro.app.Live.Live_F1;
import com.MeltaTro.app.Main_Menu.MainMenuFragment;
import com.MeltaTro.app.Main_Menu.RelateToFragment_OnBack.RootFragment;
import com.MeltaTro.app.Profile.Profile_F;
import com.MeltaTro.app.R;
import com.MeltaTro.app.SimpleClasses.Adapter_Click_Listener;
import com.MeltaTro.app.SimpleClasses.ApiRequest;
import com.MeltaTro.app.SimpleClasses.Callback;
import com.MeltaTro.app.SimpleClasses.Fragment_Callback;
import com.MeltaTro.app.SimpleClasses.Variables;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Live_Search_F extends RootFragment {

    Context context;
    View view;
    String type;
    ArrayList<Object> data_list;
    ShimmerFrameLayout shimmerFrameLayout;
    GridView gridView;


    /**
     * type is sent to the server and also decides whether the response is parsed at all.
     */
    public Live_Search_F(String type) {
        this.type = type;
    }

    /**
     * Leaves type null. JSONObject.put with a null value stores no key, and the response is then
     * never parsed, because only Nearby is parsed.
     */
    public Live_Search_F() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_search, container, false);
        context = getContext();
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        gridView = view.findViewById(R.id.grdview);
        Call_Api();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Relies on data_list holding the same items, in the same order, as the adapter
                // built from it in Parse_users.
                Live_Users_Model dataModel = (Live_Users_Model) data_list.get(i);
                OpenWatchVideo(dataModel.fb_id);
            }
        });
        return view;
    }

    public void Call_Api() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", Variables.user_id);
            parameters.put("type", type);
            parameters.put("keyword", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.Call_Api(context, "https://api.example/API/index.php?p=searchLive", parameters, new Callback() {
            @Override
            public void Responce(String resp) {
                // The placeholder is hidden for every response, whatever the type or result.
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                if ("Nearby".equalsIgnoreCase(type)) {
                    Parse_users(resp);
                }
            }
        });
    }


    public void Parse_users(String responce) {
        // A fresh list is made for each response, so the grid never collects entries from earlier
        // calls.
        data_list = new ArrayList<>();
        try {
            JSONObject mainobj = new JSONObject(responce);

            if (mainobj.optString("code").equalsIgnoreCase("200")) {

                JSONArray msgarray = mainobj.optJSONArray("msg");

                for (int i = 0; i < msgarray.length(); i++) {
                    // optString returns a default instead of throwing on a missing key, so
                    // incomplete entries are still added.
                    JSONObject jsonObject1 = msgarray.optJSONObject(i);
                    Live_Users_Model data_obj = new Live_Users_Model();
                    data_obj.fb_id = jsonObject1.optString("fb_id");
                    data_obj.username = jsonObject1.optString("username");
                    data_obj.first_name = jsonObject1.optString("first_name");
                    data_obj.last_name = jsonObject1.optString("last_name");
                    data_obj.gender = jsonObject1.optString("gender");
                    data_obj.profile_pic = jsonObject1.optString("profile_pic");
                    data_obj.signup_type = jsonObject1.optString("signup_type");
                    data_obj.videos = jsonObject1.optString("videos");
                    data_list.add(data_obj);
                }
                // With a 200 code and no entries, the empty-state image shows. A non-200 code
                // leaves it as it was.
                if (data_list.isEmpty()) {
                    view.findViewById(R.id.no_data_image).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.no_data_image).setVisibility(View.GONE);
                }

                Live_Users_Adapter adapter = new Live_Users_Adapter(context, data_list, new Adapter_Click_Listener() {
                    @Override
                    public void onItemClick(View v, int position, Object item) {
                        Live_Users_Model dataModel = (Live_Users_Model) item;
                        OpenWatchVideo(dataModel.fb_id);
                    }
                });
                gridView.setAdapter(adapter);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void OpenWatchVideo(String fb_id) {
        Live_F1 live_f = new Live_F1();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", fb_id);
        live_f.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The four animations are, in order, enter and exit for this push, then enter and exit
        // when it is popped.
        transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);

        transaction.addToBackStack(null);
        // The transaction is added to the back stack, so Back restores the search grid. The user
        // id is passed as the user_id argument.
        transaction.replace(R.id.MainMenuFragment, live_f).commit();
    }


    public void Open_Profile(String user_id, String user_f_name, String user_l_name, String user_pic) {
        // With no stored u_id, the default "0" is compared, so only a matching stored id counts as
        // the current user.
        if (Variables.sharedPreferences.getString("u_id", "0").equals(user_id)) {
            MainMenuFragment.tabLayout.getTabAt(4).select();
        } else {
            Profile_F profile_f = new Profile_F(new Fragment_Callback() {
                @Override
                public void Responce(Bundle search_edit) {
                }
            });
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);

            Bundle bundle = new Bundle();
            bundle.putString("user_id", user_id);
            // First and last name are joined with one space into a single user_name argument.
            bundle.putString("user_name", user_f_name + " " + user_l_name);
            bundle.putString("user_pic", user_pic);
            profile_f.setArguments(bundle);
            transaction.addToBackStack(null);
            // Profile_F goes into the Live_Search_Main_F container, not the MainMenuFragment
            // container that OpenWatchVideo uses.
            transaction.replace(R.id.Live_Search_Main_F, profile_f).commit();
        }
    }


}
