/*
 * Drives ShowBoxActivity under Robolectric, building and resuming a fresh activity for each test.
 * It checks the loading overlay, the retry and close controls, and how items handed to the handler
 * fill the list view. Rows are read back by resource name through ResourceUtils. A progress
 * broadcast is checked against the bar, the label and the two layouts of a row. The last test
 * clicks a row for the activity's own package and expects a dialog whose confirm starts an
 * activity in that package. It then clicks a row for another package and expects one request to a
 * local HTTP server, followed by a stop broadcast.
 */
package com.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The list itself never loads here (its file names, address and keys are hidden strings), so the
 * items are handed to UpdateHandler the way UpdateListLoader does.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowBoxActivityTest {
	/**
	 * setup() takes the activity through create, start, resume and visible, so the list load is
	 * already under way when each test body begins.
	 */
	private final ActivityController<ShowBoxActivity> controller = Robolectric.buildActivity(ShowBoxActivity.class).setup();
	private final ShowBoxActivity activity = controller.get();

	/**
	 * Finds a view inside the i-th laid-out row by its resource name; getChildAt sees only rows
	 * that exist, so the handler must have filled the list first.
	 */
	private View row(int i, String id) {
		return activity.listView.getChildAt(i).findViewById(ResourceUtils.findId(activity, id));
	}

	/**
	 * Waits up to 250 rounds of 20 ms, about five seconds, and fails if the condition still does
	 * not hold. Each round idles the main looper so that work posted from background threads runs.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * The item has a missing icon file and completeVisibility set to GONE, and it is queued in
	 * both newItems and allItems, the two lists the handler reads.
	 */
	private AppItem show(String packageName, String title, String url) {
		AppItem item = new AppItem();
		item.packageName = packageName;
		item.title = title;
		item.buttonText = "Go";
		item.iconUrl = "file:///nonexistent/icon.png";
		item.downloadUrl = url;
		item.completeVisibility = View.GONE;
		activity.newItems.add(item);
		activity.allItems.add(item);
		return item;
	}

	/**
	 * Calls handleMessage directly with what 0, then idles the main looper so the list view lays
	 * out its rows.
	 */
	private void handOn() {
		activity.handler.handleMessage(Message.obtain(activity.handler, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithOverlayOffersARetryWhenTheListFailsAndCloses() throws Exception {
		// The overlay is showing right after setup, before the load has finished.
		assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
		// The client info file is missing here, so the load fails and the spinner gives way to
		// the reload button.
		waitFor(() -> activity.reloadButton.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.progressBar.getVisibility());
		// Clicking reload swaps the button back for the spinner and starts a second load, which
		// fails the same way.
		activity.reloadButton.performClick();
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		assertEquals(View.GONE, activity.reloadButton.getVisibility());
		waitFor(() -> activity.reloadButton.getVisibility() == View.VISIBLE);

		activity.findViewById(ResourceUtils.findId(activity, "mhg_show_box_close")).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void showsHandedOnItemsWithIconsAndProgressAndUnregistersOnClose() throws Exception {
		final AppItem item = show("com.example.one", "One", null);
		handOn();
		// Handing items on hides the overlay and puts the activity's adapter on the list.
		assertEquals(View.GONE, activity.loadingLayout.getVisibility());
		assertSame(activity.adapter, activity.listView.getAdapter());
		assertEquals(1, activity.listView.getChildCount());
		assertEquals("One", ((TextView) row(0, "mhg_show_box_title")).getText().toString());
		// No icon is fetched (the storage check is a hidden string): the placeholder comes back
		// through BitmapLoader and AdapterImageCallback and is kept on the item.
		waitFor(() -> item.icon != null);

		// The broadcast names a package and a percentage, and the receiver updates the row with
		// that package.
		activity.sendBroadcast(new Intent("sau.oxt.afe").putExtra("packageName", "com.example.one").putExtra("progress", 40));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(40, ((ProgressBar) row(0, "mhg_show_box_progressBar")).getProgress());
		assertEquals("40%", ((TextView) row(0, "mhg_show_box_percentage")).getText().toString());
		// At 40 the row shows linearLayout1 and hides linearLayout0.
		assertEquals(View.VISIBLE, row(0, "mhg_show_box_linearLayout1").getVisibility());
		assertEquals(View.GONE, row(0, "mhg_show_box_linearLayout0").getVisibility());

		// Destroying the activity must unregister its receiver, so nothing is left to receive this
		// action.
		controller.destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("sau.oxt.afe")).isEmpty());
	}

	@Test
	public void rowButtonActsOnAnInstalledPackageAndDownloadsAnother() throws Exception {
		// Counts the requests that reach the local server.
		final AtomicInteger requests = new AtomicInteger();
		// Port 0 lets the system pick a free port on the loopback address.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			// Every request gets a 10-byte body of zeros, with its length stated in the headers.
			exchange.sendResponseHeaders(200, 10);
			exchange.getResponseBody().write(new byte[10]);
			exchange.close();
		});
		server.start();
		try {
			// Row 0 names the activity's own package, so its button acts on the installed app. Row
			// 1 names another package and a URL on the local server.
			show(activity.getPackageName(), "Own", null);
			show("com.example.other", "Other", "http://localhost:" + server.getAddress().getPort() + "/other.apk");
			handOn();

			row(0, "mhg_show_box_item_button").performClick();
			// The button opens a StyledDialog titled with the item's title, and its positive
			// button starts an activity in that package.
			StyledDialog dialog = (StyledDialog) ShadowDialog.getLatestDialog();
			assertEquals("Own", ((TextView) dialog.findViewById(ResourceUtils.findId(activity, "mhg_dialog_title"))).getText().toString());
			dialog.findViewById(ResourceUtils.findId(activity, "mhg_dialog_positiveButton")).performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertNotNull(started);
			assertEquals(activity.getPackageName(), started.getComponent().getPackageName());

			// The download asks for the length, then its block stops at the hidden request method
			// before connecting and the stop is broadcast.
			row(1, "mhg_show_box_item_button").performClick();
			waitFor(() -> shadowOf(activity).getBroadcastIntents().stream().anyMatch(intent ->
					"iyg.vtm.vnb".equals(intent.getAction()) && "com.example.other".equals(intent.getStringExtra("packageName"))));
			assertEquals(1, requests.get());
		} finally {
			// Stops with no delay inside finally, so the port is released even when an assertion
			// fails.
			server.stop(0);
		}
	}
}
