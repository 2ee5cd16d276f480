/*
 * Tests the customer's order list, the courier-route screen and the operator's screen. myOrders
 * sets the phone number and waits for the four orders listed for it. order(nomor) reads a row of
 * table("orderan") by its number. The operator test takes one order through forwarding to a
 * courier and then posting the invoice, and after each step checks the stored row, the card's
 * texts and finally the customer's list.
 */
package com.callavel.taka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My orders, the courier's position and the operator's screen. */
public class OrdersTest extends ShopTestBase {

    private RecyclerView myOrders() {
        MainActivity.nomorHP = "081234567890";
        MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView orders = mine.findViewById(R.id.recylcerView);
        waitFor(() -> count(orders) == 4);
        return orders;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private JsonObject order(int nomor) {
        // nomor starts at 1 and the list index at 0, so order 4 is get(3); this holds only while
        // rows are numbered from 1 without gaps.
        return table("orderan").get(nomor - 1).getAsJsonObject();
    }

    @Test
    public void myOrdersListTheOrdersOfThePhone() {
        RecyclerView orders = myOrders();
        assertEquals("Delivery Status : Disampaikan ke Operator", text(item(orders, 0), R.id.tvDeliveryStatus));
        assertEquals("Delivery Status : Telah diantar", text(item(orders, 3), R.id.tvDeliveryStatus));
    }

    @Test
    public void tapRoutesByDeliveryStatus() {
        RecyclerView orders = myOrders();
        item(orders, 1).performClick();
        PosisiKurir peta = next((android.app.Activity) orders.getContext(), PosisiKurir.class);
        WebView webView = peta.findViewById(R.id.webViewPromo);
        // The expected URL is URL_PETA followed by three comma-separated pairs joined by slashes.
        // The header names order 3 and its courier, so the second card is order 3.
        assertEquals(PosisiKurir.URL_PETA + "-6.3011,106.8412/-6.3726,106.8324/-6.2297,106.8535",
                shadowOf(webView).getLastLoadedUrl());
        assertEquals("Pesanan 3 - Kurir K01", ((TextView) peta.findViewById(R.id.tv_header_promo)).getText().toString());

        String[] pesan = {"Mohon Maaf, belum ada kurir yang mengantarkan pesanan ini",
                "Mohon Maaf, kurir yang kami tugaskan belum memberi respon.",
                "Rute kurir tidak tersedia karena pesanan ini telah diantarkan kepada Anda."};
        // posisi and pesan are parallel: the card at posisi[i] must answer the tap with the toast
        // pesan[i].
        int[] posisi = {0, 2, 3};
        for (int i = 0; i < posisi.length; i++) {
            item(orders, posisi[i]).performClick();
            assertEquals(pesan[i], toast());
        }
    }

    @Test
    public void operatorForwardsToACourierAndPostsTheInvoice() {
        ReportActivityOpr opr = Robolectric.buildActivity(ReportActivityOpr.class).setup().get();
        RecyclerView orders = opr.findViewById(R.id.recylcerView);
        waitFor(() -> count(orders) == 5);
        View card = item(orders, 1);
        assertEquals("Nama Konsumen : Rina Lestari", text(card, R.id.tvNamaPemesan));

        card.findViewById(R.id.btnToKurir).performClick();
        // Empty courier and invoice fields are refused with a toast, so order 4 keeps its first
        // delivery status.
        assertEquals("Nama kurir belum diisi!", toast());
        card.findViewById(R.id.btnPosting).performClick();
        assertEquals("Nomor Invoice diisi!", toast());
        assertEquals("Disampaikan ke Operator", order(4).get("delivery_status").getAsString());

        ((EditText) card.findViewById(R.id.edtNamaKurir)).setText("Joko");
        card.findViewById(R.id.btnToKurir).performClick();
        // Both the stored courier name and the toast must change; waiting on the row alone could
        // read a toast left over from the earlier refusal.
        waitFor(() -> "Joko".equals(order(4).get("nama_kurir").getAsString()) && toast().equals("Pesanan diteruskan ke kurir"));
        assertEquals("Diteruskan ke kurir", order(4).get("delivery_status").getAsString());
        assertEquals("Nama Kurir : Joko", text(card, R.id.tvNamaKurir));

        ((EditText) card.findViewById(R.id.edtNomorNota)).setText("INV-0004");
        card.findViewById(R.id.btnPosting).performClick();
        // Posting the invoice must set delivery to Telah diantar and payment to Lunas in the
        // stored row, and the card's payment text must show the change.
        waitFor(() -> "INV-0004".equals(order(4).get("nomor_invoice").getAsString()) && toast().startsWith("Invoice"));
        assertEquals("Telah diantar", order(4).get("delivery_status").getAsString());
        assertEquals("Lunas", order(4).get("payment_status").getAsString());
        assertEquals("Payment Status : Lunas", text(card, R.id.tvPaymentStatus));

        // The first card of the customer's list is this same order, and it must now show the
        // delivered status.
        assertEquals("Delivery Status : Telah diantar", text(item(myOrders(), 0), R.id.tvDeliveryStatus));
    }

    @Test
    public void operatorServerErrorGivesTheConnectionToastAndKeepsTheForms() throws Exception {
        ReportActivityOpr opr = Robolectric.buildActivity(ReportActivityOpr.class).setup().get();
        RecyclerView orders = opr.findViewById(R.id.recylcerView);
        waitFor(() -> count(orders) == 5);
        View card = item(orders, 1);
        serverAnswersWithErrors();
        ((EditText) card.findViewById(R.id.edtNamaKurir)).setText("Joko");
        card.findViewById(R.id.btnToKurir).performClick();
        waitFor(() -> PUTUS.equals(toast()));
        // Clears the recorded toasts, so the second wait can't be met by the toast from the first
        // failure.
        ShadowToast.reset();
        ((EditText) card.findViewById(R.id.edtNomorNota)).setText("INV-0004");
        card.findViewById(R.id.btnPosting).performClick();
        waitFor(() -> PUTUS.equals(toast()));
        // After both posts fail, both buttons must still be visible on the card.
        assertEquals(View.VISIBLE, card.findViewById(R.id.btnToKurir).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.btnPosting).getVisibility());
    }
}
