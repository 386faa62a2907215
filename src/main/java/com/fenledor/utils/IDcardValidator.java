/*
 * Validates an 18-character ID number in order. It checks the length, then the 17 leading digits,
 * then a birth date at positions 6 to 13 that is real, not in the future and from 1900 on, and
 * finally a weighted checksum.
 */
package com.fenledor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IDcardValidator {

    public static class IDCard {

        private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        /**
         * sum % 11 indexes this string to give the expected last character; a remainder of 2 gives
         * 'X'.
         */
        private static final String CHECK_CODES = "10X98765432";

        /**
         * 身份证校验：返回 "" 表示有效，否则返回错误信息
         */
        public static String IDCardValidate(String idCard) throws ParseException {
            if (idCard.length() != 18) {
                return "身份证号码长度应该为18位";
            }
            String ai = idCard.substring(0, 17);
            if (!ai.matches("[0-9]{17}")) {
                return "身份证号码除最后一位外，都应为数字";
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // Strict parsing makes an impossible date such as 19900231 throw ParseException
            // instead of rolling over.
            format.setLenient(false);
            Date birthday = format.parse(ai.substring(6, 14));
            if (birthday.after(new Date()) || Integer.parseInt(ai.substring(6, 10)) < 1900) {
                return "身份证生日不在有效范围";
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (ai.charAt(i) - '0') * WEIGHTS[i];
            }
            if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证无效，不是合法的身份证号码";
            }
            return "";
        }
    }
}
