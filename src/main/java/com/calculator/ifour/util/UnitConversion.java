/*
 * convert looks only at the from unit to choose a path. Factor units scale the value into the base
 * unit of their kind and back out, while temperatures pass through kelvin. Each result is rounded
 * with PRECISION.
 */
package com.calculator.ifour.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Converts a value between two units of one kind: by factor for weight, length, area, speed,
 * time and volume, by formula for temperature.
 */
public class UnitConversion {

    /**
     * Keeps ten significant digits, rounding half up. Every division uses it, because quotients
     * such as 1/3 or 1000/453.59237 never end, and divide without a MathContext would throw.
     */
    private static final MathContext PRECISION = new MathContext(10, RoundingMode.HALF_UP);

    /**
     * Each unit with its name as the popups list it and its size in the base unit of its kind
     * (g, m, m², m/h, s, m³); temperatures have no factor.
     */
    public enum UnitsEnum {
        EG_T("吨（t）", "1000000"), EG_KG("千克（kg）", "1000"), EG_G("克（g）", "1"), EG_MG("毫克（mg）", "0.001"),
        EG_UG("微克（μg）", "0.000001"), EG_LB("磅（lb）", "453.59237"), EG_OZ("盎司（oz）", "28.349523125"), EG_CT("克拉（ct）", "0.2"),

        LG_KM("千米（km）", "1000"), LG_M("米（m）", "1"), LG_Dm("分米（dm）", "0.1"), LG_CM("厘米（cm）", "0.01"),
        LG_MM("毫米（mm）", "0.001"), LG_UM("微米（um）", "0.000001"), LG_NM("纳米（nm）", "0.000000001"),
        LG_INCH("英寸（inch）", "0.0254"), LG_INC("英尺（ft）", "0.3048"),

        AR_KM("平方千米（k㎡）", "1000000"), AR_M("平方米（㎡）", "1"), AR_FM("平方分米（d㎡）", "0.01"),
        AR_LM("平方厘米（c㎡）", "0.0001"), AR_HM("平方毫米（m㎡）", "0.000001"), AR_CM("亩（公亩）", "100"),
        AR_Q("顷（ha）", "10000"), AR_YM("英亩（acre）", "4046.8564224"), AR_YL("平方英里（sq.mi）", "2589988.110336"),
        AR_YC("平方英尺（sq.ft）", "0.09290304"),

        /**
         * Speeds are in metres per hour: 1 m/s is 3600 m/h, and 1 inch/s is 0.0254 × 3600 = 91.44.
         */
        M_S("米/秒", "3600"), KM_S("千米/秒", "3600000"), KM_H("千米/时", "1000"), M_H("马赫", "1225080"),
        YL_H("英里/时", "1609.344"), YC_S("英寸/秒", "91.44"),

        /**
         * A null factor marks a temperature and sends convert down the kelvin path.
         */
        SH_S("摄氏(°C)", null), HU_S("华氏(°F)", null), KA_S("开氏(°K)", null), LA_S("兰氏(°R)", null), LE_S("列氏(°Re)", null),

        /**
         * A year here is 365 days: 365 × 86400 = 31536000 s.
         */
        TM_YR("年（yr）", "31536000"), TM_WEEK("周（week）", "604800"), TM_DAY("天（day）", "86400"), TM_H("时（h）", "3600"),
        TM_MIN("分（min³）", "60"), TM_S("秒（s）", "1"), TM_MS("毫秒（ms）", "0.001"), TM_US("微秒（μs）", "0.000001"),

        VO_KM("立方千米（km）", "1000000000"), VO_M("立方米（m）", "1"), VO_FM("立方分米（dm）", "0.001"),
        VO_CM("立方厘米（cm）", "0.000001"), VO_HM("立方毫米（mm³）", "0.000000001"), VO_L("升（l）", "0.001"),
        VO_UKGAL("英制加仑（uk gal）", "0.00454609"), VO_USGAL("美制加仑（us gal）", "0.003785411784"),
        VO_MOZ("美制液体盎司（oz）", "0.0000295735295625"), VO_YOZ("英制液体盎司（oz）", "0.0000284130625");

        private final String unitName;
        private final BigDecimal factor;

        UnitsEnum(String unitName, String factor) {
            this.unitName = unitName;
            // Factors are parsed from strings, so decimals such as 0.0254 keep their exact value,
            // which a double would not.
            this.factor = factor == null ? null : new BigDecimal(factor);
        }

        public String getUnitName() {
            return unitName;
        }
    }

    /**
     * Both units are expected to be of the same kind. For example, 1 kg to lb is 1 × 1000 /
     * 453.59237 = 2.204622622.
     */
    public static BigDecimal convert(double value, UnitsEnum from, UnitsEnum to) {
        // valueOf goes through the double's shortest decimal text, so 0.1 becomes exactly 0.1.
        BigDecimal v = BigDecimal.valueOf(value);
        // For example, 100 °C becomes 100 + 273.15 = 373.15 K, then 373.15 × 9 / 5 − 459.67 = 212
        // °F.
        if (from.factor == null) return fromKelvin(toKelvin(v, from), to).round(PRECISION);
        return v.multiply(from.factor).divide(to.factor, PRECISION);
    }

    private static final BigDecimal ZERO_C = new BigDecimal("273.15");
    private static final BigDecimal ZERO_F = new BigDecimal("459.67");
    private static final BigDecimal NINE = new BigDecimal(9);
    private static final BigDecimal FIVE = new BigDecimal(5);
    private static final BigDecimal FOUR = new BigDecimal(4);

    /**
     * KA_S falls to the default branch, since its value is already in kelvin.
     */
    private static BigDecimal toKelvin(BigDecimal v, UnitsEnum unit) {
        switch (unit) {
            case SH_S:
                return v.add(ZERO_C);
            case HU_S:
                // Fahrenheit to kelvin is (F + 459.67) × 5 / 9, so 32 °F gives 491.67 × 5 / 9 =
                // 273.15.
                return v.add(ZERO_F).multiply(FIVE).divide(NINE, PRECISION);
            case LA_S:
                // Rankine to kelvin is R × 5 / 9.
                return v.multiply(FIVE).divide(NINE, PRECISION);
            case LE_S:
                // Réaumur to kelvin is Re × 5 / 4 + 273.15.
                return v.multiply(FIVE).divide(FOUR, PRECISION).add(ZERO_C);
            default:
                return v;
        }
    }

    private static BigDecimal fromKelvin(BigDecimal k, UnitsEnum unit) {
        switch (unit) {
            case SH_S:
                return k.subtract(ZERO_C);
            case HU_S:
                return k.multiply(NINE).divide(FIVE, PRECISION).subtract(ZERO_F);
            case LA_S:
                return k.multiply(NINE).divide(FIVE, PRECISION);
            case LE_S:
                // Kelvin to Réaumur is (K − 273.15) × 4 / 5, the inverse of the step in toKelvin.
                return k.subtract(ZERO_C).multiply(FOUR).divide(FIVE, PRECISION);
            default:
                return k;
        }
    }
}
