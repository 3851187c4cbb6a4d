/*
 * Declares a Binder interface with one remote call, addCallback, built on the stub and proxy
 * pattern. asInterface returns the object itself when the binder is local and answers to the
 * interface token, and otherwise wraps the binder in Proxy. Proxy writes the token and the
 * callback's binder into a Parcel and sends transaction code 3. If the remote side does not handle
 * that code and a default implementation has been set, the call goes to that implementation.
 */
package app.tnt.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.session.IMediaControllerCallback;

public interface MediaSession extends IInterface {
    void addCallback(IMediaControllerCallback mediaControllerCallback) throws RemoteException;

    public static abstract class Stub extends Binder implements MediaSession {

        public static class Proxy implements MediaSession {
            public static MediaSession sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void addCallback(IMediaControllerCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // transact returns false when the remote side did not handle code 3; only
                    // then, and only if sDefaultImpl is set, is the fallback used. On every other
                    // path, readException rethrows any exception the remote side wrote into the
                    // reply.
                    if (this.mRemote.transact(3, _data, _reply, 0) || getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    getDefaultImpl().addCallback(callback);
                } finally {
                    // Both parcels go back to the pool in finally, so they are recycled on
                    // success, on fallback and when an exception is thrown.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static MediaSession getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static MediaSession asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("android.support.v4.media.session.IMediaSession");
            // A null or foreign local interface means the binder lives in another process, so
            // calls must be marshalled through Proxy.
            if (iin == null || !(iin instanceof MediaSession)) {
                return new Proxy(obj);
            }
            return (MediaSession) iin;
        }
    }
}
