/*
 * Supplies the Cafebazaar order use cases, each built after checking that the context is not null.
 * Both share the payment repository and the user-token and client-access use cases from the other
 * injection classes; confirmation also gets the OTP-removal use case, while order creation gets
 * the order-cancel use case.
 */
package ir.zenvadex.cafebazaar;

import android.content.Context;

import ir.zenvadex.cafebazaar.domain.usecase.ConfirmOrderCafebazaar;
import ir.zenvadex.cafebazaar.domain.usecase.CreateOrder;
import ir.zenvadex.helper.PreconditionsHelper;

public class Injection extends ir.zenvadex.payment.Injection {
    public static ConfirmOrderCafebazaar provideConfirmOrderCafebazaar(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new ConfirmOrderCafebazaar(providePaymentsRepository(context), ir.zenvadex.user.Injection.provideGetUserToken(context), ir.zenvadex.Injection.provideCheckClientAccess(context), ir.zenvadex.payment.Injection.provideRemoveValidOtp(context));
    }

    public static CreateOrder provideCreateOrder(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new CreateOrder(providePaymentsRepository(context), ir.zenvadex.user.Injection.provideGetUserToken(context), ir.zenvadex.Injection.provideCheckClientAccess(context), ir.zenvadex.payment.Injection.provideCancelOrder(context));
    }
}
