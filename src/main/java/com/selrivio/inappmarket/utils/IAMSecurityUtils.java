/*
 * Checks an in-app purchase signature. verifyPurchase first rejects empty input and an empty
 * public key from SelriVioSDK. It then parses that base64 key into an RSA public key through
 * generatePublicKey. Finally it hands the key, the signed text and the signature to verify, which
 * runs a SHA1withRSA check. No state is kept between calls, so the key is parsed again on every
 * purchase check.
 */
package com.selrivio.inappmarket.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import com.selrivio.SelriVioSDK;
import unnamed.ErrorReporter;

/**
 * Checks in-app purchase signatures with RSA over SHA-1, using the base64 public key held by
 * SelriVioSDK.
 */
public class IAMSecurityUtils {
    /**
     * Tag of debugging
     */
    private static final String TAG = "IABUtil/Security";

    /**
     * Android Key Factory algorithm
     */
    private static final String KEY_FACTORY_ALGORITHM = "RSA";

    /**
     * Signature Verification algorithm
     */
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";


    /**
     * Generates a PublicKey instance from a encoded with {@link X509EncodedKeySpec} instance.
     */
    private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        // The key text is base64-decoded with default flags, and the bytes are read as an X.509
        // SubjectPublicKeyInfo structure by an RSA KeyFactory. For a missing algorithm or a
        // malformed key spec, the error is reported and null is returned instead of an exception.
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
            return null;
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            IAMLoggingHelper.INSTANCE.log(TAG, msg);
            ErrorReporter.report(msg);
            return null;
        }
    }

    /**
     * Verifies that the signature from the server matches the computed signature on the data. Returns
     * true if the data is correctly signed.
     */
    private static Boolean verify(PublicKey publicKey, String signedData, String signature) {
        // A signature string that is not valid base64 makes Base64.decode throw
        // IllegalArgumentException, which is turned into FALSE here so that it never reaches the
        // caller.
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            IAMLoggingHelper.INSTANCE.log(TAG, "Base64 decoding failed.");
            return Boolean.FALSE;
        }
        try {
            // java.security.Signature requires this order: get an instance, then initVerify with
            // the key, then update with the data, and only then verify. Calling verify before
            // initVerify throws instead of checking.
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            // getBytes() uses the platform's default charset, so the signature only matches if the
            // signer encoded the same characters the same way.
            sig.update(signedData.getBytes());
            if (!sig.verify(signatureBytes)) {
                IAMLoggingHelper.INSTANCE.log(TAG, "Signature verification failed...");
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
            return null;
        } catch (InvalidKeyException e) {
            String msg = "Invalid key specification.";
            IAMLoggingHelper.INSTANCE.logException(TAG, msg);
        } catch (SignatureException e) {
            String msg = "Signature exception.";
            IAMLoggingHelper.INSTANCE.logException(TAG, msg);
        }

        return Boolean.FALSE;
    }



    /**
     * Verifies the signature of a purchase.
     */
    public static boolean verifyPurchase(String signedData, String signature) {
        // TextUtils.isEmpty is true for both null and "", so any missing piece gives false before
        // any key parsing is attempted.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(SelriVioSDK.getInstance().getPublicKey()) ||
                TextUtils.isEmpty(signature)) {
            IAMLoggingHelper.INSTANCE.log(TAG, "Purchase verification failed: missing data.");
            return false;
        }


        // Verify signature
        try {
            PublicKey publicKey = generatePublicKey(SelriVioSDK.getInstance().getPublicKey());

            return verify(publicKey, signedData, signature);
        }catch (IOException e){
            IAMLoggingHelper.INSTANCE.logException(TAG,"Error generating PublicKey from encoded key: " + e.getMessage());
            return false;
        }
    }
}
