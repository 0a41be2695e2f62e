/*
 * Checks that DesEncrypt.encrypt gives a stored form that differs from the plain text and decrypts
 * back to it, and that decrypt turns an empty or null setting into an empty string.
 */
package ui.des;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class DesEncryptTest {

    @Test
    void encryptedPasswordDecryptsToItself() {
        String stored = DesEncrypt.encrypt("s3cret PIN 1234");
        assertNotEquals("s3cret PIN 1234", stored);
        assertEquals("s3cret PIN 1234", DesEncrypt.decrypt(stored));
    }

    @Test
    void emptyOrMissingSettingDecryptsToEmpty() {
        assertEquals("", DesEncrypt.decrypt(""));
        assertEquals("", DesEncrypt.decrypt(null));
    }
}
