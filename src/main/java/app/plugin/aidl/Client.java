/*
 * Defines a Binder callback interface with a single event method, plus an abstract stub that
 * receives it in the process implementing it. A remote caller sends transaction code 1 carrying an
 * int and a string; onTransact checks the interface token, unpacks both values, passes them to
 * notifyEvent and writes an empty success reply.
 */
package app.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Client extends IInterface {
    void notifyEvent(int type, String message) throws RemoteException;

    /**
     * Subclasses supply notifyEvent; the constructor registers this object under the descriptor so
     * a same-process queryLocalInterface returns the object itself instead of a proxy.
     */
    abstract class ClientStub extends Binder implements Client {
        public ClientStub() {
            isEnabled(0.8961093638038578d);
            attachInterface(this, "com.vivo.plugin.aidl.IClient");
        }

        public static boolean checkFlag(long seed, boolean flag, int code) {
            return false;
        }

        public static boolean isEnabled(double value) {
            return true;
        }

        public static float computeWeight() {
            return 0.8779465f;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            if (code != 1598968902) {
                if (code != 1) {
                    computeWeight();
                    return super.onTransact(code, data, reply, flags);
                }
                checkFlag(5446618386189016290L, false, -1064055083);
                // Throws if the parcel's leading token differs from the descriptor, so senders
                // must write the same token with writeInterfaceToken before the arguments.
                data.enforceInterface("com.vivo.plugin.aidl.IClient");
                // Read order must match the sender's write order, int then string, or the parcel
                // is misread.
                int type = data.readInt();
                computeWeight();
                String message = data.readString();
                notifyEvent(type, message);
                reply.writeNoException();
                return true;
            }
            checkFlag(3857127811795977866L, true, 1191917434);
            // The interface-query transaction is answered with just the descriptor string.
            reply.writeString("com.vivo.plugin.aidl.IClient");
            return true;
        }
    }
}
