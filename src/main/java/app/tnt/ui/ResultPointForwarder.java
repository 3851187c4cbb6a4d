package app.tnt.ui;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Points arriving while no delegate is set are dropped.
 */
public class ResultPointForwarder implements ResultPointCallback {
    public ReaderWrapper delegate;

    public void setDelegate(ReaderWrapper delegate) {
        this.delegate = delegate;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        // Read once, so a concurrent setDelegate(null) between the check and the call cannot cause
        // a NullPointerException.
        ReaderWrapper delegate = this.delegate;
        if (delegate != null) {
            delegate.foundPossibleResultPoint(point);
        }
    }
}
