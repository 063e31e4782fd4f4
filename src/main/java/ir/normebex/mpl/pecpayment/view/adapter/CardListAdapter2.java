/*
 * Lists saved cards, each row showing the masked number, a bank logo, the owner name and a delete
 * button. The logo is picked from a fixed table keyed by a six-character prefix of the card
 * number. Deleting takes two steps: the row's button opens a confirmation dialog, and confirming
 * builds a CardDeleteRequest from the card id, the source card given at construction and the row
 * position. That request goes to CardService, with the CardToCardDialog as the callback. The
 * adapter draws its rows from its own copy of the list.
 */
package ir.normebex.mpl.pecpayment.view.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.verify.CardService;
import ir.normebex.mpl.pecpayment.model.dto.CardDeleteRequest;
import ir.normebex.mpl.pecpayment.model.dto.CardInfo;
import ir.normebex.mpl.pecpayment.view.CardToCardDialog;
import ir.normebex.mpl.pecpayment.view.CardToCardInitiator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The card list adapter is responsible to show the saved cards.
 */
public final class CardListAdapter2 extends ArrayAdapter {
    /**
     * Filled once in the constructor and read only in getView; several keys share one drawable,
     * and a key that is not found falls back to the default logo.
     */
    private final HashMap<String, Integer> bankLogos = new HashMap<>();
    private final CardToCardInitiator initiator;
    // For card removal, the adapter must have a reference to the main dialog
    private CardToCardDialog listener;
    /**
     * Shallow copy taken in the constructor; getCount, getItem and getView read this copy rather
     * than the list handed to the superclass, so later edits to the caller's list do not change
     * the rows shown.
     */
    private final ArrayList cards;
    private final int itemResource;
    /**
     * Passed unchanged into every delete request this adapter sends; a null given at construction
     * is passed on as null.
     */
    private String sourceCard;

    /**
     * A basic constructor
     * @param context is the delete card operation contexts
     * @param resource is the card list layout resource id
     * @param list is the list of available cards
     * @param listener is a listener for delete confirmation and callback
     */
    public CardListAdapter2(CardToCardInitiator context, int resource, ArrayList list, String src, CardToCardDialog listener) {
        // The initiator is handed to the superclass as its Context, so it has to be one; it is
        // also kept to supply the layout inflater for new rows.
        super(context, resource, list);
        this.initiator = context;
        this.itemResource = resource;
        this.cards = new ArrayList(list);
        this.sourceCard = src;
        this.listener = listener;

        // Logs the size of the copied list, which is the row count getCount will report.
        Log.d("CardListAdapter2", cards.size() + "");

        // Each key is six characters to match substring(0, 6) in getView, and each key is put
        // once, so no entry overwrites another.
        bankLogos.put("603799", R.drawable.bank_meli_iran_pec);
        bankLogos.put("589210", R.drawable.bank_sepah_pec);
        bankLogos.put("627648", R.drawable.bank_tosee_saderat_pec);
        bankLogos.put("207177", R.drawable.bank_tosee_saderat_pec);
        bankLogos.put("627961", R.drawable.bank_sanaat_o_maadan_pec);
        bankLogos.put("603770", R.drawable.bank_keshavarzi_pec);
        bankLogos.put("639217", R.drawable.bank_keshavarzi_pec);
        bankLogos.put("628023", R.drawable.bank_maskan_pec);
        bankLogos.put("627760", R.drawable.bank_post_nabk_pec);
        bankLogos.put("502908", R.drawable.bank_toose_taavon_pec);
        bankLogos.put("627412", R.drawable.bank_eghtesad_novin_pec);
        bankLogos.put("622106", R.drawable.bank_parsian_pec);
        bankLogos.put("627884", R.drawable.bank_parsian_pec);
        bankLogos.put("639194", R.drawable.bank_parsian_pec);
        bankLogos.put("639347", R.drawable.bank_pasargad_pec);
        bankLogos.put("502229", R.drawable.bank_pasargad_pec);
        bankLogos.put("627488", R.drawable.bank_karafarin_pec);
        bankLogos.put("502910", R.drawable.bank_karafarin_pec);
        bankLogos.put("621986", R.drawable.bank_saman_pec);
        bankLogos.put("639346", R.drawable.bank_sina_pec);
        bankLogos.put("639607", R.drawable.bank_sarmaye_pec);
        bankLogos.put("636214", R.drawable.bank_ayande_pec);
        bankLogos.put("502806", R.drawable.bank_shahr_pec);
        bankLogos.put("504706", R.drawable.bank_shahr_pec);
        bankLogos.put("502938", R.drawable.bank_dey_pec);
        bankLogos.put("603769", R.drawable.bank_saderat_pec);
        bankLogos.put("610433", R.drawable.bank_mellat_pec);
        bankLogos.put("991975", R.drawable.bank_mellat_pec);
        bankLogos.put("627353", R.drawable.bank_tejarat_pec);
        bankLogos.put("589463", R.drawable.bank_refah_pec);
        bankLogos.put("627381", R.drawable.bank_ansar_pec);
        bankLogos.put("505785", R.drawable.bank_iran_zamin_pec);
        bankLogos.put("585983", R.drawable.bank_tejarat_pec);
        bankLogos.put("636949", R.drawable.bank_hekmat_pec);
        bankLogos.put("505416", R.drawable.bank_gardeshgari_pec);
        bankLogos.put("606373", R.drawable.bank_gh_mehr);
        bankLogos.put("628157", R.drawable.bank_etebarie_tosee_pec);
        bankLogos.put("505801", R.drawable.bank_kosar_pec);
        bankLogos.put("639370", R.drawable.bank_mehr_pec);
        bankLogos.put("639599", R.drawable.bank_ghavamin_pec);
        bankLogos.put("170019", R.drawable.bank_meli_iran_pec);
        bankLogos.put("502937", R.drawable.bank_dey_pec);
        bankLogos.put("504172", R.drawable.bank_resalat_pec);
        bankLogos.put("505809", R.drawable.bank_khavar_pec);
        bankLogos.put("606256", R.drawable.bank_melal_pec);
        bankLogos.put("672041", R.drawable.bank_saman_pec);
    }

    @Override
    public final int getCount() {
        return cards.size();
    }

    @Override
    public final long getItemId(int position) {
        // The row position doubles as the id, so an id names whichever card sits at that position.
        return position;
    }

    @Override
    public final Object getItem(int position) {
        // Casts to CardInfo, so an element of another type throws ClassCastException here.
        return (CardInfo) cards.get(position);
    }
    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        try {
            // A recycled row is reused as is; only a null view is inflated, with attachToRoot
            // false so the list itself adds it.
            if (view == null) {
                LayoutInflater inflater = initiator.getLayoutInflater();
                view = inflater.inflate(itemResource, parent, false);
            }

            final CardInfo card = (CardInfo) cards.get(position);
            TextView pan = view.findViewById(R.id.crd_no);
            ImageView logo = view.findViewById(R.id.bank_logo);
            TextView ownerName = view.findViewById(R.id.owner_name);
            ImageView deleteBtn = view.findViewById(R.id.delete_card_btn);

            pan.setText(card.getMaskedNumber());
            // The bank logo is looked up by the first six digits of the card number
            Integer logoRes = bankLogos.get(card.getPan().substring(0, 6));
            // Example: a card number starting "123456" gives key "123456", which is absent, so get
            // returns null and default_bank_pec is shown.
            logo.setImageResource(logoRes != null ? logoRes : R.drawable.default_bank_pec);
            ownerName.setText(card.getOwnerName());

            // A fresh listener is set on every bind, replacing the one an earlier bind left on
            // this recycled view, so the button always acts on the card and position now shown.
            deleteBtn.setOnClickListener(new DeleteListener(CardListAdapter2.this, card, position));
        } catch (Exception ex) {
            // A failure such as a null card number, or one shorter than six characters so that
            // substring throws, is printed and swallowed. The row is then returned with only the
            // fields set before the failure.
            ex.printStackTrace();
        }

        // The view is null here only if inflation itself threw.
        return view;
    }

    /**
     * The delete listener is responsible for delete card operation
     */
    private final class DeleteListener implements DialogInterface.OnClickListener, View.OnClickListener {
        /**
         * Gives access to the adapter's context, source card and dialog listener when the delete
         * request is built.
         */
        private CardListAdapter2 adapter;
        private CardInfo card;
        /**
         * The position at bind time, sent in the request so the callback can tell which row was
         * removed.
         */
        private int index;

        /**
         * The delete operation listener with listener on main callback
         * @param adapter is the adapter reference
         * @param card is the clicked card for delete operation
         *  @param index is the clicked item index
         */
        public DeleteListener(CardListAdapter2 adapter, CardInfo card, int index) {
            this.adapter = adapter;
            this.card = card;
            this.index = index;
        }


        @Override
        public final void onClick(View view) {
            // Only the negative button is wired to this listener, so only it reaches the
            // DialogInterface onClick below; the positive button's handler does nothing, and the
            // dialog simply closes.
            new AlertDialog.Builder(adapter.getContext(), R.style.AppCompatAlertDialogStyle)
                    .setTitle("هشدار")
                    .setMessage("آیا مایل به حذف کارت به شماره زیر از لیست مخاطبین خود هستید؟\n\n" + card.getMaskedNumber())
                    .setPositiveButton("انصراف", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton("ادامه", this)
                    .show();
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Runs only after confirmation; the card is identified by getId here, together with
            // the adapter's source card and the bound index.
            CardDeleteRequest request = new CardDeleteRequest();
            request.setCardId(card.getId());
            request.setSourceCard(adapter.sourceCard);
            request.setIndex(index);

            // The service is fetched with the adapter's context, and its result goes to the
            // CardToCardDialog that was given at construction.
            CardService service = CardService.getInstance(adapter.getContext());
            service.deleteCard(request, adapter.listener);
        }
    }
}
