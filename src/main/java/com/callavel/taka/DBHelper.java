/*
 * Wraps a prebuilt SQLite file shipped in the app assets. The constructor resolves paths for the
 * current file tokotakahelp2.db and two older names. createDataBase copies the asset into the
 * databases folder only when opening the file fails, and deleteDataBase0/deleteDataBase1 remove
 * the older files. onCreate and onUpgrade are empty, so every table comes from the copied asset.
 * getAllItemInCart reads cart rows from temp_cart.
 */
package com.callavel.taka;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this would make SQLiteOpenHelper call onUpgrade, which does nothing here.
     */
    public static final int DB_VERSION = 1;
    /**
     * Only DB_Name is opened; DB_Name0 and DB_Name1 are used only to find and delete older files.
     */
    public static String DB_Name0 = "tokotakahelp.db";
    public static String DB_Name1 = "tokotakahelp1.db";
    public static String DB_Name = "tokotakahelp2.db";

    public static String ENCODING_SETTING = "PRAGMA encoding ='UTF-8'";

    /**
     * Static, so every constructor call overwrites it for all instances; it ends in '/' so a file
     * name can be appended directly.
     */
    public static String DB_Path;

    public String dbfile0;
    public String dbfile1;
    public String dbfile;

    private Context context;
    private SQLiteDatabase sqLiteDatabase;

    public DBHelper(Context ctx) {
        super(ctx, DB_Name, null, DB_VERSION);
        this.context = ctx;

        dbfile = this.context.getDatabasePath(DB_Name).getPath();
        dbfile0 = this.context.getDatabasePath(DB_Name0).getPath();
        dbfile1 = this.context.getDatabasePath(DB_Name1).getPath();
        DB_Path = this.context.getDatabasePath(DB_Name).getParent() + "/";
    }

    /**
     * Left empty because the schema arrives with the asset copied by createDataBase, not from SQL
     * run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Closes the handle kept in sqLiteDatabase by openDataBase or getAllItemInCart before letting
     * SQLiteOpenHelper close its own cached database.
     */
    @Override
    public synchronized void close() {

        if (sqLiteDatabase != null)
            sqLiteDatabase.close();

        super.close();

    }

    /**
     * Opens the file by full path, apart from the helper's cached database. It throws if the file
     * is missing, so createDataBase should run first.
     */
    public void openDataBase() throws SQLException {
        //Open the database
        String myPath = DB_Path + DB_Name;
        sqLiteDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    /**
     * Streams the asset into DB_Path + DB_Name, replacing any file already there; any exception is
     * only logged.
     */
    public void copyDataBase() {

        try {

            InputStream myInput = context.getAssets().open(DB_Name);

            // Open the empty db as the output stream
            String outFileName = DB_Path + DB_Name;
            OutputStream myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the inputfile to the output file
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
            // bytes is written with its real length so the last partial chunk is not padded.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();

        } catch (Exception e) {
            Log.e("tle99 - copyDatabase", e.getMessage());
        }

    }

    //Delete database
    public void deleteDataBase0() {
        File checkDb = new File(dbfile0);
        if (checkDb.exists()){
            context.deleteDatabase(DB_Name0);
        }
    }

    public void deleteDataBase1() {
        File checkDb = new File(dbfile1);
        if (checkDb.exists()){
            context.deleteDatabase(DB_Name1);
        }
    }

    //create database from copying file in asset/ directory
    public void createDataBase() {
        // The file counts as present only if it opens read-write.
        boolean mDataBaseExist = checkDataBase();

        if (!mDataBaseExist) {
            // getReadableDatabase makes the helper create an empty database file and its folder,
            // so the FileOutputStream in copyDataBase has a path to write to; the copy then
            // overwrites that empty file.
            this.getReadableDatabase();
            this.copyDataBase();
        }
    }

    //check if the database exists or not
    public boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        boolean db = false;

        try {
            String myPath = DB_Path + DB_Name;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        } catch (SQLiteException e) {

            Log.e("tle99 - check", e.getMessage());

        }

        if (checkDB != null) {
            checkDB.close();
            db = true;
        }

        return db;

    }

    //Get all items in cart from local database
    public ArrayList<ProductVendorModel> getAllItemInCart() {
        // Opens through the helper and stores the handle in the shared sqLiteDatabase field. Rows
        // come back in nomor order, with column jumlah mapped to qty, harga to harga_produk and
        // id_produk to produk_id. It returns null only when rawQuery gives no cursor. On an
        // exception partway through, the rows read so far are still returned.
        ArrayList<ProductVendorModel> listItem = new ArrayList<ProductVendorModel>();

         String selectQuery = "SELECT * FROM temp_cart ORDER BY nomor";

        sqLiteDatabase = this.getWritableDatabase();

        try {
            Cursor c = sqLiteDatabase.rawQuery(selectQuery, null);

            if (c == null){
                return null;
            } else {

                while (c.moveToNext()) {
                    ProductVendorModel item = new ProductVendorModel();
                    item.setNomor(c.getInt(c.getColumnIndex("nomor")));
                    item.setNama_produk(c.getString(c.getColumnIndex("nama_produk")));
                    item.setQty(c.getInt(c.getColumnIndex("jumlah")));
                    item.setHarga_produk(c.getInt(c.getColumnIndex("harga")));
                    item.setProduk_id(c.getString(c.getColumnIndex("id_produk")));

                    listItem.add(item);

                }
                c.close();

            }
        } catch (Exception e) {
            Log.e("getAllItemInCart", e.getMessage());
        }

        sqLiteDatabase.close();
        return listItem;
    }


}
