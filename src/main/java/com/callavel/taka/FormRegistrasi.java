/*
 * Registration form prefilled from MainActivity's static nama, email and nomorHP. On submit it
 * checks the fields, sends them asynchronously to the server through Retrofit and inserts the same
 * values into the local user_reg table. It then copies them back into MainActivity's statics and
 * hides the submit button. Server replies and failures are reported only as toasts.
 */
package com.callavel.taka;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FormRegistrasi extends AppCompatActivity {
    EditText edtNamaPengguna, edtEmailPengguna, edtNomorHP;
    Button btnSubmit, btnClose;
    Bundle bundle;
    private String namaPengguna;
    private String emailPengguna;
    private String hpPengguna;
    private DBHelper dbHelper;
    private ProgressDialog progressDialog;

    /**
     * Retrofit requires the base URL to end in '/', as this one does, so that the relative paths
     * in RegisterAPI resolve under it.
     */
    public static final String URL_SERVER = "http://registrasi.example/";

    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;

    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_registrasi);

        FullScreencall();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // Opens the private "preferences" file and keeps an editor for it.
        sharedPref = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        // Works on tokotakahelp2.db, so user_reg must already exist in the copied asset database.
        dbHelper = new DBHelper(this);

        bundle = getIntent().getExtras();

        progressDialog = new ProgressDialog(this);

        edtNomorHP = (EditText) findViewById(R.id.edt_nomorHP_Pengguna);
        edtNamaPengguna = (EditText) findViewById(R.id.edt_NamaPengguna);
        edtEmailPengguna = (EditText) findViewById(R.id.edt_emailPengguna);

        // Prefills from MainActivity's statics, which this form overwrites after a successful
        // submit, so reopening the form shows the last values submitted.
        edtNamaPengguna.setText(MainActivity.nama);
        edtEmailPengguna.setText(MainActivity.email);
        edtNomorHP.setText(MainActivity.nomorHP);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnClose = (Button) findViewById(R.id.btnClose);

        btnClose.setText("Kembali");

        if(!edtNomorHP.equals("")){
           btnSubmit.setVisibility(View.VISIBLE);
        } else {
           btnSubmit.setVisibility(View.GONE);
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are read when the button is clicked, so edits made after the screen
                // opened are included.
                namaPengguna = edtNamaPengguna.getText().toString();
                emailPengguna = edtEmailPengguna.getText().toString();
                hpPengguna =  edtNomorHP.getText().toString();

                String pesanError = "Informasi pesanan belum lengkap";

                // Checks run in order (name, then email, then phone length), and only the first
                // failure is reported.
                if (namaPengguna.equals("")){
                    Toast.makeText(getApplicationContext(), pesanError, Toast.LENGTH_SHORT).show();
                } else if (emailPengguna.equals("")) {
                    Toast.makeText(getApplicationContext(), pesanError, Toast.LENGTH_SHORT).show();
                } else if (edtNomorHP.length() < 11) {
                    Toast.makeText(getApplicationContext(), "Mohon lengkapi nomor telp. yang benar!",
                                    Toast.LENGTH_SHORT).show();
                }  else {

                    //Kirim data ke server
                    sendDataToServer(namaPengguna,
                            emailPengguna,
                            hpPengguna,
                            getTimeRegistrasi());

                    //Kirim data ke database lokal
                    sendDataToLocalDb(namaPengguna,
                            emailPengguna,
                            hpPengguna,
                            getTimeRegistrasi());

                    // Relabels the close button once data has been sent.
                    btnClose.setText("Tutup");
                    //Ganti nilai global variable nama, email, hp
                    MainActivity.nama = namaPengguna;
                    MainActivity.email = emailPengguna;
                    MainActivity.nomorHP = hpPengguna;

                    // Hiding the button means submit can run only once while this screen is open.
                    btnSubmit.setVisibility(View.GONE);
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void FullScreencall() {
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

    //Kirim data pengguna ke database lokal
    protected void sendDataToLocalDb(String nama, String email, String nomor_hp, String tanggal_registrasi){
        // ContentValues keys must match the user_reg column names. The local insert runs right
        // after the server call is queued and does not wait for its result.
        ContentValues cv = new ContentValues();
        cv.put("nama", nama);
        cv.put("email", email);
        cv.put("nomor_hp", nomor_hp);
        cv.put("tanggal_registrasi", tanggal_registrasi);

        dbHelper.getWritableDatabase().insert("user_reg", null, cv);
    }

    //Kirim data pengguna ke server
    protected void sendDataToServer(final String nama,
                                    final String email, final String nomor_hp, final String tanggal_registrasi){
        // A new Retrofit instance is built on each call; the Gson converter turns the response
        // JSON into UserValue.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URL_SERVER)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RegisterAPI api = retrofit.create(RegisterAPI.class);
        // RegisterAPI.registrasiEmail receives the four values in this order; nothing is sent
        // until enqueue runs.
        Call<UserValue> call = api.registrasiEmail(
                nama,
                email,
                nomor_hp,
                tanggal_registrasi
        );

        // enqueue sends the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so showing toasts here works.
        call.enqueue(new Callback<UserValue>() {
            @Override
            public void onResponse(Call<UserValue> call, Response<UserValue> response) {
                // Retrofit gives a null body for unsuccessful HTTP codes or an empty body; that
                // case gets the same toast as a network failure.
                if (response.body() == null) {
                    progressDialog.dismiss();
                    Toast.makeText(FormRegistrasi.this, "Koneksi internet terputus, silahkan coba lagi!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String value = response.body().getValue();
                String message = response.body().getMessage();

                progressDialog.dismiss();

                // A value of "1" and any other value both just show the server's message text.
                if (value.equals("1")) {
                    Toast.makeText(FormRegistrasi.this, message, Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(FormRegistrasi.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            // Reached when no usable response arrives, such as a network error or a body Gson
            // cannot parse.
            @Override
            public void onFailure(Call<UserValue> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(FormRegistrasi.this, "Koneksi internet terputus, silahkan coba lagi!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Get registration time
    public String getTimeRegistrasi() {
        // The pattern gives the full weekday name, a two-digit day, the full month name and a
        // four-digit year, then the time on a 24-hour clock. SimpleDateFormat uses the default
        // locale, so the day and month names follow the device language.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat lDate = new SimpleDateFormat("EEEE, dd MMMM yyyy - HH:mm:ss");

        return lDate.format(calendar.getTime());
    }

}
