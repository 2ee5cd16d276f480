package com.callavel.taka.SlidingMenu;

import android.content.Context;
import android.widget.FrameLayout;

// Menu geser; SlidingActivityBase hanya menyebutnya sebagai tipe
public class SlidingMenu extends FrameLayout {

    public SlidingMenu(Context context) {
        super(context);
    }
}
