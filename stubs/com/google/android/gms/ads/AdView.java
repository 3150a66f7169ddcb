/*
 * Stand-in for the Mobile Ads SDK's banner AdView, which is not served here. The ad service is not
 * rebuilt: the view keeps its place in the layout and loading a request fetches and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
