/*
 * Carries a binder callback inside a Parcel so that a result can be sent back to the object that
 * was written. The writing side lazily creates a ResultStub, whose onResult calls onReceiveResult.
 * The reading side wraps the received binder as a ResultReceiverInterface and calls onResult on
 * it.
 */
package app.tnt.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper around a binder callback that delivers results to
 * {@link #onReceiveResult}.
 */
@SuppressLint("BanParcelableUsage")
public class ResultParcel implements Parcelable {
    /**
     * Null here, so ResultStub delivers each result on the thread that called onResult instead of
     * posting it.
     */
    public final Handler handler = null;
    public ResultReceiverInterface callback;

    public ResultParcel(final Parcel parcel) {
        // asInterface yields a proxy to the remote stub, or the stub itself when it lives in this
        // process.
        callback = ResultReceiverInterface.Stub.asInterface(parcel.readStrongBinder());
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // The lock makes concurrent writes create a single shared stub, so every copy written from
        // this object points at the same receiver.
        synchronized (this) {
            if (callback == null) {
                callback = new ResultStub();
            }
            out.writeStrongBinder(callback.asBinder());
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Override this method to receive a result.
     * @param resultCode the result code
     * @param resultData a Bundle of data associated with the result
     */
    public void onReceiveResult(final int resultCode, final Bundle resultData) {
    }

    /**
     * Inner class, so each stub calls back into the ResultParcel that created it, and subclasses
     * receive results through their onReceiveResult override.
     */
    public class ResultStub extends ResultReceiverInterface.Stub {
        @Override
        public void onResult(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }

    /**
     * Runnable that delivers a result to onReceiveResult().
     */
    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultRunnable(final int resultCode, final Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Required by Parcelable. Each read builds a new ResultParcel around the binder stored in the
     * parcel.
     */
    public static final Parcelable.Creator<ResultParcel> CREATOR
            = new Parcelable.Creator<ResultParcel>() {
        @Override
        public ResultParcel createFromParcel(final Parcel in) {
            return new ResultParcel(in);
        }

        @Override
        public ResultParcel[] newArray(final int size) {
            return new ResultParcel[size];
        }
    };
}
