package com.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The offer wall. It shows the loading overlay while UpdateListLoader runs, then UpdateHandler
 * puts the entries in the list. The intent extra "fromOnClickPoint" switches to that list type.
 */
public class ShowBoxActivity extends Activity {
	Context context = this;
	AppHelper helper = new AppHelper();
	AppListAdapter adapter;
	DownloadProgressReceiver receiver;
	UpdateHandler handler = new UpdateHandler(this);
	Runnable loadTask = new EmptyRunnable(this);
	Bitmap leftIcon;
	boolean fromOnClickPoint;
	String serverUrl;
	String pointUnit;
	String clientTag;
	String installedRecord = "";
	String documentDir;
	String installedFile;
	String recordDir;
	String iconDir;
	List newItems = new ArrayList();
	List installedItems = new ArrayList();
	List allItems = new ArrayList();
	ListView listView;
	View loadingLayout;
	ProgressBar progressBar;
	TextView loadingText;
	View reloadButton;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.findLayoutId(this, "mhg_show_box"));
		listView = (ListView) findViewById(ResourceUtils.findId(this, "mhg_show_box_list"));
		loadingLayout = findViewById(ResourceUtils.findId(this, "mhg_show_box_loading"));
		progressBar = (ProgressBar) findViewById(ResourceUtils.findId(this, "mhg_show_box_progress"));
		loadingText = (TextView) findViewById(ResourceUtils.findId(this, "mhg_show_box_loading_text"));
		reloadButton = findViewById(ResourceUtils.findId(this, "mhg_show_box_reload"));
		reloadButton.setOnClickListener(new RetryClickListener(this));
		findViewById(ResourceUtils.findId(this, "mhg_show_box_close")).setOnClickListener(new FinishClickListener(this));
		fromOnClickPoint = getIntent().getBooleanExtra("fromOnClickPoint", false);
		serverUrl = setting("mhg_main_file_path");
		pointUnit = setting("mhg_session_key");
		leftIcon = AppHelper.loadBitmapResource(this, "mhg_lefticon");
		// documentDir and installedFile have no trailing separator; recordDir and iconDir end with
		// one, as their users join names straight on.
		documentDir = new File(getFilesDir(), "mhg").getPath();
		new File(documentDir).mkdirs();
		installedFile = documentDir + "/installed";
		recordDir = documentDir + "/";
		iconDir = getCacheDir().getPath() + "/mhg_icon/";
		startLoadThread();
	}

	private String setting(String name) {
		return getString(getResources().getIdentifier(name, "string", getPackageName()));
	}

	final void startLoadThread() {
		new Thread(new UpdateListLoader(this)).start();
	}

	protected void onDestroy() {
		// The receiver exists only once an adapter was made.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
}
