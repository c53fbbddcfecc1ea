/*
 * Stand-in for the full-screen ad SDK's callback interface (the ad service is not rebuilt here).
 */
package smapps;

public interface FullScreenAdsObserver {

    /** The start ad was closed. */
    void startMainApp();

    /** The closing ad was closed. */
    void ExisMainApp();
}
