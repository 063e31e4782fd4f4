/*
 * Provides the bank-payment module's use cases, wiring CreateIPGOrder to the payments repository
 * and to the user-token, client-access and cancel-order use cases taken from other modules'
 * Injection classes.
 */
package ir.zenvadex.bankPayment;

import android.content.Context;

import ir.zenvadex.bankPayment.domain.usecase.CreateIPGOrder;
import ir.zenvadex.helper.PreconditionsHelper;

/**
 * Use cases of the bank payment (IPG) module, built like ir.zenvadex.cafebazaar.Injection's.
 */
public class Injection extends ir.zenvadex.payment.Injection {

    public static CreateIPGOrder provideCreateIPGOrder(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new CreateIPGOrder(providePaymentsRepository(context), ir.zenvadex.user.Injection.provideGetUserToken(context), ir.zenvadex.Injection.provideCheckClientAccess(context), ir.zenvadex.payment.Injection.provideCancelOrder(context));
    }
}
