package com.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

public class TextViewUtils {

    /**
     * Scales the text from start to end by proportion (e.g. the decimals of a price).
     */
    public static SpannableString changTVsize(String value, int start, int end, float proportion) {
        SpannableString spannableString = new SpannableString(value);
        // Needs 0 ≤ start ≤ end ≤ length, or setSpan throws. For example, "12.50" with 2, 5 and
        // 0.7 shrinks ".50".
        spannableString.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
