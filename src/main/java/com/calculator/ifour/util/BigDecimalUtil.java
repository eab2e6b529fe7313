/*
 * Does decimal arithmetic on String, int, long and double inputs through BigDecimal, rounding half
 * up to a fixed number of places and returning plain strings. It also formats and parses
 * comma-grouped numbers. The add, sub and two-value mul overloads that take strings treat a null
 * or empty string as 0. The comma helpers strip commas and check the text with isNumber before
 * parsing, and fall back to 0.00 on bad input. No state is shared between calls.
 */
package com.calculator.ifour.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * BigDecimal引用工具类
 */
public class BigDecimalUtil {

    /**
     * 除法运算默认精度
     */
    public static final int DEF_DIV_ZERO = 0;
    /**
     * Default scale of two decimal places, used by the two-argument String overloads and by
     * div(int, int).
     */
    public static final int DEF_DIV_SCALE = 2;
    public static final int DEF_DIV_ONE = 1;
    public static final int DEF_DIV_THIRD = 3;
    public static final int DEF_DIV_FOUR = 4;

    /**
     * 格式化小数
     *
     * @param data  数字
     * @param scale 四舍五入的位数
     * @return 格式化小数
     */
    public static String formatting(BigDecimal data, int scale, int round) {
        // setScale rounds with the given legacy rounding-mode constant; for example 2.345 at scale
        // 2 half up gives "2.35", and 3 at scale 2 is padded to "3.00".
        return data.setScale(scale, round).toString();
    }

    /**
     * 提供（相对）精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add(double v1, double v2) {
        // valueOf goes through Double.toString, so 0.1 enters as exactly 0.1 and 0.1 + 0.2 returns
        // 0.3 rather than 0.30000000000000004.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.add(b2).doubleValue();
    }


    /**
     * 提供（相对）精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static String add(String v1, String v2) {
        return add(v1, v2, DEF_DIV_SCALE);
    }


    /**
     * 数字字符串相加
     *
     * @param scale 保留的精度
     */
    public static String add(String v1, String v2, int scale) {
        // TextUtils.isEmpty is true for null and "", so both count as zero; other non-numeric text
        // makes the BigDecimal constructor throw NumberFormatException. For example, add("1.005",
        // "", 2) gives "1.01".
        if (TextUtils.isEmpty(v1)) {
            v1 = "0";
        }
        if (TextUtils.isEmpty(v2)) {
            v2 = "0";
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);


        return BigDecimalUtil.formatting(b1.add(b2), scale, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * int 数据相加
     *
     * @param scale 保留的精度
     */
    public static String add(int v1, int v2, int scale) {

        // The int sum is computed in BigDecimal, so it cannot overflow; add(1, 2, 2) gives "3.00".
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);


        return BigDecimalUtil.formatting(b1.add(b2), scale, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * 提供（相对）精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static String sub(String v1, String v2) {
        return sub(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 提供（相对）精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static String sub(String v1, String v2, int scale) {
        // Same empty-as-zero rule as add; sub("1", "0.555", 2) is 0.445, which rounds half up to
        // "0.45".
        if (TextUtils.isEmpty(v1)) {
            v1 = "0";
        }
        if (TextUtils.isEmpty(v2)) {
            v2 = "0";
        }


        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);


        return BigDecimalUtil.formatting(b1.subtract(b2), scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static String mul(String v1, String v2) {
        return mul(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @param v3 乘数
     * @return 三个参数的积
     */
    public static String mul(String v1, String v2, String v3) {

        // This overload has no empty check, so an empty string throws NumberFormatException; the
        // product is always rounded to DEF_DIV_SCALE places.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        BigDecimal b3 = new BigDecimal(v3);

        return BigDecimalUtil.formatting(b1.multiply(b2).multiply(b3), DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static String mul(int v1, int v2, int scale) {
        // The product is exact in BigDecimal, so 100000 × 100000 at scale 2 gives "10000000000.00"
        // with no int overflow.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return BigDecimalUtil.formatting(b1.multiply(b2), scale, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1    被乘数
     * @param v2    乘数
     * @param scale 保留小数点后几位
     * @return 两个参数的积
     */
    public static String mul(String v1, String v2, int scale) {
        // Empty or null operands count as zero, so mul("", "5", 2) gives "0.00".
        if (TextUtils.isEmpty(v1)) {
            v1 = "0";
        }
        if (TextUtils.isEmpty(v2)) {
            v2 = "0";
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return BigDecimalUtil.formatting(b1.multiply(b2), scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供（相对）精确的除法运算，保留两位小数，以后的数字四舍五入。
     *
     * @return 两个参数的商
     */
    public static String div(String v1, String v2) {
        // Neither operand is checked, so empty text throws NumberFormatException and a zero
        // divisor throws ArithmeticException; div("10", "3") gives "3.33".
        return (new BigDecimal(v1)).divide(new BigDecimal(v2), DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 除法  保留几位小数
     */
    public static String div(String v1, String v2, int scale) {
        // An empty operand returns the bare "0" without padding to scale; a zero divisor still
        // throws. For example, div("2", "3", 3) gives "0.667".
        if (TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2)) {
            return "0";
        }
        return (new BigDecimal(v1)).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @return 两个参数的商
     */
    public static String div(int v1, int v2, int scale) {
        // The quotient is rounded half up at the given scale, so div(7, 2, 0) gives "4"; a zero
        // divisor throws ArithmeticException.
        return (new BigDecimal(v1)).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @return 两个参数的商
     */
    public static String div(long v1, int v2, int scale) {
        // Same as the int form, but it takes a long dividend so values beyond int range can be
        // divided.
        return (new BigDecimal(v1)).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 提供（相对）精确的除法运算，保留两位小数，以后的数字四舍五入。
     *
     * @return 两个参数的商
     */
    public static String div(int v1, int v2) {
        // div(1, 3) gives "0.33", and div(2, 3) gives "0.67".
        return (new BigDecimal(v1)).divide(new BigDecimal(v2), DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 除法 四舍五入 转成int
     */
    public static int divInt(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // The quotient is rounded half up to a whole number, so 7 / 2 gives 4 and -7 / 2 gives -4.
        return b1.divide(b2, DEF_DIV_ZERO, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /*格式化小数,保留两位小数,不够补零,每三位分割号*/
    /*超过一千的数字在千位以上,每千添加","符号分割,没有小数点的保留两位小数*/
    public static String formatCommaAnd2Point(Object value) {
        // The value arrives already cleaned of commas and rounded half up to two places, or 0.00
        // if it was not a number.
        BigDecimal bd = formatComma2BigDecimal(value);
        // The pattern keeps one digit before the point, so 0 gives "0.00", 0.5 "0.50" and -0.5
        // "-0.50". For example, 1234567.891 gives "1,234,567.89".
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(bd);
    }

    /*格式化金额小数,不保留小数点,每三位分割号*/
    public static String formatMoneyDecimal(Object value) {
        String answer;
        BigDecimal bd = formatComma2BigDecimal(value);
        // This pattern has no fraction digits, and DecimalFormat rounds half even by default after
        // the half-up step to two places. So 2.5 gives "2", 3.5 gives "4", and 1234567.8 gives
        // "1,234,568". The symbols come from the default locale.
        DecimalFormat df = new DecimalFormat("#,###");
        if (df.format(bd).equals("0")) {
            answer = "0";
        } else {
            answer = df.format(bd);
        }
        if (answer.startsWith(".")) {
            answer = "0" + answer;
        }
        return answer;
    }

    /*大数字转换，带,分割符号*/
    public static String formatMoneyInt(Double value) {
        // longValue truncates toward zero, so 1234.9 is shown as 1,234; the grouping follows the
        // default locale, and a null argument throws NullPointerException on unboxing.
        long t = value.longValue();
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        return numberFormat.format(t);
    }

    /*去除逗号有误判断*/
    public static String Number2(Object value) {
        // A null argument becomes the text "null", which isNumber rejects, so it returns "0.00";
        // "1,234.567" gives "1234.57".
        String temp = String.valueOf(value).replaceAll(",", "");
        if (!isNumber(temp)) {
            temp = "0.00";
            return new BigDecimal(temp).toString();
        }
        return new BigDecimal(temp).setScale(2, RoundingMode.HALF_UP).toString();
    }

    /*去除逗号后四舍五入取整*/
    public static String Number2Int(Object ov) {
        String v = String.valueOf(ov);
        if (v == null) {
            v = "0.00";
            return new BigDecimal(v).toString();
        }
        // Commas are removed, then the value is rounded half up to a whole number: "1,234.5" gives
        // "1235". Text that is not a number gives "0.00" instead.
        String temp = v.replaceAll(",", "");
        if (isNumber(temp) == false) {
            temp = "0.00";
            return new BigDecimal(temp).toString();
        }
        return new BigDecimal(temp).setScale(0, RoundingMode.HALF_UP).toString();
    }

    /*去除逗号有误判断*/
    public static BigDecimal formatComma2BigDecimal(Object value) {
        String temp = String.valueOf(value);
        // String.valueOf turns a null argument into "null", which maps to 0.00 and so has the same
        // scale of 2 as valid results.
        if ("null".equals(temp)) {
            temp = "0.00";
            return new BigDecimal(temp);
        }
        temp = temp.replaceAll(",", "");
        if (!isNumber(temp)) {
            temp = "0.00";
            return new BigDecimal(temp);
        }
        // "1,234.5" becomes 1234.50.
        return new BigDecimal(temp).setScale(2, RoundingMode.HALF_UP);
    }


    public static boolean isDouble(String str) {
        /*是否可以转换为带小数点的double*/
        try {
            // The text must parse as a double and contain a point, so "1.5" and "1." pass while
            // "1e5", "NaN" and "Infinity" do not.
            Double.parseDouble(str);
            if (str.contains(".")) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isInteger(String str) {
        /*是否可以转换为int*/
        try {
            // Accepts an optional sign followed by digits within int range; null makes parseInt
            // throw NumberFormatException, which is caught here as false.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNumber(String str) {
        /*是否是数字*/
        if (isInteger(str) || isDouble(str)) {
            return true;
        } else {
            return false;
        }
    }

    public static int intValue(Double value) {
        // Truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
        return value.intValue();
    }

    public static String formatMoney(double v) {
        String result = null;
        try {
            // Values are truncated to whole units: 12345 gives "1万", 2500 gives "2千" and 150 gives
            // "1百". Values below 100, negatives included, fall through to the plain branch.
            if (v >= 10000) {
                result = String.format("%1$s万", Double.valueOf(v / 10000).intValue());
            } else if (v >= 1000) {
                result = String.format("%1$s千", Double.valueOf(v / 1000).intValue());
            } else if (v >= 100) {
                result = String.format("%1$s百", Double.valueOf(v / 100).intValue());
            } else {
                // String.valueOf(double) always shows a fraction, so 5 gives "5.0" and 99.5 gives
                // "99.5".
                result = String.valueOf(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /*
    四舍五入取整
     */
    public static String formatNumInt(double v) {
        // Concatenation uses Double.toString, so 2.5 becomes "2.5" and rounds to "3", and 1.0E7
        // parses as a BigDecimal and gives "10000000".
        BigDecimal bigDecimal = new BigDecimal(v + "");
        return bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }


}
