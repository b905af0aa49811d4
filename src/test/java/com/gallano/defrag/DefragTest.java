/*
 * Drives MainActivity under Robolectric through an analysis, a phone-memory defrag with its lock
 * countdown, an SD-card defrag and a direct folder cleaning, creating and deleting real files
 * under /mnt, so the @Before check fails each test unless /mnt is a tmpfs mount. runUntil polls in
 * real time and idles the main looper between polls, so that work the app posts from its threads
 * gets run. runDefrag waits through it for the done status while recording progress texts and
 * matrix images.
 */
package com.gallano.defrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The defrag deletes files under /mnt and /data: these tests run only inside stubs/on-phone. */
@RunWith(RobolectricTestRunner.class)
public class DefragTest {

	@Before
	public void onPhone() throws Exception {
		boolean mntIsTmpfs = false;
		// Where /proc is absent, readAllLines throws and the test errors.
		for (String line : Files.readAllLines(new File("/proc/self/mountinfo").toPath())) {
			String[] fields = line.split(" ");
			// In a mountinfo line, field 4 is the mount point and the filesystem type follows the
			// " - " separator, which is found by search because the optional fields before it vary
			// in number; the OR keeps the flag set once any line matches.
			mntIsTmpfs |= fields[4].equals("/mnt")
					&& line.substring(line.indexOf(" - ") + 3).startsWith("tmpfs ");
		}
		assertTrue("run through stubs/on-phone: /mnt must be its tmpfs", mntIsTmpfs);
	}

	/** Lets the main looper run until the condition holds, as the app's threads post to it. */
	private static void runUntil(BooleanSupplier condition, int seconds, Runnable each)
			throws InterruptedException {
		// The limit is in real time. The condition is tested before each pass, so a condition that
		// already holds returns without running the callback; otherwise each pass sleeps 100 ms,
		// idles the looper, then calls it.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			each.run();
		}
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean dialogShows(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the newest dialog counts, and contains matches any substring of its joined texts,
		// so a prefix such as "Defrag Unlock: 09:" is enough.
		return dialog != null && dialog.isShowing()
				&& Launch.texts(dialog.getWindow().getDecorView()).contains(text);
	}

	/** Runs a started defrag to its end; returns the statuses and matrix images seen on the way. */
	private static Set<String> runDefrag(final MainActivity activity, final String running)
			throws InterruptedException {
		final Set<String> seen = new HashSet<String>();
		final View matrix = activity.findViewById(R.id.tblMatrix);
		runUntil(() -> text(activity, R.id.txtStatus).startsWith("Defrag+ done"), 400, () -> {
			String status = text(activity, R.id.txtStatus);
			if (status.startsWith(running)) {
				seen.add(status);
			}
			seen.add("image " + shadowOf(matrix.getBackground()).getCreatedFromResId());
		});
		assertEquals("Defrag+ done: 100%", text(activity, R.id.txtStatus));
		assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBar1)).getProgress());
		assertTrue(dialogShows("Process Complete"));
		// A poll must have caught the halfway status, not only the end state.
		assertTrue(seen.contains(running + "50%"));
		return seen;
	}

	@Test
	public void analyzeThenDefragPhoneMemoryThenLock() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences(MainActivity.PREFS_APPLICATION, 0).edit()
				.putString("timerPH", "05:00").commit();
		// There are two processes, the app's own and another package, so the later
		// getBackgroundPackage check can tell which package was last passed to
		// killBackgroundProcesses.
		ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
				"com.other.app", 2, null);
		ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(
				app.getPackageName(), 1, null);
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Arrays.asList(own, other));
		final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		activity.findViewById(R.id.btnAnalyse).performClick();
		assertTrue(dialogShows("Analyzing..."));
		final long shown = System.currentTimeMillis();
		// Waits 9 real seconds, after which the analysis dialog must still be up, then up to 5
		// more seconds for it to close.
		runUntil(() -> System.currentTimeMillis() - shown > 9000, 10, () -> { });
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5, () -> { });

		// the stored lock that no countdown changed is dropped: Defrag runs at once
		activity.findViewById(R.id.btnDefrag).performClick();
		// No new dialog shows, so the newest one is still the dismissed analysis dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		runUntil(() -> text(activity, R.id.txtStatus).startsWith("Running"), 10, () -> { });
		// Closing while a defrag runs only shows the alert toast and keeps the activity open.
		activity.findViewById(R.id.btnClose).performClick();
		assertEquals(activity.getString(R.string.alert_text), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		Set<String> seen = runDefrag(activity, "Running Phone Memory: ");
		assertEquals("com.other.app", shadowOf(am).getBackgroundPackage());
		// Once statuses are dropped, three distinct matrix backgrounds must have appeared during
		// the run.
		seen.removeIf(s -> !s.startsWith("image "));
		assertEquals(3, seen.size());
		assertEquals("Done!!", text(activity, R.id.txtPMFrag));
		String last = app.getSharedPreferences(MainActivity.PREFS_APPLICATION, 0)
				.getString("lastdefragPH", "");
		// The stored time uses the US "MM/dd/yyyy hh:mm:ss a" pattern and must be under a minute
		// old.
		long age = System.currentTimeMillis()
				- new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).parse(last).getTime();
		assertTrue(age >= 0 && age < 60000);

		// Advances the looper clock 5 seconds before asking again; the lock dialog then shows the
		// full 10:00 lock and a remaining time already below ten minutes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		activity.findViewById(R.id.btnDefrag).performClick();
		runUntil(() -> dialogShows("Defrag Lock: 10:00"), 15, () -> { });
		assertTrue(dialogShows("Previous Defrag+:" + last));
		assertTrue(dialogShows("Defrag Unlock: 09:"));

		// Ten more minutes of looper time run the countdown out, and "00:00" is stored as the
		// phone timer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertEquals("00:00", app.getSharedPreferences(MainActivity.PREFS_APPLICATION, 0)
				.getString("timerPH", ""));
	}

	@Test
	public void defragSdCardCleansTempAndCacheFiles() throws Exception {
		String[] junk = { "/mnt/sdcard/DCIM/.thumbnails/a.tmp",
				"/mnt/sdcard/Android/data/x/cache/b.dat" };
		String[] kept = { "/mnt/sdcard/Music/song.mp3", "/mnt/sdcard/notes.txt" };
		for (String path : new String[] { junk[0], junk[1], kept[0], kept[1] }) {
			new File(path).getParentFile().mkdirs();
			assertTrue(new File(path).createNewFile());
		}
		final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		activity.findViewById(R.id.tblRowSdCard).performClick();
		activity.findViewById(R.id.btnDefrag).performClick();
		assertTrue(dialogShows("Analyzing..."));
		runDefrag(activity, "Running SD Card: ");
		assertEquals("Done!!", text(activity, R.id.txtSDFrag));
		for (String path : junk) {
			assertFalse(path, new File(path).exists());
		}
		for (String path : kept) {
			assertTrue(path, new File(path).exists());
		}
		MainActivity.deleteDir(new File("/mnt/sdcard"));
	}

	@Test
	public void cleaningAFolderDeletesOnlyTempAndCacheFiles() throws Exception {
		File root = new File("/mnt/clean");
		// These names fix the rule as tested: x.temp, thumbs.db, desktop.ini, a file inside a
		// cache folder and temporary.txt are deleted, while template.doc in Contemporary,
		// cachet.jpg and plain files survive.
		String[] junk = { "a/x.temp", "a/b/thumbs.db", "desktop.ini", "c/cache/y.dat",
				"temporary.txt" };
		String[] kept = { "a/photo.jpg", "c/notes.txt", "Contemporary/template.doc",
				"a/cachet.jpg" };
		for (String path : new String[] { junk[0], junk[1], junk[2], junk[3], junk[4],
				kept[0], kept[1], kept[2], kept[3] }) {
			File file = new File(root, path);
			file.getParentFile().mkdirs();
			assertTrue(file.createNewFile());
		}
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		activity.deleteUnwantedFiles(root.getPath());
		for (String path : junk) {
			assertFalse(path, new File(root, path).exists());
		}
		for (String path : kept) {
			assertTrue(path, new File(root, path).exists());
		}
		// a folder holding one such file
		new File(root, "single").mkdir();
		assertTrue(new File(root, "single/x.tmp").createNewFile());
		// A fresh activity runs the case of a folder whose only entry is junk.
		activity = Robolectric.setupActivity(MainActivity.class);
		activity.deleteUnwantedFiles(root.getPath() + "/single");
		assertFalse(new File(root, "single/x.tmp").exists());

		assertTrue(MainActivity.deleteDir(root));
		assertFalse(root.exists());
	}
}
