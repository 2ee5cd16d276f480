/*
 * Form for a ride request whose type comes from the namaKategori extra, which is also shown as the
 * header and sent with the request. Name and phone number are prefilled from MainActivity's static
 * user data. Kirim checks that all four fields are filled, then sendRequest posts them through
 * Retrofit and shows the server's message as a toast. Info opens ProductActivityPromo with the
 * type as the page to load.
 */
package com.callavel.taka;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Permintaan T-JEK (ojek motor) atau T-CAR (mobil), jenisnya dari extra "namaKategori".
 */
public class OjekActivity extends AppCompatActivity {
    public static final String URL = "http://toko.example/";

    EditText edtNama, edtAlamatAsal, edtAlamatTujuan, edtNomorHP;
    Button btnKirim, btnInfo, btnKembali;
    TextView tvHeader;
    /**
     * From the namaKategori extra; it is used as the header, as the request type and, without
     * hyphens, as the info page name.
     */
    String tipeRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ojek);
        FullScreencall();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // getExtras() is null when the Intent carries no extras, so the caller must pass
        // namaKategori.
        tipeRequest = getIntent().getExtras().getString("namaKategori");
        tvHeader = (TextView) findViewById(R.id.tv_header);
        tvHeader.setText(tipeRequest);

        edtNama = (EditText) findViewById(R.id.edtNama);
        edtAlamatAsal = (EditText) findViewById(R.id.edtAlamatAsal);
        edtAlamatTujuan = (EditText) findViewById(R.id.edtAlamatTujuan);
        edtNomorHP = (EditText) findViewById(R.id.edtNomorHP);
        edtNama.setText(MainActivity.nama);
        edtNomorHP.setText(MainActivity.nomorHP);

        btnKirim = (Button) findViewById(R.id.btnKirim);
        btnInfo = (Button) findViewById(R.id.btnInfo);
        btnKembali = (Button) findViewById(R.id.btnKembali);

        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nama = edtNama.getText().toString();
                String alamatAsal = edtAlamatAsal.getText().toString();
                String alamatTujuan = edtAlamatTujuan.getText().toString();
                String nomorHP = edtNomorHP.getText().toString();

                // All four fields are required; equals("") only catches empty text, so text of
                // only spaces counts as filled.
                if (nama.equals("") || alamatAsal.equals("") || alamatTujuan.equals("") || nomorHP.equals("")) {
                    Toast.makeText(getApplicationContext(), "Informasi pesanan belum lengkap", Toast.LENGTH_SHORT).show();
                } else {
                    sendRequest(nama, alamatAsal, alamatTujuan, nomorHP);
                }
            }
        });

        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OjekActivity.this, ProductActivityPromo.class);
                // Hyphens are removed for the page name, so "T-JEK" becomes "TJEK".
                intent.putExtra("pageToLoad", tipeRequest.replace("-", ""));
                startActivity(intent);
            }
        });

        btnKembali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //Kirim permintaan ke server
    protected void sendRequest(String nama, String alamatAsal, String alamatTujuan, String nomorHP) {
        // Built on each call; the Gson converter turns the JSON reply into Value.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RegisterAPI api = retrofit.create(RegisterAPI.class);
        // tipeRequest goes as the last argument, so the same requestTJEK call serves both ride
        // types.
        Call<Value> call = api.requestTJEK(nama, alamatAsal, alamatTujuan, nomorHP, tipeRequest);
        call.enqueue(new Callback<Value>() {
            @Override
            public void onResponse(Call<Value> call, Response<Value> response) {
                // Retrofit gives a null body for non-2xx replies or empty bodies, and both are
                // reported as a lost connection.
                if (response.body() == null) {
                    Toast.makeText(OjekActivity.this, "Koneksi internet terputus, silahkan coba lagi!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the message is shown; value is not checked here, so the form is neither
                // cleared nor closed.
                Toast.makeText(OjekActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Value> call, Throwable t) {
                // Network and conversion failures land here and show the same message as a null
                // body.
                t.printStackTrace();
                Toast.makeText(OjekActivity.this, "Koneksi internet terputus, silahkan coba lagi!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void FullScreencall() {
        // API 12–18 hide the navigation bar; 19 and up add sticky immersive mode; 11 and below are
        // left as they are.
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
