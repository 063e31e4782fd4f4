/*
 * Stand-in for the billing interface of the Cafebazaar store app (its in-app billing v3 service,
 * bound with the action ir.cafebazaar.pardakht.InAppBillingService.BIND): only the calls that
 * ir.zenvadex.cafebazaar.lib.util.IabHelper makes, as a binder interface with its Stub and Proxy.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
        static final int IS_BILLING_SUPPORTED = FIRST_CALL_TRANSACTION;
        static final int GET_BUY_INTENT = FIRST_CALL_TRANSACTION + 1;
        static final int GET_PURCHASES = FIRST_CALL_TRANSACTION + 2;
        static final int CONSUME_PURCHASE = FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IInAppBillingService ? (IInAppBillingService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < IS_BILLING_SUPPORTED || code > CONSUME_PURCHASE) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int version = data.readInt();
            String packageName = data.readString();
            reply.writeNoException();
            if (code == IS_BILLING_SUPPORTED) {
                reply.writeInt(isBillingSupported(version, packageName, data.readString()));
            } else if (code == GET_BUY_INTENT) {
                // This stub sends each Bundle with writeBundle and reads it back with readBundle,
                // unlike AIDL-generated code, which writes a non-null flag int and then the
                // Bundle's own parcel. So this Proxy and a generated stub would not read each
                // other's bundles, though this Stub and Proxy match each other.
                reply.writeBundle(getBuyIntent(version, packageName, data.readString(), data.readString(), data.readString()));
            } else if (code == GET_PURCHASES) {
                reply.writeBundle(getPurchases(version, packageName, data.readString(), data.readString()));
            } else {
                reply.writeInt(consumePurchase(version, packageName, data.readString()));
            }
            return true;
        }

        static class Proxy implements IInAppBillingService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, int version, String packageName, String... strings) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(version);
                    data.writeString(packageName);
                    for (String s : strings) {
                        data.writeString(s);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
                return call(IS_BILLING_SUPPORTED, apiVersion, packageName, type).readInt();
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
                return call(GET_BUY_INTENT, apiVersion, packageName, sku, type, developerPayload).readBundle(getClass().getClassLoader());
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
                return call(GET_PURCHASES, apiVersion, packageName, type, continuationToken).readBundle(getClass().getClassLoader());
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
                return call(CONSUME_PURCHASE, apiVersion, packageName, purchaseToken).readInt();
            }
        }
    }
}
