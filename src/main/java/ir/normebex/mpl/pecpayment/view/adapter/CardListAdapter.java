/*
 * Shows a list of cards, each row with the masked number, a bank logo chosen from the first six
 * digits of the card number, and a delete icon. The adapter copies the given list at construction
 * and builds its rows from that copy. Tapping delete opens a confirmation dialog through
 * DeleteCardListener. Confirming sends a CardDeleteRequest, holding the full card number, the
 * token and the row position, to CardService, with the CardToCardDialog as the receiver of the
 * result.
 */
package ir.normebex.mpl.pecpayment.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.data.model.CardDeleteRequest;
import ir.normebex.mpl.pecpayment.model.dto.CardItem;
import ir.normebex.mpl.pecpayment.verify.CardService;
import ir.normebex.mpl.pecpayment.view.CardToCardDialog;
import ir.normebex.mpl.pecpayment.view.CardToCardInitiator;

import java.util.ArrayList;
import java.util.HashMap;

public final class CardListAdapter extends ArrayAdapter {
    private final CardToCardInitiator initiator;
    private final int layoutResId;
    /**
     * A copy of the list passed in, made with the ArrayList copy constructor. ArrayAdapter's own
     * add or remove act on the list given to super, while getCount and getView read this copy.
     */
    private final ArrayList cards;
    // card BIN prefix -> bank logo drawable
    private final HashMap<String, Integer> bankLogoIds = new HashMap<>();
    /**
     * Placed in every delete request.
     */
    private String token ;
    /**
     * Handed to deleteCard to receive its result.
     */
    private CardToCardDialog callback ;

    // asks for confirmation, then requests deletion of the card
    final class DeleteCardListener implements DialogInterface.OnClickListener, View.OnClickListener {
        private CardListAdapter adapter;
        private CardItem card;
        /**
         * The row index when the listener was made; it is placed in the request as given.
         */
        private int position;

        public DeleteCardListener(CardListAdapter adapter, CardItem card, int position) {
            this.adapter = adapter;
            this.card = card;
            this.position = position;
        }

        /**
         * Runs when the row's delete icon is tapped. The message ends with the card's masked
         * number. The positive button's listener does nothing, so it only closes the dialog. The
         * negative button gets this same object as its listener, so choosing it runs the
         * DialogInterface onClick below.
         */
        @Override
        public final void onClick(View view) {
            DeleteCardListener listener = this;
            AlertDialog alertDialog = new AlertDialog.Builder(CardListAdapter.getInitiator(this.adapter), R.style.AppCompatAlertDialogStyle)
                    .setTitle("هشدار")
                    .setMessage(
                            new StringBuilder("آیا مایل به حذف کارت به شماره زیر از تمامی درگاه های نمونه هستید؟\n\n")
                                    .append(this.card.getMaskedNumber()).toString()
                    )
                    .setPositiveButton("انصراف", (dialog, which)->{

                    }).setNegativeButton("ادامه", this).show();
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            CardDeleteRequest cardDeleteRequest = new CardDeleteRequest();
            cardDeleteRequest.setCardNumber(this.card.getPan());
            cardDeleteRequest.setToken(CardListAdapter.getToken(this.adapter));
            cardDeleteRequest.setPosition(this.position);
            CardService.getInstance(CardListAdapter.getInitiator(this.adapter)).deleteCard(cardDeleteRequest, CardListAdapter.getCallback(this.adapter));
        }
    }

    /**
     * These static accessors let DeleteCardListener reach the adapter's private fields through the
     * adapter reference it holds.
     */
    public static String getToken(CardListAdapter adapter) {
        return adapter.token;
    }

    public static Context getInitiator(CardListAdapter adapter) {
        return adapter.initiator;
    }

    public static CardToCardDialog getCallback(CardListAdapter adapter) {
        return adapter.callback;
    }

    /**
     * context has three uses: it is ArrayAdapter's context, the source of the layout inflater in
     * getView, and the context of the confirmation dialog.
     */
    public CardListAdapter(CardToCardInitiator context, int resource, ArrayList objects,String token, CardToCardDialog callback) {
        super(context, resource, objects);
        this.initiator=context;
        this.layoutResId=resource;
        this.cards=new ArrayList(objects);
        this.token=token;
        this.callback=callback;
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
    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public Object getItem(int id) {
        return (CardItem) this.cards.get(id);
    }

    @Override
    public long getItemId(int id) {
        // The id is simply the position.
        return (long) id;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        try{
            // A recycled row is reused; only a null view is inflated, and it is not attached to
            // the parent.
            if (view == null) {
                view = initiator.getLayoutInflater().inflate(layoutResId, viewGroup, false);
            }
            CardItem cardItem = (CardItem) cards.get(position);

            final TextView cardNumView = (TextView) view.findViewById(R.id.crd_no);
            final ImageView bankLogo = (ImageView) view.findViewById(R.id.bank_logo);
            final ImageView deleteBtn = (ImageView) view.findViewById(R.id.delete_card_btn);
            cardNumView.setText(cardItem.getMaskedNumber());
            // The first six digits of the card number are the key into bankLogoIds. An unknown
            // prefix makes get return null, and the row then shows the default logo; a card number
            // shorter than six characters throws. The catch then returns the row as far as it was
            // filled, without the delete listener set here.
            Integer logoId = this.bankLogoIds.get(cardItem.getPan().substring(0, 6));
            bankLogo.setImageResource(logoId != null ? logoId : R.drawable.default_bank_pec);
            // A new listener is made on every bind, so a recycled row deletes the card now at this
            // position, not the card it showed before.
            deleteBtn.setOnClickListener(new DeleteCardListener(this, cardItem, position));
            return view;
        }catch(Exception e){
            e.printStackTrace();
        }
        return view;
    }

}
