/*
 * Tests OjekActivity, the ride-request screen, which is started with a namaKategori extra that
 * names the kind of ride. open puts the customer's name and phone into MainActivity's static
 * fields before building the activity. The tests fill the pickup and destination fields, then
 * check the request_tjek rows reported by table(), the toasts, and the info page opened for the
 * kind.
 */
package com.callavel.taka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OjekActivityTest extends ShopTestBase {

    private OjekActivity open(String kind) {
        MainActivity.nama = "Rina";
        MainActivity.nomorHP = "081234567890";
        // The extra sets the kind: with T-CAR the kind must appear both in the success toast and
        // in tipe_request of the stored row.
        Intent intent = new Intent().putExtra("namaKategori", kind);
        return Robolectric.buildActivity(OjekActivity.class, intent).setup().get();
    }

    @Test
    public void completeRequestReachesTheServerWithItsKind() {
        OjekActivity ojek = open("T-CAR");
        ((EditText) ojek.findViewById(R.id.edtAlamatAsal)).setText("Jl. Kemang 5");
        ((EditText) ojek.findViewById(R.id.edtAlamatTujuan)).setText("Stasiun Depok");
        ojek.findViewById(R.id.btnKirim).performClick();
        waitFor(() -> "Permintaan T-CAR berhasil dikirim".equals(toast()));

        JsonObject request = table("request_tjek").get(0).getAsJsonObject();
        assertEquals("T-CAR", request.get("tipe_request").getAsString());
        assertEquals("Rina", request.get("nama_pelanggan").getAsString());
        assertEquals("Stasiun Depok", request.get("alamat_tujuan").getAsString());
    }

    @Test
    public void serverErrorGivesTheConnectionToast() throws Exception {
        OjekActivity ojek = open("T-JEK");
        ((EditText) ojek.findViewById(R.id.edtAlamatAsal)).setText("Jl. Kemang 5");
        ((EditText) ojek.findViewById(R.id.edtAlamatTujuan)).setText("Stasiun Depok");
        serverAnswersWithErrors();
        ojek.findViewById(R.id.btnKirim).performClick();
        waitFor(() -> PUTUS.equals(toast()));
    }

    @Test
    public void emptyFieldGivesToastAndSendsNothing() throws Exception {
        OjekActivity ojek = open("T-JEK");
        ((EditText) ojek.findViewById(R.id.edtAlamatAsal)).setText("Jl. Kemang 5");
        ojek.findViewById(R.id.btnKirim).performClick();
        assertEquals("Informasi pesanan belum lengkap", toast());
        // The pause lets a request sent despite the empty destination arrive before request_tjek
        // is checked for zero rows.
        Thread.sleep(300);
        assertEquals(0, table("request_tjek").size());
    }

    @Test
    public void infoButtonOpensThePageOfTheKind() {
        OjekActivity ojek = open("T-JEK");
        ojek.findViewById(R.id.btnInfo).performClick();
        ProductActivityPromo page = next(ojek, ProductActivityPromo.class);
        WebView webView = page.findViewById(R.id.webViewPromo);
        // For T-JEK the info button must open ProductActivityPromo with urlTJEK as the last URL
        // loaded into its WebView.
        assertEquals(ProductActivityPromo.urlTJEK, shadowOf(webView).getLastLoadedUrl());
    }
}
