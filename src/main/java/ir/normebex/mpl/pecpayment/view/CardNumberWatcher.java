/*
 * Formats a card-number field as four groups of four digits joined by dashes, caps it at 19
 * characters, and shows the bank logo and related views once six digits have been typed.
 * onTextChanged looks at each edit and sets at most one pending flag, and afterTextChanged then
 * acts on that flag by rewriting the field with setText. suppressWatch marks such a rewrite so the
 * watcher does not read it as a new keystroke. At seven characters (six digits and one dash) the
 * prefix picks the logo and the card-to-card warning, and decides whether the keyboard fields
 * open. At 19 characters focus moves on.
 */
package ir.normebex.mpl.pecpayment.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.normebex.mpl.pecpayment.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CardNumberWatcher implements TextWatcher {

    private AutoCompleteTextView cardInput;
    // set while the watcher itself rewrites the text, so the change is not reformatted again
    private boolean suppressWatch = false;
    /**
     * Set by onTextChanged when a digit was typed at index 3, 8 or 13; afterTextChanged then
     * writes lastText with a dash appended.
     */
    private boolean needsDashAfter = false;
    /**
     * Set when a character was typed at index 19 or later; afterTextChanged then puts back
     * textAtLimit, which is the text as it was before that edit.
     */
    private boolean needsRestore = false;
    /**
     * Set when the character at index 4, 9 or 14 was deleted, which is where a dash sits;
     * afterTextChanged then also drops the digit before it, so backspacing '1234-' leaves '123'.
     */
    private boolean needsRemoveLast = false;
    /**
     * Recorded by beforeTextChanged for edits starting at index 19 or later, so it holds the full
     * 19-character text as it was before the overflowing keystroke.
     */
    private String textAtLimit;
    // card BIN prefix -> bank logo drawable
    private HashMap<String, Integer> bankLogoIds = new HashMap<>();
    /**
     * The field text as onTextChanged sees it after the edit, kept so afterTextChanged can rebuild
     * from it.
     */
    private String lastText;
    private ImageView bankLogoView;
    /**
     * When false, dropping below seven characters hides the keyboard fields.
     */
    private boolean keepKeyboard;
    /**
     * Six-digit prefixes that open the keyboard fields when they match the typed prefix.
     */
    private List<String> knownCards;
    private KeyboardView keyboard;
    private LinearLayout bankLayout;
    // card-to-card: the banks taken (prefix -> name), the warning for others, and the field after this one
    private Map<String, String> supportedBanks;
    private LinearLayout badBankWarning;
    private View nextField;

    /**
     * Card-to-card form: it keeps the keyboard fields and has no known cards, keyboard or bank
     * layout. At 19 characters focus therefore goes to nextField, and supportedBanks drives the
     * warning.
     */
    public CardNumberWatcher(AutoCompleteTextView textView, ImageView bankLogoView, Map<String, String> supportedBanks,
            LinearLayout badBankWarning, View nextField) {
        this(textView, bankLogoView, true, new ArrayList<String>(), null, null);
        this.supportedBanks = supportedBanks;
        this.badBankWarning = badBankWarning;
        this.nextField = nextField;
    }

    /**
     * Every instance fills the same prefix-to-logo table. bankListLayout, when not null, is shown
     * once the first character is typed.
     */
    public CardNumberWatcher(AutoCompleteTextView textView, ImageView bankLogoView, boolean keepKeyboard,
            List<String> knownCards, KeyboardView keyboard, LinearLayout bankListLayout){
        this.cardInput = textView;
        this.suppressWatch = false;
        this.needsDashAfter = false;
        this.needsRestore = false;
        this.needsRemoveLast = false;
        this.bankLogoView = bankLogoView;
        this.keepKeyboard = keepKeyboard;
        this.knownCards = knownCards;
        this.keyboard = keyboard;
        this.bankLogoIds.put("603799", R.drawable.bank_meli_iran_pec);
        this.bankLogoIds.put("589210", R.drawable.bank_sepah_pec);
        this.bankLogoIds.put("627648", R.drawable.bank_tosee_saderat_pec);
        this.bankLogoIds.put("207177", R.drawable.bank_tosee_saderat_pec);
        this.bankLogoIds.put("627961", R.drawable.bank_sanaat_o_maadan_pec);
        this.bankLogoIds.put("603770", R.drawable.bank_keshavarzi_pec);
        this.bankLogoIds.put("639217", R.drawable.bank_keshavarzi_pec);
        this.bankLogoIds.put("628023", R.drawable.bank_maskan_pec);
        this.bankLogoIds.put("627760", R.drawable.bank_post_nabk_pec);
        this.bankLogoIds.put("502908", R.drawable.bank_toose_taavon_pec);
        this.bankLogoIds.put("627412", R.drawable.bank_eghtesad_novin_pec);
        this.bankLogoIds.put("622106", R.drawable.bank_parsian_pec);
        this.bankLogoIds.put("627884", R.drawable.bank_parsian_pec);
        this.bankLogoIds.put("639194", R.drawable.bank_parsian_pec);
        this.bankLogoIds.put("639347", R.drawable.bank_pasargad_pec);
        this.bankLogoIds.put("502229", R.drawable.bank_pasargad_pec);
        this.bankLogoIds.put("627488", R.drawable.bank_karafarin_pec);
        this.bankLogoIds.put("502910", R.drawable.bank_karafarin_pec);
        this.bankLogoIds.put("621986", R.drawable.bank_saman_pec);
        this.bankLogoIds.put("639346", R.drawable.bank_sina_pec);
        this.bankLogoIds.put("639607", R.drawable.bank_sarmaye_pec);
        this.bankLogoIds.put("636214", R.drawable.bank_ayande_pec);
        this.bankLogoIds.put("502806", R.drawable.bank_shahr_pec);
        this.bankLogoIds.put("504706", R.drawable.bank_shahr_pec);
        this.bankLogoIds.put("502938", R.drawable.bank_dey_pec);
        this.bankLogoIds.put("603769", R.drawable.bank_saderat_pec);
        this.bankLogoIds.put("610433", R.drawable.bank_mellat_pec);
        this.bankLogoIds.put("991975", R.drawable.bank_mellat_pec);
        this.bankLogoIds.put("627353", R.drawable.bank_tejarat_pec);
        this.bankLogoIds.put("589463", R.drawable.bank_refah_pec);
        this.bankLogoIds.put("627381", R.drawable.bank_ansar_pec);
        this.bankLogoIds.put("505785", R.drawable.bank_iran_zamin_pec);
        this.bankLogoIds.put("585983", R.drawable.bank_tejarat_pec);
        this.bankLogoIds.put("636949", R.drawable.bank_hekmat_pec);
        this.bankLogoIds.put("505416", R.drawable.bank_gardeshgari_pec);
        this.bankLogoIds.put("606373", R.drawable.bank_gh_mehr);
        this.bankLogoIds.put("628157", R.drawable.bank_etebarie_tosee_pec);
        this.bankLogoIds.put("505801", R.drawable.bank_kosar_pec);
        this.bankLogoIds.put("639370", R.drawable.bank_mehr_pec);
        this.bankLogoIds.put("639599", R.drawable.bank_ghavamin_pec);
        this.bankLogoIds.put("170019", R.drawable.bank_meli_iran_pec);
        this.bankLogoIds.put("502937", R.drawable.bank_dey_pec);
        this.bankLogoIds.put("504172", R.drawable.bank_resalat_pec);
        this.bankLogoIds.put("505809", R.drawable.bank_khavar_pec);
        this.bankLogoIds.put("606256", R.drawable.bank_melal_pec);
        this.bankLogoIds.put("672041", R.drawable.bank_saman_pec);
        this.bankLayout = bankListLayout;

    }

    /**
     * Runs after every change, including the changes its own setText calls cause. Each call acts
     * on at most one flag and clears it before setText, because setText re-enters the watcher.
     * suppressWatch is set first so that the nested onTextChanged does not treat the rewrite as
     * typing. With no flag set, suppressWatch is cleared and the cursor moves to the end, which
     * puts it after a dash just added.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (needsDashAfter) {
            suppressWatch = true;
            needsDashAfter = false;
            cardInput.setText(lastText + "-");
        } else if (needsRestore) {
            needsRestore = false;
            suppressWatch = true;
            cardInput.setText(textAtLimit);
        } else if (needsRemoveLast) {
            needsRemoveLast = false;
            suppressWatch = true;
            lastText = lastText.substring(0, lastText.length() - 1);
            cardInput.setText(lastText);
        } else {
            suppressWatch = false;
            cardInput.setSelection(cardInput.getText().length());
        }
        // 19 characters is a full card: 16 digits plus 3 dashes. Focus goes to the keyboard when
        // there is one, otherwise to nextField.
        if (cardInput.getText().length() == 19)
            (keyboard != null ? keyboard : nextField).requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // i is where the edit starts; only edits at or past the full length are recorded.
        if (i >= 19) {
            textAtLimit = charSequence.toString();
        }
    }

    /**
     * i is where the change starts, i1 is the number of characters replaced and i2 the number
     * inserted. Visibility updates depend on the current length of the field; the edit is then
     * sorted into a pending action for afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (cardInput.getText().toString().length() == 1 && bankLayout != null){
            bankLayout.setVisibility(View.VISIBLE);
        }

        // Length 7 is the point where the text holds six digits and one dash, as in '1234-56'.
        // Removing the dash gives '123456', the key used for the known cards, supportedBanks and
        // the logo table.
        if (cardInput.getText().toString().length() == 7) {
            bankLogoView.setVisibility(View.VISIBLE);
            if(knownCards.contains(cardInput.getText().toString().replace("-",""))){
                keyboard.showFields();
            }
            if (supportedBanks != null) {
                badBankWarning.setVisibility(supportedBanks.containsKey(cardInput.getText().toString().replace("-", ""))
                        ? View.GONE : View.VISIBLE);
            }
            // An unknown prefix makes get return null, and unboxing that null for setImageResource
            // throws, so the catch shows the default logo instead.
            try {
                bankLogoView.setImageResource(
                        bankLogoIds.get(cardInput.getText().toString().replace("-", "")));
                Log.d("CardNumberWatcher", "here");
            } catch (Exception e) {
                Log.d("CardNumberWatcher", "here2");
                bankLogoView.setImageResource(R.drawable.default_bank_pec);
            }
        }
        else if (cardInput.getText().toString().length() < 7) {
            bankLogoView.setVisibility(View.INVISIBLE);
            if (!keepKeyboard) {
                keyboard.hideFields();
            }
        }
        // An insertion the watcher did not cause itself. A digit typed at index 3, 8 or 13
        // completes a group of four, as the fourth digit of '1234' does, so a dash is due. Typing
        // at index 19 or later goes past a full card, so the edit is undone.
        if (i1 < i2 && !suppressWatch) {
            if (i == 3 || i == 8 || i == 13) {
                lastText = charSequence.toString();
                needsDashAfter = true;
            } else if (i >= 19) {
                lastText = charSequence.toString();
                needsRestore = true;
            }
        } else {
            // Deletions and the watcher's own rewrites land here. A rewrite by setText starts at
            // index 0, so only deleting a dash at 4, 9 or 14 sets needsRemoveLast.
            if (i == 4 || i == 9 || i == 14) {
                lastText = charSequence.toString();
                needsRemoveLast = true;
            }
        }
    }
}
