// Stand-in for the Pangle/TTAd ad SDK (not served by any registry): a loaded reward video ad; showing it plays
// out the callbacks of a fully watched ad, shows nothing and downloads nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public RewardAdInteractionListener getRewardAdInteractionListener() {
        return interactionListener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener listener = interactionListener;
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        listener.onVideoComplete();
        // Here rewardVerify is always true and errorCode 0. The real SDK instead passes on the
        // server's verification result.
        listener.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName(), 0, null);
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
