package com.cyteria.vtscansuite.data.security;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.Result;
import kotlin.text.Charsets;

public final class ApiKeyCipher {

    // Returns Base64(IV || ciphertext), or null if encryption fails.
    public static String encrypt(String plaintext) {
        Object result;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKey key = secretKey();
            // With no IV supplied, the keystore generates a fresh random IV for each call.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] bytes = plaintext.getBytes(Charsets.UTF_8);
            byte[] ciphertext = cipher.doFinal(bytes);
            byte[] iv = cipher.getIV();
            // The fixed 12-byte prefix lets the IV be split off the combined bytes; any other
            // length is refused.
            if (iv.length == 12) {
                byte[] combined = Arrays.copyOf(iv, iv.length + ciphertext.length);
                System.arraycopy(ciphertext, 0, combined, iv.length, ciphertext.length);
                // NO_WRAP: the output contains no line breaks.
                result = Base64.encodeToString(combined, Base64.NO_WRAP);
            } else {
                throw new IllegalArgumentException("Unexpected IV length " + iv.length);
            }
        } catch (Throwable th) {
            // Any throwable, including keystore errors, ends as a null result.
            result = new Result.Failure(th);
        }
        return (String) (result instanceof Result.Failure ? null : result);
    }

    // Reverses encrypt: splits the 12-byte IV off Base64(IV || ciphertext); null if decryption fails.
    public static String decrypt(String encoded) {
        Object result;
        try {
            byte[] combined = Base64.decode(encoded, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKey key = secretKey();
            // The tag is 128 bits, the keystore's default for GCM.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, combined, 0, 12));
            byte[] decrypted = cipher.doFinal(combined, 12, combined.length - 12);
            result = new String(decrypted, Charsets.UTF_8);
        } catch (Throwable th) {
            // Any throwable, including a wrong key or tampered bytes, ends as a null result.
            result = new Result.Failure(th);
        }
        return (String) (result instanceof Result.Failure ? null : result);
    }

    /**
     * Returns the key stored under vt_api_key_v1, creating it on first use.
     */
    public static SecretKey secretKey() throws IOException, CertificateException, NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException, KeyStoreException, UnrecoverableEntryException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore must be loaded with null before entries can be read.
        keyStore.load(null);
        KeyStore.Entry entry = keyStore.getEntry("vt_api_key_v1", null);
        // An entry of another type counts as absent, and a new key is generated under the same
        // alias.
        KeyStore.SecretKeyEntry secretKeyEntry = entry instanceof KeyStore.SecretKeyEntry ? (KeyStore.SecretKeyEntry) entry : null;
        if (secretKeyEntry != null) {
            return secretKeyEntry.getSecretKey();
        }
        // The key is 256-bit AES/GCM, requires randomized encryption and needs no user
        // authentication.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("vt_api_key_v1", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).setRandomizedEncryptionRequired(true).setUserAuthenticationRequired(false).build();
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(spec);
        return keyGenerator.generateKey();
    }
}
