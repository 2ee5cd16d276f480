/*
 * Lists the orders the server returns for the phone number held in MainActivity.nomorHP. onCreate
 * sets the header and the back button, then loadOrders creates a Volley queue and posts one
 * ListRequest. Each JSON object becomes a MyOrderModel, and the adapter is attached once every row
 * has been read. onDestroy stops the queue created there.
 */
package com.callavel.taka;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pesanan milik nomor HP pengguna (MainActivity.nomorHP).
 */
public class MyOrderActivity extends AppCompatActivity {
    public static final String URL_MY_ORDER = "http://toko.example/TQueryMyOrder.php";

    RecyclerView recyclerView;
    List<MyOrderModel> orderList = new ArrayList<>();
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        FullScreencall();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        ((TextView) findViewById(R.id.tv_header)).setText("Pesanan Saya");
        findViewById(R.id.btnKembali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Called after the RecyclerView and its layout manager are set, because onDone attaches
        // the adapter to recyclerView.
        loadOrders();
    }

    private void loadOrders() {
        requestQueue = Volley.newRequestQueue(this);
        // The phone number is the only form field, and an empty number is still sent as an empty
        // value. Volley only reads the map, so an immutable singletonMap is enough.
        requestQueue.add(new ListRequest(URL_MY_ORDER, Collections.singletonMap("nomor_hp", MainActivity.nomorHP)) {
            @Override
            protected void onRow(JSONObject order) throws JSONException {
                // Field order must match the MyOrderModel constructor. Every key is required: a
                // missing key or wrong type throws JSONException and ends the loop before onDone,
                // so no list is shown.
                orderList.add(new MyOrderModel(
                        order.getInt("nomor"),
                        order.getString("tanggal"),
                        order.getString("id_product"),
                        order.getString("nama_product"),
                        order.getString("vendor_product"),
                        order.getInt("qty"),
                        order.getInt("total_harga"),
                        order.getString("nama_konsumen"),
                        order.getString("alamat"),
                        order.getString("keterangan"),
                        order.getString("nomor_hp"),
                        order.getString("delivery_status"),
                        order.getString("payment_status"),
                        order.getString("id_kurir"),
                        order.getString("nama_kurir"),
                        order.getString("nomor_invoice"),
                        order.getDouble("lat"),
                        order.getDouble("lon"),
                        order.getDouble("toko_lat"),
                        order.getDouble("toko_lon"),
                        order.getDouble("dev_lat"),
                        order.getDouble("dev_lon"),
                        order.getString("new_version"),
                        order.getInt("jasa_kurir"),
                        order.getString("jarak")
                ));
            }

            @Override
            protected void onDone() {
                // Set after the loop so the adapter sees the complete list; a reply of [] shows an
                // empty list.
                recyclerView.setAdapter(new MyOrderAdapter(MyOrderActivity.this, orderList));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue is assigned in loadOrders, which onCreate calls unconditionally.
        requestQueue.stop();
    }

    public void FullScreencall() {
        // API 12–18 hide the navigation bar only; 19 and up use sticky immersive mode.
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
