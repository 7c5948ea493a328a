// Stand-in for the AdMob SDK's banner, which is not rebuilt here: a plain view that keeps the
// last request and whether it was destroyed; it fetches no ads.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdRequest request;
	public boolean destroyed;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public void destroy() {
		destroyed = true;
	}
}
