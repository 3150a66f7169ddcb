/*
 * Stand-in for the Mobile Ads SDK's InitializationStatus, which is not served here: the ad service
 * is not rebuilt, so this status carries nothing.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
