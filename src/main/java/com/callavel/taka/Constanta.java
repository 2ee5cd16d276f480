package com.callavel.taka;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Constanta {

    Context context;

    public static boolean isNetworkAvailable(Context context) {
        if (context == null)
            return false;

        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean flag = false;

        try {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                flag = true;
            }
        }catch(Exception e){
            Toast.makeText(context, "Mohon periksa koneksi internet Anda", Toast.LENGTH_SHORT).show();
        }

        return flag;
    }

    /** Prefix for the keys below */
    private static final String PACKAGE_NAME =
            "com.google.android.gms.location.sample.locationaddress";

    /** Result code representing success */
    static final int SUCCESS_RESULT = 0;

    /** Result code representing failure */
    static final int FAILURE_RESULT = 1;

    /** Key for passing a result receiver */
    static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";

    /** Key for storing the result data */
    static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";

    /** Key for storing the location data */
    static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";
}
