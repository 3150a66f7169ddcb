/*
 * Stand-in for the Mobile Ads SDK's AdRequest, which is not served here: a request with no
 * targeting, as the app builds it.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
