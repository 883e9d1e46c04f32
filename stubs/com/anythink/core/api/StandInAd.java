// Stand-in for the TopOn (AnyThink) ad SDK: what its rewarded video and interstitial share. No network:
// a load finishes on the main looper, and showing a ready ad plays its callbacks there.
package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class StandInAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean ready;

    protected StandInAd(String placementId) {
        this.placementId = placementId;
    }

    protected abstract void loaded();

    protected abstract void play(ATAdInfo info);

    public void load() {
        // Always succeeds on the next main-looper turn, while the SDK's loads can fail.
        mainHandler.post(() -> {
            ready = true;
            loaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * The activity is ignored here.
     */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        mainHandler.post(() -> play(info));
    }
}
