// Stand-in for the TopOn ad SDK: no ad network is reached; every load fills after a turn of the main looper.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public class ATSDK {
    /** Set by tests only: when not null, loads fail with an AdError of this code instead of filling. */
    public static String loadErrorCode;

    /**
     * This stub only logs; TopOn's init starts the SDK with the app id and key.
     */
    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init " + appId);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i("ATSDK", "setNetworkLogDebug " + debug);
    }

    /** Completes a load later on the main looper: done gets null when the ad fills, else the error. */
    public static void load(final Consumer<AdError> done) {
        final String code = loadErrorCode;
        new Handler(Looper.getMainLooper()).post(() -> done.accept(code == null ? null : new AdError(code)));
    }
}
