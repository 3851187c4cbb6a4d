/*
 * Hands a view's styling data to View.saveAttributeDataForStyleable, which exists from API 29 (Q)
 * on. On older devices the call does nothing, so callers need no version check of their own.
 */
package app.tnt.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps the attributes a view was styled with for the layout inspector (what
 * ViewCompat.saveAttributeDataForStyleable does in androidx.core from 1.3 on; this app uses 1.1).
 */
public class ViewAttributeHelper {

    public static void saveAttributeData(View view, Context context, int[] styleable, AttributeSet attrs,
                                         TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, defStyleRes);
        }
    }
}
