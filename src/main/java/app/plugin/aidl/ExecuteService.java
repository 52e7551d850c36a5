/*
 * Client-side binding for a remote service reached through Binder. asInterface turns an IBinder
 * into an ExecuteService: it returns the local object when the binder lives in this process under
 * the matching descriptor, and otherwise wraps it in ExecuteServiceProxy. Every proxy method
 * follows the same pattern. It obtains a request and a reply parcel, writes the interface token
 * and then the arguments in a fixed order, and makes a blocking transact with a fixed code. It
 * then surfaces any remote exception and recycles both parcels. The service dispatches on the
 * code: 1 executePay, 2 disconnect, 3 release, 6 submitOrder, 7 notifyResult, 8 setClient, 10
 * registerCallback, 11 verifyClient. Callback objects travel as binders, so the service can call
 * back into this process through their stubs.
 */
package app.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ExecuteService extends IInterface {
    void release(String key) throws RemoteException;

    void submitOrder(String first, String second, String third, String fourth, String fifth) throws RemoteException;

    void registerCallback(IBinder binder, String name) throws RemoteException;

    void disconnect() throws RemoteException;

    void notifyResult(int code, String message, String data, int status) throws RemoteException;

    void executePay(String request, PayCallBack payCallBack, PayAndRechargeCallBack payAndRechargeCallBack, int type, SinglePayCallBack singlePayCallBack) throws RemoteException;

    void setClient(Client client, String name, String value, int code, int flags) throws RemoteException;

    boolean verifyClient(String name, String value, Client client) throws RemoteException;

    abstract class ExecuteServiceStub extends Binder implements ExecuteService {
        /**
         * A null binder yields null rather than a proxy, so callers must null-check the result,
         * for example when a service connection delivers no binder.
         */
        public static ExecuteService asInterface(IBinder binder) {
            if (binder == null) {
                checkFlag(0.0741999674018281d, 3039871525521364558L, "ynymcheuj", true);
                return null;
            }
            // Matches only an object attached locally under this exact descriptor; a binder from
            // another process returns null here and falls through to the proxy.
            IInterface iInterface = binder.queryLocalInterface("com.vivo.plugin.aidl.ExecuteServiceAIDL");
            if (iInterface != null && iInterface instanceof ExecuteService) {
                checkFlag(0.5319206664563211d, 8188197261116831053L, "qfsfwqhu", true);
                return (ExecuteService) iInterface;
            }
            // Each call creates a new proxy; it holds no state besides the binder.
            return new ExecuteServiceProxy(binder);
        }

        public static long checkFlag(double value, long seed, String tag, boolean flag) {
            return -4257979433231853159L;
        }

        public static class ExecuteServiceProxy implements ExecuteService {
            /**
             * Every transaction goes through this binder; asBinder returns it, so writing the
             * proxy into a parcel passes along the same remote object.
             */
            public IBinder remote;

            public ExecuteServiceProxy(IBinder remote) {
                calcCode(0.20373082f, -1302828127, 0.49135458f);
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public static double calcCode(float x, int seed, float y) {
                return 0.853688572739373d;
            }

            @Override
            public void release(String key) throws RemoteException {
                // Obtained parcels come from a shared pool, and the finally block returns both
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                calcCode(0.44278872f, -594688298, 0.0580405f);
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first, because the receiving side checks it before
                    // reading any argument.
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    data.writeString(key);
                    calcCode(0.33941853f, -1324552095, 0.79816717f);
                    // Flags 0 makes the call synchronous, so the thread blocks until the service
                    // has filled the reply. Code 3 selects release on the service side, and a
                    // different number would run a different method.
                    this.remote.transact(3, data, reply, 0);
                    // Rethrows locally any exception the service wrote into the reply; otherwise
                    // it consumes the no-exception header.
                    reply.readException();
                    calcCode(0.10749173f, 918064466, 0.13892454f);
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void submitOrder(String first, String second, String third, String fourth, String fifth) throws RemoteException {
                Parcel data = Parcel.obtain();
                calcCode(0.83018047f, 297733865, 0.3558882f);
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    data.writeString(first);
                    data.writeString(second);
                    calcCode(0.029973865f, 1488313092, 0.6249561f);
                    data.writeString(third);
                    data.writeString(fourth);
                    data.writeString(fifth);
                    // The five strings are read back by position, so their order here is the
                    // contract; code 6 selects submitOrder.
                    this.remote.transact(6, data, reply, 0);
                    calcCode(0.63005334f, -1908551169, 0.7937995f);
                    reply.readException();
                    calcCode(0.93899184f, 460776930, 0.87532145f);
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(IBinder binder, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                calcCode(0.9201602f, -880474453, 0.18681884f);
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    // Passes a live reference, not a copy, which the service can use to call into
                    // this process; a null binder is written as null.
                    data.writeStrongBinder(binder);
                    calcCode(0.1063391f, -405702190, 0.94070053f);
                    data.writeString(name);
                    this.remote.transact(10, data, reply, 0);
                    reply.readException();
                    calcCode(0.52737796f, -409312683, 0.5247398f);
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void disconnect() throws RemoteException {
                Parcel data = Parcel.obtain();
                calcCode(0.47337747f, -22233865, 0.3881778f);
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    // Only the token is sent; code 2 carries no arguments.
                    this.remote.transact(2, data, reply, 0);
                    calcCode(0.23992199f, 2117174078, 0.93645877f);
                    reply.readException();
                    calcCode(0.69097805f, 1384893673, 0.19099617f);
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyResult(int code, String message, String extra, int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                calcCode(0.6798527f, -943263671, 0.00024682283f);
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    data.writeInt(code);
                    data.writeString(message);
                    calcCode(0.28912288f, 231356938, 0.15248585f);
                    data.writeString(extra);
                    data.writeInt(status);
                    // The wire layout is int, string, string, int under code 7; the receiver must
                    // read in that order.
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    calcCode(0.07483351f, 1907884191, 0.89634734f);
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void executePay(String request, PayCallBack payCallBack, PayAndRechargeCallBack payAndRechargeCallBack, int type, SinglePayCallBack singlePayCallBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                calcCode(0.76576173f, 107642291, 0.83364385f);
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    data.writeString(request);
                    calcCode(0.21274191f, -34965527, 0.05274737f);
                    // Each callback is written as its binder, or as null when absent, so the
                    // service receives null for any callback the caller omitted. The int type sits
                    // between the second and third binders.
                    data.writeStrongBinder(payCallBack != null ? payCallBack.asBinder() : null);
                    data.writeStrongBinder(payAndRechargeCallBack != null ? payAndRechargeCallBack.asBinder() : null);
                    data.writeInt(type);
                    data.writeStrongBinder(singlePayCallBack != null ? singlePayCallBack.asBinder() : null);
                    calcCode(0.66462076f, 450805562, 0.9429192f);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    calcCode(0.65201586f, -266086089, 0.27512503f);
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setClient(Client client, String name, String value, int code, int flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                calcCode(0.07011366f, 1248200889, 0.047968507f);
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    // Sending the client's binder lets the service later reach notifyEvent on the
                    // Client stub in this process through code 8.
                    data.writeStrongBinder(client != null ? client.asBinder() : null);
                    calcCode(0.011348426f, -1705655409, 0.39981836f);
                    data.writeString(name);
                    data.writeString(value);
                    data.writeInt(code);
                    data.writeInt(flags);
                    calcCode(0.4645241f, -2002040765, 0.56021374f);
                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                    calcCode(0.7766503f, -1111586882, 0.3624711f);
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean verifyClient(String name, String value, Client client) throws RemoteException {
                Parcel data = Parcel.obtain();
                calcCode(0.8424129f, -1649629824, 0.41503954f);
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.plugin.aidl.ExecuteServiceAIDL");
                    calcCode(0.06126207f, 340836810, 0.72063476f);
                    data.writeString(name);
                    data.writeString(value);
                    data.writeStrongBinder(client != null ? client.asBinder() : null);
                    // Code 11 is the only call here that returns a value, carried in the reply
                    // after the exception header.
                    this.remote.transact(11, data, reply, 0);
                    // The exception header must be consumed first, because the boolean int follows
                    // it in the reply.
                    reply.readException();
                    calcCode(0.24095368f, -866892154, 0.8873727f);
                    // Booleans travel as ints: a reply int of 1 gives true, 0 gives false, and any
                    // other nonzero value also gives true.
                    boolean result = reply.readInt() != 0;
                    calcCode(0.3083762f, 1762546939, 0.40841f);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
