/*
 * Sorting order for UnpaidDialog's SkuDetails: each pair is ranked by comparing the parsed
 * developer metadata through the dialog's parseSkuMetaData.
 */
package app.billing.sku;

import com.green.planto.dialog.UnpaidDialog;

import ir.zenvadex.util.SkuDetails;

import java.util.Comparator;

import com.google.gson.JsonSyntaxException;

public final class UnpaidSkuMetaComparator implements Comparator<SkuDetails> {
	
	public final UnpaidDialog dialog;
	
	public UnpaidSkuMetaComparator(UnpaidDialog dialog_) {
		dialog = dialog_;
	}
	
	@Override
	public final int compare(SkuDetails o1, SkuDetails o2) {
		UnpaidDialog this_ = dialog;
		
        int result = 0;
		
        // If either metadata string is not valid JSON the exception is logged and 0 is returned,
        // so the pair counts as equal; other exceptions are not caught.
        try {
				String developerMetadata = o1.getDeveloperMetadata();
				
				int compareTo = this_.parseSkuMetaData(developerMetadata).compareTo(this_.parseSkuMetaData(o2.getDeveloperMetadata()));
				
				return compareTo;
			} 
		
		catch (JsonSyntaxException e) {
			e.printStackTrace();
        }
		
        return result;
    }
}
