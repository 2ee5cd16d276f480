/*
 * Declares what an activity hosting a SlidingMenu must offer: setting the behind view from a
 * layout or view, exposing the menu, and showing or toggling content and menus.
 */
package com.callavel.taka.SlidingMenu.app;

import android.view.View;
import android.view.ViewGroup;

import com.callavel.taka.SlidingMenu.SlidingMenu;

public interface SlidingActivityBase {
    void setBehindContentView(int res);
    void setBehindContentView(View view);
    void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);
    SlidingMenu getSlidingMenu();
    void toggle();
    void showContent();
    void showMenu();
    void showSecondaryMenu();
    void setSlidingActionBarEnabled(boolean slidingActionBarEnabled);

}
