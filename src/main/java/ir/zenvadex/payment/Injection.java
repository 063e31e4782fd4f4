/*
 * Static factories that wire the payment use cases, each built over the shared PaymentRepository.
 * Several also get the user token and client access checks supplied by the user and core Injection
 * classes. The repository's remote and local data sources are created on the first call and kept
 * in their static instance fields, so every later factory reuses them. OTP helpers for the order
 * use cases come from factories here, and the two price lookups wrap GetSKUDetails. A null context
 * fails the PreconditionsHelper check, either in the factory itself or in a factory it calls.
 */
package ir.zenvadex.payment;

import android.content.Context;

import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.payment.data.source.CharkhooneRepository;
import ir.zenvadex.payment.data.source.PaymentRepository;
import ir.zenvadex.payment.data.source.remote.PaymentRemoteDataSource;
import ir.zenvadex.payment.domain.usecase.CancelOrder;
import ir.zenvadex.payment.domain.usecase.CancelSubscribe;
import ir.zenvadex.payment.domain.usecase.CheckHasPurchase;
import ir.zenvadex.payment.domain.usecase.ConfirmOrder;
import ir.zenvadex.payment.domain.usecase.ConsumePurchase;
import ir.zenvadex.payment.domain.usecase.CreatePendingConsume;
import ir.zenvadex.payment.domain.usecase.FactorEmail;
import ir.zenvadex.payment.domain.usecase.GetPriceByOperator;
import ir.zenvadex.payment.domain.usecase.GetPriceByPhoneNumber;
import ir.zenvadex.payment.domain.usecase.GetPurchases;
import ir.zenvadex.payment.domain.usecase.GetPurchasesByPurchaseToken;
import ir.zenvadex.payment.domain.usecase.GetPurchasesBySKU;
import ir.zenvadex.payment.domain.usecase.GetSKUDetails;
import ir.zenvadex.payment.domain.usecase.HasPendingConsume;
import ir.zenvadex.payment.domain.usecase.InValidOtp;
import ir.zenvadex.payment.domain.usecase.RemovePendingConsume;
import ir.zenvadex.payment.domain.usecase.RemoveValidOtp;

import app.payment.storage.CharkhoneLocalSource;
import app.payment.storage.HermesLocalSource;

public class Injection extends ir.zenvadex.user.Injection {

    /**
     * The catalog lookup, like CheckHasPurchase, takes no user token, only the repository and the
     * client access check.
     */
    public static GetSKUDetails provideGetSKUDetails(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new GetSKUDetails(
                providePaymentsRepository(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context));
    }

    public static GetPurchases provideGetPurchases(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new GetPurchases(
                providePaymentsRepository(context),
                ir.zenvadex.user.Injection.provideGetUserToken(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context));
    }

    public static GetPurchasesBySKU provideGetPurchasesBySKU(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new GetPurchasesBySKU(
                providePaymentsRepository(context),
                ir.zenvadex.user.Injection.provideGetUserToken(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context));
    }

    public static CheckHasPurchase provideCheckHasPurchase(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new CheckHasPurchase(
                providePaymentsRepository(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context));
    }

    public static GetPurchasesByPurchaseToken provideGetPurchasesByPurchaseToken(
            Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new GetPurchasesByPurchaseToken(
                providePaymentsRepository(context),
                ir.zenvadex.user.Injection.provideGetUserToken(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context));
    }

    public static ConsumePurchase provideConsumePurchase(
            Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new ConsumePurchase(
                providePaymentsRepository(context),
                ir.zenvadex.user.Injection.provideGetUserToken(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context));
    }


    public static FactorEmail provideFactorEmail(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new FactorEmail(providePaymentsRepository(context),
                ir.zenvadex.user.Injection.provideGetUserToken(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context));
    }


    /**
     * Besides the token and access checks, CancelOrder gets a RemoveValidOtp built over the same
     * repository.
     */
    public static CancelOrder provideCancelOrder(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new CancelOrder(providePaymentsRepository(context),
                ir.zenvadex.user.Injection.provideGetUserToken(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context),
                provideRemoveValidOtp(context)
        );
    }

    /**
     * ConfirmOrder is the only use case here that receives both OTP helpers, each a separate
     * instance over the shared repository.
     */
    public static ConfirmOrder provideConfirmOrder(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new ConfirmOrder(providePaymentsRepository(context),
                ir.zenvadex.user.Injection.provideGetUserToken(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context),
                provideRemoveValidOtp(context),
                providerInValidOtp(context)
        );
    }

    public static RemoveValidOtp provideRemoveValidOtp(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new RemoveValidOtp(providePaymentsRepository(context));
    }

    public static InValidOtp providerInValidOtp(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new InValidOtp(providePaymentsRepository(context));
    }

    public static CancelSubscribe provideCancelSubscribe(
            Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new CancelSubscribe(
                providePaymentsRepository(context),
                ir.zenvadex.user.Injection.provideGetUserToken(context),
                ir.zenvadex.Injection.provideCheckClientAccess(context));
    }

    /**
     * The null checks on the static instance fields make both data sources lazy singletons. The
     * context passed on the first call builds them, and contexts from later calls are not used for
     * them. PaymentRepository.getInstance then receives those same two sources on every call.
     */
    public static PaymentRepository providePaymentsRepository(Context context) {
        PreconditionsHelper.checkNotNull(context);
        if (PaymentRemoteDataSource.instance == null) {
            PaymentRemoteDataSource.instance = new PaymentRemoteDataSource(context);
        }
        PaymentRemoteDataSource remoteDataSource = PaymentRemoteDataSource.instance;
        if (HermesLocalSource.instance == null) {
            HermesLocalSource.instance = new HermesLocalSource(context);
        }
        return PaymentRepository.getInstance(
                remoteDataSource,
                HermesLocalSource.instance);
    }

    /**
     * Uses the same lazy pattern for the Charkhoone local source, the only source this repository
     * is given.
     */
    public static CharkhooneRepository provideCharkhooneRepository(Context context) {
        PreconditionsHelper.checkNotNull(context);
        if (CharkhoneLocalSource.instance == null) {
            CharkhoneLocalSource.instance = new CharkhoneLocalSource(context);
        }
        return CharkhooneRepository.getInstance(
                CharkhoneLocalSource.instance);
    }

    /**
     * There is no context check here because provideGetSKUDetails performs it. Each call builds a
     * new GetSKUDetails and pairs it with the core use case handler.
     */
    public static GetPriceByOperator provideGetPriceByOperator(Context context) {
        return new GetPriceByOperator(
                ir.zenvadex.Injection.provideUseCaseHandler(),
                provideGetSKUDetails(context));
    }

    public static GetPriceByPhoneNumber provideGetPriceByPhoneNumber(Context context) {
        return new GetPriceByPhoneNumber(
                ir.zenvadex.Injection.provideUseCaseHandler(),
                provideGetSKUDetails(context));
    }

    /**
     * This and the two pending-consume factories below rely on providePaymentsRepository for the
     * null context check.
     */
    public static HasPendingConsume provideHasPendingConsume(Context context) {
        return new HasPendingConsume(providePaymentsRepository(context));
    }


    public static RemovePendingConsume provideRemovePendingConsume(Context context) {
        return new RemovePendingConsume(providePaymentsRepository(context));
    }


    public static CreatePendingConsume provideCreatePendingConsume(Context context) {
        return new CreatePendingConsume(providePaymentsRepository(context));
    }


}
