/*
 * Decrypts Base64 text with triple DES in CBC mode with PKCS5 padding, using a key and IV held in
 * constants, and returns the result as UTF-8 text. Bad Base64, padding or key errors are thrown to
 * the caller.
 */
package org.dorretia.lib.util.authentication;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES解密：服务端返回的验证码等以DESede/CBC/PKCS5Padding加密并Base64编码
 */
public class AndroidDes3Utils {
    private static final String SECRET_KEY = "dorretia-xhfincal-des3-k";
    private static final String IV = "01234567";

    public static String decode(String encryptText) throws Exception {
        // DESedeKeySpec takes the first 24 bytes of the key bytes and throws if there are fewer.
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
        Key key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // The IV bytes must number 8, the DES block size.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText, Base64.DEFAULT));
        return new String(decryptData, StandardCharsets.UTF_8);
    }
}
