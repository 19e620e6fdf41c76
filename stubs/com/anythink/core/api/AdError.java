// Stand-in for the TopOn ad SDK's load and play error.
package com.anythink.core.api;

public class AdError {
    private final String code;

    public AdError(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * This is fixed here; TopOn describes each error separately.
     */
    public String getDesc() {
        return "no fill";
    }

    public String getPlatformMSG() {
        return "stand-in ad network";
    }

    public String getFullErrorInfo() {
        return "code:" + code + ", desc:" + getDesc() + ", platformMSG:" + getPlatformMSG();
    }
}
