/*
 * Runs DownloadThread on the test thread and checks what each block reports through a listener
 * that records its calls as text. One test uses a localhost URL whose block stops before
 * connecting. It shows that a complete block makes no call, and that a failed block reports its
 * saved count once and is left unfinished. The other test serves thirty bytes, ten per read, from
 * a connection built in the test. It pauses from the first progress call and then waits for the
 * save report, which comes later.
 */
package com.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The block's request method is a hidden string, so a real connection stops before connecting;
 * the pause case serves the block from a connection made in the test.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadThreadTest {
	@Test
	public void completeBlockReturnsAndAFailedBlockIsReportedOnce() throws Exception {
		// Each call is stored as a string, so a single list equality checks which calls came,
		// their arguments and their order.
		final List<String> reports = new ArrayList<String>();
		DownloadListener listener = new DownloadListener() {
			public void onDownloaded(int size) {
				reports.add("downloaded " + size);
			}

			public void onBlockSaved(int blockIndex, int downloaded) {
				reports.add(blockIndex + ":" + downloaded);
			}
		};
		URL url = new URL("http://localhost/never-contacted");
		String path = File.createTempFile("block", ".bin").getPath();

		// Block 1 with both lengths at 100 is already complete, so the run returns without calling
		// the listener at all.
		new DownloadThread(listener, url, path, 100, 100, 1).run();
		assertEquals(List.of(), reports);

		// Block 2 starting from 300 fails before connecting, and its only report is "2:300", the
		// count it began with.
		DownloadThread thread = new DownloadThread(listener, url, path, 1000, 300, 2);
		thread.run();
		assertEquals(List.of("2:300"), reports);
		// After the failure the count reads -1, not the 300 it started from.
		assertEquals(-1, thread.getDownloaded());
		assertFalse(thread.isFinished());
		// Running the failed thread again adds no second report.
		thread.run();
		assertEquals(List.of("2:300"), reports);
	}

	@Test
	public void pauseEndsTheReadLoopAndSavesProgressOnce() throws Exception {
		// The save report is awaited by polling below, so the list is read while another thread
		// may still be adding to it.
		final List<String> reports = new CopyOnWriteArrayList<String>();
		// The one-element array lets the listener, which is built before the thread, reach the
		// thread it will belong to.
		final DownloadThread[] thread = new DownloadThread[1];
		// A URL with its own handler returns a connection built here, so no network is used and
		// every method the block calls is answered locally.
		URL url = new URL(null, "http://localhost/block", new URLStreamHandler() {
			protected URLConnection openConnection(URL u) {
				return new HttpURLConnection(u) {
					// Takes any method without checking it, so the block gets past the step where
					// a real connection stops.
					public void setRequestMethod(String method) {
					}

					public InputStream getInputStream() {
						// Ten bytes a read, thirty in all.
						return new ByteArrayInputStream(new byte[30]) {
							public synchronized int read(byte[] b, int off, int len) {
								return super.read(b, off, Math.min(len, 10));
							}
						};
					}

					public void connect() {
					}

					public void disconnect() {
					}

					public boolean usingProxy() {
						return false;
					}
				};
			}
		});
		// Pausing from the first progress call ends the read loop after the first ten bytes.
		DownloadListener listener = new DownloadListener() {
			public void onDownloaded(int size) {
				thread[0].pause();
			}

			public void onBlockSaved(int blockIndex, int downloaded) {
				reports.add(blockIndex + ":" + downloaded);
			}
		};
		// Block 1 is 30 bytes long and starts from 0.
		thread[0] = new DownloadThread(listener, url, File.createTempFile("block", ".bin").getPath(), 30, 0, 1);
		thread[0].run();
		// Only the first read of ten bytes is counted; the other twenty are never read.
		assertEquals(10, thread[0].getDownloaded());
		assertFalse(thread[0].isFinished());
		// Polls up to 100 times at 20 ms each, about two seconds, until the save report arrives.
		for (int i = 0; i < 100 && reports.isEmpty(); i++) {
			Thread.sleep(20);
		}
		// The extra 100 ms gives a duplicate report time to land before the check that there is
		// only one.
		Thread.sleep(100);
		assertEquals(List.of("1:10"), reports);
	}
}
