/*
 * Verifies that purchase JSON was signed with the app's RSA private key. The base64 public key is
 * decoded into an X.509 key, a SHA1withRSA verifier is fed the JSON's UTF-8 bytes, and the decoded
 * signature is checked against them.
 */
package com.cyrerel.game.mahjong2p;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's signature: the store signs the purchase JSON with SHA1withRSA, and the key is
 * the app's base64 X.509 RSA public key, which native gives. No key is kept here.
 */
public class Security {
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * False when the key, the data or the signature is missing, or the signature does not match.
     * A key or signature that is not valid base64 throws, which the caller counts as invalid.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws Exception {
        // TextUtils.isEmpty is true for null as well as for an empty string, so a null signature
        // returns false here and never reaches Base64.decode.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }

        byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(new X509EncodedKeySpec(decodedKey));

        Signature signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM);
        signatureAlgorithm.initVerify(publicKey);
        // The bytes must be exactly the UTF-8 form that was signed. As BillingTest shows, one
        // trailing space added to the JSON makes verify return false.
        signatureAlgorithm.update(signedData.getBytes("UTF-8"));
        return signatureAlgorithm.verify(Base64.decode(signature, Base64.DEFAULT));
    }
}
