/*
 * Starts MainActivity under Robolectric's native graphics with storage figures taken from the
 * host's root disk and external storage marked mounted. It prints the texts on screen and renders
 * the decor view into a PNG. Its texts helper also lets DefragTest read what a dialog shows.
 */
package com.gallano.defrag;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Starts the app as the phone would, prints its screen and saves it to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		File disk = new File("/");
		for (File dir : new File[] { Environment.getDataDirectory(),
				Environment.getExternalStorageDirectory() }) {
			// The data and external directories both get the host disk's total, free and usable
			// space, each in bytes divided by the shadow block size.
			ShadowStatFs.registerStats(dir,
					(int) (disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
					(int) (disk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE),
					(int) (disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Runs three seconds of posted startup work so the capture shows the settled screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		View root = activity.getWindow().getDecorView();
		System.out.print(texts(root));
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory; the stream throws if the target folder is
		// missing.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen saved to target/screen.png");
	}

	/** The text of each TextView and Button under the view, a line each. */
	static String texts(View view) {
		// Buttons are TextViews, so this branch covers them. Groups recurse through their children
		// depth first, and views of neither kind add nothing.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				text.append(texts(group.getChildAt(i)));
			}
		}
		return text.toString();
	}
}
