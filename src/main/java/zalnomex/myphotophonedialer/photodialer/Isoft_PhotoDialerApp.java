/*
 * Keeps one app-wide Bitmap, photo, that screens hand to each other through the Application
 * object.
 */
package zalnomex.myphotophonedialer.photodialer;

import android.app.Application;
import android.graphics.Bitmap;

public class Isoft_PhotoDialerApp extends Application 
{
	public Bitmap photo = null;
	
}
