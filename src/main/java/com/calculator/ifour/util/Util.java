/*
 * Static helpers that read an app asset into one string, draw random integers, round a ratio, and
 * derive BMI values from weight and height strings.
 */
package com.calculator.ifour.util;

import android.content.res.AssetManager;

import com.calculator.ifour.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Random;

public class Util {

    /**
     * readLine drops line terminators, so the lines are joined with no separator; on IOException
     * the partial or empty text read so far is returned.
     */
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = App.getContext().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * The result lies in [min, max), and max must exceed min or nextInt throws; for example, 3 and
     * 7 give nextInt(4) plus 3, so 3 to 6.
     */
    public static int getRandomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min) + min;
    }

    /**
     * Double.toString keeps the decimal digits, so 2 and 3 give 0.67; a zero total throws
     * ArithmeticException.
     */
    public static double getScore(double current, double total) {
        BigDecimal b1 = new BigDecimal(Double.toString(current));
        BigDecimal b2 = new BigDecimal(Double.toString(total));
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // BMI from weight in kg and height in cm
    public static double getzs(String weight, String height) {
        BigDecimal w = new BigDecimal(weight);
        BigDecimal h = new BigDecimal(height);
        BigDecimal hh = h.divide(new BigDecimal("100"));
        // For weight 70 and height 175, hh is 1.75 and 70 / 3.0625 rounds to 22.86.
        return w.divide(hh.multiply(hh), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String gettz(String weight, String height) {
        double bmi = getzs(weight, height);
        String type;
        // The bands are checked in ascending order, so each upper bound is inclusive; 22.86 falls
        // in the second band.
        if (bmi <= 18.4) {
            type = "体重过低";
        } else if (bmi <= 23.9) {
            type = "正常";
        } else if (bmi <= 27.9) {
            type = "肥胖前期";
        } else if (bmi <= 30.0) {
            type = "一级肥胖";
        } else if (bmi <= 40.0) {
            type = "二级肥胖";
        } else {
            type = "三级肥胖";
        }
        return type;
    }

    // Ideal weight: height in cm minus 105
    public static String getlxtz(String height) {
        // parseInt rejects decimal heights such as "175.5"; 175 gives "70".
        int idealWeight = Integer.parseInt(height) - 105;
        return idealWeight + "";
    }
}
