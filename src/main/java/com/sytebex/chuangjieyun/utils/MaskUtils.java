package com.sytebex.chuangjieyun.utils;

/**
 * Masks personal numbers for display and checks phone numbers.
 */
public class MaskUtils {

    /**
     * 13812345678 -> 138****5678. Anything that is not an 11-digit number is returned unchanged;
     * null gives "".
     */
    public static String maskPhone(String phone) {
        if (phone == null) {
            return "";
        }
        return phone.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2");
    }

    public static String maskMobileNo(String mobileNo) {
        return maskPhone(mobileNo);
    }

    /**
     * Keeps the first and last four characters of an ID number and stars the rest; shorter text
     * is returned unchanged, null gives "".
     */
    public static String maskIdCard(String idCard) {
        if (idCard == null) {
            return "";
        }
        if (idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
