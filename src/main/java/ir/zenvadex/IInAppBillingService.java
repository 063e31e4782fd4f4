/*
 * Lets one process call billing operations in another over Binder. A caller wraps the service's
 * IBinder with Stub.asInterface; each Proxy method writes the interface token and its arguments to
 * a Parcel in a fixed order and transacts with a numeric code. The service's Stub.onTransact
 * checks the token, reads the arguments back in that same order, calls the service's
 * implementation and writes the answer after a no-exception marker. Both sides share DESCRIPTOR,
 * the transaction codes and the Bundle helpers, so a change to an argument order or code must be
 * made on both sides together.
 */
package ir.zenvadex;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The app's own in-app billing interface (ir.zenvadex.payment.InAppBillingService2), written out
 * as the aidl tool would generate it: the interface, its Stub (service side) and Proxy (client side).
 */
public interface IInAppBillingService extends IInterface {

    /**
     * The two int methods answer with a bare int; every other method answers with a Bundle, which
     * comes through as null when the service returns none.
     */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload, boolean useIpg, boolean useCafebazaar) throws RemoteException;

    Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams, boolean useIpg, boolean useCafebazaar) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken, String sku, boolean useCafebazaar) throws RemoteException;

    Bundle cancelSubscribe(int apiVersion, String packageName, String productId, boolean useCafebazaar) throws RemoteException;

    Bundle getPriceByPhoneNumber(int apiVersion, String packageName, String phoneNumber, String sku) throws RemoteException;

    Bundle getPriceByOperator(int apiVersion, String packageName, String productId, Bundle extraParams) throws RemoteException;

    /**
     * The service subclasses this and implements the nine methods; the Stub only turns incoming
     * transactions into calls on them.
     */
    abstract class Stub extends Binder implements IInAppBillingService {
        /**
         * Written by Proxy.start as the interface token, checked by enforceInterface, and the key
         * under which asInterface looks for a local object.
         */
        static final String DESCRIPTOR = "ir.zenvadex.IInAppBillingService";
        /**
         * The codes run without gaps from FIRST_CALL_TRANSACTION to FIRST_CALL_TRANSACTION + 8,
         * which the range check in onTransact relies on; a new method needs the next number and
         * must stay inside that range.
         */
        static final int TRANSACTION_isBillingSupported = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getSkuDetails = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getBuyIntent = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getBuyIntentExtraParams = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getPurchases = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_consumePurchase = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_cancelSubscribe = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getPriceByPhoneNumber = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getPriceByOperator = IBinder.FIRST_CALL_TRANSACTION + 8;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it when caller
            // and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from the same process is returned as the object
         * itself, with no parceling. Any other binder is wrapped in a Proxy.
         */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInAppBillingService) {
                return (IInAppBillingService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the standard interface query with the descriptor, so a caller can ask which
            // interface this binder serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface's range go to Binder's own handling, which keeps the
            // default case below limited to one code.
            if (code < TRANSACTION_isBillingSupported || code > TRANSACTION_getPriceByOperator) {
                return super.onTransact(code, data, reply, flags);
            }
            // Reads the token Proxy.start wrote; a binder written for another interface is refused
            // here with a SecurityException.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_isBillingSupported: {
                    // Reads must match the Proxy's writes exactly: int, string, string here, as
                    // isBillingSupported writes them.
                    int result = isBillingSupported(data.readInt(), data.readString(), data.readString());
                    // The no-exception marker goes before the result, because Proxy.call runs
                    // readException before reading anything.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getSkuDetails: {
                    Bundle result = getSkuDetails(data.readInt(), data.readString(), data.readString(), readBundle(data));
                    reply.writeNoException();
                    writeBundle(reply, result);
                    return true;
                }
                case TRANSACTION_getBuyIntent: {
                    // The two booleans arrive as ints, and any nonzero value means true.
                    Bundle result = getBuyIntent(data.readInt(), data.readString(), data.readString(), data.readString(), data.readString(), data.readInt() != 0, data.readInt() != 0);
                    reply.writeNoException();
                    writeBundle(reply, result);
                    return true;
                }
                case TRANSACTION_getBuyIntentExtraParams: {
                    // The extra-params Bundle is read before the two booleans, the same order
                    // getBuyIntentExtraParams in the Proxy writes them.
                    Bundle result = getBuyIntentExtraParams(data.readInt(), data.readString(), data.readString(), data.readString(), data.readString(), readBundle(data), data.readInt() != 0, data.readInt() != 0);
                    reply.writeNoException();
                    writeBundle(reply, result);
                    return true;
                }
                case TRANSACTION_getPurchases: {
                    Bundle result = getPurchases(data.readInt(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    writeBundle(reply, result);
                    return true;
                }
                case TRANSACTION_consumePurchase: {
                    int result = consumePurchase(data.readInt(), data.readString(), data.readString(), data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_cancelSubscribe: {
                    Bundle result = cancelSubscribe(data.readInt(), data.readString(), data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    writeBundle(reply, result);
                    return true;
                }
                case TRANSACTION_getPriceByPhoneNumber: {
                    Bundle result = getPriceByPhoneNumber(data.readInt(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    writeBundle(reply, result);
                    return true;
                }
                // After the range check, getPriceByOperator is the only code left, so it is
                // handled as the default.
                default: {
                    Bundle result = getPriceByOperator(data.readInt(), data.readString(), data.readString(), readBundle(data));
                    reply.writeNoException();
                    writeBundle(reply, result);
                    return true;
                }
            }
        }

        /**
         * A Bundle travels behind an int flag: 0 means null with nothing after it; otherwise the
         * Bundle's data follows.
         */
        static Bundle readBundle(Parcel parcel) {
            return parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
        }

        /**
         * The counterpart of readBundle; both sides use these two, so a null argument or result
         * crosses the process boundary as null.
         */
        static void writeBundle(Parcel parcel, Bundle bundle) {
            if (bundle == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, 0);
            }
        }

        /**
         * Used when the service lives in another process: each call packs its arguments, transacts
         * and unpacks the reply.
         */
        private static class Proxy implements IInAppBillingService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * data is recycled on every path. The reply is recycled here only when the call fails;
             * on success the caller owns it and must recycle it.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 make this a blocking two-way call, so the reply has been filled when
                    // transact returns.
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception the service side wrote into the reply; otherwise it
                    // consumes the no-exception marker so the result can be read next.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Every call starts with the interface token, which the Stub checks with
             * enforceInterface.
             */
            private static Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Reads the flagged Bundle from the reply and recycles the reply, even when reading
             * fails.
             */
            private Bundle bundleCall(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    return readBundle(reply);
                } finally {
                    reply.recycle();
                }
            }

            /**
             * Same as bundleCall, for the two methods that answer with a bare int.
             */
            private int intCall(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
                Parcel data = start();
                // The write order here, int then two strings, is the order Stub.onTransact reads
                // for this code.
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(type);
                return intCall(TRANSACTION_isBillingSupported, data);
            }

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
                Parcel data = start();
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(type);
                writeBundle(data, skusBundle);
                return bundleCall(TRANSACTION_getSkuDetails, data);
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload, boolean useIpg, boolean useCafebazaar) throws RemoteException {
                Parcel data = start();
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(sku);
                data.writeString(type);
                data.writeString(developerPayload);
                // Booleans travel as 1 or 0, which the Stub turns back into booleans with != 0.
                data.writeInt(useIpg ? 1 : 0);
                data.writeInt(useCafebazaar ? 1 : 0);
                return bundleCall(TRANSACTION_getBuyIntent, data);
            }

            @Override
            public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams, boolean useIpg, boolean useCafebazaar) throws RemoteException {
                Parcel data = start();
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(sku);
                data.writeString(type);
                data.writeString(developerPayload);
                // Written between the payload and the booleans, matching the read order in the
                // Stub's case for this code.
                writeBundle(data, extraParams);
                data.writeInt(useIpg ? 1 : 0);
                data.writeInt(useCafebazaar ? 1 : 0);
                return bundleCall(TRANSACTION_getBuyIntentExtraParams, data);
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
                Parcel data = start();
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(type);
                data.writeString(continuationToken);
                return bundleCall(TRANSACTION_getPurchases, data);
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken, String sku, boolean useCafebazaar) throws RemoteException {
                Parcel data = start();
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(purchaseToken);
                data.writeString(sku);
                // A single flag follows the two strings, matching the Stub's read of four values
                // and then one int.
                data.writeInt(useCafebazaar ? 1 : 0);
                return intCall(TRANSACTION_consumePurchase, data);
            }

            @Override
            public Bundle cancelSubscribe(int apiVersion, String packageName, String productId, boolean useCafebazaar) throws RemoteException {
                Parcel data = start();
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(productId);
                data.writeInt(useCafebazaar ? 1 : 0);
                return bundleCall(TRANSACTION_cancelSubscribe, data);
            }

            @Override
            public Bundle getPriceByPhoneNumber(int apiVersion, String packageName, String phoneNumber, String sku) throws RemoteException {
                Parcel data = start();
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(phoneNumber);
                data.writeString(sku);
                return bundleCall(TRANSACTION_getPriceByPhoneNumber, data);
            }

            @Override
            public Bundle getPriceByOperator(int apiVersion, String packageName, String productId, Bundle extraParams) throws RemoteException {
                Parcel data = start();
                data.writeInt(apiVersion);
                data.writeString(packageName);
                data.writeString(productId);
                // The Bundle goes last, as the default case in onTransact reads it.
                writeBundle(data, extraParams);
                return bundleCall(TRANSACTION_getPriceByOperator, data);
            }
        }
    }
}
