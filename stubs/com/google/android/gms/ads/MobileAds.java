/*
 * Stand-in for the ad service's MobileAds, which is not rebuilt here: there is nothing to set up,
 * and no network is called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
