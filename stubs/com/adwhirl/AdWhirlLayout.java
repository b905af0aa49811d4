// Stand-in for the AdWhirl ad SDK's layout: no ad network is reached and
// nothing is shown; it keeps the app's interface and logs the calls.
package com.adwhirl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdWhirlLayout extends FrameLayout {

	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	private AdWhirlInterface adWhirlInterface;

	public AdWhirlLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
		this.adWhirlInterface = adWhirlInterface;
		Log.i("AdWhirl", "setAdWhirlInterface " + adWhirlInterface);
	}

	public void rotateThreadedNow() {
		Log.i("AdWhirl", "rotateThreadedNow: no ad network");
	}
}
