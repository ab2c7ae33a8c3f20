/*
 * Reports a paused thread's block index and byte count to its listener from a separate thread.
 */
package com.download;

final class SaveProgressTask implements Runnable {
	final DownloadThread thread;
	
	SaveProgressTask(DownloadThread thread) {
		this.thread = thread;
	}
	public final void run() {
		thread.listener.onBlockSaved(thread.blockIndex, thread.downloaded);
	}
}
