/*
 * Tests smaller pieces used across the app: the info pages of ProductActivityPromo,
 * Constanta.isNetworkAvailable, DBHelper's database copy and cleanup, PermissionSet,
 * Utilitas.isContactExists and the product card layout. noNetwork clears the active network in the
 * shadow ConnectivityManager, which two tests use to reach the offline path. Contacts is a content
 * provider registered under the contacts authority partway through one test, so the lookup made
 * before that registration is expected to fail.
 */
package com.callavel.taka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

/** Help, info pages, the local database and the public calls of the first commit. */
public class PartsTest extends ShopTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private ProductActivityPromo page(String pageToLoad) {
        return Robolectric.buildActivity(ProductActivityPromo.class,
                new android.content.Intent().putExtra("pageToLoad", pageToLoad)).setup().get();
    }

    private void noNetwork() {
        // A null active network makes the device look offline for the rest of the test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void infoPageLoadsItsUrlAndOnlyToastsWithoutNetwork() {
        ProductActivityPromo promo = page("Promo");
        assertEquals(ProductActivityPromo.urlPromo, shadowOf((WebView) promo.findViewById(R.id.webViewPromo)).getLastLoadedUrl());
        promo.findViewById(R.id.action_exit).performClick();
        assertTrue(promo.isFinishing());

        noNetwork();
        ProductActivityPromo offline = page("CaraPemesanan");
        assertEquals("Mohon periksa koneksi internet Anda", toast());
        // Offline, the page must show the connection toast and its WebView must load no URL.
        assertNull(shadowOf((WebView) offline.findViewById(R.id.webViewPromo)).getLastLoadedUrl());
    }

    @Test
    public void networkAvailableOnlyWithAConnectedNetwork() {
        assertTrue(Constanta.isNetworkAvailable(app));
        // A null context must give false rather than throw.
        assertFalse(Constanta.isNetworkAvailable(null));
        noNetwork();
        assertFalse(Constanta.isNetworkAvailable(app));
    }

    @Test
    public void createDataBaseCopiesTheAssetOnceAndLeavesItInPlace() {
        DBHelper dbHelper = new DBHelper(app);
        // A new app has no copied database. After createDataBase copies it, the menu_help table
        // must hold three rows and the cart must be empty.
        assertFalse(dbHelper.checkDataBase());
        dbHelper.createDataBase();
        assertTrue(dbHelper.checkDataBase());
        assertEquals(3, DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "menu_help"));
        assertTrue(dbHelper.getAllItemInCart().isEmpty());

        ContentValues row = new ContentValues();
        row.put("nama_produk", "Es Teh Manis");
        row.put("jumlah", 1);
        row.put("harga", 5000);
        row.put("id_produk", "P003");
        dbHelper.getWritableDatabase().insert("temp_cart", null, row);
        // A second DBHelper's createDataBase must leave the existing file in place: the row
        // inserted before it is read back with its id and price.
        new DBHelper(app).createDataBase();
        ProductVendorModel item = new DBHelper(app).getAllItemInCart().get(0);
        assertEquals("P003", item.getProduk_id());
        assertEquals(5000, item.getHarga_produk());

        // Called only to check that opening and closing the copied database don't throw.
        dbHelper.openDataBase();
        dbHelper.close();
    }

    @Test
    public void deleteDataBaseRemovesTheOlderFiles() {
        // Creating files under both older database names first gives the delete methods real files
        // to remove; their paths are then checked through dbfile0 and dbfile1.
        app.openOrCreateDatabase(DBHelper.DB_Name0, 0, null).close();
        app.openOrCreateDatabase(DBHelper.DB_Name1, 0, null).close();
        DBHelper dbHelper = new DBHelper(app);
        dbHelper.deleteDataBase0();
        dbHelper.deleteDataBase1();
        assertFalse(new File(dbHelper.dbfile0).exists());
        assertFalse(new File(dbHelper.dbfile1).exists());
    }

    @Test
    public void checkPermissionAsksForWriteContactsUntilGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionSet permissionSet = new PermissionSet();
        permissionSet.context = activity;
        // Before the grant, checkPermission must return false and request WRITE_CONTACTS as the
        // only permission. After the shadow grants it, the same object must return true.
        assertFalse(permissionSet.checkPermission());
        assertEquals(Arrays.asList(Manifest.permission.WRITE_CONTACTS),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        assertTrue(permissionSet.checkPermission());
    }

    /** Answers a phone lookup with one row for the number 081234567890. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Builds a cursor with the caller's projection and adds a row only when the last URI
         * segment is that number. The three values assume a three-column projection.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getLastPathSegment().equals("081234567890")) {
                cursor.addRow(new Object[]{1, "081234567890", "Operator"});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void contactExistsOnlyWhenTheLookupFindsTheNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Before the provider is registered, the lookup must return false, show the add-contact
        // error toast, store ErrorAddContact under AddContactStatus and request READ_CONTACTS.
        assertFalse(new Utilitas().isContactExists(activity, "081234567890"));
        assertEquals("Tidak dapat menambahkan nomor operator ke kontak.", toast());
        assertEquals("ErrorAddContact", activity.getSharedPreferences("preferences", 0).getString("AddContactStatus", null));
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // With the provider registered, the known number is found, and any other number gets an
        // empty cursor and so false.
        assertTrue(new Utilitas().isContactExists(activity, "081234567890"));
        assertFalse(new Utilitas().isContactExists(activity, "089876543210"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void productNameShrinksToFitItsBox() {
        View card = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get())
                .inflate(R.layout.product_list_chart, null);
        TextView nama = card.findViewById(R.id.textViewNama);
        nama.setText("Paket Rendang Sapi Padang dengan Sambal Ijo");
        float before = nama.getTextSize();
        // Measured at exactly 300 px wide with unbounded height. The long name must end up with a
        // smaller text size than before, with a first line no wider than the view.
        card.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, 300, card.getMeasuredHeight());
        assertTrue(nama.getTextSize() < before);
        assertTrue(nama.getLayout().getLineWidth(0) <= nama.getWidth());
    }
}
