/*
 * Checks that AesUrlCipher.encrypt and decrypt round-trip a URL with its host hidden, that
 * loadHowtoDev joins UrlConfig.base with its path, and that malformed ciphertext decrypts to "".
 */
package com.lrpresetszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.preset.AesUrlCipher;
import app.preset.UrlConfig;

import org.junit.Test;

public class CipherTest {
    @Test
    public void encryptedUrlsDecryptBackAndMalformedInputGivesEmpty() {
        String url = "https://example.com/Preset_LMC/preset.php?name=Golden Hour";
        String sealed = AesUrlCipher.encrypt(url, AesUrlCipher.sessionKey);
        assertFalse(sealed.contains("example.com"));
        assertEquals(url, AesUrlCipher.decrypt(sealed, AesUrlCipher.sessionKey));
        assertEquals(UrlConfig.base + "/Preset_LMC/howto_dev.php", AesUrlCipher.loadHowtoDev());

        // Three malformed inputs, each giving "": no colon, a non-base64 part after the colon, and
        // the sealed text cut short by 8 characters.
        assertEquals("", AesUrlCipher.decrypt("no colon here", AesUrlCipher.sessionKey));
        assertEquals("", AesUrlCipher.decrypt(sealed.split(":")[0] + ":not*base64", AesUrlCipher.sessionKey));
        assertEquals("", AesUrlCipher.decrypt(sealed.substring(0, sealed.length() - 8), AesUrlCipher.sessionKey));
    }
}
