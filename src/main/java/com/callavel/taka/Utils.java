/*
 * Loads typefaces from the app's assets under fonts/ and keeps each loaded one in a static map
 * keyed by file name, so later calls for that name reuse it.
 */
package com.callavel.taka;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;

public class Utils {
    /**
     * Static, so the cache lasts as long as the process. A failed load is never stored, so each
     * later call for that name tries the asset again and returns null again if it fails.
     */
    private static final HashMap<String, Typeface> fonts = new HashMap<>();

    //Ambil font dari assets/fonts, disimpan agar tidak dimuat ulang; null bila gagal
    public static Typeface getFonts(Context context, String name) {
        Typeface font = fonts.get(name);
        if (font == null) {
            try {
                font = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
                fonts.put(name, font);
            } catch (Exception e) {
                Log.e("Utils.getFonts", name + ": " + e.getMessage());
            }
        }
        return font;
    }
}
