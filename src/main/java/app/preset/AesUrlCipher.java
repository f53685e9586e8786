/*
 * Keeps server endpoint URLs only in encrypted form. The class initializer draws a random 16-byte
 * AES key per process, stores it Base64-encoded in sessionKey, and encrypts each endpoint built
 * from UrlConfig.base with it. encrypt and decrypt share the format Base64(IV):Base64(ciphertext)
 * and return an empty string on any exception. loadHowtoDev shows the intended use: pass a stored
 * field with sessionKey to decrypt.
 */
package app.preset;

import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesUrlCipher {

    public static final String sessionKey;
    public static final String serverUrl;
    public static final String presetUrl;
    public static final String presetCategoryUrl;
    public static final String editingMaterialUrl;
    public static final String edMatQueryUrl;
    public static final String editingMaterialItemUrl;
    public static final String presetImgQueryUrl;
    public static final String presetCatQueryUrl;
    public static final String howtoDevUrl;

    static {
        // Random key generated for this process
        byte[] keyBytes = new byte[16];
        SecureRandom random = new java.security.SecureRandom();
        random.nextBytes(keyBytes);
        // sessionKey must be assigned before the encrypt calls below read it. Because a new key is
        // drawn on each run, these values cannot be decrypted by a later process.
        sessionKey = java.util.Base64.getEncoder().encodeToString(keyBytes);

        howtoDevUrl = encrypt(UrlConfig.base + "/Preset_LMC/howto_dev.php", sessionKey);
        presetUrl = encrypt(UrlConfig.base + "/Preset_LMC/preset.php", sessionKey);
        editingMaterialUrl = encrypt(UrlConfig.base + "/Preset_LMC/editing_material.php", sessionKey);
        presetCategoryUrl = encrypt(UrlConfig.base + "/Preset_LMC/preset_category.php", sessionKey);
        // URLs ending in '=' expect the caller to append the query value after decrypting.
        edMatQueryUrl = encrypt(UrlConfig.base + "/Preset_LMC/ed_mat_query.php?category=", sessionKey);
        editingMaterialItemUrl = encrypt(UrlConfig.base + "/Preset_LMC/editing_material_item.php?category=", sessionKey);
        presetImgQueryUrl = encrypt(UrlConfig.base + "/Preset_LMC/preset_img_query.php?name=", sessionKey);
        presetCatQueryUrl = encrypt(UrlConfig.base + "/Preset_LMC/preset_cat_query.php?category=", sessionKey);
        serverUrl = encrypt(UrlConfig.base + "/capcut_app_main/cvn_temp/server.php", sessionKey);
        encrypt(UrlConfig.base + "/Preset_LMC/cvn_temp/howto_dev.php", sessionKey);
    }

    /**
     * Encrypts a URL using the provided session key with random IV (AES-CBC)
     * 
     * @param url        Plain URL string
     * @param sessionKey Session Key
     * @return Encoded Cipher Data
     */
    public static String encrypt(String url, String sessionKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    Base64.getDecoder().decode(sessionKey),
                    "AES");

            // A fresh IV per call makes two encryptions of the same URL differ, so the IV travels
            // with the result as its prefix.
            byte[] iv = new byte[16];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));

            // getBytes here and new String in decrypt both use the default charset. PKCS5 padding
            // rounds up to whole 16-byte blocks, so a 30-byte URL gives 32 bytes.
            byte[] encryptedBytes = cipher.doFinal(url.getBytes());
            String encodedCipherText = Base64.getEncoder().encodeToString(encryptedBytes);
            String encodedIV = Base64.getEncoder().encodeToString(iv);
            // The 16-byte IV encodes to 24 characters, and Base64 never contains ':', so decrypt's
            // split finds exactly one separator.
            return encodedIV + ":" + encodedCipherText;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Decrypts an encoded cipher text using the provided session key
     * 
     * @param encodedCipherText encoded cipher text
     * @param sessionKey        Session Key
     * @return Plain Text
     */
    public static String decrypt(String encodedCipherText, String sessionKey) {
        try {
            // Null input, or text without ':', makes split or parts[1] throw, which ends in the
            // empty-string return.
            String[] parts = encodedCipherText.split(":");
            byte[] iv = Base64.getDecoder().decode(parts[0]);
            byte[] cipherTextBytes = Base64.getDecoder().decode(parts[1]);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.getDecoder().decode(sessionKey), "AES");
            // A wrong key normally fails the padding check in doFinal, which also gives an empty
            // string.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));

            byte[] decryptedBytes = cipher.doFinal(cipherTextBytes);
            return new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Returns the decrypted how-to URL
    public static String loadHowtoDev() {
        return decrypt(howtoDevUrl, sessionKey);
    }
}
