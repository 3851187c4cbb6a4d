/*
 * Passes ZXing possible result points on to a Decoder that can be set or replaced at any time;
 * while no delegate is set, points are dropped.
 */
package app.tnt.ui;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.journeyapps.barcodescanner.Decoder;

public class ResultPointForwarder implements ResultPointCallback {
    public Decoder delegate;

    public void setDelegate(Decoder delegate) {
        this.delegate = delegate;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        // Read into a local once, so a setDelegate(null) between the check and the call cannot
        // cause a null dereference.
        Decoder delegate = this.delegate;
        if (delegate != null) {
            delegate.foundPossibleResultPoint(point);
        }
    }
}
