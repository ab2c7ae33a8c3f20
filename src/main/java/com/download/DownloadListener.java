package com.download;

/**
 * Called by DownloadThread from its own thread.
 */
public interface DownloadListener {
	/** size bytes more were written. */
	void onDownloaded(int size);
	/** The block stopped with downloaded bytes done, after a pause or a failure. */
	void onBlockSaved(int blockIndex, int downloaded);
}
