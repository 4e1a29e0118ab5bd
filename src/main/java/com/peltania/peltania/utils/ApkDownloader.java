/*
 * Downloads a file from a URL into a fixed file on external storage and returns that file, or
 * returns null when external storage is not mounted. The body is streamed in 1 KB chunks, and
 * after each chunk the running byte count is pushed to the progress dialog, which was first given
 * the total length.
 */
package com.peltania.peltania.utils;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {
	
	/** 
	 * 用于下载最新的apk文件
	 * @throws IOException 
	 */
	public static File downloadApk(String url, DownloadProgressDialog dialog) throws IOException {
		 if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))  //sd卡是否存在
		 {         

			URL url1 = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
			conn.setConnectTimeout(5000);
			// getContentLength returns -1 when the server sends no length, and that -1 is passed
			// to the dialog unchanged.
			dialog.setTotalSize(conn.getContentLength());
			InputStream is = conn.getInputStream();
			File file = new File(Environment.getExternalStorageDirectory(), "homebuild.apk");

			FileOutputStream fos = null;
			BufferedInputStream bis = null;
			try {
				fos = new FileOutputStream(file);
				bis = new BufferedInputStream(is);
				byte[] buffer = new byte[1024];
				int len;
				int total=0;
				while((len =bis.read(buffer))!=-1){
					fos.write(buffer, 0, len);
					total+= len;
					//获取当前下载量
					dialog.setCurrentSize(total);
				}
			} finally {
				// Each close sits in its own nested finally, so a failure closing the file still
				// closes the input streams and then disconnects.
				try {
					if (fos != null) {
						fos.close();
					}
				} finally {
					try {
						if (bis != null) {
							bis.close();
						}
						is.close();
					} finally {
						conn.disconnect();
					}
				}
			}
			return file;
		}
		return null;
		 
	 }
}
