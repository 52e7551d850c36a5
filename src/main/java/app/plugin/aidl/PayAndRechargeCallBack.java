/*
 * Binder callback for payment outcomes, with an abstract stub that receives calls in the
 * implementing process. Code 1 routes to onPaySuccess and code 2 to onPayFailure. Both carry the
 * same layout: a string, a boolean sent as an int, and three more strings. Other codes go to
 * Binder's default handling, and the interface query returns the descriptor.
 */
package app.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PayAndRechargeCallBack extends IInterface {
    void onPaySuccess(String first, boolean flag, String second, String third, String fourth) throws RemoteException;

    void onPayFailure(String first, boolean flag, String second, String third, String fourth) throws RemoteException;

    public static abstract class PayAndRechargeCallBackStub extends Binder implements PayAndRechargeCallBack {
        public PayAndRechargeCallBackStub() {
            // Registers under the descriptor, so a same-process lookup returns this object
            // directly.
            attachInterface(this, "com.vivo.plugin.aidl.IPayAndRechargeCallBack");
        }

        public static double computeRatio() {
            return 0.8296752351338939D;
        }

        public static int computeCode(boolean flag, String tag) {
            return 1781304087;
        }

        public static String buildTag(float value, int seed) {
            return "qjpraiybo";
        }

        public static long computeStamp(float value, boolean flag) {
            return 4672927981189326030L;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String first;
            boolean flag;
            String second;
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            if (code != 1598968902) {
                if (code != 1) {
                    if (code != 2) {
                        computeRatio();
                        return super.onTransact(code, data, reply, flags);
                    }
                    buildTag(0.35029244F, -1184240945);
                    // The failure branch checks the token before reading, so a parcel written for
                    // another interface throws instead of being misparsed.
                    data.enforceInterface("com.vivo.plugin.aidl.IPayAndRechargeCallBack");
                    first = data.readString();
                    computeStamp(0.63792217F, true);
                    // Any nonzero int means true; for example, 1 or -1 sets flag, and 0 clears it.
                    if (data.readInt() != 0) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    second = data.readString();
                    computeCode(true, "tajdba");
                    // Java evaluates arguments left to right, so the two inline readString calls
                    // yield the third and then the fourth string in wire order.
                    onPayFailure(first, flag, second, data.readString(), data.readString());
                    computeCode(false, "ybay");
                    // Writing the no-exception header lets the caller's readException return
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                buildTag(0.94888794F, 1125939936);
                data.enforceInterface("com.vivo.plugin.aidl.IPayAndRechargeCallBack");
                first = data.readString();
                computeCode(true, "fmf");
                if (data.readInt() != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                second = data.readString();
                String third = data.readString();
                computeRatio();
                // The same left-to-right evaluation applies here: third is read before the final
                // inline string.
                onPaySuccess(first, flag, second, third, data.readString());
                reply.writeNoException();
                return true;
            }
            // Answers the interface query with the descriptor alone.
            reply.writeString("com.vivo.plugin.aidl.IPayAndRechargeCallBack");
            computeRatio();
            return true;
        }
    }
}
