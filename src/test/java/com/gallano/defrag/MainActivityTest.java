/*
 * Checks MainActivity's screen and helpers under Robolectric, mostly by reading shadow state:
 * background resource ids, the intents an activity started, the newest dialog and the log lines
 * the ad SDK classes write. Tests set their inputs, such as StatFs figures, storage state or
 * rating preferences, before setupActivity. Preferences written by earlier launches in the same
 * test carry over to later ones.
 */
package com.gallano.defrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Gives the drawable resource id the view's background was created from, so it can be compared
	 * with R.drawable constants.
	 */
	private static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Joins every message under the tag with newlines, so a call order can be checked as one
	 * substring such as "a\nb".
	 */
	private static String logged(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	@Test
	public void startShowsCapacitiesAndMatrix() {
		// The arguments are total, free and available blocks. The shown text is available over
		// total, 300/1000 blocks here, so the free count of 400 never appears.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 300);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000, 900, 800);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		long block = ShadowStatFs.BLOCK_SIZE;
		assertEquals(Formatter.formatFileSize(activity, 300 * block) + "/"
				+ Formatter.formatFileSize(activity, 1000 * block),
				((TextView) activity.findViewById(R.id.txtPMCapacity)).getText().toString());
		assertEquals(Formatter.formatFileSize(activity, 800 * block) + "/"
				+ Formatter.formatFileSize(activity, 2000 * block),
				((TextView) activity.findViewById(R.id.txtSDCapacity)).getText().toString());
		int matrix = backgroundOf(activity.findViewById(R.id.tblMatrix));
		// The matrix starts on one of three images, and any of them passes.
		assertTrue(matrix == R.drawable.img_1_1 || matrix == R.drawable.img_2_1
				|| matrix == R.drawable.img_3_1);
	}

	@Test
	public void sdCardCapacityStaysEmptyWhenNotMounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("", ((TextView) activity.findViewById(R.id.txtSDCapacity)).getText().toString());
	}

	@Test
	public void choosingARowFramesIt() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View phone = activity.findViewById(R.id.tblRowPhoneMem);
		View sd = activity.findViewById(R.id.tblRowSdCard);

		// The chosen row gets dark_grey_frame1 and the other gets dark_grey_frame; clicking the
		// other row swaps them.
		sd.performClick();
		assertEquals(R.drawable.dark_grey_frame, backgroundOf(phone));
		assertEquals(R.drawable.dark_grey_frame1, backgroundOf(sd));
		phone.performClick();
		assertEquals(R.drawable.dark_grey_frame1, backgroundOf(phone));
		assertEquals(R.drawable.dark_grey_frame, backgroundOf(sd));
	}

	@Test
	public void settingsOpensTheClearBrowsingDataDialog() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.btnSettings).performClick();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		CheckBox box = (CheckBox) dialog.findViewById(R.id.chkClearBrowsingData);
		assertEquals("Clear browsing data", box.getText().toString());
	}

	@Test
	public void shareRateAndBuyProStartTheirIntents() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		activity.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent is wrapped in a chooser, and its text is the share string followed by
		// the package name.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.share) + "com.gallano.defrag",
				share.getStringExtra(Intent.EXTRA_TEXT));

		activity.findViewById(R.id.btnRate).performClick();
		assertEquals("market://details?id=com.gallano.defrag",
				shadowOf(activity).getNextStartedActivity().getDataString());

		activity.findViewById(R.id.btnPro).performClick();
		assertEquals("market://details?id=com.gallano.defragpro",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void closeAndBackFinish() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// With no defrag running, Close finishes at once.
		activity.findViewById(R.id.btnClose).performClick();
		assertTrue(activity.isFinishing());

		activity = Robolectric.setupActivity(MainActivity.class);
		// Clears the startup logs so only calls made by the Back key count.
		ShadowLog.clear();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		assertTrue(logged("Airpush").contains("startSmartWallAd"));
		// The Back key only logs a smart-wall ad call; onBackPressed is what finishes.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adStandInsAreCalledAndShowNothing() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(logged("AdWhirl").contains("AdwhirlWrapper"));
		// Startup makes these three Airpush calls in this order, with push notifications passed
		// false.
		assertTrue(logged("Airpush").contains("startPushNotification false\nstartIconAd\nstartSmartWallAd"));
		assertEquals(0, ((com.adwhirl.AdWhirlLayout) activity.findViewById(R.id.adwhirl_layout)).getChildCount());
	}

	@Test
	public void ratingPromptComesAfterLaunchesAndDaysUntilRefused() {
		// Launches one to six are below the seven-launch threshold.
		for (int i = 1; i < 7; i++) {
			Robolectric.setupActivity(MainActivity.class);
			assertNull(ShadowDialog.getLatestDialog());
		}
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("apprater", 0);
		// the seventh launch, but on the first day
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowDialog.getLatestDialog());

		// Moving the first launch back four days passes the three-day wait, so the eighth launch
		// prompts.
		prefs.edit().putLong("date_firstlaunch",
				System.currentTimeMillis() - 4 * 24 * 60 * 60 * 1000L).commit();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling delivers the queued button message so its listener runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.gallano.defrag",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// Resetting forgets the shown dialog, so a null afterwards proves the relaunch showed
		// none.
		ShadowDialog.reset();
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowDialog.getLatestDialog());

		// Clearing the flag alone brings the prompt back, since the count and the days still pass;
		// No thanks then sets it again.
		prefs.edit().putBoolean("dontshowagain", false).commit();
		Robolectric.setupActivity(MainActivity.class);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.reset();
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void formatMillisGivesMinutesAndSeconds() {
		// 600000 ms is 10 minutes, and 59999 ms is 59.999 s, shown as 59 seconds; for negatives
		// only the "-01:01" prefix is pinned.
		assertEquals("10:00", MainActivity.formatMillis(600000));
		assertEquals("00:59", MainActivity.formatMillis(59999));
		assertTrue(MainActivity.formatMillis(-61000).startsWith("-01:01"));
	}

	@Test
	public void scaledBitmapsFollowTheFactorOrTheRect() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int id = R.drawable.img_1_1;
		Bitmap decoded = BitmapFactory.decodeResource(res, id);
		int width = decoded.getWidth(), height = decoded.getHeight();

		// A factor of 1 keeps the decoded width, and 0.5 halves both sides, matching integer
		// division of the decoded size.
		assertEquals(width, Utils.getScaledBitmap(res, id, 1f).getWidth());
		Bitmap half = Utils.getScaledBitmap(res, id, 0.5f);
		assertEquals(width / 2, half.getWidth());
		assertEquals(height / 2, half.getHeight());

		// A Rect sets the exact size, 10x6 here, whatever the source.
		Bitmap rect = Utils.getScaledBitmap(res, id, new Rect(0, 0, 10, 6));
		assertEquals(10, rect.getWidth());
		assertEquals(6, rect.getHeight());
		// Scaling to the bitmap's own size still returns a bitmap that is not recycled.
		assertFalse(Utils.getScaledBitmap(res, id, new Rect(0, 0, width, height)).isRecycled());
	}
}
