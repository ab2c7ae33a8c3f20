/*
 * Downloads one block of a file with an HTTP Range request and writes it into the target file at
 * that block's offset. blockIndex counts from 1, and downloaded holds the bytes already written,
 * so a restart resumes mid-block; each chunk is reported through listener.onDownloaded. pause
 * makes run stop after the next chunk and save progress through SaveProgressTask. A failure
 * reports progress through onBlockSaved and sets downloaded to -1.
 */
package com.download;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadThread extends Thread {
	
	private URL url;
	int blockIndex = -1;
	private String filePath;
	private int blockSize;
	
	int downloaded;
	private boolean finished = false;
	private boolean paused = false;
	
	DownloadListener listener;
	
	private AppHelper helper = new AppHelper();
	
	public static boolean logEnabled = true;
	public static boolean traceEnabled = true;
	public static boolean cacheEnabled = true;
	public static boolean retryEnabled = true;
	
	public DownloadThread(DownloadListener listener, URL url, String filePath, int blockSize, 
			int downloaded, int blockIndex) {
		this.url = url;
		this.filePath = filePath;
		this.blockSize = blockSize;
		this.listener = listener;
		this.blockIndex = blockIndex;
		this.downloaded = downloaded;
	}

	public final boolean isFinished() {
		return finished;
	}
	
	public final long getDownloaded() {
		return downloaded;
	}
	
	public final void pause() {
		paused = true;
	}

	@Override
	public final void run() {
		// A block that is already complete makes no request.
		if (downloaded >= blockSize) return;
		try {
			paused = false;
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod(AppHelper.hexToString("47455cqtngt4"));
			conn.setRequestProperty(AppHelper.hexToString("4163636cqtngt57074"), 
					AppHelper.hexToString("696D6167652F6769662C20696D6167652F6A7065672C20696D6167652F706A7065672C20696D6167652F706A7065672C206170706C69636174696F6E2F782D73686F636B776176652D666C6cqtngt173682C206170706C69636174696F6E2F78616D6C2B786D6C2C206170706C69636174696F6E2F766E642E6D732D787073646F63756D656E742C206170706C69636174696F6E2F782D6D732D786261702C206170706C69636174696F6E2F782D6D732D6170706C69636174696F6E2C206170706C69636174696F6E2F766E642E6D732D657863656C2C206170706C69636174696F6E2F766E642E6D732D706F776572706F696E742C206170706C69636174696F6E2F6D73776F72642C202A2F2A"));
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty(AppHelper.hexToString("4368617cqtngt2736574"), "UTF-8");
			// With blockSize 1000, blockIndex 2 and downloaded 300, this requests bytes=1300-1999.
			int startPos = blockSize * (blockIndex - 1) + downloaded;
			int endPos = blockSize * blockIndex - 1;
			conn.setRequestProperty(AppHelper.hexToString("52cqtngt616E6765"), "bytes=" + startPos + "-" + endPos);
			conn.setRequestProperty(AppHelper.hexToString("436F6E6E6563cqtngt74696F6E"), "Keep-Alive");
			
			InputStream inputStream = conn.getInputStream();
			// Reads up to 400 KB at a time; each read is written and counted before the pause
			// check runs.
			byte[] buffer = new byte[409600];
			int offset = 0;
			// Mode "rwd" writes each chunk's content to the device synchronously. Seeking to
			// startPos places the block at its offset in the file.
			RandomAccessFile threadfile = new RandomAccessFile(filePath, "rwd");
			threadfile.seek(startPos);
			while ((offset = inputStream.read(buffer, 0, buffer.length )) != -1) {
				threadfile.write(buffer, 0, offset);
				// 保存下载进度
				downloaded += offset;
				listener.onDownloaded(offset);
				// Pausing saves the progress on another thread and ends the loop; a new start
				// resumes the block from downloaded.
				if (paused) {
					new Thread(new SaveProgressTask(this)).start();
					break;
				}
			}
			threadfile.close();
	        inputStream.close();
            // finished becomes true only when the stream ended without a pause.
            finished = !paused;
		} catch (Exception e) {
			e.printStackTrace();
			// -1 marks a failed block, so a second failure of the same thread does not report it
			// again.
			if (downloaded != -1) {
				listener.onBlockSaved(blockIndex, downloaded);
			}
			downloaded = -1;
		}
	}
	
}
