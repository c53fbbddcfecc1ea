/*
 * Stand-in for the ad SDK's banner callback interface (the ad service is not rebuilt here).
 */
package com.sm.adslib;

import java.util.Vector;

public interface AdsObserver {

    void advertisementsCallBack(int networkID);

    /** v holds the banner Image at 0 and its click URL at 1. */
    void adsReceived(Vector v);

    void adsReceivedError(int networkID);
}
