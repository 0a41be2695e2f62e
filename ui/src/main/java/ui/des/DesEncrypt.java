/*
 * Turns settings values into Base64 text of their DES cipher and back. Both directions go through
 * one helper that builds a fresh cipher with the fixed key on every call. A null or empty input
 * skips the cipher and yields an empty string either way.
 */
package ui.des;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of the passwords and PINs kept in the settings file, written as Base64 text.
 */
public class DesEncrypt {

    /**
     * DESKeySpec reads exactly eight key bytes from this array.
     */
    private static final byte[] KEY = {0x52, 0x68, 0x09, 0x77, 0x4C, 0x68, 0x7A, 0x27};

    private DesEncrypt() {
    }

    public static String encrypt(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        // PKCS5 padding rounds the cipher output up to whole eight-byte blocks, so a three-byte
        // value gives eight cipher bytes and twelve Base64 characters.
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * An empty or missing value comes back as an empty string.
     */
    public static String decrypt(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        // Text that is not Base64 makes the decoder throw IllegalArgumentException before the
        // cipher runs.
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException ex) {
            // Checked crypto failures, such as bad padding or a wrong block size on decrypt, leave
            // as an unchecked exception that names the direction.
            throw new IllegalArgumentException("Value can not be " + (mode == Cipher.ENCRYPT_MODE ? "encrypted" : "decrypted"), ex);
        }
    }
}
