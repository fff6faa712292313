// Stand-in for the Pangle/TTAd ad SDK (not served by any registry): SDK entry point. No network; loading an ad
// reports its result on the main Looper after loadRewardVideoAd has returned.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    /** Keeps the config; any later call is ignored. */
    public static synchronized void init(Context context, TTAdConfig adConfig) {
        if (config != null || adConfig == null) {
            return;
        }
        config = adConfig;
    }

    public static synchronized boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return context -> new Loader();
    }

    private static class Loader implements TTAdNative {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
            final boolean initialised = isInitSuccess();
            handler.post(() -> {
                if (!initialised) {
                    listener.onError(-1, "TTAdSdk is not initialised");
                } else if (adSlot == null || adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
                    listener.onError(-2, "empty code id");
                } else {
                    TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached(ad);
                    listener.onRewardVideoCached();
                }
            });
        }
    }
}
