/*
 * Stand-in for the ad service's AdListener, which is not rebuilt here: the events an ad reports,
 * doing nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
