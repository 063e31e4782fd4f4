/*
 * Runs a card-to-card transfer as a four-page dialog: choose or type the source card, destination
 * card and amount; confirm the destination details the service returns; enter the card's secrets;
 * then see the outcome. The pager adapter receives this dialog and hands inflated slides to the
 * bind methods, which store views in fields that later handlers and callbacks read across pages.
 * An inquiry and a payment each pack card data into JSON, RSA-encrypt it with the key from the
 * data source, and send it through the singleton CardService, which calls back onInquiryResult or
 * onPaymentResult. Each successful callback advances the pager by one page, and the back button
 * returns to the first page and cancels pending requests. While more than five banks are
 * supported, the dialog also posts itself to a handler to auto-scroll the bank-logo strip.
 */
package ir.normebex.mpl.pecpayment.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.verify.CardService;
import ir.normebex.mpl.pecpayment.verify.callback.CardInquiryListener;
import ir.normebex.mpl.pecpayment.verify.callback.CardPaymentListener;
import ir.normebex.mpl.pecpayment.verify.callback.DestinationCardDeleteListener;
import ir.normebex.mpl.pecpayment.verify.callback.SourceCardDeleteListener;
import ir.normebex.mpl.pecpayment.verify.util.AmountTextWatcher;
import ir.normebex.mpl.pecpayment.verify.util.RsaEncryptor;
import ir.normebex.mpl.pecpayment.data.model.CardInquiryRequest;
import ir.normebex.mpl.pecpayment.data.model.CardInquiryResult;
import ir.normebex.mpl.pecpayment.data.model.CardPaymentRequest;
import ir.normebex.mpl.pecpayment.data.model.CardPaymentResult;
import ir.normebex.mpl.pecpayment.data.model.CardToCardData;
import ir.normebex.mpl.pecpayment.data.model.DestinationCard;
import ir.normebex.mpl.pecpayment.data.model.SessionStore;
import ir.normebex.mpl.pecpayment.data.model.SourceCard;
import ir.normebex.mpl.pecpayment.view.adapter.BankLogoAdapter;
import ir.normebex.mpl.pecpayment.view.adapter.BankLogoAdapter2;
import ir.normebex.mpl.pecpayment.view.adapter.CardListAdapter;
import ir.normebex.mpl.pecpayment.view.adapter.CardListAdapter2;
import ir.normebex.mpl.pecpayment.view.adapter.CardPagerAdapter;
import ir.normebex.mpl.pecpayment.view.adapter.ResponseAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardToCardDialog extends Dialog
        implements ViewPager.OnPageChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener, CardInquiryListener, CardPaymentListener, SourceCardDeleteListener,
        DestinationCardDeleteListener, Runnable {

    public CardToCardInitiator activity;
    private CardToCardInitiator parentHost;
    private CardToCardInitiator cardInitiatorB;

    private String bankToken;
    private int requestCode;

    private CardListAdapter2 destAdapter;
    private CardListAdapter sourceBankImage;
    private BankLogoAdapter bankAdapter;
    private BankLogoAdapter2 smallBankAdapter;
    private CardPagerAdapter pagerAdapter;

    private CTCViewPager slidePager;
    private KeyboardView passKeyboard;
    private RecyclerView bankRecycler;
    private CheckMarkView checkMark;
    private ErrorMarkView errorMark;
    private ImageView backButton;
    private Button shareButton;
    private Button extButton;
    public LinearLayout sharingLayout;
    private LinearLayout dotsLayout;
    private int[] slideLayouts;
    private TextView[] dots;

    private CardToCardData cardDataSource;
    private CardInquiryResult lastInquiryResult;

    private int minAmount;
    private int maxAmount;

    private TextView destPanView;
    private TextView destBankView;
    private TextView destNameView;
    private TextView amountView;
    private EditText amountInput;
    private EditText cardPanEdit;
    private Button payButton;
    private LinearLayout tspLayout;
    private CheckBox tspCheckBox;
    private TextView resultMessageView;
    private ProgressBar progressBar;
    private ListView finalResponseList;

    private AutoCompleteTextView sourcePanInput;
    private AutoCompleteTextView destPanInput;
    private Button inquiryButton;
    private ImageView sourceBankImageView;
    private ImageView destBankImage;
    private ImageView bankPicView;
    private ImageButton clearSourceButton;
    private ImageButton clearDestButton;
    private ArrayList<Integer> bankIcons = new ArrayList<>();
    private HashMap<String, Integer> bankIconMap = new HashMap<>();
    private HashMap<String, String> bankNameMap = new HashMap<>();
    private LinearLayout badBankWarning;
    private boolean sourceSelected = false;
    private boolean destSelected = false;
    private String sourceCardId = "";
    private String destExpiry = "";
    private String destCardNumber = "";
    private String destCardOwner = "";
    private Handler handler = new Handler();
    private CardToCardDialog scrollTask = this;
    private int scrollIndex = 1005;
    private CardToCardDialog pageChangeListener = this;

    /**
     * Stores three hosts: activity supplies context, resources and finishWithResult, the secondary
     * one is used for the share permission request and the share intent, and mainContext is only
     * used to dismiss its loading dialog in onCreate. It also fills two lookup tables keyed by the
     * first six digits of a card number. bankToken goes into every inquiry, payment and card-list
     * adapter.
     */
    public CardToCardDialog(CardToCardInitiator context, CardToCardInitiator secondaryContext, CardToCardData dataSource, String token, int requestCode, CardToCardInitiator mainContext){
        super(context);
        this.activity = context;
        this.cardInitiatorB = secondaryContext;
        cardDataSource = dataSource;
        bankToken = token;
        this.requestCode = requestCode;
        parentHost = mainContext;

        // Six-digit card prefix to logo drawable, used for the source and destination card icons
        // and to build the supported-bank strip; several prefixes share one logo, and a prefix
        // missing here ends in the default bank icon.
        bankIconMap.put("603799", R.drawable.bank_meli_iran_pec);
        bankIconMap.put("589210", R.drawable.bank_sepah_pec);
        bankIconMap.put("627648", R.drawable.bank_tosee_saderat_pec);
        bankIconMap.put("207177", R.drawable.bank_tosee_saderat_pec);
        bankIconMap.put("627961", R.drawable.bank_sanaat_o_maadan_pec);
        bankIconMap.put("603770", R.drawable.bank_keshavarzi_pec);
        bankIconMap.put("639217", R.drawable.bank_keshavarzi_pec);
        bankIconMap.put("628023", R.drawable.bank_maskan_pec);
        bankIconMap.put("627760", R.drawable.bank_post_nabk_pec);
        bankIconMap.put("502908", R.drawable.bank_toose_taavon_pec);
        bankIconMap.put("627412", R.drawable.bank_eghtesad_novin_pec);
        bankIconMap.put("622106", R.drawable.bank_parsian_pec);
        bankIconMap.put("627884", R.drawable.bank_parsian_pec);
        bankIconMap.put("639194", R.drawable.bank_parsian_pec);
        bankIconMap.put("639347", R.drawable.bank_pasargad_pec);
        bankIconMap.put("502229", R.drawable.bank_pasargad_pec);
        bankIconMap.put("627488", R.drawable.bank_karafarin_pec);
        bankIconMap.put("502910", R.drawable.bank_karafarin_pec);
        bankIconMap.put("621986", R.drawable.bank_saman_pec);
        bankIconMap.put("639346", R.drawable.bank_sina_pec);
        bankIconMap.put("639607", R.drawable.bank_sarmaye_pec);
        bankIconMap.put("636214", R.drawable.bank_ayande_pec);
        bankIconMap.put("502806", R.drawable.bank_shahr_pec);
        bankIconMap.put("504706", R.drawable.bank_shahr_pec);
        bankIconMap.put("502938", R.drawable.bank_dey_pec);
        bankIconMap.put("603769", R.drawable.bank_saderat_pec);
        bankIconMap.put("610433", R.drawable.bank_mellat_pec);
        bankIconMap.put("991975", R.drawable.bank_mellat_pec);
        bankIconMap.put("627353", R.drawable.bank_tejarat_pec);
        bankIconMap.put("589463", R.drawable.bank_refah_pec);
        bankIconMap.put("627381", R.drawable.bank_ansar_pec);
        bankIconMap.put("505785", R.drawable.bank_iran_zamin_pec);
        bankIconMap.put("585983", R.drawable.bank_tejarat_pec);
        bankIconMap.put("636949", R.drawable.bank_hekmat_pec);
        bankIconMap.put("505416", R.drawable.bank_gardeshgari_pec);
        bankIconMap.put("606373", R.drawable.bank_gh_mehr);
        bankIconMap.put("628157", R.drawable.bank_etebarie_tosee_pec);
        bankIconMap.put("505801", R.drawable.bank_kosar_pec);
        bankIconMap.put("639370", R.drawable.bank_mehr_pec);
        bankIconMap.put("639599", R.drawable.bank_ghavamin_pec);
        bankIconMap.put("170019", R.drawable.bank_meli_iran_pec);
        bankIconMap.put("502937", R.drawable.bank_dey_pec);
        bankIconMap.put("504172", R.drawable.bank_resalat_pec);
        bankIconMap.put("505809", R.drawable.bank_khavar_pec);
        bankIconMap.put("606256", R.drawable.bank_melal_pec);
        bankIconMap.put("672041", R.drawable.bank_saman_pec);


        // Six-digit prefix to a Persian bank name; because a HashMap keeps the last value put for
        // a key, the repeated 505801 entry ends with the later name.
        bankNameMap.put("603799", "ملی");
        bankNameMap.put("589210", "سپه");
        bankNameMap.put("585983", "تجارت");
        bankNameMap.put("627648", "توسعه صادرات");
        bankNameMap.put("207177", "توسعه صادرات");
        bankNameMap.put("627961", "صنعت و معدن");
        bankNameMap.put("603770", "کشاورزی");
        bankNameMap.put("639217", "کشاورزی");
        bankNameMap.put("628023", "مسکن");
        bankNameMap.put("627760", "پست بانک");
        bankNameMap.put("502908", "توسعه تعاون");
        bankNameMap.put("627412", "اقتصاد نوین");
        bankNameMap.put("622106", "پارسیان");
        bankNameMap.put("627884", "پارسیان");
        bankNameMap.put("639194", "پارسیان");
        bankNameMap.put("639347", "پاسارگاد");
        bankNameMap.put("502229", "پاسارگاد");
        bankNameMap.put("627488", "کارآفرین");
        bankNameMap.put("502910", "کارآفرین");
        bankNameMap.put("621986", "سامان");
        bankNameMap.put("639346", "سینا");
        bankNameMap.put("639607", "سرمایه");
        bankNameMap.put("636214", "آینده");
        bankNameMap.put("502806", "بانک شهر");
        bankNameMap.put("504706", "بانک شهر");
        bankNameMap.put("502938", "دی");
        bankNameMap.put("603769", "صادرات");
        bankNameMap.put("610433", "ملت");
        bankNameMap.put("991975", "ملت");
        bankNameMap.put("627353", "تجارت");
        bankNameMap.put("589463", "رفاه");
        bankNameMap.put("627381", "انصار");
        bankNameMap.put("505785", "ایران زمین");
        bankNameMap.put("636949", "حکمت ایرانیان");
        bankNameMap.put("505416", "گردشگری");
        bankNameMap.put("606373", "قرض الحسنه مهر");
        bankNameMap.put("628157", "اعتباری توسعه");
        bankNameMap.put("505801", "کوثر");
        bankNameMap.put("639370", "اعتباری مهر");
        bankNameMap.put("639599", "قوامین");
        bankNameMap.put("170019", "ملی");
        bankNameMap.put("502937", "دی");
        bankNameMap.put("504172", "رسالت");
        bankNameMap.put("505801", "اعتباری کوثر");
        bankNameMap.put("505809", "خاورمیانه");
        bankNameMap.put("606256", "ملل");
        bankNameMap.put("672041", "سامان");

        // A transparent window background, so that only the layout's own drawing is visible around
        // the dialog content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host shows a loading dialog while this one is being prepared; it is closed as soon
        // as this dialog is created.
        parentHost.loadingDialog.dismiss();

        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception ignored) {

        }

        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.card_to_card_view);

        progressBar = findViewById(R.id.payment_progress);
        backButton = findViewById(R.id.ctc_backBtn);
        slidePager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Jumping to page 0 abandons the current flow, and cancelRequests stops any
                // inquiry or payment still in flight so its callback cannot move the pager
                // afterwards.
                slidePager.setCurrentItem(0);
                backButton.setVisibility(View.INVISIBLE);
                CardService.getInstance((Context) activity).cancelRequests();
            }
        });

        // Four slides, in the order the flow advances: card entry, destination confirmation,
        // secret entry, result. updateDots sizes its indicator row from this array.
        slideLayouts = new int[]{R.layout.ctc_slide1, R.layout.ctc_slide2, R.layout.ctc_slide3
            , R.layout.ctc_slide4};

        // Draws the indicator row for page 0 before the adapter exists; after that, onPageSelected
        // redraws it on every page change.
        updateDots(0);

        // The adapter receives this dialog so it can pass each inflated slide to the matching bind
        // method.
        pagerAdapter = new CardPagerAdapter(activity, slideLayouts, this);
        slidePager.setAdapter(pagerAdapter);
        slidePager.addOnPageChangeListener(pageChangeListener);

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Each page change rebuilds the indicator dots with the new page highlighted.
     */
    @Override
    public final void onPageSelected(int position) {

        updateDots(position);

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    /**
     * Wires the first slide. Some views come from the inflated slide and others through the
     * dialog's own findViewById, so those resolve only once the slide is in the dialog's view
     * tree. Apart from the logo strip, the adapters and the listeners, it sets the inquiry
     * button's click handler to this dialog's onClick.
     */
    public final void bindMainViews(View inflated) {
        bankRecycler = findViewById(R.id.recycler_view_ctc_banks);

        sourcePanInput = findViewById(R.id.c1_pan);
        destPanInput = findViewById(R.id.c2_pan);
        inquiryButton = inflated.findViewById(R.id.InquiryBtn);
        sourceBankImageView = inflated.findViewById(R.id.bank_pic_source);
        destBankImage = inflated.findViewById(R.id.bank_pic_dest);
        amountInput = inflated.findViewById(R.id.amount_ctc);
        badBankWarning = inflated.findViewById(R.id.bad_bank_warning);
        clearSourceButton = findViewById(R.id.clear);
        clearDestButton = findViewById(R.id.clear_dest);

        // More than five supported banks uses the endless-scrolling adapter, starts the strip far
        // into its range and begins the auto-scroll. Five or fewer uses a plain adapter with no
        // scrolling task.
        if( (cardDataSource.getSupportedBanks().keySet().size() > 5) ){
            bankAdapter = new BankLogoAdapter(bankIcons);
            SpeedyLinearLayoutManager gridLayoutManager = new SpeedyLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            // Starting at position 1000 leaves room to scroll in both directions; run() then
            // continues forward from scrollIndex.
            gridLayoutManager.scrollToPosition(1000);
            bankRecycler.setLayoutManager(gridLayoutManager);
            bankRecycler.setItemAnimator(new DefaultItemAnimator());
            bankRecycler.setAdapter(bankAdapter);

            updateBankList(cardDataSource.getSupportedBanks().keySet());
            // Removing any earlier post first keeps a single auto-scroll chain running, even if
            // the slide is bound again.
            handler.removeCallbacks(scrollTask);
            // The first scroll fires after two seconds; run() then re-posts itself every two
            // seconds.
            handler.postDelayed(scrollTask, 2000);
        }else{
            smallBankAdapter = new BankLogoAdapter2(bankIcons);
            SpeedyLinearLayoutManager gridLayoutManager = new SpeedyLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false);
            bankRecycler.setLayoutManager(gridLayoutManager);
            bankRecycler.setItemAnimator(new DefaultItemAnimator());
            bankRecycler.setAdapter(smallBankAdapter);

            updateBankList(cardDataSource.getSupportedBanks().keySet());
        }

        // Saved source cards feed the dropdown of the source field, and the adapter gets this
        // dialog as its delete listener, so deletions come back through onSourceCardDeleted.
        sourceBankImage = new CardListAdapter(activity, R.layout.dropdown_item, cardDataSource.getSourceCards(), bankToken, CardToCardDialog.this);
        sourcePanInput.setAdapter(sourceBankImage);

        destAdapter = new CardListAdapter2(activity, R.layout.destcard_dropdown_item, cardDataSource.getDestinationCards(), bankToken, CardToCardDialog.this);
        destPanInput.setAdapter(destAdapter);

        // Clears the source card and shows the saved cards shortly afterwards
        final class ClearSourceListener implements View.OnClickListener, Runnable {
            private CardToCardDialog dialog;

            public ClearSourceListener(CardToCardDialog dialog) {
                this.dialog = dialog;
            }

            /**
             * Tapping the source field discards any selected saved card. destCardNumber and
             * destCardOwner hold that card's expiry month and year, so clearing them stops stale
             * values from being filled in on the secret-entry page. The inquiry button gets its
             * idle label and green colour back.
             */
            @Override
            public final void onClick(View v) {
                dialog.sourcePanInput.setText("");
                dialog.sourceSelected = false;
                dialog.destCardOwner = "";
                dialog.destCardNumber = "";
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                dialog.inquiryButton.setText(R.string.inq_btn);
                dialog.inquiryButton.setBackgroundColor(Color.parseColor("#43A047"));
                // The 100 ms delay lets the cleared text and keyboard state settle before run()
                // opens the saved-card dropdown.
                new Handler().postDelayed(this, 100L);
            }

            @Override
            public final void run() {
                dialog.sourcePanInput.showDropDown();
            }
        }

        sourcePanInput.setOnClickListener(new ClearSourceListener(this));
        sourcePanInput.setOnItemClickListener(this);

        // Clears the destination card and shows the saved cards shortly afterwards
        final class ClearDestListener implements View.OnClickListener, Runnable {
            private CardToCardDialog dialog;

            public ClearDestListener(CardToCardDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public final void onClick(View v) {
                dialog.destPanInput.setText("");
                dialog.destSelected = false;
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                dialog.inquiryButton.setText(R.string.inq_btn);
                dialog.inquiryButton.setBackgroundColor(Color.parseColor("#43A047"));
                new Handler().postDelayed(this, 100L);
            }

            @Override
            public final void run() {
                dialog.destPanInput.showDropDown();
            }
        }

        destPanInput.setOnClickListener(new ClearDestListener(this));
        // Choosing a saved destination stores its id in destExpiry, which onClick sends as the
        // destination card id, marks the destination as selected and shows only the masked number.
        destPanInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                destExpiry = ((DestinationCard) cardDataSource.getDestinationCards().get(position)).getId();
                destSelected = true;
                destPanInput.setText(((DestinationCard) cardDataSource.getDestinationCards().get(position)).getMaskedNumber());
                destBankImage.setVisibility(View.VISIBLE);
                try{
                    // bankIconMap.get returns null for an unknown prefix, and unboxing that null
                    // to an int throws, so the catch shows the default bank icon instead.
                    destBankImage.setImageResource(bankIconMap.get(((DestinationCard) cardDataSource.getDestinationCards().get(position)).getPan().substring(0, 6)));
                }catch (Exception e){
                    destBankImage.setImageResource(R.drawable.default_bank_pec);
                }
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });

        // Both fields use the same watcher class; the source watcher gets the supported-bank map
        // and the bad-bank warning, the destination watcher gets null for both, and each is also
        // given the field that follows it in the form.
        CardNumberWatcher textWatcherSource = new CardNumberWatcher(sourcePanInput, sourceBankImageView, cardDataSource.getSupportedBanks(), badBankWarning, destPanInput);
        sourcePanInput.addTextChangedListener(textWatcherSource);
        CardNumberWatcher textWatcherDest = new CardNumberWatcher(destPanInput, destBankImage, null, null, amountInput);
        destPanInput.addTextChangedListener(textWatcherDest);
        AmountTextWatcher secondWatcher = new AmountTextWatcher(amountInput);
        amountInput.addTextChangedListener(secondWatcher);
        // The clear icons reset the text and the selection flag like tapping the field does, but
        // they leave the button colour alone and open no dropdown.
        clearSourceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                sourcePanInput.setText("");
                sourceSelected = false;
                destCardOwner = "";
                destCardNumber = "";
            }
        });
        clearDestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                destPanInput.setText("");
                destSelected = false;
            }
        });
        // Stops the logo auto-scroll before finishing, so the handler no longer runs this dialog
        // once it is gone.
        final Button exitButton = inflated.findViewById(R.id.exitBtn);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                handler.removeCallbacks(scrollTask);
                Log.d("CardToCardDialog", "HRREE");
                activity.finishWithResult(null, null, 201);
            }
        });
        inquiryButton.setOnClickListener(CardToCardDialog.this);
    }

    /**
     * Callback for inquireCardToCard. It first undoes the locking and progress state that onClick
     * set, whatever the outcome. A result of 0 fills the confirmation page and advances to it;
     * anything else shows the service message and leaves the user on the entry page to try again.
     */
    @Override
    public final void onInquiryResult(CardInquiryResult inquiryResult, int result, String message) {

        inquiryButton.setEnabled(true);
        amountInput.setEnabled(true);
        sourcePanInput.setEnabled(true);
        destPanInput.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
        inquiryButton.setBackgroundColor(Color.parseColor("#43A047"));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (result == 0) {
            // Kept for later use; the confirmation views are filled straight from the same object.
            lastInquiryResult = inquiryResult;

            destPanView.setText(inquiryResult.getDestinationPan());
            destBankView.setText(inquiryResult.getDestinationBank());
            destNameView.setText(inquiryResult.getDestinationName());

            // Groups digits in threes from the right. Example: "1500000" has length 7, so i goes 4
            // then 1, giving "1500,000" and then "1,500,000"; a value of three digits or fewer
            // stays unchanged.
            String amountText = inquiryResult.getAmount().replaceAll(",", "");
            for (int i = amountText.length() - 3; i > 0; i -= 3) {
                amountText = amountText.substring(0, i) + "," + amountText.substring(i);
            }
            amountView.setText(amountText);
            // The back button appears only once past the first page, and the payment result hides
            // it again.
            backButton.setVisibility(View.VISIBLE);
            int currentPage = slidePager.getCurrentItem();
            currentPage++;
            slidePager.setCurrentItem(currentPage);

            // The logo strip is only visible on the first page, so auto-scrolling stops once the
            // flow moves on.
            handler.removeCallbacks(scrollTask);

        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Wires the secret-entry slide: the custom keyboard that collects expiry year and month, CVV2
     * and password, the card-number display, the TSP option and the pay button.
     */
    public final void bindCardViews(View inflated) {
        Log.d("CardToCardDialog", "eeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee");
        Button exitButton = inflated.findViewById(R.id.exitBtn);

        passKeyboard = inflated.findViewById(R.id.PassKey);
        passKeyboard.setKeyboardForCTC();

        cardPanEdit = inflated.findViewById(R.id.pan);
        payButton = inflated.findViewById(R.id.Paybutton);
        bankPicView = inflated.findViewById(R.id.bank_pic);
        tspCheckBox = inflated.findViewById(R.id.user_tsp_ctc);
        tspLayout = inflated.findViewById(R.id.TSPLayout_ctc);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                activity.finishWithResult(null, null, 201);
            }
        });
        // Validates the keyboard fields, builds an encrypted payment request and sends it. The pay
        // button shows a busy colour until onPaymentResult restores it.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                // Any empty field among year, month, CVV2 and password stops the payment with a
                // Persian prompt to complete the form.
                if(passKeyboard.getYear().equals("") || passKeyboard.getMonth().equals("")
                        || passKeyboard.getCvv2().equals("") || passKeyboard.getPassword().equals("")){
                    Toast.makeText(activity,"لطفا اطلاعات را کامل وارد کنید", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Accepts months 1 to 12 only; the year is not range-checked here.
                if(Integer.parseInt(passKeyboard.getMonth()) > 12 || Integer.parseInt(passKeyboard.getMonth()) <= 0){
                    Toast.makeText(activity,"لطفا تاریخ انقضا کارت را صحیح وارد کنید", Toast.LENGTH_SHORT).show();
                    return;
                }



                CardPaymentRequest paymentRequest = new CardPaymentRequest();
                // A saved source card is sent by id. A typed card is identified only by the
                // encrypted PAN below.
                if(sourceSelected) paymentRequest.setSourceCardId(sourceCardId);
                paymentRequest.setToken(bankToken);
                paymentRequest.setUseTsp(tspCheckBox.isChecked());
                JSONObject mdf = new JSONObject();
                try {
                    // Dashes are removed so a typed number is sent as plain digits; for a saved
                    // card this is the masked text set in onItemClick.
                    mdf.put("PAN", sourcePanInput.getText().toString().replace("-", ""));
                    // The same digit string is also kept in SessionStore as the last PAN used.
                    SessionStore.getInstance().setLastPan(sourcePanInput.getText().toString().replace("-", ""));
                    mdf.put("PIN2", passKeyboard.getPassword());
                    // The nonce from the data source travels inside the encrypted payload next to
                    // the card secrets.
                    mdf.put("N", cardDataSource.getNonce());
                    mdf.put("CV", passKeyboard.getCvv2());
                    mdf.put("ExpY", passKeyboard.getYear());
                    mdf.put("ExpM", passKeyboard.getMonth());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // parsePublicKey yields the key parts under "Modulus" and "Exponent", and encrypt
                // uses them on the JSON text; only the ciphertext goes into the request.
                AbstractMap keyParams = RsaEncryptor.parsePublicKey(cardDataSource.getPublicKey());
                RsaEncryptor rsaEncryptor = new RsaEncryptor();
                String encryptedPayload = rsaEncryptor.encrypt(mdf.toString(), (String) keyParams.get("Modulus"), (String) keyParams.get("Exponent"));
                paymentRequest.setEncryptedData(encryptedPayload);

                // Locking the keyboard and showing progress keeps the secrets unchanged while the
                // request is pending; onPaymentResult unlocks it on both branches.
                passKeyboard.setEnabled(false);
                payButton.setBackgroundColor(Color.parseColor("#FB8C00"));
                progressBar.setVisibility(View.VISIBLE);
                CardService.getInstance((Context) activity).payCardToCard(paymentRequest, CardToCardDialog.this);

            }
        });

    }

    /**
     * Stores the result-page views for onPaymentResult and sets the message and both buttons in
     * the bundled IRANSansMobile font from the app assets.
     */
    public final void bindResultViews(View inflatedView) {
        finalResponseList = inflatedView.findViewById(R.id.FinalResponceLists);
        shareButton = inflatedView.findViewById(R.id.share_btn);
        extButton = inflatedView.findViewById(R.id.extbtt);
        resultMessageView = inflatedView.findViewById(R.id.resultMessage);
        checkMark = inflatedView.findViewById(R.id.checkmarks);
        errorMark = inflatedView.findViewById(R.id.errormarks);
        sharingLayout = inflatedView.findViewById(R.id.sharing_layout);
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(),"IRANSansMobile.ttf");
        resultMessageView.setTypeface(typeface);
        extButton.setTypeface(typeface);
        shareButton.setTypeface(typeface);

    }

    /**
     * Wires the confirmation slide. Its four text views are filled by onInquiryResult, and its pay
     * button moves to the secret-entry page, which uses views bound by bindCardViews.
     */
    public final void bindDestViews(View inflated) {
        destPanView = findViewById(R.id.destPanCTC_2);
        destBankView = findViewById(R.id.destBankCTC);
        destNameView = findViewById(R.id.destNameCTC);
        amountView = findViewById(R.id.amountCTC);

        Button exitButton = inflated.findViewById(R.id.exitBtn);
        Button ctcPayButton = inflated.findViewById(R.id.CTCPayBtn);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                activity.finishWithResult(null, null, 201);
            }
        });
        // Copies the source card into the next page and prefills what is already known before
        // advancing, so bindCardViews must have run before this button is tapped.
        ctcPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                cardPanEdit.setText(sourcePanInput.getText());
                // The TSP option is shown only for a typed source card, and the pay request sends
                // its checked state.
                if(!sourceSelected){
                    tspLayout.setVisibility(View.VISIBLE);
                }else{
                    tspLayout.setVisibility(View.GONE);
                }
                // A non-empty destCardNumber means the chosen saved card carried an expiry, so its
                // month and year are pushed into the keyboard fields.
                if(!destCardNumber.equals("")) {
                    passKeyboard.setMonthF(destCardNumber);
                    passKeyboard.setYearF(destCardOwner);
                }
                // Reuses whatever logo the first page shows for the source card.
                bankPicView.setImageDrawable(sourceBankImageView.getDrawable());

                int currentPage = slidePager.getCurrentItem();
                currentPage++;
                slidePager.setCurrentItem(currentPage);
            }
        });
    }

    /**
     * Callback for deleting a saved destination card: message is the list index to remove. A fresh
     * adapter is built over the updated list and replaces the old one in the field.
     */
    @Override
    public final void onDestinationCardDeleted(int result, int message) {

        if (result == 0) {
            Log.d("CardToCardDialog", Integer.toString(message));
            cardDataSource.removeDestinationCard(message);
            destAdapter = new CardListAdapter2(activity, R.layout.destcard_dropdown_item, cardDataSource.getDestinationCards(), bankToken, this);
            destPanInput.setAdapter(destAdapter);
            destAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Same as the destination case, for saved source cards and the source field's dropdown.
     */
    @Override
    public final void onSourceCardDeleted(int result, int message) {

        if (result == 0) {
            Log.d("CardToCardDialog", Integer.toString(message));
            cardDataSource.removeSourceCard(message);
            sourceBankImage = new CardListAdapter(activity, R.layout.dropdown_item, cardDataSource.getSourceCards(), bankToken, this);
            sourcePanInput.setAdapter(sourceBankImage);
            sourceBankImage.notifyDataSetChanged();
        } else {
            Toast.makeText(activity, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Callback for payCardToCard. A result of 0 means the service answered, and
     * paymentResult.getStatus() then tells success from failure. Either way the result page is
     * filled and shown, and its exit button returns reference number, message and status to the
     * host. A non-zero result keeps the user on the secret-entry page with the pay controls
     * unlocked.
     */
    @Override
    public final void onPaymentResult(CardPaymentResult paymentResult, int result) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (result == 0) {
            passKeyboard.setEnabled(true);
            payButton.setBackgroundColor(Color.parseColor("#43A047"));
            progressBar.setVisibility(View.INVISIBLE);
            resultMessageView.setText(paymentResult.getMessage());
            // The detail rows returned by the service are listed on the result page.
            ResponseAdapter adapter = new ResponseAdapter(getOwnerActivity(), activity, paymentResult.getDetails());
            finalResponseList.setAdapter(adapter);

            // Status 0 shows the check mark and lets the receipt be shared. Any other status hides
            // the details list and the share button and shows the error mark.
            if(paymentResult.getStatus() == 0){
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sharing writes a file to external storage, so the write permission is
                        // requested first when missing; the share itself runs only on a later tap
                        // once it is granted.
                        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Permission is not granted, request it
                            ActivityCompat.requestPermissions(cardInitiatorB,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                    1);
                        } else {
                            // Permission is granted, share the receipt
                            shareLayoutAsImage(cardInitiatorB, sharingLayout);
                        }
                    }
                });
                errorMark.setVisibility(View.GONE);
                checkMark.setVisibility(View.VISIBLE);
                checkMark.playAnimation(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }else{
                finalResponseList.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                checkMark.setVisibility(View.GONE);
                errorMark.setVisibility(View.VISIBLE);
                errorMark.playAnimation(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            // Finishing passes the service values straight to the host, including the status, for
            // failed payments as well.
            extButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    activity.finishWithResult(paymentResult.getReferenceNumber(), paymentResult.getMessage(), paymentResult.getStatus());
                }
            });

            // The back button is hidden so the user cannot return to the entry page after a
            // payment.
            backButton.setVisibility(View.INVISIBLE);
            int currentPage = slidePager.getCurrentItem();
            currentPage++;
            slidePager.setCurrentItem(currentPage);
            handler.removeCallbacks(scrollTask);

        } else {
            // Restores the busy state that the pay button set, leaving the entered secrets in
            // place for another attempt.
            Toast.makeText(activity, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.INVISIBLE);
            payButton.setEnabled(true);
            passKeyboard.setEnabled(true);
            payButton.setBackgroundColor(Color.parseColor("#43A047"));
        }

    }

    /**
     * Rebuilds the shared icon list from the supported-bank prefixes, skipping any prefix without
     * a logo in bankIconMap. Example: three supported prefixes with one unknown give two icons.
     */
    private void updateBankList(Set<String> keySet) {
        bankIcons.clear();
        Iterator<String> keysIterator = keySet.iterator();
        while (keysIterator.hasNext()) {
            String key = keysIterator.next();
            Log.d("CardToCardDialog", key + "    " + bankIconMap.get(key));
            if (bankIconMap.get(key) != null) {
                bankIcons.add(bankIconMap.get(key));
            }
        }

        // Exactly one adapter exists, chosen in bindMainViews, and both read the same bankIcons
        // list, so notifying that one is enough.
        if(bankAdapter != null){
            bankAdapter.notifyDataSetChanged();
        }else{
            smallBankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inquiry button handler. It validates the cards and amount, picks the amount limits, encrypts
     * the card numbers and amount, then locks the first page's inputs and sends the inquiry;
     * onInquiryResult unlocks them.
     */
    @Override
    public final void onClick(View view) {
        String panSource = sourcePanInput.getText().toString().replace("-", "");
        String panDest = destPanInput.getText().toString().replace("-", "");
        String amountString = amountInput.getText().toString().replace(",", "");

        // A typed card number must be 16 digits once dashes are removed; a selected saved card
        // skips that length check. The amount must not be empty.
        if ( (panSource.length() != 16 && !sourceSelected) || ((panDest.length() != 16 && !destSelected)) || amountInput.getText().length() <= 0) {
            Toast.makeText(activity, "لطفا اطلاعات را کامل وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        // More than eight digits is rejected, which also keeps Integer.parseInt within int range:
        // the largest value that passes is 99,999,999.
        if(amountString.length() > 8 ){
            Toast.makeText(activity, "لطفا مبلغ وارد شده را تصحیح کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        int minMount;
        int maxMount;

        // A saved source card uses the limits onItemClick stored for it; a typed card looks its
        // limits up by its first six digits.
        if(sourceSelected){
            minMount = minAmount;
            maxMount = maxAmount;
        }else{
            // The maximum is set before the lookup so it survives if the lookup throws. A missing
            // minimum or maximum makes the unboxing cast throw, and the catch then sets the
            // minimum to 10000, so the pair can end up as 10000 and 30000000.
            maxMount = 30000000;
            // Falls back to default limits when the card prefix has no configured bounds
            try{
                // substring(0, 6) is in range because this branch only runs for a typed number
                // that passed the 16-digit check.
                minMount = (Integer) cardDataSource.getMinAmounts().get(panSource.substring(0, 6));
                maxMount = (Integer) cardDataSource.getMaxAmounts().get(panSource.substring(0, 6));
            }catch (Exception e){
                minMount = 10000;
            }
        }

        // Example: with limits 10000 and 30000000, an amount of 5000 stops here and 40000000 stops
        // at the next check.
        if(Integer.parseInt(amountString) < minMount){
            Toast.makeText(activity, "مبلغ وارد شده کمتر از حد مجاز است", Toast.LENGTH_SHORT).show();
            return;
        }

        if(Integer.parseInt(amountString) > maxMount){
            Toast.makeText(activity, "مبلغ وارد شده بیش از حد مجاز است", Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject mdf = new JSONObject();

        try {
            mdf.put("P", panSource);
            mdf.put("D", panDest);
            mdf.put("A", Integer.parseInt(amountString));
            // The secret fields are sent empty because the inquiry needs only the card numbers and
            // the amount.
            mdf.put("P2", "");
            mdf.put("C", "");
            mdf.put("Y", "");
            mdf.put("M", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AbstractMap keyParams = RsaEncryptor.parsePublicKey(cardDataSource.getPublicKey());
        RsaEncryptor rsaEncryptor = new RsaEncryptor();
        String encryptedPayload = rsaEncryptor.encrypt(mdf.toString(), (String) keyParams.get("Modulus"), (String) keyParams.get("Exponent"));
        CardInquiryRequest paymentRequest = new CardInquiryRequest();
        paymentRequest.setToken(bankToken);
        paymentRequest.setEncryptedData(encryptedPayload);
        // Saved cards are identified by id as well as by the encrypted text, which for a saved
        // card holds the masked number.
        if(sourceSelected) paymentRequest.setSourceCardId(sourceCardId);
        if(destSelected) paymentRequest.setDestinationCardId(destExpiry);

        // Locking the inputs keeps what was sent in step with what is shown until the callback
        // unlocks them.
        inquiryButton.setEnabled(false);
        amountInput.setEnabled(false);
        sourcePanInput.setEnabled(false);
        destPanInput.setEnabled(false);

        inquiryButton.setBackgroundColor(Color.parseColor("#FB8C00"));
        progressBar.setVisibility(View.VISIBLE);

        CardService.getInstance((Context) activity).inquireCardToCard(paymentRequest, CardToCardDialog.this);

    }

    /**
     * Auto-scroll step for the logo strip: moves one position further each time and re-posts
     * itself every two seconds until a removeCallbacks call stops the chain.
     */
    @Override
    public final void run() {
        scrollIndex++;
        Log.d("CardToCardDialog", scrollIndex + "");
        // scrollIndex starts at 1005, a few positions past the initial 1000, so the first step
        // scrolls forward.
        bankRecycler.smoothScrollToPosition(scrollIndex);
        handler.postDelayed(scrollTask, 2000);
    }

    /**
     * Recreates one bullet per slide and colours them from the resource colour arrays, indexed by
     * the current page, with the current page's bullet in the active colour. Both arrays need at
     * least as many entries as there are slides.
     */
    private void updateDots(int currentPage){
        dots = new TextView[slideLayouts.length];

        int[] colorsActive = activity.getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = activity.getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(activity);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // Guards the highlight for an empty slide array, where there is no bullet to colour.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * Saved source card chosen from the dropdown. It records the card id, the amount limits for
     * its prefix (defaults 10000 and 30000000 when not configured), and any saved expiry for the
     * secret-entry page, then shows the masked number with its bank logo.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        sourceCardId = ((SourceCard) cardDataSource.getSourceCards().get(position)).getId();
        Object configuredMin = cardDataSource.getMinAmounts().get(((SourceCard) cardDataSource.getSourceCards().get(position)).getPan().substring(0, 6));
        Object configuredMax = cardDataSource.getMaxAmounts().get(((SourceCard) cardDataSource.getSourceCards().get(position)).getPan().substring(0, 6));
        // Falls back to default limits when the card prefix has no configured bounds
        minAmount = configuredMin != null ? (Integer) configuredMin : 10000;
        maxAmount = configuredMax != null ? (Integer) configuredMax : 30000000;
        // Month and year are copied only when a month is stored, so a card without an expiry
        // leaves the fields empty and nothing is prefilled later.
        if(((SourceCard) cardDataSource.getSourceCards().get(position)).getExpireMonth() != null){
            destCardNumber = ((SourceCard) cardDataSource.getSourceCards().get(position)).getExpireMonth();
            destCardOwner = ((SourceCard) cardDataSource.getSourceCards().get(position)).getExpireYear();
        }
        sourceSelected = true;
        // setText here also passes through the source field's text watcher, as any text change
        // does.
        sourcePanInput.setText(((SourceCard) cardDataSource.getSourceCards().get(position)).getMaskedNumber());
        sourceBankImageView.setVisibility(View.VISIBLE);
        try{
            // An unknown prefix gives null from bankIconMap, and unboxing it throws, so the catch
            // falls back to the default logo.
            sourceBankImageView.setImageResource(bankIconMap.get(((SourceCard) cardDataSource.getSourceCards().get(position)).getPan().substring(0, 6)));
            cardDataSource.getSupportedBanks().get(((SourceCard) cardDataSource.getSourceCards().get(position)).getPan().substring(0, 6));
        }catch (Exception e){
            sourceBankImageView.setImageResource(R.drawable.default_bank_pec);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Saves the given layout's drawing as an image on external storage and opens a system chooser
     * to share it. The file is overwritten on each call, and a write failure ends the method
     * without sharing.
     */
    public static void shareLayoutAsImage(CardToCardInitiator activity, LinearLayout layoutToShare) {
        // Create a VmPolicy to permit file:// URI exposure
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with no detection options replaces the process-wide VM policy for the rest of
        // the process.
        StrictMode.setVmPolicy(builder.build());

        // Capture the layout's view as a bitmap
        layoutToShare.setDrawingCacheEnabled(true);
        // The drawing cache is used as the image source, so the layout must already have been laid
        // out and drawn.
        Bitmap bitmap = layoutToShare.getDrawingCache();

        // Save the bitmap into a file
        File file = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                // Writes JPEG data at quality 100, whatever the file's extension says.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Nothing is shared when the file cannot be opened or written.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Get the file URI
        Uri uri = Uri.fromFile(file);

        // Share the file using an Intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // A wildcard image type lets any app that accepts images appear in the chooser.
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "رسید");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "رسید تراکنش مالی ");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // Started from the given host activity, so the chooser opens over that activity.
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

}
