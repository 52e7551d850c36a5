/*
 * Binder callback carrying a single payment result, with an abstract stub that receives it in the
 * implementing process. Transaction code 1 is unpacked as a string, a boolean sent as an int, and
 * three strings, then passed to onSinglePayResult. Any other code goes to Binder's default
 * handling, except the interface query, which returns the descriptor.
 */
package app.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SinglePayCallBack extends IInterface {
    void onSinglePayResult(String first, boolean flag, String second, String third, String fourth) throws RemoteException;

    public static abstract class SinglePayCallBackStub extends Binder implements SinglePayCallBack {
        public SinglePayCallBackStub() {
            computeFlags(false, true);
            // Attaching under the descriptor lets a same-process lookup return this stub directly
            // instead of a proxy.
            attachInterface(this, "com.vivo.plugin.aidl.ISinglePayCallBack");
        }

        public static int computeFlags(boolean first, boolean second) {
            return 865664381;
        }

        public static String buildKey(String first, String second) {
            return "jyek";
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String first;
            boolean flag;
            String third;
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            if (code != 1598968902) {
                if (code != 1) {
                    computeFlags(true, false);
                    return super.onTransact(code, data, reply, flags);
                }
                computeFlags(true, true);
                // Throws if the parcel's token differs, so only callers that wrote this descriptor
                // reach the handler.
                data.enforceInterface("com.vivo.plugin.aidl.ISinglePayCallBack");
                first = data.readString();
                // Booleans arrive as ints: 0 gives false and any other value gives true.
                if (data.readInt() != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                buildKey("ycwgvio", "agcu");
                String second = data.readString();
                third = data.readString();
                computeFlags(false, false);
                // The last string is read inline as the final argument, after third, matching wire
                // order.
                onSinglePayResult(first, flag, second, third, data.readString());
                reply.writeNoException();
                return true;
            }
            buildKey("wkkkxf", "ekr");
            // The reply to the interface query is only the descriptor string.
            reply.writeString("com.vivo.plugin.aidl.ISinglePayCallBack");
            return true;
        }
    }
}
