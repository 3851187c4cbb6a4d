package app.tnt.ui;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * One-way Binder interface carrying a result code and an optional Bundle. Both sides must use the
 * same descriptor string.
 */
public interface ResultReceiverInterface extends IInterface {
    void onResult(int i, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements ResultReceiverInterface {

        public static class Proxy implements ResultReceiverInterface {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            // Writes the same layout that Stub.onTransact reads for transaction code 1
            @Override
            public void onResult(int i, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(i);
                    // The 1/0 marker lets a null Bundle cross and tells the reader whether Bundle
                    // data follows.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns without waiting, so no reply parcel is passed.
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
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
            // A binder from this process hands back its own object. Any other binder is wrapped in
            // a Proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ResultReceiverInterface)) {
                return new Proxy(iBinder);
            }
            return (ResultReceiverInterface) queryLocalInterface;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                // Codes other than 1 and this one go to Binder's default handling. This one
                // answers with the descriptor.
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            parcel.enforceInterface("android.support.v4.os.IResultReceiver");
            onResult(parcel.readInt(), parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
            return true;
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
