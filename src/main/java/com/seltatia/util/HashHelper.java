/*
 * Provides MD5 and HMAC-SHA256 helpers that build on each other. md5Hex hashes bytes to 32
 * lowercase hex digits, and md5Base64 Base64-encodes the text of that hex string rather than the
 * raw digest. hmacSha256 runs a string resource through md5Base64 and uses the UTF-8 bytes of the
 * result as its key.
 */
package com.seltatia.util;

import android.util.Base64;

import com.renrevo.R;
import com.seltatia.PrismaApplication;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@Deprecated
public class HashHelper {

    static String md5Base64(String string) {
        String md5 = md5Hex(string.getBytes());

        byte[] binary = md5.getBytes();
        // DEFAULT output ends with a line break, and trim removes it.
        return Base64.encodeToString(binary, Base64.DEFAULT).trim();
    }

    public static String md5Hex(byte[] bytes) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            android.util.Log.e(HashHelper.class.getName(), "Error calculating md5", e);
        }
        md.update(bytes, 0, bytes.length);
        // BigInteger drops leading zeros, so a digest beginning 0x0a prints as 31 digits starting
        // with a, and the loop puts the leading 0 back.
        String s = new BigInteger(1, md.digest()).toString(16);
        while (s.length() < 32) {
            s = "0" + s;
        }
        return s;
    }

    public static byte[] hmacSha256(byte[] data, String promoCode) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        String secretKey = PrismaApplication.Companion.getInstance().getString(R.string.settings_promo_code);
        String md5secretKey = md5Base64(secretKey);

        mac.init(new SecretKeySpec(md5secretKey.getBytes("UTF-8"), "HmacSHA256"));
        return mac.doFinal(data);
    }
}
