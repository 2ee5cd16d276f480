/*
 * Shows the products of one category in a two-column grid. onCreate reads the category name from
 * the launching intent, uses it as both header text and search keyword, hides the cart, order and
 * total controls, and calls loadProducts. loadProducts posts the keyword through Volley, turns the
 * JSON array in the reply into Product objects appended to productList, and only then attaches a
 * ProductAdapter. The home button finishes the activity, and onDestroy stops the queue
 * loadProducts created.
 */
package com.callavel.taka;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductActivity extends AppCompatActivity {
    private GridLayoutManager lLayout;
    RecyclerView recyclerView;
    List<Product> productList;
    String URL_PRODUCTS;
    TextView tvHeader,tvTotalItem;
    Bundle bundleKategori;
    String namaKategoriTerpilih;
    Button btnHome,btnKeranjang,btnOrder;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produk);
        FullScreencall();
        // The window flag hides the status bar, while FullScreencall above hides the navigation
        // bar from API 14.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        recyclerView = (RecyclerView) findViewById(R.id.recylcerView);
        tvHeader = (TextView) findViewById(R.id.tv_header);
        tvTotalItem = (TextView) findViewById(R.id.tvTotalItem);
        btnHome = (Button) findViewById(R.id.action_home);
        btnKeranjang = (Button) findViewById(R.id.action_cart);
        btnOrder = (Button) findViewById(R.id.action_order);
        // Two spans per row, so products fill the grid left to right two at a time.
        lLayout =  new GridLayoutManager(this,2);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(lLayout);

        // Created before the request so the response callback has a list to append to; it is never
        // cleared.
        productList = new ArrayList<>();
        //menerima data berupa extras dari activity sebelumnya
        bundleKategori = this.getIntent().getExtras();
        // The launching intent must carry extras with a namaKategori string; that one value is
        // both the header text and the POST keyword.
        namaKategoriTerpilih = bundleKategori.getString("namaKategori");
        tvHeader.setText(namaKategoriTerpilih);
        URL_PRODUCTS = "http://toko.example/TQuerySearchByKategori.php";
        tvTotalItem.setVisibility(View.GONE);
        btnKeranjang.setVisibility(View.GONE);
        btnOrder.setVisibility(View.GONE);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductActivity.this.finish();
            }
        });
        loadProducts(namaKategoriTerpilih);


    }

    private void loadProducts(final String keyword) {

        StringRequest strReq = new StringRequest(Request.Method.POST,URL_PRODUCTS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The whole response body is logged at error level on every successful reply.
                Log.e("Response: ", response);

                try {
                    // The body must be a top-level JSON array. Any JSONException, from a non-array
                    // body or a missing or mistyped key, jumps to the catch, so no adapter is set
                    // and the grid stays empty even if earlier elements were parsed.
                    JSONArray array = new JSONArray(response);

                    for (int i = 0; i<array.length(); i++){
                        //getting product object from json array
                        JSONObject product = array.getJSONObject(i);

                        //adding the product to product list
                        productList.add(new Product(
                                product.getInt("nomor"),
                                product.getString("produk_id"),
                                product.getString("nama_produk"),
                                product.getString("kategori_produk"),
                                product.getInt("harga_produk"),
                                product.getString("id_vendor"),
                                product.getString("vendor_produk"),
                                product.getString("lokasi"),
                                product.getString("deskripsi"),
                                product.getString("foto_produk"),
                                product.getInt("prioritas"),
                                product.getString("tersedia")
                        ));

                    }
                    //creating adapter object and setting it to recyclerview
                    ProductAdapter adapter = new ProductAdapter(ProductActivity.this, productList);
                    // The adapter is attached once, after the loop, so all parsed products appear
                    // together.
                    recyclerView.setAdapter(adapter);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        })
        {
            @Override
            protected Map<String, String> getParams() {

                //POST parameter
                Map<String, String> params = new HashMap<>();
                params.put("keyword", keyword);
                return params;
            }
        };

        // Each call builds a new request queue, stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strReq);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so nothing more is processed after the activity is gone;
        // requestQueue is set because onCreate always calls loadProducts.
        requestQueue.stop();
    }

    public  void FullScreencall() {
        // SDK_INT above 11 and below 19 means API 12 to 18; there the system clears the plain hide
        // flag at the first touch, so the navigation bar comes back and stays.
        if(Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // From API 19 the navigation bar is hidden sticky: a swipe brings it back briefly
            // before it hides again. API 11 and below get no change.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
