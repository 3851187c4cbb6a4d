/*
 * Wraps a TypedArray obtained from a context's theme so that colour state lists resolve through
 * AppCompatResources, while the other getters read the array directly. Callers obtain it, read
 * values by styleable index and call recycle once done.
 */
package app.tnt.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * A view's styled attributes whose colour state lists are loaded through AppCompatResources (like
 * appcompat's TintTypedArray, which in appcompat 1.1.0 does not hand out its TypedArray).
 */
public class StyledAttributes {
    public final Context context;
    /**
     * Owned by this wrapper; getTypedArray hands out this same array, which may not be read after
     * recycle.
     */
    public final TypedArray typedArray;

    public StyledAttributes(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs,
                                          int defStyleAttr, int defStyleRes) {
        return new StyledAttributes(context,
                context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public TypedArray getTypedArray() {
        return typedArray;
    }

    public boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }

    public int getResourceId(int index, int defValue) {
        return typedArray.getResourceId(index, defValue);
    }

    public int getInt(int index, int defValue) {
        return typedArray.getInt(index, defValue);
    }

    public ColorStateList getColorStateList(int index) {
        // A value given as a colour resource is loaded through AppCompatResources. A literal
        // colour has no resource id (0) and, like a null load, falls back to the TypedArray's own
        // reading.
        int resourceId = typedArray.getResourceId(index, 0);
        if (resourceId != 0) {
            ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
            if (value != null) {
                return value;
            }
        }
        return typedArray.getColorStateList(index);
    }

    public void recycle() {
        typedArray.recycle();
    }
}
