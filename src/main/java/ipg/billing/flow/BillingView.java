/*
 * Declares the view contract for the bank payment billing screen and adds no methods of its own.
 */
package ipg.billing.flow;

import ir.zenvadex.payment.module.billing.BaseBillingContract;

public interface BillingView extends BaseBillingContract.BaseView {

}
