/*
 * Measures, formats and deletes files. It sums directory sizes recursively, renders a byte count
 * as B, KB, MB, GB or TB, and deletes recursively. The recursive deletion is used to clear the
 * app's external cache and files directories when external storage is mounted. Errors are printed
 * and swallowed, so callers get partial results rather than exceptions.
 */
package com.peltania.peltania.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

	 /**
	     * 利用递归计算目录size
	     */
	   public static long calculateDirSize(final File dir) {
	        // If dir is not a readable directory, listFiles returns null, the resulting exception
	        // is caught and the size is 0. A subdirectory that fails partway adds only what it had
	        // counted before the failure.
	        long dirSize = 0;
	        try {
	            File[] files = dir.listFiles();
	            for (int i = 0; i < files.length; i++) {
	            	if (files[i].isDirectory()) {
	                    dirSize += calculateDirSize(files[i]);
	                } else {
	                    dirSize += files[i].length();
	                }
	            }
	        } catch(Exception e) {
	        	e.printStackTrace();
	        }
	        return dirSize;
	    }
	   
	   /** 
	    * 把文件字节数根据情况转换成b、kb、mb等 
	    */  
	   public static String formatFileSize(double fileSize) {
		 
	      	String fileSizeString = "";  
	        double retValue = 0;
	        // Each step divides by 1024 and stops at the first unit below 1024. For example, 1536
	        // becomes 1.5 and prints as 1.50KB, while 500 prints as 500.0B because the double is
	        // concatenated without rounding.
	        if (fileSize<1024) {  
	           return fileSize+"B";
	        } else {
	        	
	        	retValue = fileSize/1024; // 换算成KB
	        	
	        	if (retValue<1024) {
	        		// Going through Double.toString takes the decimal form shown for the double,
	        		// and HALF_UP rounding to two places then acts on that value.
	        		fileSizeString =  new BigDecimal(Double.toString(retValue)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
	        		return fileSizeString;
	        	}
	        	
	        	retValue = retValue/1024; // 换算成MB
	        	
	        	if (retValue<1024) {
	        		fileSizeString =  new BigDecimal(Double.toString(retValue)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
	        		return fileSizeString;
	        	}
	        	
	        	retValue = retValue/1024; // 换算成GB
	        	
	        	if (retValue<1024) {
	        		fileSizeString =  new BigDecimal(Double.toString(retValue)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
	        		return fileSizeString;
	        	} else {
	        		retValue = retValue/1024; // 换算成TB
	        		fileSizeString =  new BigDecimal(retValue).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	        		return fileSizeString;
	        	}
	        }
	          
	    }
	   
	    /** 
	     * 清除外部储存器缓存里的所有文件   
	     */      
	    public static void clearExternalCache(Context context) {  
	        if (Environment.getExternalStorageState().equals(  
	                Environment.MEDIA_MOUNTED)) 
	        	
	        {          //判断是否存在SDcard
	            deleteRecursively(context.getExternalCacheDir().getPath(), true);
	        }
	    }  
	    
	    /** 
	     * 清除外部储存器使用文件的目录  
	     */      
	    public  static void clearExternalFiles(Context context) {  
	        if (Environment.getExternalStorageState().equals(  
	                Environment.MEDIA_MOUNTED)) 
	        	
	        {          //判断是否存在SDcard
	        	deleteRecursively(context.getExternalFilesDir(null).getPath(), true);
	        }
	    }  
	    

	    /** 
	     * 删除工作空间下的文件目录 
	     */  
	    public static void deleteRecursively(String path, boolean self) { 
	    	// An empty or null path does nothing. With self false, only the contents are removed
	    	// and the given directory stays.
	    	if(!TextUtils.isEmpty(path)){ 
	    		File file = null; 
	    		try { 	
	    			file = new File(path); 
	    			if (file.isDirectory()) { 
	    				File childFiles[] = file.listFiles(); 
	    				for (int i = 0; i < childFiles.length; i++) { 
	    				deleteRecursively(childFiles[i].getAbsolutePath(), true); 
	    				} 
	    			} 
	    			if (self) { 
	    				if (!file.isDirectory()) { 
	    					file.delete();
	    				} else {
	    					 // A directory is removed only once it is empty, so a child that fails
	    					 // to delete keeps its parent in place.
	    					 if (file.listFiles().length == 0) { 
	    						 file.delete(); 
	    					 } 
	    				} 
	    			} 
	    		} catch (Exception e) { 
	    			e.printStackTrace(); 
	    		} 
	    	} 
	    } 
	  

}
