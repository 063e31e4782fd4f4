/*
 * Groups the digits of the watched field in threes from the right each time its text changes,
 * writing the result back only when it differs.
 */
package ir.normebex.mpl.pecpayment.verify.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Shows an amount with a comma between each three digits, e.g. 1,250,000. */
public final class AmountTextWatcher implements TextWatcher {
    private final EditText amountInput;

    public AmountTextWatcher(EditText amountInput) {
        this.amountInput = amountInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String digits = editable.toString().replace(",", "");
        StringBuilder grouped = new StringBuilder(digits);
        // Inserting from the right keeps the earlier positions valid: "1250000" has length 7, so a
        // comma goes in at 4 ("1250,000"), then at 1 ("1,250,000"); the loop stops at i = -2.
        for (int i = digits.length() - 3; i > 0; i -= 3) {
            grouped.insert(i, ',');
        }
        // When the text is already grouped nothing is written, which ends the chain of changes.
        if (!grouped.toString().equals(editable.toString())) {
            // Detached during setText so the new text does not call afterTextChanged again
            // recursively.
            amountInput.removeTextChangedListener(this);
            amountInput.setText(grouped);
            // The cursor moves to the end, since the inserted commas shift every position.
            amountInput.setSelection(grouped.length());
            amountInput.addTextChangedListener(this);
        }
    }
}
