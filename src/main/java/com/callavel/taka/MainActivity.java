/*
 * Home screen that resets and creates the local database and loads the newest registered user into
 * static fields that other screens read. It also wires each menu button to its screen. Two
 * ListRequests on one Volley queue fetch categories and stores; each fills its list row by row and
 * sets its adapter only after the whole array is read. The queue is stopped in onDestroy.
 */
package com.callavel.taka;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Layar utama: kategori dan daftar toko dari server, dan tombol ke layar lainnya.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Shared font, loaded in onCreate before the layout is inflated.
     */
    public static Typeface Roboto;
    /**
     * Static user data read by the order and request forms; they stay empty strings until
     * bacaPengguna finds a row.
     */
    public static String nama = "", email = "", nomorHP = "";

    public static final String URL_KATEGORI = "http://toko.example/TQueryKategori.php";
    public static final String URL_VENDOR = "http://toko.example/TQueryVendor.php";

    RecyclerView recyclerKategori, recyclerVendor;
    List<Kategori> kategoriList = new ArrayList<>();
    List<Vendor> vendorList = new ArrayList<>();
    DBHelper dbHelper;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Roboto = Utils.getFonts(this, "Roboto-Regular.ttf");
        setContentView(R.layout.activity_main);
        FullScreencall();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        //Siapkan database lokal
        dbHelper = new DBHelper(this);
        // The database calls run before bacaPengguna, which queries user_reg through the same
        // helper.
        dbHelper.deleteDataBase0();
        dbHelper.deleteDataBase1();
        dbHelper.createDataBase();
        bacaPengguna();

        recyclerKategori = (RecyclerView) findViewById(R.id.recyclerKategori);
        // Categories go in a 3-column grid and stores in a single-column list.
        recyclerKategori.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerVendor = (RecyclerView) findViewById(R.id.recyclerVendor);
        recyclerVendor.setLayoutManager(new LinearLayoutManager(this));

        //Bantuan membuka entri bantuan nomor 1
        ActivityHelp.nomorHelp = 1;
        ActivityHelp.titleHelp = "Bantuan";
        // Promo and CaraPemesanan both open ProductActivityPromo and differ only in the pageToLoad
        // extra.
        bukaLayar(R.id.btnPromo, ProductActivityPromo.class, "Promo");
        bukaLayar(R.id.btnCaraPemesanan, ProductActivityPromo.class, "CaraPemesanan");
        bukaLayar(R.id.btnBantuan, ActivityHelp.class, null);
        bukaLayar(R.id.btnRegistrasi, FormRegistrasi.class, null);
        bukaLayar(R.id.btnPesananSaya, MyOrderActivity.class, null);
        bukaLayar(R.id.btnOperator, ReportActivityOpr.class, null);

        requestQueue = Volley.newRequestQueue(this);
        loadKategori();
        loadVendor();
    }

    //Pengguna terakhir yang registrasi, dari tabel user_reg
    private void bacaPengguna() {
        // rowid DESC with LIMIT 1 picks the most recently inserted row; on an empty table the
        // static fields keep their previous values.
        Cursor c = dbHelper.getReadableDatabase().rawQuery(
                "SELECT nama, email, nomor_hp FROM user_reg ORDER BY rowid DESC LIMIT 1", null);
        if (c.moveToFirst()) {
            nama = c.getString(0);
            email = c.getString(1);
            nomorHP = c.getString(2);
        }
        c.close();
    }

    /**
     * Starts layar on click, adding pageToLoad as an extra only when it is not null.
     */
    private void bukaLayar(int idTombol, final Class<?> layar, final String pageToLoad) {
        Button tombol = (Button) findViewById(idTombol);
        tombol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, layar);
                if (pageToLoad != null) {
                    intent.putExtra("pageToLoad", pageToLoad);
                }
                startActivity(intent);
            }
        });
    }

    private void loadKategori() {
        // With null params the POST has no body. Rows are appended to kategoriList, and the
        // adapter is set once, after the last row.
        requestQueue.add(new ListRequest(URL_KATEGORI, null) {
            @Override
            protected void onRow(JSONObject kategori) throws JSONException {
                kategoriList.add(new Kategori(
                        kategori.getInt("nomor"),
                        kategori.getString("kategori"),
                        kategori.getString("logo")));
            }

            @Override
            protected void onDone() {
                recyclerKategori.setAdapter(new KategoriAdapter(MainActivity.this, kategoriList));
            }
        });
    }

    private void loadVendor() {
        // Runs in parallel with loadKategori on the same queue; the two lists fill independently
        // of each other.
        requestQueue.add(new ListRequest(URL_VENDOR, null) {
            @Override
            protected void onRow(JSONObject vendor) throws JSONException {
                vendorList.add(new Vendor(
                        vendor.getInt("nomor"),
                        vendor.getString("id_vendor"),
                        vendor.getString("atribut"),
                        vendor.getString("nama_vendor"),
                        vendor.getString("lokasi"),
                        vendor.getString("alamat"),
                        vendor.getString("logo")));
            }

            @Override
            protected void onDone() {
                recyclerVendor.setAdapter(new VendorAdapter(MainActivity.this, vendorList));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so queued requests are not processed after this screen is
        // destroyed.
        requestQueue.stop();
    }

    public void FullScreencall() {
        // Same full-screen routine as the other screens: navigation is hidden from API 12, and
        // sticky immersive mode is added from 19.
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
