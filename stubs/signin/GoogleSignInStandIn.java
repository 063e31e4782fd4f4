/*
 * Stand-in for Google Play services' sign-in screen (the activity GoogleSignInClient's sign-in
 * intent opens): answers with the result intent a signed-in account brings, holding an ID token
 * for the given email. The token is an unsigned JWT (header.payload.) with the sub and email claims.
 */
package signin;

import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class GoogleSignInStandIn {

    private GoogleSignInStandIn() {
    }

    public static Intent signIn(String email) throws JSONException {
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        String header = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags);
        String claims = new JSONObject().put("sub", email.hashCode()).put("email", email).toString();
        String idToken = header + "." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), flags) + ".";
        // GoogleSignInAccount's own JSON form (what the library stores for the last account)
        JSONObject account = new JSONObject()
                .put("id", String.valueOf(email.hashCode()))
                .put("tokenId", idToken)
                .put("email", email)
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", String.valueOf(email.hashCode()))
                .put("grantedScopes", new JSONArray().put("openid").put("email"));
        return new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
