package com.galnovia.guessstarface.util;

import java.text.NumberFormat;
import java.util.Random;

public class NumberUtil {

    private static NumberFormat NUMBER_FORMAT_INSTANCE = NumberFormat.getInstance();
    private static Random RANDOM = new Random();

    /**
     * Returns a value from min up to max - 1, for example 3 to 6 for (3, 7). If min >= max, min is
     * returned. One shared generator serves every call, so calls in quick succession differ.
     */
    public static int getRadomInt(int min, int max) {
        int rndNum = min;
        if (min < max) {
            rndNum = RANDOM.nextInt(max - min);

            rndNum += min;
        }

        return rndNum;
    }

    public static String formatNumber(double number, int numberOfFraction) {
        // The shared formatter is changed on each call, so the digit limit applies only to this
        // call's output. For example, 1234.5678 with 2 gives "1,234.57" in an English locale.
        NUMBER_FORMAT_INSTANCE.setMaximumFractionDigits(numberOfFraction);
        return NUMBER_FORMAT_INSTANCE.format(number);
    }
}
