/*
 * Derives a device identifier by joining the ANDROID_ID secure setting with Build.SERIAL and
 * hashing the text to a 32-character lowercase MD5 hex string. If MD5 is unavailable, it returns
 * the raw joined text instead.
 */
package com.sytebex.chuangjieyun.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        StringBuilder sbDeviceId = new StringBuilder();

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // StringBuilder appends a null value as the text "null", so a missing id still adds fixed
        // text to the input.
        sbDeviceId.append(androidId);

        String serialNumber = Build.SERIAL;
        sbDeviceId.append(serialNumber);

        try {
            return md5Hex(sbDeviceId.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return sbDeviceId.toString();
    }

    private static String md5Hex(String str) throws NoSuchAlgorithmException {

        // 生成一个MD5加密计算摘要
        MessageDigest md = MessageDigest.getInstance("MD5");
        // getBytes uses the platform default charset, so the same id could hash differently under
        // another default encoding.
        md.update(str.getBytes());
        byte[] digest = md.digest();

        StringBuilder hexValue = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xff turns a signed byte such as -1 into 255 ("ff"). Padding values
            // below 16 keeps two hex digits per byte, so 10 becomes "0a".
            int val = digest[i] & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }

        return hexValue.toString();
    }
}
