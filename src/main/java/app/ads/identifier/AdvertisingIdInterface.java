/*
 * Client side of a Binder IPC interface with two calls: one reads an identifier string and one
 * sends an opt-out flag and returns a boolean. Stub.asInterface turns an IBinder into this
 * interface. It returns the local object when the binder lives in the same process and otherwise
 * wraps the binder in Proxy. Each Proxy call writes its arguments into a Parcel, sends a numbered
 * transaction and reads the reply. When the remote side does not handle the transaction, the call
 * is redirected to a shared static default implementation if one has been set.
 */
package app.ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface to the advertising ID service.
 */
public interface AdvertisingIdInterface extends IInterface
{


    String getId() throws RemoteException;

    boolean setAdTrackingOptOut(boolean optOut) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements AdvertisingIdInterface
    {
        public static AdvertisingIdInterface getDefaultImpl() {
            return Proxy.defaultImpl;
        }
        /**
         * A null binder gives null. The descriptor looked up here must be the same string that
         * Proxy writes as the interface token in each call.
         */
        public static AdvertisingIdInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            if ((iin != null) && (iin instanceof AdvertisingIdInterface)) {
                return ((AdvertisingIdInterface) iin);
            }
            return new Proxy(obj);
        }

        public static class Proxy implements AdvertisingIdInterface
        {
            public IBinder remote;
            public Proxy(IBinder remote)
            {
                this.remote = remote;
            }
            @Override
            public IBinder asBinder()
            {
                return remote;
            }
            @Override public String getId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // Transaction code 1 is the getId call. transact returns false when the
                    // receiving side does not handle the code, and that is the only case that
                    // falls back to the default implementation.
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getId();
                    }
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result string is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override public boolean setAdTrackingOptOut(boolean optOut) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The flag travels as an int, 1 for true and 0 for false. The reply is decoded
                    // the same way, so any non-zero int means true.
                    _data.writeInt(((optOut) ? (1) : (0)));
                    boolean _status = remote.transact(2, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().setAdTrackingOptOut(optOut);
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            /**
             * Stays null unless assigned from outside. While it is null, an unhandled transaction
             * is not redirected and the reply is read as usual.
             */
            public static AdvertisingIdInterface defaultImpl;
        }
    }
}
