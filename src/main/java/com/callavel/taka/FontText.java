/*
 * Text view that applies a custom font named by the ttf_name attribute in the app's own XML
 * namespace, loading it through Utils.getFonts. Only the two-argument constructor, the one used
 * when inflating from a layout, reads that attribute, so the other constructors keep the default
 * typeface.
 */
package com.callavel.taka;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class FontText extends AppCompatTextView {

    String TAG = getClass().getName();
    private Context mContext;
    private String ttfName;

    public FontText(Context context) {
        super(context);
        mContext = context;
    }

    public FontText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Skipped in the layout editor preview, where app font assets cannot be loaded.
        if (!isInEditMode()) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {

                ttfName = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.callavel.taka", "ttf_name");
                if (ttfName != null) {
                    init();
                }
            }
        }
    }

    public FontText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * If Utils.getFonts returns null, the view keeps its current typeface.
     */
    private void init() {
        Typeface font = Utils.getFonts(mContext, ttfName);
        if (font != null) {
            setTypeface(font);
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }

}
