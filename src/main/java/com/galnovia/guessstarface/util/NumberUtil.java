package com.galnovia.guessstarface.util;

import java.text.NumberFormat;
import java.util.Random;

public class NumberUtil {

    private static NumberFormat NUMBER_FORMAT_INSTANCE = NumberFormat.getInstance();

    /**
     * Returns a value from min up to max - 1, for example 3 to 6 for (3, 7). If min >= max, min is
     * returned. Because the generator is seeded from the clock, calls within the same millisecond
     * return the same value.
     */
    public static int getRadomInt(int min, int max) {
        int rndNum = min;
        if (min < max) {
            Random rnd = new Random(System.currentTimeMillis());
            rndNum = rnd.nextInt(max - min);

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
