/*
 * Shows one of four fixed web pages full screen in a WebView, chosen by the pageToLoad extra of
 * the launching intent. onCreate hides the system bars and wires the exit button to finish. If
 * Constanta.isNetworkAvailable returns true, it configures the WebView, loads the page matching
 * the key, schedules the view to become visible five seconds later and installs a client that
 * toasts load errors. Otherwise it only shows a toast asking the user to check the connection.
 */
package com.callavel.taka;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class ProductActivityPromo extends AppCompatActivity {
    Bundle bundlePageToLoad;
    String pageToLoad;
    Button btnHome;
    TextView tvHeader;
    public static final String urlPromo = "http://toko.example/Promo";
    public static final String urlCaraPemesanan = "http://toko.example/CaraPemesanan";
    public static final String urlTJEK = "http://toko.example/TJEK";
    public static final String urlTCAR = "http://toko.example/TCAR";
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);
        FullScreencall();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        btnHome = (Button) findViewById(R.id.action_exit);
        webView = (WebView) findViewById(R.id.webViewPromo);
        tvHeader = (TextView) findViewById(R.id.tv_header_promo);
        //menerima data berupa extras dari activity sebelumnya
        bundlePageToLoad = this.getIntent().getExtras();
        // Expected values are Promo, TJEK, TCAR and CaraPemesanan; any other string hits the
        // default case and no page is loaded.
        pageToLoad = bundlePageToLoad.getString("pageToLoad");
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductActivityPromo.this.finish();
            }
        });
        if (Constanta.isNetworkAvailable(ProductActivityPromo.this)){
            // Wide viewport plus overview mode lays the page out at its own viewport width, then
            // zooms out to fit the screen width.
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(true);
            webView.getSettings().setDisplayZoomControls(false);
            // Starts the page at 50 percent scale.
            webView.setInitialScale(50);
            // JavaScript is enabled alongside DOM storage, so pages using scripts and web storage
            // can run.
            webView.getSettings().setJavaScriptEnabled(true);
            tvHeader.setText(R.string.app_name);
            ConnectivityManager connectivityManager = (ConnectivityManager)ProductActivityPromo.this.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Both branches map each key to the same URL, so the page loaded does not depend on
            // isConnected; a change to the mapping must be made in both switches.
            if (connectivityManager.getActiveNetworkInfo().isConnected()){
                switch (pageToLoad){
                    case "Promo":
                        webView.loadUrl(urlPromo);
                        break;
                    case "TJEK":
                        webView.loadUrl(urlTJEK);
                        break;
                    case "TCAR":
                        webView.loadUrl(urlTCAR);
                        break;
                    case "CaraPemesanan":
                        webView.loadUrl(urlCaraPemesanan);
                        break;
                    default:
                        break;
                }
            } else {
                switch (pageToLoad){
                    case "Promo":
                        webView.loadUrl(urlPromo);
                        break;
                    case "TJEK":
                        webView.loadUrl(urlTJEK);
                        break;
                    case "TCAR":
                        webView.loadUrl(urlTCAR);
                        break;
                    case "CaraPemesanan":
                        webView.loadUrl(urlCaraPemesanan);
                        break;
                    default:
                        break;
                }
            }

            // onCreate already runs on the UI thread, so this runnable runs at once; its Handler
            // belongs to the main looper and sets the WebView visible after 5000 ms, whether or
            // not the page has finished loading.
            ProductActivityPromo.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Handler handler = new Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.setVisibility(View.VISIBLE);
                        }
                    }, 5000);
                }
            });

            // loadUrl only starts an asynchronous load, so this client, set later in the same
            // onCreate, is in place before any page callback arrives.
            webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public void onPageFinished(WebView view, String url) {
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Toast.makeText(ProductActivityPromo.this ,description,Toast.LENGTH_SHORT).show();
                }
            });
        }
        else {
            // In this branch the WebView is left unconfigured and no URL is loaded.
            Toast.makeText(getApplicationContext(),"Mohon periksa koneksi internet Anda",Toast.LENGTH_SHORT).show();
        }

    }
    public  void FullScreencall() {
        // Same bar-hiding logic as ProductActivity.FullScreencall: API 12 to 18 hide the
        // navigation bar until the next touch, API 19 and up hide it sticky, and older versions
        // are left alone.
        if(Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            // lower api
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
