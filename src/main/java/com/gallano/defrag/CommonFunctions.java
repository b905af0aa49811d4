package com.gallano.defrag;

import java.io.File;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

public class CommonFunctions {

	public static String getTotalInternalMemorySize(Context context) {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return Formatter.formatFileSize(context, stat.getBlockCountLong()
				* stat.getBlockSizeLong());
	}

	public static String getInternalStorageSize(Context context) {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return Formatter.formatFileSize(context, stat.getAvailableBlocksLong()
				* stat.getBlockSizeLong());
	}

	public static String getTotalExternalMemorySize(Context context) {
		if (!externalMemoryAvailable()) {
			return "";
		}
		StatFs stat = new StatFs(externalPath());
		return Formatter.formatFileSize(context, stat.getBlockCountLong()
				* stat.getBlockSizeLong());
	}

	public static String getExternalStorageSize(Context context) {
		if (!externalMemoryAvailable()) {
			return "";
		}
		StatFs stat = new StatFs(externalPath());
		return Formatter.formatFileSize(context, stat.getAvailableBlocksLong()
				* stat.getBlockSizeLong());
	}

	private static boolean externalMemoryAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	private static String externalPath() {
		File path = Environment.getExternalStorageDirectory();
		return path.getPath();
	}
}
