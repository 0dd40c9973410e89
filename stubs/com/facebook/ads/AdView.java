// Stand-in for the ad SDK's AdView (com.facebook.ads): a plain grey banner of the ad's size; loadAd() requests nothing.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density)));
		setBackgroundColor(Color.LTGRAY);
	}

	public void loadAd() {
	}
}
