/*
 * Shows a map route in a WebView from the courier's position through the store to the customer,
 * built from coordinates in the Intent extras; the header names the order number and the courier
 * id.
 */
package com.callavel.taka;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Posisi kurir: rute dari kurir lewat toko ke konsumen pada peta, dari extras MyOrderAdapter.
 */
public class PosisiKurir extends AppCompatActivity {
    public static final String URL_PETA = "https://www.google.com/maps/dir/";

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the promo layout, so the views are looked up by their promo ids.
        setContentView(R.layout.activity_promo);
        FullScreencall();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        Bundle bd = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_header_promo)).setText(
                "Pesanan " + bd.getInt("nomor") + " - Kurir " + bd.getString("id_kurir"));
        findViewById(R.id.action_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.webViewPromo);
        // JavaScript and DOM storage are turned on for the map page; the plain WebViewClient keeps
        // navigation inside this WebView rather than handing it to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The path is three lat,lon pairs joined by "/" in the order driver, vendor, customer,
        // e.g. 1.0,2.0/3.0,4.0/5.0,6.0. A missing key reads as 0.0.
        webView.loadUrl(URL_PETA
                + bd.getDouble("driver_lat") + "," + bd.getDouble("driver_lon") + "/"
                + bd.getDouble("vendor_lat") + "," + bd.getDouble("vendor_lon") + "/"
                + bd.getDouble("lat") + "," + bd.getDouble("lon"));
    }

    public void FullScreencall() {
        // Hides navigation from API 12, in sticky immersive mode from 19.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
