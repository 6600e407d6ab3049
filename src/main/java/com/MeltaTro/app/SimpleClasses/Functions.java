package com.MeltaTro.app.SimpleClasses;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class Functions {

    /**
     * Posts fb_id to all_batch. A "200" code goes to OnSuccess; any other answer, unreadable
     * text or a failed call included, goes to OnFail.
     */
    public static void Call_Api_For_All_Batch(Activity activity, String fb_id, final API_CallBack api_callBack) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", fb_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.Call_Api(activity, "https://backend.example/API/index.php?p=all_batch", parameters, new Callback() {
            @Override
            public void Responce(String resp) {
                try {
                    if (new JSONObject(resp).optString("code").equals("200")) {
                        api_callBack.OnSuccess(resp);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                api_callBack.OnFail(resp);
            }
        });
    }
}
