/*
 * Robolectric tests of a shop's product grid, its cart and the order sent from the cart. openShop
 * starts MainActivity, taps the first shop and waits for its three products. order taps btnOrder
 * at the given positions. assertCounters requires the cart button text, the item counter,
 * ProductActivityVendor.totalItem and the row count of the local temp_cart table to all equal one
 * number. cartWith fills the shop's cart, puts the customer's name and phone into MainActivity's
 * static fields and then opens FormOrderByVendor.
 */
package com.callavel.taka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** A shop's products, the cart and the order (ProductActivityVendor, FormOrderByVendor). */
public class CartTest extends ShopTestBase {
    /**
     * Formats expected prices with the Indonesian currency format, so the comparisons don't depend
     * on the machine's default locale.
     */
    private final NumberFormat rupiah = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
    private ProductActivityVendor shop;

    /** Warung Sentosa from the start screen, with its products loaded. */
    private RecyclerView openShop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView vendor = main.findViewById(R.id.recyclerVendor);
        waitFor(() -> count(vendor) == 3);
        item(vendor, 0).performClick();
        shop = next(main, ProductActivityVendor.class);
        RecyclerView grid = shop.findViewById(R.id.recylcerView);
        waitFor(() -> count(grid) == 3);
        return grid;
    }

    private void order(RecyclerView grid, int... positions) {
        for (int position : positions) {
            item(grid, position).findViewById(R.id.btnOrder).performClick();
            // Idles the main looper after each tap, so each tap's effects are done before the next
            // tap or before the counters are read.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private long cartRows() {
        // Opens a fresh DBHelper on the shop activity and counts temp_cart rows directly, so this
        // count checks the stored cart and not a value on screen.
        return DatabaseUtils.queryNumEntries(new DBHelper(shop).getReadableDatabase(), "temp_cart");
    }

    private void assertCounters(int expected) {
        assertEquals(String.valueOf(expected), ProductActivityVendor.btnKeranjang.getText().toString());
        assertEquals(String.valueOf(expected), ProductActivityVendor.tvTotalItem.getText().toString());
        assertEquals(expected, ProductActivityVendor.totalItem);
        assertEquals(expected, cartRows());
    }

    private FormOrderByVendor openCart() {
        shop.findViewById(R.id.action_cart).performClick();
        return next(shop, FormOrderByVendor.class);
    }

    /** Rina's cart holding the products at these positions of Warung Sentosa. */
    private FormOrderByVendor cartWith(int... positions) {
        order(openShop(), positions);
        MainActivity.nama = "Rina";
        MainActivity.nomorHP = "081234567890";
        return openCart();
    }

    @Test
    public void orderButtonsFillTheCartUpToFiveItems() {
        RecyclerView grid = openShop();
        assertEquals("Warung Sentosa", ((TextView) shop.findViewById(R.id.tv_header)).getText().toString());
        assertCounters(0);
        order(grid, 0, 1, 2);
        assertCounters(3);
        // Three taps plus two more on the first product reach five items. The sixth tap is refused
        // with the limit toast, and all four counters stay at 5.
        order(grid, 0, 0);
        assertCounters(5);
        order(grid, 1);
        assertEquals("Maaf, jumlah maksimal sekali order hanya 5 item.", toast());
        assertCounters(5);
    }

    @Test
    public void deletingARowUpdatesTotalsAndCounters() {
        RecyclerView grid = openShop();
        order(grid, 0, 1, 2);
        FormOrderByVendor cart = openCart();
        RecyclerView list = cart.findViewById(R.id.recylcerView);
        assertEquals(3, count(list));
        // The three products cost 35000, and the grand total is 45000, which is 10000 more.
        // Deleting row 0 lowers both by 5000, to 30000 and 40000, and the counters drop to 2.
        assertEquals(rupiah.format(35000), FormOrderByVendor.tvHargaProd.getText().toString());
        assertEquals(rupiah.format(45000), FormOrderByVendor.tvGrandTotal.getText().toString());

        item(list, 0).findViewById(R.id.btnHapusItem).performClick();
        assertEquals(2, count(list));
        assertEquals(rupiah.format(30000), FormOrderByVendor.tvHargaProd.getText().toString());
        assertEquals(30000, FormOrderByVendor.hargaProdukFinal);
        assertEquals(rupiah.format(40000), FormOrderByVendor.tvGrandTotal.getText().toString());
        assertCounters(2);
    }

    @Test
    public void orderReachesTheServerEmptiesTheCartAndShowsInMyOrders() {
        FormOrderByVendor cart = cartWith(1, 2);
        ((EditText) cart.findViewById(R.id.edtAlamat)).setText("Jl. Kemang 5");
        cart.findViewById(R.id.btnPesan).performClick();
        // The order table starts with five rows, and the two cart rows make seven. The condition
        // also requires totalItem to be back at 0 before the checks run.
        waitFor(() -> table("orderan").size() == 7 && ProductActivityVendor.totalItem == 0);

        assertEquals("Pesanan berhasil dikirim", toast());
        // One post per cart row: they may reach the server in either order.
        Set<String> sent = new HashSet<>();
        // Rows 5 and 6 are the two new ones. Joining id and total into one string makes the set
        // comparison check each pair as a unit.
        for (int i = 5; i < 7; i++) {
            JsonObject row = table("orderan").get(i).getAsJsonObject();
            assertEquals("Warung Sentosa", row.get("vendor_product").getAsString());
            sent.add(row.get("id_product").getAsString() + " " + row.get("total_harga").getAsInt());
        }
        assertEquals(new HashSet<>(Arrays.asList("P004 18000", "P005 12000")), sent);
        assertCounters(0);

        MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView orders = mine.findViewById(R.id.recylcerView);
        // This phone now has six orders listed; the check takes the two new ones to be the first
        // two cards.
        waitFor(() -> count(orders) == 6);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            shown.add(((TextView) item(orders, i).findViewById(R.id.tvJumlah_dan_Nama)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("(1) Kopi Susu Gula Aren", "(1) Keripik Singkong Balado")), shown);
    }

    @Test
    public void serverErrorKeepsTheCart() throws Exception {
        FormOrderByVendor cart = cartWith(0);
        ((EditText) cart.findViewById(R.id.edtAlamat)).setText("Jl. Kemang 5");
        serverAnswersWithErrors();
        cart.findViewById(R.id.btnPesan).performClick();
        // After the error toast the single cart row and every counter are still at 1, so a failed
        // post leaves the cart as it was.
        waitFor(() -> PUTUS.equals(toast()));
        assertEquals(1, count(cart.findViewById(R.id.recylcerView)));
        assertCounters(1);
    }

    @Test
    public void emptyAddressOrEmptyCartSendsNothing() throws Exception {
        FormOrderByVendor cart = cartWith(0);
        cart.findViewById(R.id.btnPesan).performClick();
        assertEquals("Informasi pesanan belum lengkap", toast());

        item(cart.findViewById(R.id.recylcerView), 0).findViewById(R.id.btnHapusItem).performClick();
        ((EditText) cart.findViewById(R.id.edtAlamat)).setText("Jl. Kemang 5");
        cart.findViewById(R.id.btnPesan).performClick();
        assertEquals("Keranjang belanja masih kosong", toast());
        // The pause gives time for any request the two refusals might have sent to arrive, before
        // the order table is checked to still hold five rows.
        Thread.sleep(300);
        assertEquals(5, table("orderan").size());
    }
}
