/*
 * Defines a Binder IPC contract of four calls, each taking an API version and a package name, with
 * loginWithToken also taking a token. Stub is the receiving side: onTransact checks the
 * descriptor, reads the shared fields, dispatches to the abstract method and writes its result
 * into the reply. Proxy is the calling side: it writes the same fields in the same order,
 * transacts, and decodes the reply. Both sides must agree on the transaction codes and field
 * order. asInterface returns the in-process object when there is one, and otherwise wraps the
 * binder in a Proxy.
 */
package ir.zenvadex;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The cross-app login interface served by LoginService2, written as the aidl tool would generate
 * it from ILoginService.aidl (the build has no aidl step).
 */
public interface ILoginService extends IInterface {

    boolean isLogin(int apiVersion, String packageName) throws RemoteException;

    int isLoginSupported(int apiVersion, String packageName) throws RemoteException;

    Bundle loginWithToken(int apiVersion, String packageName, String token) throws RemoteException;

    boolean logout(int apiVersion, String packageName) throws RemoteException;

    abstract class Stub extends Binder implements ILoginService {
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface,
         * so changing it on one side only makes every call fail that check.
         */
        public static final String DESCRIPTOR = "ir.zenvadex.ILoginService";
        /**
         * The codes run consecutively from FIRST_CALL_TRANSACTION, and onTransact's range check
         * relies on isLogin being the lowest and logout the highest, so a new call must keep that
         * order or widen the check.
         */
        static final int TRANSACTION_isLogin = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isLoginSupported = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_loginWithToken = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_logout = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registering this object lets queryLocalInterface return it inside the same process,
            // so asInterface can skip the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static ILoginService asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In-process, the binder yields the Stub itself and calls run directly; across
            // processes queryLocalInterface returns no ILoginService, so a Proxy marshals each
            // call.
            return local instanceof ILoginService ? (ILoginService) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the descriptor and lies outside the call-code range,
            // so it is answered before the range check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Any code outside the four call codes falls back to Binder's default handling.
            if (code < TRANSACTION_isLogin || code > TRANSACTION_logout)
                return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            // All four calls start with apiVersion and then packageName, so both are read once
            // before dispatch, in the order Proxy.call writes them.
            int apiVersion = data.readInt();
            String packageName = data.readString();
            reply.writeNoException();
            if (code == TRANSACTION_isLogin) {
                // Booleans cross as an int, 1 for true and 0 for false, and Proxy treats any
                // nonzero value as true.
                reply.writeInt(isLogin(apiVersion, packageName) ? 1 : 0);
            } else if (code == TRANSACTION_isLoginSupported) {
                reply.writeInt(isLoginSupported(apiVersion, packageName));
            } else if (code == TRANSACTION_loginWithToken) {
                // The token is the third field and is read only for this code, matching
                // Proxy.call, which writes it only for loginWithToken.
                Bundle result = loginWithToken(apiVersion, packageName, data.readString());
                // A presence flag comes before the Bundle so that null can cross: 0 means null,
                // and 1 means a Bundle follows.
                reply.writeInt(result != null ? 1 : 0);
                if (result != null)
                    result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                reply.writeInt(logout(apiVersion, packageName) ? 1 : 0);
            }
            return true;
        }

        private static class Proxy implements ILoginService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Builds the request, transacts, and hands the reply back for the caller to read and
             * recycle; the data parcel is recycled here on every path.
             */
            private Parcel call(int code, int apiVersion, String packageName, String token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(apiVersion);
                    data.writeString(packageName);
                    if (code == TRANSACTION_loginWithToken)
                        data.writeString(token);
                    remote.transact(code, data, reply, 0);
                    // Rethrows on the calling side any exception that the remote side wrote into
                    // the reply.
                    reply.readException();
                    return reply;
                } catch (RuntimeException | RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean isLogin(int apiVersion, String packageName) throws RemoteException {
                Parcel reply = call(TRANSACTION_isLogin, apiVersion, packageName, null);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int isLoginSupported(int apiVersion, String packageName) throws RemoteException {
                Parcel reply = call(TRANSACTION_isLoginSupported, apiVersion, packageName, null);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public Bundle loginWithToken(int apiVersion, String packageName, String token) throws RemoteException {
                Parcel reply = call(TRANSACTION_loginWithToken, apiVersion, packageName, token);
                try {
                    // Reads the presence flag written by Stub; a nonzero flag means a Bundle
                    // follows it.
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean logout(int apiVersion, String packageName) throws RemoteException {
                Parcel reply = call(TRANSACTION_logout, apiVersion, packageName, null);
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
