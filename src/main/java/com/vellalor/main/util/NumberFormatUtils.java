/*
 * Static helpers that turn numbers and numeric strings into display text: plain non-exponent
 * output through BigDecimal, half-up rounding to two or one decimals, and a regex test for simple
 * decimal strings.
 */
package com.vellalor.main.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberFormatUtils {

    public static String formatLong(long number) {
        try {
            BigDecimal bigNumber = new BigDecimal(number);
            return bigNumber.toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(number);
        }
    }

    public static boolean isNumeric(String text) {
        // Allows an optional minus, digits and an optional fraction with at least one digit:
        // "-12.5" matches, but "12.", ".5", "+3" and "1e3" do not.
        String numericRegex = "-?[0-9]+(\\.[0-9]+)?";
        Pattern pattern = Pattern.compile(numericRegex);
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    public static String formatPlain(String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        try {
            // "1E+3" comes back as "1000"; text that BigDecimal rejects is returned unchanged.
            BigDecimal bigNumber = new BigDecimal(number);
            return bigNumber.toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
            return number;
        }
    }

    public static String formatNumericString(String numberString) {
        // Nothing is caught here, so text that Double.parseDouble rejects throws to the caller.
        double number = Double.parseDouble(numberString);
        return formatTwoDecimals(number);
    }

    public static String formatTwoDecimals(double number) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675 rounds to 2.67, not 2.68;
        // the "0.00" pattern then pads 3.1 to "3.10".
        BigDecimal bigNumber = new BigDecimal(number);
        number = bigNumber.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(number);
    }

    public static String formatOneDecimal(float number) {
        BigDecimal bigNumber = new BigDecimal(number);
        double doubleNumber = bigNumber.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String result = decimalFormat.format(doubleNumber);
        // Drops a trailing ".0": 3.0f gives "3", while 2.46f gives "2.5".
        if (result.endsWith(".0")) {
            return result.replace(".0", "");
        }
        return result;
    }
}
