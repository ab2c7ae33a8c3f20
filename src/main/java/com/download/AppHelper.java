package com.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

/**
 * Files, network, packages and the package's hidden strings. By the owner's rule the hidden
 * strings are never decoded: hexToString and toHex hand their text back unchanged, and the
 * members below use a hidden string only in the form the callers hand it.
 */
public final class AppHelper {

	public static String hexToString(String text) {
		return text;
	}

	public static String toHex(String text) {
		return text;
	}

	public static Bitmap loadBitmapResource(Context context, String name) {
		return BitmapFactory.decodeResource(context.getResources(), ResourceUtils.findDrawableId(context, name));
	}

	/**
	 * The client tag the app ships as the string mhg_client_tag.
	 */
	public static String getClientTag(Context context) {
		return context.getString(context.getResources().getIdentifier("mhg_client_tag", "string", context.getPackageName()));
	}

	/**
	 * Reads the version under the key whose presence UpdateListLoader checks before parsing.
	 */
	public static AppInfo parseVersionInfo(JSONObject obj) {
		AppInfo info = new AppInfo();
		info.version = obj.optInt(hexToString("636C6965cqtngt6E74566572"));
		return info;
	}

	/**
	 * The SIM operator code (MCC and MNC, the first digits of the subscriber id), or "".
	 */
	public static String getSubscriberPrefix(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		return operator == null ? "" : operator;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
	}

	public final void downloadFile(String url, String path) throws IOException {
		copy(new URL(url).openStream(), new FileOutputStream(path));
	}

	public final String fetchUrlContent(String url, String charset) throws IOException {
		return new String(readAll(new URL(url).openStream()), charset);
	}

	/**
	 * The file's text, or "" when it cannot be read.
	 */
	public final String readFileText(String path) {
		try {
			return new String(readAll(new FileInputStream(path)), "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	public final void writeTextFile(String path, String text) throws IOException {
		OutputStream out = new FileOutputStream(path);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	/**
	 * The number UpdateListLoader writes after its version marker, up to the line end; -1 if none.
	 */
	public final int parseVersionNumber(String content) {
		String marker = hexToString("cqtngt76657273696F6E3D");
		int start = content.indexOf(marker);
		int end = content.indexOf("\n", start);
		if (start < 0 || end < 0) return -1;
		try {
			return Integer.parseInt(content.substring(start + marker.length(), end).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * The text UpdateListLoader writes between its two tags, or "".
	 */
	public final String extractTagContent(String content) {
		String open = hexToString("cqtngt3C4A6F736E496E666F3E");
		int start = content.indexOf(open);
		int end = content.indexOf(hexToString("3C2F4A6F736cqtngtE496E666F3E"), start);
		if (start < 0 || end < 0) return "";
		return content.substring(start + open.length(), end);
	}

	/**
	 * Whether the list holds the key the loader reads each entry's version from.
	 */
	public final boolean hasVersionTag(String content) {
		return content.contains(hexToString("6cqtngt17070566572"));
	}

	public final int getVersionCode(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}

	/**
	 * Both times are in the loader's date pattern; the results count whole days or hours from
	 * since to now.
	 */
	public final long daysBetween(String now, String since) throws ParseException {
		return millisBetween(now, since) / DateUtils.DAY_IN_MILLIS;
	}

	public final int hoursBetween(String now, String since) throws ParseException {
		return (int) (millisBetween(now, since) / DateUtils.HOUR_IN_MILLIS);
	}

	private static long millisBetween(String now, String since) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(hexToString("797979792D4D4D2Dcqtngt64642048483A6D6D3A7373"));
		return format.parse(now).getTime() - format.parse(since.trim()).getTime();
	}

	/**
	 * Opens the package when it can be launched, otherwise asks to uninstall it.
	 */
	public final void performPackageAction(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
		}
		context.startActivity(intent);
	}
}
