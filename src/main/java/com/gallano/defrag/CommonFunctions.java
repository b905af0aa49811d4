/*
 * Reports the size of the data partition and of external storage as text formatted through the
 * context, either the total or the part available to apps. The external queries give an empty
 * string unless that storage is mounted.
 */
package com.gallano.defrag;

import java.io.File;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

public class CommonFunctions {

	public static String getTotalInternalMemorySize(Context context) {
		return size(context, Environment.getDataDirectory(), true);
	}

	public static String getInternalStorageSize(Context context) {
		return size(context, Environment.getDataDirectory(), false);
	}

	public static String getTotalExternalMemorySize(Context context) {
		if (!externalMemoryAvailable()) {
			return "";
		}
		return size(context, Environment.getExternalStorageDirectory(), true);
	}

	public static String getExternalStorageSize(Context context) {
		if (!externalMemoryAvailable()) {
			return "";
		}
		return size(context, Environment.getExternalStorageDirectory(), false);
	}

	private static boolean externalMemoryAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/** The total or the free size of the file system that holds the path. */
	private static String size(Context context, File path, boolean total) {
		StatFs stat = new StatFs(path.getPath());
		// Free space counts only the blocks available to apps; for example, 300 such blocks of
		// 4096 bytes give 1,228,800 bytes before formatting.
		long blocks = total ? stat.getBlockCountLong() : stat
				.getAvailableBlocksLong();
		return Formatter.formatFileSize(context, blocks * stat.getBlockSizeLong());
	}
}
