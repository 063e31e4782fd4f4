/*
 * Sends every call to the bank's card service as a JSON POST through one shared Volley queue and
 * hands the parsed answer to a caller's listener. Each public method picks a path under BASE_URL,
 * a body and an answer type, and hands them to post, which serializes the body with Gson, parses
 * the reply into the answer type and reports 0 on success or null with -1 on any request error.
 * All requests carry this instance as their tag, so cancelRequests drops every pending answer at
 * once.
 */
package ir.normebex.mpl.pecpayment.verify;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import ir.normebex.mpl.pecpayment.data.model.CardDeleteRequest;
import ir.normebex.mpl.pecpayment.data.model.CardInquiryRequest;
import ir.normebex.mpl.pecpayment.data.model.CardInquiryResult;
import ir.normebex.mpl.pecpayment.data.model.CardPaymentRequest;
import ir.normebex.mpl.pecpayment.data.model.CardPaymentResult;
import ir.normebex.mpl.pecpayment.data.model.CardToCardData;
import ir.normebex.mpl.pecpayment.verify.callback.CardDataListener;
import ir.normebex.mpl.pecpayment.verify.callback.CardInquiryListener;
import ir.normebex.mpl.pecpayment.verify.callback.CardPaymentListener;
import ir.normebex.mpl.pecpayment.verify.callback.DestinationCardDeleteListener;
import ir.normebex.mpl.pecpayment.verify.callback.SourceCardDeleteListener;
import ir.zenvadex.helper.BaseUrlHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The bank's card service: a session's saved cards, card payments, card-to-card inquiries and
 * transfers, and card deletion. JSON over HTTP with Volley, as PaymentVerifier calls the bank.
 */
public final class CardService {
    public static final String BASE_URL = "https://cards.pec.example/api/";
    private static CardService instance;
    private final RequestQueue requestQueue;
    private final Gson gson = new Gson();

    private CardService(Context context) {
        // The queue is built from the application context, so the singleton does not hold on to
        // whichever activity asked for it first.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static CardService getInstance(Context context) {
        if (instance == null) {
            instance = new CardService(context);
        }
        return instance;
    }

    /** Drops the answers of every request still under way. */
    public void cancelRequests() {
        // Cancels only requests tagged with this instance, which post does for every request, so
        // no listener is called afterwards.
        requestQueue.cancelAll(this);
    }

    public void getCards(String token, CardDataListener listener) {
        HashMap<String, String> body = new HashMap<>();
        body.put("Token", token);
        // The body is just {"Token": token}; on failure the listener gets null data with -1.
        post("cards", body, CardToCardData.class, listener::onCardData);
    }

    public void payCard(CardPaymentRequest request, CardPaymentListener listener) {
        post("payment", request, CardPaymentResult.class, listener::onPaymentResult);
    }

    public void inquireCardToCard(CardInquiryRequest request, CardInquiryListener listener) {
        // The inquiry listener also takes a message: a failed request passes null, -1 and a fixed
        // error text, while a bank answer passes its own status and message.
        post("ctc/inquiry", request, CardInquiryResult.class, (result, failed) -> {
            if (failed != 0) {
                listener.onInquiryResult(null, failed, "مشکلی پیش آمده است");
            } else {
                listener.onInquiryResult(result, result.getStatus(), result.getMessage());
            }
        });
    }

    public void payCardToCard(CardPaymentRequest request, CardPaymentListener listener) {
        post("ctc/payment", request, CardPaymentResult.class, listener::onPaymentResult);
    }

    /** Deletes one of the user's own cards; the listener gets the bank's status and the card's row. */
    public void deleteCard(CardDeleteRequest request, SourceCardDeleteListener listener) {
        // The listener gets one code: -1 when the request failed (result is then null and is not
        // read), otherwise the bank's status, so 0 means deleted.
        post("cards/delete", request, CardToCardData.class, (result, failed) ->
                listener.onSourceCardDeleted(failed != 0 ? failed : result.getStatus(), request.getPosition()));
    }

    /** Deletes a saved destination; the listener gets the bank's status and the card's row. */
    public void deleteCard(ir.normebex.mpl.pecpayment.model.dto.CardDeleteRequest request, DestinationCardDeleteListener listener) {
        // Same mapping as the other deleteCard, but the row comes from the dto request's transient
        // index, which Gson leaves out of the body.
        post("destinations/delete", request, CardToCardData.class, (result, failed) ->
                listener.onDestinationCardDeleted(failed != 0 ? failed : result.getStatus(), request.getIndex()));
    }

    /**
     * The callback post uses: value is the parsed answer and result 0, or value null and result -1
     * when the request fails.
     */
    private interface Answer<T> {
        void on(T value, int result);
    }

    /** Posts the body as JSON; hands on the parsed answer with 0, or null with -1 when the request fails. */
    private <T> void post(String path, Object body, Class<T> type, Answer<T> answer) {
        JSONObject json;
        try {
            // Gson writes the body to a JSON string and JSONObject parses it back, since Volley's
            // JsonObjectRequest takes a JSONObject.
            json = new JSONObject(gson.toJson(body));
        } catch (JSONException e) {
            // A body Gson cannot turn into a JSON object is a programming error, so it surfaces as
            // an unchecked exception instead of reaching a listener.
            throw new IllegalArgumentException(e);
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, BaseUrlHelper.resolve(BASE_URL) + path, json,
                (Response.Listener<JSONObject>) response -> answer.on(gson.fromJson(response.toString(), type), 0),
                error -> answer.on(null, -1));
        // A 35-second timeout with 0 retries, so a payment POST is never sent twice by Volley; the
        // backoff multiplier of 1 has no effect without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1f));
        // The tag that cancelRequests matches on.
        request.setTag(this);
        requestQueue.add(request);
    }
}
