package com.callavel.taka;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start: runs MainActivity against the shop-server stand-in, prints the texts of the
 * main screen and writes target/main-screen.png once every shown row holds its logo. The window is
 * the picture's size, so the rows that the picture shows are the ones laid out. Not a test of its
 * own (no Test suffix).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")
public class AppStart extends ShopTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView kategori = main.findViewById(R.id.recyclerKategori);
        RecyclerView vendor = main.findViewById(R.id.recyclerVendor);
        waitFor(() -> count(kategori) > 0 && count(vendor) > 0);
        waitFor(() -> logosShown(kategori) && logosShown(vendor));
        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Layar utama: target/main-screen.png");
    }

    /** True once every row that the list shows holds its logo. */
    private static boolean logosShown(RecyclerView rv) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((ImageView) rv.getChildAt(i).findViewById(R.id.imgLogo)).getDrawable() == null) {
                return false;
            }
        }
        return rv.getChildCount() > 0;
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
