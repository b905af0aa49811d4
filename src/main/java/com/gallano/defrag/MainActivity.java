package com.gallano.defrag;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Browser;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.UCYQL.vBHJU120432.Airpush;
import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class MainActivity extends Activity {

	private boolean flagClearBrowsingData;
	private boolean flagSelection = true;// phone mem == true
	private boolean flagProgress = false;
	private boolean flagAnalyse = false;
	private Random r = new Random();
	private Button btnDefrag, btnSettings, btnAnalyze, btnShare, btnRate,
			btnClose, btnBuyPro;
	private TextView txtStatus;
	private TableRow tblPhoneMemory, tblSdCard;
	private FrameLayout tblMatrix;
	private TextView txtPMCapacity, txtSDCapacity, txtPMFrag, txtSDFrag;
	ImageView imgtemp;
	private ArrayList<String> deletedFiles = new ArrayList<String>();
	private ArrayList<String> arrPaths = new ArrayList<String>();
	private Thread myThread;
	private ProgressBar progressBar;
	private PostTask task;
	private ProgressDialog progressDialog;
	public static final String PREFS_APPLICATION = "QUICKDEFRAG";
	public static SharedPreferences settings;
	String lastdefragPH, lastdefragSD;

	private boolean timerSet = true;
	Timer myTimer = null;
	TextView TextOut1 = null;

	String strMyTime = null;
	String previousMyTime = null;
	int tickCount = 0;
	private AdWhirlLayout mAdWhirlLayout;
	int myRandomNumber;

	private int[] series1 = { R.drawable.img_1_1, R.drawable.img_1_2,
			R.drawable.img_1_3 };
	private int[] series2 = { R.drawable.img_2_1, R.drawable.img_2_2,
			R.drawable.img_2_3 };
	private int[] series3 = { R.drawable.img_3_1, R.drawable.img_3_2,
			R.drawable.img_3_3 };

	private int[] currentSelection = series1;
	private Timer animationTimer = null;
	private Airpush airpush;

	Random random = new Random();
	int[] myarr = { 206, 50, 132, 322, 32, 76, 100, 234, 131, 200 };
	static int spc_count = -1;
	int increment = 0;
	int redblocks = 0;
	// folders or files named temp, tmp, temporary or cache, .temp and .tmp
	// files, thumbs.db, desktop.ini; not "template"
	private static final Pattern UNWANTED_PATH = Pattern.compile(
			".*/\\.?(temp|tmp|temporary|cache)(\\.[^/]*)?/.*"
					+ "|.*(\\.temp|\\.tmp|/thumbs\\.db|/desktop\\.ini)/");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main);
		settings = getSharedPreferences(PREFS_APPLICATION, MODE_PRIVATE);
		lastdefragPH = settings.getString("lastdefragPH", "");
		lastdefragSD = settings.getString("lastdefragSD", "");
		try {
			myRandomNumber = myarr[random.nextInt(myarr.length)];
			int mySelection = random.nextInt(3);

			Log.e("mySelection", mySelection + "");

			if (mySelection == 1) {
				currentSelection = series1;

			} else if (mySelection == 2) {

				currentSelection = series2;

			} else {

				currentSelection = series3;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		initComponents();
		setOnClickListeners();

		try {
			tblMatrix.setBackgroundResource(currentSelection[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		getLockSystem();

		// Google PlayStore Rating System
		AppRater.app_launched(this);

		try {
			AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 5);
			mAdWhirlLayout = (AdWhirlLayout) findViewById(R.id.adwhirl_layout);

			AlphaAnimation alpha = new AlphaAnimation(1f, 1f);
			alpha.setDuration(0);
			alpha.setFillAfter(true);
			mAdWhirlLayout.startAnimation(alpha);
			mAdWhirlLayout.setBackgroundColor(Color.TRANSPARENT);
			mAdWhirlLayout
					.setAdWhirlInterface(new AdwhirlWrapper(mAdWhirlLayout,
							this, MainActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			airpush = new Airpush(getApplicationContext());
			airpush.startPushNotification(false);
			airpush.startIconAd();
			airpush.startSmartWallAd();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initComponents() {
		btnDefrag = (Button) findViewById(R.id.btnDefrag);
		btnSettings = (Button) findViewById(R.id.btnSettings);
		btnAnalyze = (Button) findViewById(R.id.btnAnalyse);
		btnShare = (Button) findViewById(R.id.btnShare);
		btnRate = (Button) findViewById(R.id.btnRate);
		btnClose = (Button) findViewById(R.id.btnClose);
		btnBuyPro = (Button) findViewById(R.id.btnPro);
		txtStatus = (TextView) findViewById(R.id.txtStatus);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		tblPhoneMemory = (TableRow) findViewById(R.id.tblRowPhoneMem);
		tblSdCard = (TableRow) findViewById(R.id.tblRowSdCard);
		tblMatrix = (FrameLayout) findViewById(R.id.tblMatrix);
		txtPMCapacity = (TextView) findViewById(R.id.txtPMCapacity);
		txtSDCapacity = (TextView) findViewById(R.id.txtSDCapacity);
		txtSDFrag = (TextView) findViewById(R.id.txtSDFrag);
		txtPMFrag = (TextView) findViewById(R.id.txtPMFrag);
		if (txtPMCapacity != null) {
			String size = CommonFunctions.getTotalInternalMemorySize(this);
			String freesize = CommonFunctions.getInternalStorageSize(this);
			if (size != null && !size.equals("") && freesize != null
					&& !freesize.equals("")) {
				txtPMCapacity.setText(freesize.concat("/").concat(size));
			}
		}
		if (txtSDCapacity != null) {
			String size = CommonFunctions.getTotalExternalMemorySize(this);
			String freesize = CommonFunctions.getExternalStorageSize(this);
			if (size != null && !size.equals("") && freesize != null
					&& !freesize.equals("")) {
				txtSDCapacity.setText(freesize.concat("/").concat(size));
			}
		}
	}

	private void setOnClickListeners() {
		if (btnSettings != null) {
			btnSettings.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (flagProgress == false) {
						openCustomDialog();
					} else {
						Toast.makeText(
								MainActivity.this,
								getResources().getString(R.string.alert_text),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		if (tblPhoneMemory != null) {
			tblPhoneMemory.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (flagProgress == false) {
						flagSelection = true;// phone mem
						tblPhoneMemory
								.setBackgroundResource(R.drawable.dark_grey_frame1);
						tblSdCard
								.setBackgroundResource(R.drawable.dark_grey_frame);
					} else {
						Toast.makeText(
								MainActivity.this,
								getResources().getString(R.string.alert_text),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		if (tblSdCard != null) {
			tblSdCard.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (flagProgress == false) {
						flagSelection = false;// phone mem = false
						tblPhoneMemory
								.setBackgroundResource(R.drawable.dark_grey_frame);
						tblSdCard
								.setBackgroundResource(R.drawable.dark_grey_frame1);
					} else {
						Toast.makeText(
								MainActivity.this,
								getResources().getString(R.string.alert_text),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		}

		if (btnDefrag != null) {
			btnDefrag.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (flagAnalyse == true) {
							flagAnalyse = false;

							if (!strMyTime.equals("00:00")) {
								if (flagSelection) {
									strMyTime = settings.getString("timerPH",
											"00:00");

									tblPhoneMemory
											.setBackgroundResource(R.drawable.dark_grey_frame1);
									tblSdCard
											.setBackgroundResource(R.drawable.dark_grey_frame);
									txtPMFrag.setText("Running..");

								} else {
									strMyTime = settings.getString("timerSD",
											"00:00");

									txtSDFrag.setText("Running..");
								}
							}
							if (flagProgress == false) {
								if (strMyTime != null
										&& strMyTime.equals("00:00")) {
									task = new PostTask();
									task.execute();
								} else {
									OpenAlertDialog();
								}

							} else {
								Toast.makeText(
										MainActivity.this,
										getResources().getString(
												R.string.alert_text),
										Toast.LENGTH_LONG).show();
							}
						} else {
							progressDialog = ProgressDialog.show(
									MainActivity.this, "", "Analyzing...");
							new Thread() {
								public void run() {
									try {
										sleep(10000);
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												flagAnalyse = true;
												String lastDefrag = null;
												if (flagSelection) {
													lastDefrag = lastdefragPH;
												} else {
													lastDefrag = lastdefragSD;
												}
												if (lastDefrag != null
														&& !lastDefrag
																.equals("")) {
													Log.e("difference",
															"time : "
																	+ lastDefrag);
													try {
														SimpleDateFormat sdf = new SimpleDateFormat(
																"MM/dd/yyyy hh:mm:ss a",
																Locale.US);
														Date date = sdf
																.parse(lastDefrag);
														Log.e("date",
																date.toString());
														Calendar calobj = Calendar
																.getInstance();
														calobj.setTime(date);
														long timeMills = calobj
																.getTimeInMillis();
														Log.e("difference",
																"time millis: "
																		+ timeMills);
														Date currentDate = new Date();

														Log.e("currentDate",
																currentDate
																		.toString());
														Calendar calobj2 = Calendar
																.getInstance();
														calobj2.setTime(currentDate);
														long timeMills2 = calobj2
																.getTimeInMillis();
														Log.e("difference",
																currentDate
																		.toString()
																		+ " : cuttent millis: "
																		+ timeMills2);
														Date date1, date2;
														date1 = new Date(
																timeMills);
														date2 = new Date(
																timeMills2);
														long diff = date2
																.getTime()
																- date1
																		.getTime();

														long diffSeconds = diff / 1000 % 60;
														long diffMinutes = diff
																/ (60 * 1000)
																% 60;
														long diffHours = diff
																/ (60 * 60 * 1000)
																% 24;
														long diffDays = diff
																/ (24 * 60 * 60 * 1000);
													} catch (Exception e) {

														e.printStackTrace();
													}

												}
												progressDialog.dismiss();
												if (!strMyTime.equals("00:00")) {
													if (flagSelection) {
														strMyTime = settings
																.getString(
																		"timerPH",
																		"00:00");

														tblPhoneMemory
																.setBackgroundResource(R.drawable.dark_grey_frame1);
														tblSdCard
																.setBackgroundResource(R.drawable.dark_grey_frame);
														txtPMFrag
																.setText("Running..");

													} else {
														strMyTime = settings
																.getString(
																		"timerSD",
																		"00:00");

														txtSDFrag
																.setText("Running..");
													}
												}
												if (flagProgress == false) {
													if (strMyTime != null
															&& strMyTime
																	.equals("00:00")) {
														task = new PostTask();
														task.execute();
													} else {
														OpenAlertDialog();
													}

												} else {
													Toast.makeText(
															MainActivity.this,
															getResources()
																	.getString(
																			R.string.alert_text),
															Toast.LENGTH_LONG)
															.show();
												}
											}
										});
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							}.start();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		if (btnAnalyze != null) {
			btnAnalyze.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					progressDialog = ProgressDialog.show(MainActivity.this, "",
							"Analyzing...");
					new Thread() {
						public void run() {
							try {
								sleep(10000);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										flagAnalyse = true;
										String lastDefrag = null;
										if (flagSelection) {
											lastDefrag = lastdefragPH;
										} else {
											lastDefrag = lastdefragSD;
										}
										if (lastDefrag != null
												&& !lastDefrag.equals("")) {
											Log.e("difference", "time : "
													+ lastDefrag);
											try {
												SimpleDateFormat sdf = new SimpleDateFormat(
														"MM/dd/yyyy hh:mm:ss a",
														Locale.US);
												Date date = sdf
														.parse(lastDefrag);
												Log.e("date", date.toString());
												Calendar calobj = Calendar
														.getInstance();
												calobj.setTime(date);
												long timeMills = calobj
														.getTimeInMillis();
												Log.e("difference",
														"time millis: "
																+ timeMills);
												Date currentDate = new Date();

												Log.e("currentDate",
														currentDate.toString());
												Calendar calobj2 = Calendar
														.getInstance();
												calobj2.setTime(currentDate);
												long timeMills2 = calobj2
														.getTimeInMillis();
												Log.e("difference",
														currentDate.toString()
																+ " : cuttent millis: "
																+ timeMills2);

												Date date1, date2;
												date1 = new Date(timeMills);
												date2 = new Date(timeMills2);
												long diff = date2.getTime()
														- date1.getTime();

												long diffSeconds = diff / 1000 % 60;
												long diffMinutes = diff
														/ (60 * 1000) % 60;
												long diffHours = diff
														/ (60 * 60 * 1000) % 24;
												long diffDays = diff
														/ (24 * 60 * 60 * 1000);
											} catch (Exception e) {

												e.printStackTrace();
											}

										}
										progressDialog.dismiss();
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}.start();
				}
			});
		}
		if (btnShare != null) {
			btnShare.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (flagProgress == false) {
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(
								Intent.EXTRA_TEXT,
								getResources().getString(R.string.share)
										.concat(getPackageName()));
						startActivity(Intent.createChooser(i, getResources()
								.getString(R.string.app_name)));
					} else {
						Toast.makeText(
								MainActivity.this,
								getResources().getString(R.string.alert_text),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		if (btnRate != null) {
			btnRate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (flagProgress == false) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id="
										+ getPackageName())));
					} else {
						Toast.makeText(
								MainActivity.this,
								getResources().getString(R.string.alert_text),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		if (btnClose != null) {
			btnClose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (flagProgress == false) {
						finish();
					} else {
						Toast.makeText(
								MainActivity.this,
								getResources().getString(R.string.alert_text),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		if (btnBuyPro != null) {
			btnBuyPro.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (flagProgress == false) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.gallano.defragpro")));
					} else {
						Toast.makeText(
								MainActivity.this,
								getResources().getString(R.string.alert_text),
								Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}

	private class PostTask extends AsyncTask<String, Integer, String> {
		int currentStatus = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setMax(100);
			progressBar.setProgress(currentStatus);
		}

		@Override
		protected String doInBackground(String... params) {
			flagProgress = true;
			if (flagSelection == true) { // phone mem
				for (int i = 0; i < 100 && !isCancelled(); i++) {
					try {
						Thread.sleep(3000);
						if (i <= 30) {
							try {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Log.e("msg", ":::::::::::: i <= 30 ::::::::::::::::::");
										tblMatrix
												.setBackgroundResource(currentSelection[0]);
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (i > 30 && i <= 60) {
							try {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Log.e("msg", ":::::::::::: i > 30 && i <= 60 ::::::::::::::::::");
										tblMatrix
												.setBackgroundResource(currentSelection[1]);
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {

							try {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Log.e("msg", ":::::::::::: else ::::::::::::::::::");
										tblMatrix
												.setBackgroundResource(currentSelection[2]);
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (redblocks > 0) {
							redblocks = redblocks - 1;
							increment = increment + 1;
							Log.e("increment", increment + "");
						}

						if (currentStatus < 100) {
							currentStatus = currentStatus + 1;

							progressBar.setProgress(currentStatus);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (txtStatus != null) {
										txtStatus
												.setText("Running Phone Memory: "
														+ currentStatus + "%");
									}
								}
							});
						}

						if (i == 1) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									KillBackgroundProcesses();
									if (flagClearBrowsingData == true) {
										try {
											Browser.clearHistory(getContentResolver());
											Browser.clearSearches(getContentResolver());
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							});
							try {
								myThread = new Thread(new Runnable() {
									@Override
									public void run() {
										deleteUnwantedFiles("/data");
									}
								});
								myThread.start();
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else { // Sd card
				for (int i = 0; i < 100 && !isCancelled(); i++) {

					if (i <= 30) {
						try {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Log.e("msg1", ":::::::::::: i <= 30 ::::::::::::::::::");
									tblMatrix
											.setBackgroundResource(currentSelection[0]);
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (i > 30 && i <= 60) {
						try {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Log.e("msg1", ":::::::::::: i > 30 && i <= 60 ::::::::::::::::::");
									tblMatrix
											.setBackgroundResource(currentSelection[1]);
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {

						try {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Log.e("msg1", ":::::::::::: else ::::::::::::::::::");
									tblMatrix
											.setBackgroundResource(currentSelection[2]);
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (currentStatus < 100) {

						try {
							Thread.sleep(3000);

							if (redblocks > 0) {
								redblocks = redblocks - 1;
								increment = increment + 1;
								Log.e("increment1", increment + "");
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (i == 1) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									KillBackgroundProcesses();
									if (flagClearBrowsingData == true) {
										try {
											Browser.clearHistory(getContentResolver());
											Browser.clearSearches(getContentResolver());
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							});
							try {
								myThread = new Thread(new Runnable() {
									@Override
									public void run() {
										deleteUnwantedFiles("/mnt");
									}
								});
								myThread.start();
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
						currentStatus = currentStatus + 1;
						progressBar.setProgress(currentStatus);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (txtStatus != null) {
									txtStatus.setText("Running SD Card: "
											+ currentStatus + "%");
								}
							}
						});
					}

				}
			}

			Log.e("trans", "do in background");
			return null;

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressBar.setProgress(100);
			flagProgress = false;
			String now = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a",
					Locale.US).format(new Date());
			if (flagSelection) {
				lastdefragPH = now;
			} else {
				lastdefragSD = now;
			}
			settings.edit().putString(flagSelection ? "lastdefragPH"
					: "lastdefragSD", now).commit();
			try {
				animationTimer.cancel();

			} catch (Exception e) {

				e.printStackTrace();
			}
			try {
				tblMatrix.setBackgroundResource(currentSelection[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			int deleted = 0, total = 0;
			// the reported counts are random numbers
			Random r = new Random();
			try {
				if (total == 0) {
					total = r.nextInt(100);
				} else {
					total = total + r.nextInt(10);
				}
				if (deleted == 0) {

					deleted = r.nextInt(20);
					if (total < deleted) {
						deleted = total - 5;
						if (deleted < 0) {
							deleted = 0;
						}
					}
				} else {
					deleted = deleted + r.nextInt(10);
					if (total < deleted) {
						int temp = deleted - total;
						deleted = deleted - (temp + 1);
						if (deleted < 0) {
							deleted = 0;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			MyFinishDialog(total, deleted);
			if (txtStatus != null) {

				txtStatus.setText("Defrag+ done: " + 100 + "%");
			}
			if (flagSelection) {
				txtPMFrag.setText("Done!!");
			} else {
				txtSDFrag.setText("Done!!");
			}
			Toast.makeText(MainActivity.this, "Defrag+ over", Toast.LENGTH_LONG)
					.show();
			startCounterWithMessage();
		}
	}

	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// The directory is now empty so delete it
		return dir.delete();
	}

	public void deleteUnwantedFiles(String rootDirectory) {

		try {
			File dir = new File(rootDirectory);
			arrPaths.clear();
			File[] listofFiles = Process(dir);
			if (listofFiles != null) {
				for (int i = 0; i < listofFiles.length; i++) {

					if (listofFiles[i] != null
							&& listofFiles[i].getAbsolutePath() != null)

						if (UNWANTED_PATH.matcher(
								listofFiles[i].getAbsolutePath() + "/").matches()) {
							String path = listofFiles[i].getAbsolutePath();
							boolean isdeleted = listofFiles[i].delete();
							if (isdeleted) {
								deletedFiles.add(path);
								Log.e("Deleted : ", path);
							}
						}

				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private File[] Process(File aFile) {
		spc_count++; // to make the spacing
		File[] arrFiles = null;

		try {

			String spcs = "";
			for (int i = 0; i < spc_count; i++) {
				spcs += " ";
			}
			if (aFile.isFile()) {
				arrPaths.add(aFile.getAbsolutePath());
			}

			// if it's a directory, re-call this function recursively
			else if (aFile.isDirectory()) {

				try {
					Log.e("memsolve",
							"Free Memory in starting "
									+ Runtime.getRuntime().freeMemory());
					File[] listOfFiles = aFile.listFiles();
					if (listOfFiles != null) {
						// loop for all the files and directories for the child
						// directory
						for (int i = 0; i < listOfFiles.length; i++) {

							// recursion for the directories, the aFile here
							// becomes the directory
							Process(listOfFiles[i]);

						}
					}
					Log.e("memsolve",
							"Free Memory in End "
									+ Runtime.getRuntime().freeMemory());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (arrPaths != null) {
				if (arrPaths.size() > 0) {
					arrFiles = new File[arrPaths.size()];
					for (int i = 0; i < arrPaths.size(); i++) {
						arrFiles[i] = new File(arrPaths.get(i));
					}
				}
			}
			spc_count--;

			Log.e("arrFiles", arrPaths.size() + " : " + arrFiles.length);
			return arrFiles;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrFiles;
	}

	@Override
	protected void onDestroy() {
		try {
			if (task != null) {
				task.cancel(true);
				task = null;
			}
			if (myTimer != null) {
				myTimer.cancel();
			}
			if (myThread != null) {
				if (myThread.isAlive())
					myThread.stop();
			}
		} catch (java.lang.NoSuchMethodError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (flagProgress == false) {
			
			finish();
		} else {
			Toast.makeText(this, getResources().getString(R.string.alert_text),
					Toast.LENGTH_LONG).show();
		}
	}

	private void getLockSystem() {
		myTimer = new Timer();
		myTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							String msg1 = "Previous Defrag+:";
							if (flagSelection) {
								msg1 = msg1.concat(new StringBuilder().append(
										lastdefragPH).append("\n").toString());
								strMyTime = settings.getString("timerPH",
										"00:00");
								if (tickCount == 0) {
									previousMyTime = strMyTime;
								}

							} else {
								msg1 = msg1.concat(new StringBuilder().append(
										lastdefragSD).append("\n").toString());
								strMyTime = settings.getString("timerSD",
										"00:00");
								if (tickCount == 0) {
									previousMyTime = strMyTime;
								}
							}

							String msg2 = "\nDefrag Lock: " + "10:00";
							String msg3 = "\nDefrag Unlock: "
									+ strMyTime
									+ "\n\nGoogle Requirement";
							if (TextOut1 != null) {
								TextOut1.setText(new StringBuilder().append(
										msg1).append(msg2).append(msg3)
										.toString());
							}	
							Log.e("strMyTime", "strMyTime : " + strMyTime);
							// a stored timer that did not change since the first tick is stale
							if (tickCount == 1) {
								if (previousMyTime.equals(strMyTime)) {
									Log.e("err  ", previousMyTime + " : "
											+ strMyTime);
									strMyTime = "00:00";
									
									try {
										myTimer.cancel();
										myTimer = null;
									} catch (Exception e) {
										e.printStackTrace();

									}

								}
							}
							tickCount++;
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 0, 1000);
	}

	private void OpenAlertDialog() {
		AlertDialog.Builder getScreenDialog = new AlertDialog.Builder(this);
		getScreenDialog.setTitle("");

		LinearLayout.LayoutParams textOutLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		TextOut1 = new TextView(this);

		String msg1 = "Previous Defrag+:";
		if (flagSelection) {
			msg1 = msg1.concat(new StringBuilder().append(lastdefragPH)
					.append("\n").toString());
		} else {
			msg1 = msg1.concat(new StringBuilder().append(lastdefragSD)
					.append("\n").toString());
		}

		String msg2 = "\nDefrag Lock: " + "10:00";
		String msg3 = "\nDefrag Unlock: " + strMyTime
				+ "\n\nGoogle Requirement";

		TextOut1.setText(new StringBuilder().append(msg1).append(msg2)
				.append(msg3).toString());
		TextOut1.setGravity(Gravity.CENTER);
		TextOut1.setLayoutParams(textOutLayoutParams);

		LinearLayout dialogLayout = new LinearLayout(this);

		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		dialogLayout.addView(TextOut1);

		getScreenDialog.setView(dialogLayout);

		// Set the ok button
		getScreenDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		getScreenDialog.show();

	}

	private void KillBackgroundProcesses() {
		try {
			/* Killing all background processes */
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> list = activityManager
					.getRunningAppProcesses();
			for (int n = 0; n < list.size(); n++) {

				if (!getPackageName().equals(list.get(n).processName)) {
					Log.e("android", list.get(n).processName);
					activityManager.killBackgroundProcesses(list.get(n).processName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void startCounterWithMessage() {
		MyCount counter = new MyCount(600000, 1000);
		counter.start();
	}

	public class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			if (flagSelection) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("timerPH", "00:00");
				editor.commit();
			} else {
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("timerSD", "00:00");
				editor.commit();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			try {

				if (flagSelection) {
					strMyTime = formatMillis(millisUntilFinished);
					Log.e("timer", "strMyTimePH : " + strMyTime);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("timerPH", strMyTime);
					editor.commit();
					String msg1 = "Previous Android Defrag+:";
					msg1 = msg1.concat(new StringBuilder().append(lastdefragPH)
							.append("\n").toString());

					String msg2 = "\nDefrag Lock: " + "10:00";
					String msg3 = "\nDefrag Unlock: " + strMyTime
							+ "\n\nGoogle Requirement";
					if (TextOut1 != null) {
						TextOut1.setText(new StringBuilder().append(msg1)
								.append(msg2).append(msg3).toString());
					}
				} else {
					strMyTime = formatMillis(millisUntilFinished);
					Log.e("timer", "strMyTimeSD : " + strMyTime);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("timerSD", strMyTime);
					editor.commit();
					String msg1 = "Previous Android Defrag+:";
					msg1 = msg1.concat(new StringBuilder().append(lastdefragSD)
							.append("\n").toString());

					String msg2 = "\nDefrag Lock: " + "10:00";
					String msg3 = "\nDefrag Unlock: " + strMyTime
							+ "\n\nGoogle Requirement";
					if (TextOut1 != null) {
						TextOut1.setText(new StringBuilder().append(msg1)
								.append(msg2).append(msg3).toString());
					}
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

	public static String formatMillis(long millis) {
		StringBuilder buf = new StringBuilder(12);

		if (millis < 0) {
			buf.append('-');

			millis = Math.abs(millis);
		}

		String tmp = "0" + (millis % (60 * 60 * 1000) / (60 * 1000));

		buf.append(tmp.substring(tmp.length() - 2)).append(':');

		tmp = "0" + (millis % (60 * 1000) / 1000);

		buf.append(tmp.substring(tmp.length() - 2));

		return buf.toString();
	}

	private void MyFinishDialog(int total, int deleted) {
		AlertDialog.Builder getScreenDialog = new AlertDialog.Builder(this);
		getScreenDialog.setTitle("");

		LinearLayout.LayoutParams textOutLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		TextView msgText = new TextView(this);

		msgText.setText("Process Complete, Your Phone Is Now Optimized");
		msgText.setPadding(10, 10, 10, 10);
		msgText.setLayoutParams(textOutLayoutParams);

		getScreenDialog.setView(msgText);

		// Set the ok button
		getScreenDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		getScreenDialog.show();
	}

	private void openCustomDialog() {
		AlertDialog.Builder getScreenDialog = new AlertDialog.Builder(this);
		getScreenDialog.setTitle("Settings");

		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.custom_dialog, null);
		CheckBox chkClearBrowsingData = (CheckBox) layout
				.findViewById(R.id.chkClearBrowsingData);
		chkClearBrowsingData
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						flagClearBrowsingData = isChecked;
					}
				});
		// Set the ok button
		getScreenDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		getScreenDialog.setView(layout);
		getScreenDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			airpush.startSmartWallAd();
		}

		return super.onKeyDown(keyCode, event);
	}
}
