// Stand-in for the ReYun tracking service: each event is logged with its ids, and sent nowhere.
package org.cocos2dx.javascript;

import android.util.Log;

public class ReYunTracking {
    public static void setAdShow(String adSourceId, String placementId, String count) {
        Log.i("ReYunTracking", "setAdShow " + adSourceId + " " + placementId + " " + count);
    }

    public static void setAdClick(String adSourceId, String placementId) {
        Log.i("ReYunTracking", "setAdClick " + adSourceId + " " + placementId);
    }
}
