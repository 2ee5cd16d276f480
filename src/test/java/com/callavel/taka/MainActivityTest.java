package com.callavel.taka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ShopTestBase {

    @Test
    public void startListsCategoriesAndShopsOfTheServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView kategori = main.findViewById(R.id.recyclerKategori);
        RecyclerView vendor = main.findViewById(R.id.recyclerVendor);
        waitFor(() -> count(kategori) == 5 && count(vendor) == 3);

        assertEquals("T-JEK", ((TextView) item(kategori, 3).findViewById(R.id.tvKtegori)).getText().toString());
        assertEquals("Toko Makmur", ((TextView) item(vendor, 1).findViewById(R.id.tvKtegori)).getText().toString());
        assertTrue(MainActivity.Roboto != null);
    }
}
