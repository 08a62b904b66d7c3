// Stand-in for the offer-wall SDK's points callback (not served by any registry here).
package cn.waps;

public interface UpdatePointsNotifier {

    void getUpdatePoints(String currencyName, int pointTotal);

    void getUpdatePointsFailed(String error);
}
