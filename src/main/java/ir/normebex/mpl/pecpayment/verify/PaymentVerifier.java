/*
 * Sends a JSON POST carrying a card token and card number over a Volley queue and turns the reply
 * into status callbacks for registered views. One shared instance holds the application context,
 * the request queue and the listener set. getInstance creates that instance lazily, and initialize
 * replaces it. Views register with addListener and leave with removeListener. requestVerification
 * builds the body, gets the endpoint from decodeString and, on a reply, reads "Status". Zero
 * passes the request's index to each listener; any other status, a parse failure or a network
 * error reaches notifyListeners flagged as an error, so nothing is delivered.
 */
package ir.normebex.mpl.pecpayment.verify;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import ir.normebex.mpl.pecpayment.model.dto.CardDeleteRequest;
import ir.normebex.mpl.pecpayment.verify.listener.StatusListener;
import ir.normebex.mpl.pecpayment.view.PaymentView;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentVerifier {
    /**
     * These two flags pick the decodeString branch: byte input is checked first, then char input,
     * and the int array is used otherwise. With both set as here, the byte branch runs.
     */
    private static boolean useByteCipher = true;
    private Context context;
    private static boolean useCharCipher = true;
    private static PaymentVerifier instance;
    private RequestQueue requestQueue;
    private TokenParser tokenParser;
    /**
     * Each decoded char is an entry of this table minus cipherKey.
     */
    private static char[] cipherTable = new char[]{};
    private static int cipherKey = 151;
    private HashSet<StatusListener> listeners;

    private PaymentVerifier(Context context) {
        this.listeners = new HashSet<StatusListener>();
        // Keeping the application context stops the singleton from holding on to the caller's
        // activity.
        this.context = context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(context);
        tokenParser = new TokenParser();
    }

    public static PaymentVerifier getInstance(Context context) {
        // Once an instance exists, the context given on later calls is ignored.
        if (instance == null) {
            instance = new PaymentVerifier(context);
        }
        return instance;
    }


    // Listeners are only notified when no error is reported.
    public final void notifyListeners(int statusId, boolean error) {
        // The error check sits inside the loop, so with error true the loop walks the set but
        // calls no listener.
        if (listeners != null) {
            for (StatusListener l : listeners) {
                if (error == false) {
                    if (l != null) {
                        l.onStatusChanged(statusId);
                    }
                }
            }
        }
    }

    public final void addListener(PaymentView listener) {
        // A HashSet already ignores duplicates. What counts as a duplicate depends on
        // PaymentView's equals and hashCode.
        if ((!listeners.contains(listener))) {
            listeners.add(listener);
        }
    }

    /** The view's screen is gone: no later result reaches it, and the verifier no longer holds it. */
    public static void removeListener(PaymentView listener) {
        if (instance != null) {
            instance.listeners.remove(listener);
        }
    }

    public final void requestVerification(final CardDeleteRequest deleteRequest) {
        JSONObject object = new JSONObject();
        try {
            // If a put throws, the exception is only logged and the request still goes out with
            // whatever keys were already added.
            object.put("Token", deleteRequest.getSourceCard());
            object.put("CardNumber", deleteRequest.getCardId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint comes from the byte-input form of decodeString with mod 127. The result is
        // interned.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                decodeString(
                        "",
                        (String) null,
                        null,
                        127
                ).intern(),
                object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public final void onResponse(JSONObject response) {
                        JSONObject jsonObject = (JSONObject) response;
                        try {
                            // getInt throws when "Status" is missing or not numeric. The catch
                            // below logs it and no listener is told.
                            if (jsonObject.getInt("Status") == 0) {
                                // The request's index is the status id, so a listener can tell
                                // which item the success belongs to.
                                notifyListeners(deleteRequest.getIndex(), false);
                            } else {
                                notifyListeners(deleteRequest.getIndex(), true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError l) {

                        // Network failures report -1 with the error flag, which notifyListeners
                        // drops, so listeners hear nothing.
                        notifyListeners(-1, true);

                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                return "application/json";
            }

        };
        // Sets a 35-second timeout, zero retries and a backoff multiplier of 1, so the request is
        // sent once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1f));
        requestQueue.add(jsonObjectRequest);
    }

    // Decodes a string stored either as ISO-8859-1 bytes, as chars or as ints, using the cipher table.
    private static String decodeString(String encodedBytes, String encodedChars, int[] encodedInts, int mod) {
        try {
            char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
            byte[] bytes = encodedBytes != null ? encodedBytes.getBytes("ISO-8859-1") : null;
            char[] table = cipherTable;
            int key = cipherKey;
            int index = 0;
            if (useByteCipher) {
                int length = bytes.length;
                char[] result = new char[length];
                while (index < length) {
                    result[index] = (char) (table[bytes[length - 1 - index] + mod] - key);
                    index++;
                }
                return new String(result);
            } else if (useCharCipher) {
                int length = chars.length;
                char[] result = new char[length];
                while (index < length) {
                    result[index] = (char) (table[chars[length - 1 - index] - mod] - key);
                    index++;
                }
                return new String(result);
            } else {
                int length = encodedInts.length;
                char[] result = new char[length];
                while (index < length) {
                    result[index] = (char) (table[encodedInts[(length - 1) - index] - mod] - key);
                    index++;
                }
                return new String(result);
            }
        } catch (Throwable th) {
            // Any throwable, including the checked encoding exception or an index error from the
            // table lookup, leaves unwrapped.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Replaces any existing instance, which drops its registered listeners and its request queue.
     */
    public static void initialize(Context appContext) {
        instance = new PaymentVerifier(appContext);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
