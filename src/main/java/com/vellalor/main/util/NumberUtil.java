/*
 * Static helpers that write numeric text or a long as a plain decimal string without an exponent,
 * round to two decimals, and test whether text is an integer or decimal with an optional leading
 * minus.
 */
package com.vellalor.main.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 数字工具类
 */

public class NumberUtil {

	public static String toPlainNumber(String string){
		// Null or empty input is returned unchanged, and so is text that BigDecimal rejects, after
		// its stack trace is printed.
		if(TextUtils.isEmpty(string)){
			return string;
		}
		try {
			return new BigDecimal(string).toPlainString();
		}catch (Exception e){
			e.printStackTrace();
			return string;
		}
	}

	public static String toPlainNumber(long number){
		try {
			return new BigDecimal(number).toPlainString();
		}catch (Exception e){
			e.printStackTrace();
			return String.valueOf(number);
		}
	}

	/**
	 * 对数字进行四舍五入，并格式化
	 * @param numberS
	 * @return
	 */
	public static String formatHalfUp(String numberS){
		// parseDouble is not guarded here, so text that is not a number, or null, throws to the
		// caller.
		return formatHalfUp(Double.parseDouble(numberS));
	}

	public static String formatHalfUp(double numberD){
		double floatValue = new BigDecimal(numberD)
				.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		// The pattern keeps exactly two decimals, so 2.5 gives "2.50" and 3.14159 gives "3.14".
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(floatValue);
	}

	/**
	 * 判断是否为数字(包括整数和小数)
	 * @param str
	 * @return
	 */
	public static boolean isAllNumber(String str) {
		// Matches "-12" and "3.50" but not "+1", ".5", "1." or "1e3"; a null str throws.
		Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
		return pattern.matcher(str).matches();
	}
}
