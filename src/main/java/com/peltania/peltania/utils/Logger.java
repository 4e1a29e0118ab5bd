/*
 * Prepares a per-app Log directory and defines a thread type that runs a shell command, reads its
 * output line by line and appends matching lines, with a timestamp, to a file stream. The single
 * Logger is created lazily from the first Context passed in. That first Context also sets logDir,
 * and the constructor records the process id.
 */
package com.peltania.peltania.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {  
	  
    private static Logger instance = null;  
    private static String logDir;  
  
  
    private LogcatThread logcatThread = null;  
    private int pid;  
    private Logger(Context context) { 
        initLogDir(context);  
        pid = android.os.Process.myPid();  
    }  
    public static Logger getInstance(Context context) {  
        // Later calls reuse the first instance and ignore the context they pass.
        if (instance == null) {  
            instance = new Logger(context);  
        }  
        return instance;  
    }  
    

        @SuppressLint("SimpleDateFormat")private class LogcatThread extends Thread {
		private FileOutputStream outputStream;
		private boolean running;
		private BufferedReader reader;
		private Process process;
		Logger logger;
		String command;
	    private String filter;
		@Override public void run() {
			try {
				process = Runtime.getRuntime().exec(command);
				reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
				// The loop ends at end of output or once running is false. It skips empty lines,
				// lines read while no output stream is set, and lines that do not contain filter.
				while (running) {
					String line = reader.readLine();
					if (line == null)    break;
					if (!running) {
						break;
					}
					if (line.length() == 0) {
						continue;
					}
					if (outputStream == null) {
						continue;
					}
					if (! line.contains(filter) ) {
						continue;
					}
					// Each kept line is written as the current time, two spaces, the line and a
					// newline.
					outputStream.write((logger.getCurrentTime()  + "  " + line + "\n").getBytes());
				} 
			}   
			catch (IOException e) { 
		    	e.printStackTrace();
			} 
			finally {
				// Cleanup kills the process, then closes the reader and the stream; each close is
				// guarded so one failure does not skip the rest.
				if (process != null) {
					process.destroy(); 
					process = null;
				} 
				if (reader != null) {
					try { 
						reader.close(); 
						reader = null;
					} 
					catch (IOException e) {
						e.printStackTrace();
					}
				} 
				if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				outputStream = null;
				}
			}
		}
	}
     

       
        @SuppressLint("SimpleDateFormat") public String getCurrentTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentTime = format.format(new Date(System.currentTimeMillis()));
		return currentTime;
	}

      

       
        /**
         * logDir becomes the app's external files directory plus Log, created along with any
         * missing parents.
         */
        public  void initLogDir(Context context) {
               
			File fileDir = context.getExternalFilesDir(null);
			logDir = fileDir.getAbsolutePath() + File.separator + "Log";
			File file = new File(logDir);
			if(!file.exists()) {
                file.mkdirs();
			}
		}
	
}
