/*
 * Binder interface with a single one-way call that delivers a result code and an optional Bundle
 * across processes under a fixed descriptor string. Stub is the receiving side: asInterface hands
 * back the local object when the binder lives in the same process, and wraps it in Proxy
 * otherwise. Proxy writes the call into a Parcel that Stub.onTransact reads back field by field in
 * the same order.
 */
package app.tnt.ui;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {
    void onResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements ResultReceiverInterface {

        public static class Proxy implements ResultReceiverInterface {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            // Writes the same layout that Stub.onTransact reads for FIRST_CALL_TRANSACTION
            @Override
            public void onResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The token must equal the one enforceInterface checks on the receiving side,
                    // otherwise the call is rejected there with a SecurityException.
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    // A 1 or 0 marks whether a Bundle follows, so a null bundle reaches the
                    // receiver as null.
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY with no reply Parcel means transact returns without waiting for
                    // onResult to run.
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static ResultReceiverInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // Example: a binder from another process returns null from queryLocalInterface, so the
            // caller gets a Proxy that marshals every onResult call.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ResultReceiverInterface)) {
                return new Proxy(iBinder);
            }
            return (ResultReceiverInterface) queryLocalInterface;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != IBinder.FIRST_CALL_TRANSACTION) {
                // Codes other than FIRST_CALL_TRANSACTION and INTERFACE_TRANSACTION go to Binder's
                // default handling. INTERFACE_TRANSACTION answers with the descriptor.
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            data.enforceInterface("android.support.v4.os.IResultReceiver");
            onResult(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            return true;
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
