/*
 * Static text helpers for a blank check, thousands grouping of a whole amount, and two-decimal
 * rounding; none of them keeps state between calls.
 */
package com.example.mylibrary.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class StringUtils {

    /** True for null and for text that is empty or only blanks. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Rupiah amount with "." between thousands, e.g. 1500000 -> "1.500.000". */
    public static String replaceMoney(long money) {
        // Only the grouping separator is set here; the decimal sign and other symbols still come
        // from the default locale.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        DecimalFormat format = new DecimalFormat("#,##0", symbols);
        return format.format(money);
    }

    /** The value rounded half up to two decimals, e.g. 0.1 * 100.0 -> "10.00". */
    public static String getTwoDecimal(double value) {
        // The double goes through String.valueOf first, so its decimal text is what gets rounded:
        // 2.675 becomes "2.68", while the raw binary value would round down to "2.67".
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
