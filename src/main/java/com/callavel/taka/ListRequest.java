/*
 * Volley POST whose reply is parsed as a JSON array and handed to subclasses one row at a time.
 * deliverResponse is overridden, so the null listener given to StringRequest is not used. A
 * JSONException stops the loop; rows already delivered stay, and onDone is skipped.
 */
package com.callavel.taka;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Volley POST yang jawabannya array JSON: setiap objek ke onRow, lalu onDone. Kesalahan jaringan
 * hanya dicatat di log, seperti pada ProductActivity.
 */
public abstract class ListRequest extends StringRequest {
    private final Map<String, String> params;

    public ListRequest(String url, Map<String, String> params) {
        super(Request.Method.POST, url, null, null);
        this.params = params;
    }

    protected abstract void onRow(JSONObject row) throws JSONException;

    protected abstract void onDone();

    @Override
    protected Map<String, String> getParams() {
        // May be null, in which case Volley sends no form body.
        return params;
    }

    @Override
    protected void deliverResponse(String response) {
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                onRow(array.getJSONObject(i));
            }
            onDone();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        Log.e(getUrl(), String.valueOf(error));
    }
}
