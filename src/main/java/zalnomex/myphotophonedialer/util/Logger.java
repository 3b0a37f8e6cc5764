/*
 * Wraps Android Log and System.out behind one switch. Every method first checks the constant
 * needToLog, and because it is false, all of them return without output. Methods without a tag use
 * the fixed tag "Photo Dialer", and the overloads with a tag parameter use the caller's tag
 * instead.
 */
package zalnomex.myphotophonedialer.util;

import android.util.Log;

public class Logger {
	
	private static String commonTag = "Photo Dialer";
	
	 /**
	  * Setting this to true turns on every method at once, because no level has its own switch.
	  */
	 private static final boolean needToLog = false;
	
	 public static void i(String commonTag, String message) {
	        if (needToLog) {
	            Log.i(commonTag, message);
	        }
	    }
	 
	   public static void e(String message) {
	        if (needToLog) {
	            Log.e(commonTag, message);
	        }
	    }
	   
	   public static void e(String commonTag, String message) {
	        if (needToLog) {
	            Log.e(commonTag, message);
	        }
	    }
	  
	   public static void iLog(String message) {
	        if (needToLog) {
	            Log.i(commonTag, message);
	        }
	    }
	   
	   public static void iLog(String commonTag, String message) {
	        if (needToLog) {
	            Log.i(commonTag, message);
	        }
	    }
	   
	   public static void errorLog(String message) {
	        if (needToLog) {
	            Log.e(commonTag, message);
	        }
	    }
	   
	   /**
	    * Despite its name, logger writes at error level, the same as e and errorLog.
	    */
	   public static void logger(String message) {
	        if (needToLog) {
	            Log.e(commonTag, message);
	        }
	    }
	   
	   public static void logger(String commonTag, String message) {
	        if (needToLog) {
	            Log.e(commonTag, message);
	        }
	    }
	   
	   public static void printStackTrace(Error e) {
	        if (needToLog) {
	            e.printStackTrace();
	        }
	    }
	   
	   public static void printStackTrace(Exception e) {
	        if (needToLog) {
	            e.printStackTrace();
	        }
	    }
	   
	   public static void systemLog(String message) {
	        if (needToLog) {
	        	System.out.println(message);
	        }
	    }
}
