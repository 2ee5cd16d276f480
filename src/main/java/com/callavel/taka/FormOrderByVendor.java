/*
 * Loads the cart items through DBHelper, totals them with a fixed courier fee, and sends the order
 * form to the server. onCreate sums price times quantity into the static hargaProdukFinal, shows
 * the list, and prefills name and phone from MainActivity's static user data. Pesan checks the
 * cart and the required fields, then sendOrder posts one Retrofit request per cart item. A success
 * reply deletes all temp_cart rows, clears this list and zeroes the counters that
 * ProductActivityVendor keeps in static fields.
 */
package com.callavel.taka;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keranjang belanja satu toko (extra "namaVendor") dan formulir pesanannya.
 */
public class FormOrderByVendor extends AppCompatActivity {
    public static final String URL = "http://toko.example/";

    /**
     * Static, so other code can reach them; they point at this screen's views only after its
     * onCreate has run.
     */
    public static TextView tvHargaProd, tvGrandTotal;
    /**
     * Sum of price × qty over the cart, recomputed from zero in each onCreate.
     */
    public static int hargaProdukFinal;
    //Ongkos kurir tetap, dalam rupiah
    public static int ongkosKurir = 10000;

    Locale localeID = new Locale("in", "ID");
    NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);

    RecyclerView recyclerView;
    List<ProductVendorModel> productList;
    ListOrderByVendorAdapter adapter;
    EditText edtNama, edtAlamat, edtKeterangan, edtNomorHP;
    Button btnPesan, btnKembali;
    String namaVendor;
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_order_by_vendor);
        FullScreencall();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // getExtras() is null when the Intent has no extras, so the caller must pass namaVendor.
        namaVendor = getIntent().getExtras().getString("namaVendor");
        ((TextView) findViewById(R.id.tv_header)).setText("Keranjang " + namaVendor);
        tvHargaProd = (TextView) findViewById(R.id.tvHargaProd);
        tvGrandTotal = (TextView) findViewById(R.id.tvGrandTotal);
        ((TextView) findViewById(R.id.tvOngkosKurir)).setText(formatRupiah.format((double) ongkosKurir));

        dbHelper = new DBHelper(this);
        productList = dbHelper.getAllItemInCart();
        // Reset before summing because the field is static and would otherwise keep the previous
        // screen's total.
        hargaProdukFinal = 0;
        for (ProductVendorModel item : productList) {
            // Example: 15000 × 2 plus 5000 × 1 gives 35000, and the grand total below adds the
            // 10000 courier fee for 45000.
            hargaProdukFinal += item.getHarga_produk() * item.getQty();
        }
        tvHargaProd.setText(formatRupiah.format((double) hargaProdukFinal));
        tvGrandTotal.setText(formatRupiah.format((double) hargaProdukFinal + ongkosKurir));

        recyclerView = (RecyclerView) findViewById(R.id.recylcerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares productList, so clearing the list after an order and calling
        // notifyDataSetChanged empties the view.
        adapter = new ListOrderByVendorAdapter(this, productList);
        recyclerView.setAdapter(adapter);

        edtNama = (EditText) findViewById(R.id.edtNama);
        edtAlamat = (EditText) findViewById(R.id.edtAlamat);
        edtKeterangan = (EditText) findViewById(R.id.edtKeterangan);
        edtNomorHP = (EditText) findViewById(R.id.edtNomorHP);
        // Prefilled from the user last read by MainActivity; the fields stay editable, and the
        // typed values are what is sent.
        edtNama.setText(MainActivity.nama);
        edtNomorHP.setText(MainActivity.nomorHP);

        btnPesan = (Button) findViewById(R.id.btnPesan);
        btnKembali = (Button) findViewById(R.id.btnKembali);

        btnPesan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nama = edtNama.getText().toString();
                String alamat = edtAlamat.getText().toString();
                String nomorHP = edtNomorHP.getText().toString();

                // An empty cart is reported before missing fields; keterangan is optional and is
                // not checked.
                if (productList.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Keranjang belanja masih kosong", Toast.LENGTH_SHORT).show();
                } else if (nama.equals("") || alamat.equals("") || nomorHP.equals("")) {
                    Toast.makeText(getApplicationContext(), "Informasi pesanan belum lengkap", Toast.LENGTH_SHORT).show();
                } else {
                    sendOrder(nama, alamat, edtKeterangan.getText().toString(), nomorHP);
                }
            }
        });

        btnKembali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //Kirim setiap item keranjang sebagai pesanan ke server
    protected void sendOrder(String nama, String alamat, String keterangan, String nomorHP) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RegisterAPI api = retrofit.create(RegisterAPI.class);

        // Each cart item becomes its own request carrying its line total (price × qty); the
        // requests run in parallel, and each reply shows its own toast.
        for (ProductVendorModel item : productList) {
            Call<Value> call = api.daftar(item.getProduk_id(), item.getNama_produk(), namaVendor, item.getQty(),
                    item.getHarga_produk() * item.getQty(), nama, alamat, keterangan, nomorHP);
            call.enqueue(new Callback<Value>() {
                @Override
                public void onResponse(Call<Value> call, Response<Value> response) {
                    // Retrofit gives a null body for non-2xx replies and for empty bodies, and
                    // both are reported as a lost connection.
                    if (response.body() == null) {
                        Toast.makeText(FormOrderByVendor.this, "Koneksi internet terputus, silahkan coba lagi!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String value = response.body().getValue();
                    String message = response.body().getMessage();
                    Toast.makeText(FormOrderByVendor.this, message, Toast.LENGTH_SHORT).show();
                    // Only "1" counts as success; any other value leaves the cart as it is, with
                    // the server's message shown.
                    if (value.equals("1")) {
                        //Kosongkan keranjang
                        dbHelper.getWritableDatabase().delete("temp_cart", null, null);
                        productList.clear();
                        adapter.notifyDataSetChanged();
                        // These static fields belong to ProductActivityVendor and are assigned in
                        // its onCreate, the screen that opens this one, so its counters read 0 on
                        // return.
                        ProductActivityVendor.totalItem = 0;
                        ProductActivityVendor.tvTotalItem.setText("0");
                        ProductActivityVendor.btnKeranjang.setText("0");
                    }
                }

                @Override
                public void onFailure(Call<Value> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(FormOrderByVendor.this, "Koneksi internet terputus, silahkan coba lagi!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void FullScreencall() {
        // API 12–18 hide only the navigation bar; 19 and up add sticky immersive mode, so bars
        // swiped in hide again. Earlier versions are left unchanged.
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
