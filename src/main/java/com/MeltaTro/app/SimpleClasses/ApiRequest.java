package com.MeltaTro.app.SimpleClasses;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * Posts JSON parameters to the backend. The system property api.server (for example
 * http://127.0.0.1:8080) replaces the scheme and host of every URL; unset, the URL is used as
 * written.
 */
public class ApiRequest {

    // One queue, and so one set of dispatcher threads, for every call the app makes.
    static RequestQueue requestQueue;

    /**
     * The answer's text goes to callback; so does the error's text when the call fails, so every
     * call ends in exactly one Responce.
     */
    public static void Call_Api(Context context, String url, JSONObject jsonObject, final Callback callback) {
        String server = System.getProperty("api.server");
        if (server != null) {
            url = url.replaceFirst("^[a-z]+://[^/]+", server);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.Responce(response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.Responce(error.toString());
            }
        });
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(jsonObjectRequest);
    }
}
