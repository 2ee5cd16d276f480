/*
 * Shrinks the text to fit its box, in 1sp steps from the size set in XML down to 8sp.
 */
package com.callavel.taka;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

// TextView yang mengecilkan ukuran teksnya sampai muat di dalam kotaknya
public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pixel size is converted to sp and truncated, so 40px at scaledDensity 3 gives 13sp;
        // 24px gives 8, which max raises to 9 to keep the top above the 8sp minimum.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8,
                Math.max(9, (int) (getTextSize() / getResources().getDisplayMetrics().scaledDensity)),
                1, TypedValue.COMPLEX_UNIT_SP);
    }
}
