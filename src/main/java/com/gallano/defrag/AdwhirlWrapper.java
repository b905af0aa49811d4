/*
 * Receives AdWhirl's generic callback: it logs the call at error level under the AdWhirl tag and
 * asks the layout given at construction to rotate at once. The stored context and activity are not
 * read here.
 */
package com.gallano.defrag;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlLayout.AdWhirlInterface;

public class AdwhirlWrapper implements AdWhirlInterface {

	private AdWhirlLayout adWhirlLayout;
	private Context context;
	private Activity activity;

	public AdwhirlWrapper(AdWhirlLayout adWhirlLayout, Context context,
			Activity activity) {
		this.adWhirlLayout = adWhirlLayout;
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void adWhirlGeneric() {
		Log.e("AdWhirl", "adWhirlGeneric");
		adWhirlLayout.rotateThreadedNow();
	}
}
