/*
 * Starts a purchase for one SkuDetails shown in ShopDialog, routing by the SKU type to the
 * BillingManager owned by MainActivity; results go to the dialog's billingListener.
 */
package app.billing.sku;

import android.view.View;

import app.billing.BillingManager;

import com.green.planto.dialog.ShopDialog;
import com.green.planto.ui.MainActivity;

import ir.zenvadex.payment.domain.PaymentVariable;
import ir.zenvadex.util.SkuDetails;

import java.util.Objects;

public final class ShopPurchaseClickListener implements View.OnClickListener {
	
	public final SkuDetails skuDetail;
	public final ShopDialog dialog;
	
	public ShopPurchaseClickListener(SkuDetails skuDetail_, ShopDialog dialog_) {
		skuDetail = skuDetail_;
		dialog = dialog_;
	}
	
	@Override
    public final void onClick(View v) {
		SkuDetails skuDetail_ = skuDetail;
		ShopDialog this_ = dialog;
		
		String type = skuDetail_.getType();
		
		// Objects.equals tolerates a null type; a type that matches neither inApp nor subs falls
		// through both branches and the click does nothing.
		if (Objects.equals(type, PaymentVariable.SKUTypeEnum.inApp.getStringValue())) {
            // requireActivity throws if the dialog is not attached, and the cast assumes
            // MainActivity hosts it.
            BillingManager pm = ((MainActivity) this_.requireActivity()).getPurchaseManager();
			
            String it = skuDetail_.getSku();
			
            pm.purchase(it, this_.billingListener);
        }
		
		else if (Objects.equals(type, PaymentVariable.SKUTypeEnum.subs.getStringValue())) {
            BillingManager pm = ((MainActivity) this_.requireActivity()).getPurchaseManager();
			
            String it = skuDetail_.getSku();
			
            pm.subscribe(it, this_.billingListener);
        }
    }
}
