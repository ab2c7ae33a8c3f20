package com.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The block's request method is a hidden string, so no block download is reachable: the request
 * stops before connecting and only the failure report and the early return remain.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadThreadTest {
	@Test
	public void completeBlockReturnsAndAFailedBlockIsReportedOnce() throws Exception {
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

		new DownloadThread(listener, url, path, 100, 100, 1).run();
		assertEquals(List.of(), reports);

		DownloadThread thread = new DownloadThread(listener, url, path, 1000, 300, 2);
		thread.run();
		assertEquals(List.of("2:300"), reports);
		assertEquals(-1, thread.getDownloaded());
		assertFalse(thread.isFinished());
		thread.run();
		assertEquals(List.of("2:300"), reports);
	}
}
