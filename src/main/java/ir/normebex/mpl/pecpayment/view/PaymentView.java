/*
 * Builds the card-payment form from payment_view and asks CardService for the session's cards at
 * once, keeping pay disabled until they arrive because a payment needs the nonce and public key
 * they carry. The user either picks a saved card from the dropdown or types a number; onClick
 * packs number, PIN2, CVV2, expiry and nonce into JSON, encrypts it with the bank's RSA key and
 * posts it with the token. A failed card load or any bank answer to the payment ends
 * PaymentInitiator with that status, while a failed payment request re-enables pay for another
 * try.
 */
package ir.normebex.mpl.pecpayment.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.data.model.CardPaymentRequest;
import ir.normebex.mpl.pecpayment.data.model.CardPaymentResult;
import ir.normebex.mpl.pecpayment.data.model.CardToCardData;
import ir.normebex.mpl.pecpayment.model.dto.CardItem;
import ir.normebex.mpl.pecpayment.verify.CardService;
import ir.normebex.mpl.pecpayment.verify.PaymentVerifier;
import ir.normebex.mpl.pecpayment.verify.callback.CardDataListener;
import ir.normebex.mpl.pecpayment.verify.callback.CardPaymentListener;
import ir.normebex.mpl.pecpayment.verify.listener.StatusListener;
import ir.normebex.mpl.pecpayment.verify.util.RsaEncryptor;
import ir.normebex.mpl.pecpayment.view.adapter.PaymentCardListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.AbstractMap;
import java.util.ArrayList;

/**
 * The card-payment screen of PaymentInitiator: the user's saved cards (PaymentCardListAdapter), a
 * card number (CardNumberWatcher), PIN2, CVV2 and expiry on KeyboardView, and pay.
 */
public class PaymentView extends FrameLayout implements StatusListener, CardDataListener, CardPaymentListener,
        AdapterView.OnItemClickListener, View.OnClickListener {
    /** The screen's scroll view; KeyboardView scrolls it to show its keys. */
    public static ScrollView scrollContainer;

    private final PaymentInitiator initiator;
    private final String token;
    private final AutoCompleteTextView panInput;
    private final KeyboardView keyboard;
    private final Button payButton;
    private final ProgressBar progressBar;
    /**
     * Filled with the supported banks' keys once cards arrive; CardNumberWatcher was given this
     * same list object, so it sees the later additions.
     */
    private final ArrayList<String> cvvBanks = new ArrayList<>();
    private CardToCardData cardData;
    /**
     * The list the dropdown shows, so a dropdown position indexes it directly.
     */
    private ArrayList cards = new ArrayList();
    /**
     * Counts as the card to pay with only while the field still shows its masked number.
     */
    private CardItem selectedCard;

    public PaymentView(PaymentInitiator initiator, String token) {
        super(initiator);
        this.initiator = initiator;
        this.token = token;
        inflate(initiator, R.layout.payment_view, this);
        // The static field points at this view's scroll view so KeyboardView can reach it without
        // a reference to this screen.
        scrollContainer = findViewById(R.id.scroll_container);
        panInput = findViewById(R.id.pan);
        keyboard = findViewById(R.id.PassKey);
        payButton = findViewById(R.id.Paybutton);
        progressBar = findViewById(R.id.payment_progress);
        panInput.addTextChangedListener(new CardNumberWatcher(panInput, (ImageView) findViewById(R.id.bank_pic), false,
                cvvBanks, keyboard, (LinearLayout) findViewById(R.id.bank_list_layout)));
        panInput.setOnItemClickListener(this);
        payButton.setOnClickListener(this);
        findViewById(R.id.exitBtn).setOnClickListener(v -> {
            CardService.getInstance(initiator).cancelRequests();
            initiator.finishWithStatus(PaymentInitiator.STATUS_CANCELED);
        });
        // Enabled in onCardData, because onClick reads the nonce and public key from cardData.
        payButton.setEnabled(false);
        CardService.getInstance(initiator).getCards(token, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set again on each attach, since another PaymentView may have replaced the shared static
        // meanwhile.
        scrollContainer = findViewById(R.id.scroll_container);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared only if it still points at this view's scroll view, so a newer screen's value is
        // kept.
        if (scrollContainer == findViewById(R.id.scroll_container)) {
            scrollContainer = null;
        }
        PaymentVerifier.removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onCardData(CardToCardData data, int result) {
        // result -1 means the request failed and data is null; otherwise a nonzero bank status is
        // what the activity finishes with.
        if (result != 0 || data.getStatus() != 0) {
            Toast.makeText(initiator, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
            initiator.finishWithStatus(result != 0 ? result : data.getStatus());
            return;
        }
        cardData = data;
        cvvBanks.addAll(data.getSupportedBanks().keySet());
        showCards(data.getSourceCards());
        payButton.setEnabled(true);
    }

    private void showCards(ArrayList list) {
        cards = list;
        panInput.setAdapter(new PaymentCardListAdapter(initiator, R.layout.dropdown_item, cards, token, this));
    }

    /** A saved card was chosen: its masked number stands in the field, and the bank knows the rest. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Safe to index because the adapter was built from this same cards list in showCards.
        selectedCard = (CardItem) cards.get(position);
        // The false argument sets the text without filtering, so the dropdown does not reopen.
        panInput.setText(selectedCard.getMaskedNumber(), false);
        keyboard.showFields();
    }

    /** PaymentVerifier deleted the saved card in that row. */
    @Override
    public void onStatusChanged(int statusId) {
        // The list is copied and the copy shown; remove gets an int, so it removes the row at that
        // position, not an equal value.
        ArrayList rest = new ArrayList(cards);
        rest.remove(statusId);
        showCards(rest);
    }

    @Override
    public void onClick(View v) {
        // If the user edits the field after picking a card, the text no longer matches and the
        // typed number is used instead.
        boolean saved = selectedCard != null && panInput.getText().toString().equals(selectedCard.getMaskedNumber());
        // A typed "6037-9911-2345-6789" loses its dashes and gives 16 digits, which passes the
        // length check.
        String pan = saved ? selectedCard.getPan() : panInput.getText().toString().replace("-", "");
        // CVV2 and expiry are required only while the keyboard shows those fields; PIN2 and a
        // 16-digit number are always required.
        if (pan.length() != 16 || keyboard.getPassword().isEmpty() || (keyboard.isFieldsVisible()
                && (keyboard.getCvv2().isEmpty() || keyboard.getMonth().isEmpty() || keyboard.getYear().isEmpty()))) {
            Toast.makeText(initiator, "لطفا اطلاعات را کامل وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject card = new JSONObject();
        try {
            card.put("PAN", pan);
            card.put("PIN2", keyboard.getPassword());
            // The nonce from the card list goes inside the encrypted JSON alongside the card data.
            card.put("N", cardData.getNonce());
            card.put("CV", keyboard.getCvv2());
            card.put("ExpY", keyboard.getYear());
            card.put("ExpM", keyboard.getMonth());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // A key without Modulus or Exponent tags leaves them out of the map, and get then returns
        // null.
        AbstractMap key = RsaEncryptor.parsePublicKey(cardData.getPublicKey());
        CardPaymentRequest request = new CardPaymentRequest();
        request.setToken(token);
        if (saved) {
            // Only a saved card sends its id; a typed card is identified by the encrypted number
            // alone.
            request.setSourceCardId(selectedCard.getId());
        }
        request.setEncryptedData(new RsaEncryptor().encrypt(card.toString(), (String) key.get("Modulus"), (String) key.get("Exponent")));
        // Pay stays disabled while the request runs, so a second tap cannot send a second charge.
        payButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        CardService.getInstance(initiator).payCard(request, this);
    }

    /** Paid or declined, the bank's status goes back to the caller; a failed request lets the user try again. */
    @Override
    public void onPaymentResult(CardPaymentResult paymentResult, int result) {
        // The spinner is hidden on both outcomes before the result is read.
        progressBar.setVisibility(View.INVISIBLE);
        if (result != 0) {
            Toast.makeText(initiator, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
            payButton.setEnabled(true);
            return;
        }
        // A bank answer finishes the activity whatever its status, so a decline also leaves this
        // screen.
        Toast.makeText(initiator, paymentResult.getMessage(), Toast.LENGTH_LONG).show();
        initiator.finishWithStatus(paymentResult.getStatus());
    }
}
