/*
 * Shows one help entry full-screen: the header comes from the static titleHelp, and the body is
 * the description column of the menu_help row whose nomor equals the static nomorHelp. The body is
 * rendered as HTML after each newline is turned into a line break. onCreate reads both statics
 * directly, so the caller must set them before starting the activity. The exit button only
 * finishes the activity.
 */
package com.callavel.taka;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class ActivityHelp extends AppCompatActivity {

    TextView tvHelp, tvHeader;
    Button btnExit;
    Bundle bundle;

    SQLiteDatabase sqLiteDatabase;
    DBHelper dbHelper;

    /**
     * Static fields shared by every instance; whatever values they hold when onCreate runs decide
     * which help row and title are shown.
     */
    public static int  nomorHelp;
    public static String titleHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        FullScreencall();

        // FLAG_FULLSCREEN hides the status bar, and clearing FLAG_FORCE_NOT_FULLSCREEN keeps that
        // flag from overriding it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        tvHeader = (TextView)findViewById(R.id.textViewHeader);
        tvHelp = (TextView)findViewById(R.id.textViewHelp);
        btnExit = (Button)findViewById(R.id.button_exit);

        bundle = new Bundle();

        tvHeader.setText(titleHelp);
        // Reuses the typeface held in MainActivity.Roboto instead of loading a font here.
        tvHelp.setTypeface(MainActivity.Roboto);
        tvHeader.setTypeface(MainActivity.Roboto);

        // On API 24 and above the flag overload of Html.fromHtml is used, and older versions use
        // the one-argument form. In both branches raw newlines are replaced with <br/> because
        // HTML parsing would otherwise fold them into spaces.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned htmlSpan = Html.fromHtml(getHelpDescription(nomorHelp).replace("\n","<br/>"),
                    Html.FROM_HTML_MODE_LEGACY);
            tvHelp.setText(htmlSpan);
        } else {
            tvHelp.setText(Html.fromHtml(getHelpDescription(nomorHelp).replace("\n", "<br/>")));
        }

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void FullScreencall() {
        // API 12–18 only get SYSTEM_UI_FLAG_HIDE_NAVIGATION, which lets the navigation bar come
        // back on the first touch. API 19 and up add IMMERSIVE_STICKY, so a swipe shows the bars
        // only for a short time. API 11 and below set nothing.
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

    //Get help description from local database
    private String getHelpDescription(int numHelp) {

        // Each call opens a fresh DBHelper on tokotakahelp2.db and closes both the cursor and the
        // database before returning. The text therefore depends on that file having been copied
        // from assets beforehand, since DBHelper.onCreate builds no tables.
        dbHelper = new DBHelper(this);
        sqLiteDatabase = dbHelper.getWritableDatabase();

        String getHelpDesc = "SELECT description FROM menu_help WHERE nomor =" + numHelp + " AND nomor";
        Cursor cHelp = sqLiteDatabase.rawQuery(getHelpDesc, null);
        // Only the first matching row is used; an empty result gives "", so for example a
        // nomorHelp with no matching row shows a blank body under the title.
        String helpText = cHelp.moveToFirst() ? cHelp.getString(cHelp.getColumnIndex("description")) : "";
        cHelp.close();
        sqLiteDatabase.close();
        return helpText;
    }
}
