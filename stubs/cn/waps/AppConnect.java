// Stand-in for the offer-wall and points service's AppConnect (an outside service, not served
// here): it keeps the points that the app awards and spends in memory and reports the new total to
// the notifier; getConfig gives the default, and showOffers and close show nothing.
package cn.waps;

import android.content.Context;

public class AppConnect {

    private static AppConnect instance;
    private int points;

    public static AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    public String getConfig(String key, String defaultValue) {
        return defaultValue;
    }

    public void getPoints(UpdatePointsNotifier notifier) {
        notifier.getUpdatePoints("金币", points);
    }

    public void awardPoints(int amount, UpdatePointsNotifier notifier) {
        points += amount;
        notifier.getUpdatePoints("金币", points);
    }

    public void spendPoints(int amount, UpdatePointsNotifier notifier) {
        if (amount > points) {
            notifier.getUpdatePointsFailed("积分不足");
        } else {
            points -= amount;
            notifier.getUpdatePoints("金币", points);
        }
    }

    public void showOffers(Context context) {
    }

    /** Ends the session: the next getInstance starts a new one with no points. */
    public void close() {
        instance = null;
    }
}
