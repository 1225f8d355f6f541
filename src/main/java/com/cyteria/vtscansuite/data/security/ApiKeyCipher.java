package com.cyteria.vtscansuite.data.security;

import android.security.keystore.KeyGenParameterSpec;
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
        Object createFailure;
        try {
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKey key = secretKey();
            // Mode 1 is Cipher.ENCRYPT_MODE; with no IV supplied, the keystore generates a fresh
            // random IV for each call.
            instance.init(1, key);
            byte[] bytes = plaintext.getBytes(Charsets.UTF_8);
            byte[] doFinal = instance.doFinal(bytes);
            byte[] iv = instance.getIV();
            // The fixed 12-byte prefix lets the IV be split off the combined bytes; any other
            // length is refused.
            if (iv.length == 12) {
                byte[] copyOf = Arrays.copyOf(iv, iv.length + doFinal.length);
                System.arraycopy(doFinal, 0, copyOf, iv.length, doFinal.length);
                byte[] combined = copyOf;
                // Flag 2 is Base64.NO_WRAP, so the output contains no line breaks.
                createFailure = Base64.encodeToString(combined, 2);
            } else {
                throw new IllegalArgumentException(("Unexpected IV length " + iv.length).toString());
            }
        } catch (Throwable th) {
            // Any throwable, including keystore errors, ends as a null result.
            createFailure = new Result.Failure(th);
        }
        return (String) (createFailure instanceof Result.Failure ? null : createFailure);
    }

    // Reverses encrypt: splits the 12-byte IV off Base64(IV || ciphertext); null if decryption fails.
    public static String decrypt(String encoded) {
        Object createFailure;
        try {
            // Flag 2 is Base64.NO_WRAP, as in encrypt.
            byte[] combined = Base64.decode(encoded, 2);
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKey key = secretKey();
            // Mode 2 is Cipher.DECRYPT_MODE; the tag is 128 bits, the keystore's default for GCM.
            instance.init(2, key, new GCMParameterSpec(128, combined, 0, 12));
            byte[] doFinal = instance.doFinal(combined, 12, combined.length - 12);
            createFailure = new String(doFinal, Charsets.UTF_8);
        } catch (Throwable th) {
            // Any throwable, including a wrong key or tampered bytes, ends as a null result.
            createFailure = new Result.Failure(th);
        }
        return (String) (createFailure instanceof Result.Failure ? null : createFailure);
    }

    /**
     * Returns the key stored under vt_api_key_v1, creating it on first use.
     */
    public static SecretKey secretKey() throws IOException, CertificateException, NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException, KeyStoreException, UnrecoverableEntryException {
        KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore must be loaded with null before entries can be read.
        instance.load(null);
        KeyStore.Entry entry = instance.getEntry("vt_api_key_v1", null);
        // An entry of another type counts as absent, and a new key is generated under the same
        // alias.
        KeyStore.SecretKeyEntry secretKeyEntry = entry instanceof KeyStore.SecretKeyEntry ? (KeyStore.SecretKeyEntry) entry : null;
        if (secretKeyEntry != null) {
            SecretKey secretKey = secretKeyEntry.getSecretKey();
            return secretKey;
        }
        // Purpose 3 is encrypt plus decrypt. The key is 256-bit AES/GCM, requires randomized
        // encryption and needs no user authentication.
        KeyGenParameterSpec build = new KeyGenParameterSpec.Builder("vt_api_key_v1", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).setRandomizedEncryptionRequired(true).setUserAuthenticationRequired(false).build();
        KeyGenerator instance2 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        instance2.init(build);
        SecretKey generateKey = instance2.generateKey();
        return generateKey;
    }
}
