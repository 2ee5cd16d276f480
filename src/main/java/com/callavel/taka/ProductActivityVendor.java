/*
 * Product grid for one store, with a cart counter kept in step with the local temp_cart table.
 * onCreate reads namaVendor and id_vendor from the extras, sends the cart and order buttons to
 * FormOrderByVendor and makes home finish. loadProducts then fetches the store's products through
 * a ListRequest and attaches the adapter with this activity as its tap listener. The counter is
 * recounted in onResume and after each tap; FormOrderByVendor also resets the static button, text
 * view and total after a successful order.
 */
package com.callavel.taka;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Produk satu toko (extras "namaVendor" dan "id_vendor"), dengan keranjang belanja.
 */
public class ProductActivityVendor extends AppCompatActivity implements ProductAdapterVendor.ProductItemActionListener {
    /**
     * Static so FormOrderByVendor can reset them; they refer to the views of the most recent
     * onCreate.
     */
    public static Button btnKeranjang;
    public static TextView tvTotalItem;
    /**
     * Number of rows in temp_cart, as set by hitungItem.
     */
    public static int totalItem;

    public static final String URL_PRODUCTS = "http://toko.example/TQueryProductByVendor.php";

    RecyclerView recyclerView;
    List<Product> productList = new ArrayList<>();
    TextView tvHeader;
    Button btnHome, btnOrder;
    String namaVendor, idVendor;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produk);
        FullScreencall();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        recyclerView = (RecyclerView) findViewById(R.id.recylcerView);
        tvHeader = (TextView) findViewById(R.id.tv_header);
        tvTotalItem = (TextView) findViewById(R.id.tvTotalItem);
        btnHome = (Button) findViewById(R.id.action_home);
        btnKeranjang = (Button) findViewById(R.id.action_cart);
        btnOrder = (Button) findViewById(R.id.action_order);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        Bundle bundleVendor = getIntent().getExtras();
        namaVendor = bundleVendor.getString("namaVendor");
        // id_vendor is the only POST parameter for the product query; namaVendor goes to the
        // header and to the cart screen.
        idVendor = bundleVendor.getString("id_vendor");
        tvHeader.setText(namaVendor);

        // One listener serves both the cart and order buttons and passes namaVendor, which
        // FormOrderByVendor requires.
        View.OnClickListener bukaKeranjang = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductActivityVendor.this, FormOrderByVendor.class);
                intent.putExtra("namaVendor", namaVendor);
                startActivity(intent);
            }
        };
        btnKeranjang.setOnClickListener(bukaKeranjang);
        btnOrder.setOnClickListener(bukaKeranjang);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loadProducts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounting here refreshes the counter on first start and on return from the cart screen.
        hitungItem();
    }

    //Dipanggil sebelum ProductAdapterVendor menambah item, jadi hitung setelah klik selesai
    @Override
    public void onItemTap(Button btnOrder) {
        // post queues the Runnable on the main thread, so it runs after the adapter's click
        // handling has finished.
        btnOrder.post(new Runnable() {
            @Override
            public void run() {
                hitungItem();
            }
        });
    }

    //Jumlah item di keranjang (tabel temp_cart) ke semua penghitung
    private void hitungItem() {
        DBHelper dbHelper = new DBHelper(this);
        // Counts rows, not quantities, so two rows with qty 3 and 1 give 2. A new helper is opened
        // and closed on each call.
        totalItem = (int) DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "temp_cart");
        dbHelper.close();
        btnKeranjang.setText(String.valueOf(totalItem));
        tvTotalItem.setText(String.valueOf(totalItem));
    }

    private void loadProducts() {
        requestQueue = Volley.newRequestQueue(this);
        // Rows are appended to productList, and the adapter is created only after the last row, so
        // its listener is set before any tap.
        requestQueue.add(new ListRequest(URL_PRODUCTS, Collections.singletonMap("id_vendor", idVendor)) {
            @Override
            protected void onRow(JSONObject product) throws JSONException {
                // Every key is required; a missing one throws JSONException and stops the list
                // before onDone.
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

            @Override
            protected void onDone() {
                ProductAdapterVendor adapter = new ProductAdapterVendor(ProductActivityVendor.this, productList);
                adapter.setActionListener(ProductActivityVendor.this);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue is set in loadProducts, which onCreate calls.
        requestQueue.stop();
    }

    public void FullScreencall() {
        // API 12–18 hide navigation; 19 and up also use sticky immersive mode.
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
