package ir.normebex.mpl.pecpayment.verify.util;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.RSAPublicKeySpec;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/** Encrypts card data with the public key the bank sends, so only the bank can read it. */
public final class RsaEncryptor {

    /** The bank's key, {@code <RSAKeyValue><Modulus>…</Modulus><Exponent>…</Exponent></RSAKeyValue>}: its two Base64 parts. */
    public static AbstractMap parsePublicKey(String key) {
        HashMap<String, String> parts = new HashMap<>();
        for (String name : new String[]{"Modulus", "Exponent"}) {
            Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(key == null ? "" : key);
            if (m.find()) {
                parts.put(name, m.group(1).trim());
            }
        }
        return parts;
    }

    /** RSA (PKCS#1 v1.5) of the UTF-8 text, in Base64. */
    public String encrypt(String plain, String modulus, String exponent) {
        try {
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(1, Base64.decode(modulus, Base64.DEFAULT)),
                    new BigInteger(1, Base64.decode(exponent, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(spec));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
