/*
 * Robolectric tests of the start screen and the screens its taps open. startMain waits for five
 * categories and three shops, counts that each test relies on. Each test then taps a row or button
 * and checks either the activity that is started (through next or the started intent) or what that
 * screen shows, sends and stores. The registration tests also check the user_reg rows reported by
 * table(), the local user_reg table and the static MainActivity fields nama, email and nomorHP.
 */
package com.callavel.taka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ShopTestBase {

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView kategori = main.findViewById(R.id.recyclerKategori);
        RecyclerView vendor = main.findViewById(R.id.recyclerVendor);
        // Position 3 of the five categories is the ride category, and position 1 of the three
        // shops is used by name below.
        waitFor(() -> count(kategori) == 5 && count(vendor) == 3);
        return main;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void startListsCategoriesAndShopsOfTheServerUnderTheFontHeader() {
        MainActivity main = startMain();
        assertEquals("T-JEK", text(item(main.findViewById(R.id.recyclerKategori), 3).findViewById(R.id.tvKtegori)));
        assertEquals("Toko Makmur", text(item(main.findViewById(R.id.recyclerVendor), 1).findViewById(R.id.tvKtegori)));
        assertNotNull(MainActivity.Roboto);
        // assertSame, not assertEquals: the header must hold the very Typeface object kept in
        // MainActivity.Roboto.
        assertSame(MainActivity.Roboto, ((TextView) main.findViewById(R.id.tv_header)).getTypeface());
    }

    @Test
    public void categoryTapOpensItsProductsInTwoColumnsWithShopAndPrice() {
        MainActivity main = startMain();
        item(main.findViewById(R.id.recyclerKategori), 0).performClick();
        ProductActivity produk = next(main, ProductActivity.class);
        RecyclerView grid = produk.findViewById(R.id.recylcerView);
        waitFor(() -> count(grid) == 3);

        assertEquals("Makanan", text(produk.findViewById(R.id.tv_header)));
        TextView harga = item(grid, 0).findViewById(R.id.textViewHarga);
        assertEquals("Nasi Goreng Spesial", text(item(grid, 0).findViewById(R.id.textViewNama)));
        assertEquals("Dapur Ibu", text(item(grid, 0).findViewById(R.id.textViewVendor)));
        // matches takes a regular expression, where the dot stands for any character, so both "Rp
        // 25.000" and "Rp 25,000" pass. The first argument shows the actual text when the check
        // fails.
        assertTrue(text(harga), text(harga).matches("Rp 25.000"));
        assertEquals(android.view.View.GONE, item(grid, 0).findViewById(R.id.btnOrder).getVisibility());
    }

    @Test
    public void rideCategoryTapOpensTheRideRequest() {
        MainActivity main = startMain();
        item(main.findViewById(R.id.recyclerKategori), 3).performClick();
        OjekActivity ojek = next(main, OjekActivity.class);
        assertEquals("T-JEK", text(ojek.findViewById(R.id.tv_header)));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity main = startMain();
        // tombol and layar are parallel arrays: the button at index i must start the activity
        // named at index i. The promo button and the ordering-help button both lead to
        // ProductActivityPromo.
        int[] tombol = {R.id.btnPromo, R.id.btnCaraPemesanan, R.id.btnRegistrasi, R.id.btnPesananSaya, R.id.btnOperator};
        String[] layar = {"ProductActivityPromo", "ProductActivityPromo", "FormRegistrasi", "MyOrderActivity", "ReportActivityOpr"};
        for (int i = 0; i < tombol.length; i++) {
            main.findViewById(tombol[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals("com.callavel.taka." + layar[i], intent.getComponent().getClassName());
        }
        // Tapped again so its extra can be read: pageToLoad must be CaraPemesanan for the
        // ordering-help button.
        main.findViewById(R.id.btnCaraPemesanan).performClick();
        assertEquals("CaraPemesanan", shadowOf(main).getNextStartedActivity().getStringExtra("pageToLoad"));
    }

    @Test
    public void helpShowsRowOneOfTheLocalDatabase() {
        MainActivity main = startMain();
        main.findViewById(R.id.btnBantuan).performClick();
        ActivityHelp help = next(main, ActivityHelp.class);
        assertEquals("Bantuan", text(help.findViewById(R.id.textViewHeader)));
        assertTrue(text(help.findViewById(R.id.textViewHelp)).startsWith("Selamat datang di Toko Taka."));
        help.findViewById(R.id.button_exit).performClick();
        assertTrue(help.isFinishing());

        // After the process is recreated nomorHelp is 0 again: no such row, an empty text.
        ActivityHelp.nomorHelp = 0;
        ActivityHelp restored = Robolectric.buildActivity(ActivityHelp.class).setup().get();
        assertEquals("", text(restored.findViewById(R.id.textViewHelp)));
    }

    @Test
    public void registrationChecksEachFieldAndSendsNothingWhenWrong() {
        MainActivity main = startMain();
        main.findViewById(R.id.btnRegistrasi).performClick();
        FormRegistrasi form = next(main, FormRegistrasi.class);
        // Each row of isian leaves one field wrong (empty name, empty email, too-short phone).
        // pesan holds the toast expected for the row at the same index.
        String[][] isian = {{"", "rina@example.com", "081234567890"}, {"Rina", "", "081234567890"},
                {"Rina", "rina@example.com", "0812345"}};
        String[] pesan = {"Informasi pesanan belum lengkap", "Informasi pesanan belum lengkap",
                "Mohon lengkapi nomor telp. yang benar!"};
        for (int i = 0; i < isian.length; i++) {
            fill(form, isian[i]);
            form.findViewById(R.id.btnSubmit).performClick();
            assertEquals(pesan[i], toast());
        }
        // After the three refused submits, both the table() rows and the local database must still
        // have no user_reg entry.
        assertEquals(0, table("user_reg").size());
        assertEquals(0, DatabaseUtils.queryNumEntries(new DBHelper(form).getReadableDatabase(), "user_reg"));
    }

    @Test
    public void registrationReachesServerAndLocalTableAndTheNextStart() {
        MainActivity main = startMain();
        main.findViewById(R.id.btnRegistrasi).performClick();
        FormRegistrasi form = next(main, FormRegistrasi.class);
        fill(form, new String[]{"Rina", "rina@example.com", "081234567890"});
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Registrasi berhasil".equals(toast()));

        assertEquals("rina@example.com", table("user_reg").get(0).getAsJsonObject().get("email").getAsString());
        assertEquals("081234567890", MainActivity.nomorHP);
        // Clearing the static fields before the second start means the reopened form can only get
        // the name and phone from what the first registration stored.
        MainActivity.nama = MainActivity.email = MainActivity.nomorHP = "";
        main = startMain();
        main.findViewById(R.id.btnRegistrasi).performClick();
        form = next(main, FormRegistrasi.class);
        assertEquals("Rina", text(form.findViewById(R.id.edt_NamaPengguna)));
        assertEquals("081234567890", text(form.findViewById(R.id.edt_nomorHP_Pengguna)));
    }

    @Test
    public void registrationServerErrorGivesTheConnectionToast() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.btnRegistrasi).performClick();
        FormRegistrasi form = next(main, FormRegistrasi.class);
        // The server is switched to errors after the form opens and before the submit, so only the
        // registration request meets it.
        serverAnswersWithErrors();
        fill(form, new String[]{"Rina", "rina@example.com", "081234567890"});
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> PUTUS.equals(toast()));
    }

    private static void fill(FormRegistrasi form, String[] isian) {
        ((EditText) form.findViewById(R.id.edt_NamaPengguna)).setText(isian[0]);
        ((EditText) form.findViewById(R.id.edt_emailPengguna)).setText(isian[1]);
        ((EditText) form.findViewById(R.id.edt_nomorHP_Pengguna)).setText(isian[2]);
    }
}
