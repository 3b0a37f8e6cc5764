/*
 * Gathers static helpers for the dialer's screens: a shared bitmap slot, keyboard hiding, a
 * permission check, two bitmap scalers tied to the screen width, Base64 PNG conversion and an
 * installer check. Both scalers need an Activity to read the display size, one by casting its
 * context. The Base64 pair works as a round trip, because decodeBase64 reads what encodeTobase64
 * writes.
 */
package zalnomex.myphotophonedialer.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;

public class comman {

    /**
     * A process-wide slot that is read back through getBitmap and holds a strong reference until
     * it is reassigned.
     */
    public static Bitmap bitmap;

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view, getCurrentFocus returns null, and the resulting
            // NullPointerException is caught and logged, so the call does nothing.
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("KeyBoardUtil", e.toString(), e);
        }
    }

    /**
     * Requests the whole array if any one permission is missing, and requests nothing for an empty
     * array. Only an Activity can ask the user, so another context, such as the widget's receiver,
     * requests nothing.
     */
    public static void checkAndSetPermission(Context context, String[] permission, int requestCode) {

        boolean isPermissionRequest = false;
        for (String permissionCode : permission) {
            if (ContextCompat.checkSelfPermission(context, permissionCode) != PackageManager.PERMISSION_GRANTED) {
                isPermissionRequest = true;
                break;
            }
        }
        if (isPermissionRequest && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permission, requestCode);
        }
    }

    /**
     * The context must be an Activity and num must be nonzero. The new width is screen width times
     * photo width over num, in integer math, and the height keeps the aspect ratio: a 1080 screen,
     * a 200x300 photo and num 600 give 360x540.
     */
    public static Bitmap getResize(Bitmap photo, Context activity, int num) {
        //resize
        Display display = ((Activity) activity).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        BitmapDrawable ob = new BitmapDrawable(activity.getResources(), photo);
        int photoWidth = ob.getIntrinsicWidth();
        int photoHeight = ob.getIntrinsicHeight();


        int newWidth = (width * photoWidth / num);
        int newHeight = newWidth * photoHeight / photoWidth;

        return Bitmap.createScaledBitmap(photo, newWidth, newHeight, true);
    }

    // Converts an image to a Base64 encoded PNG string
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 is ignored. If compress throws, the catch
            // encodes whatever bytes reached the stream before the failure.
            image.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            // Base64.DEFAULT breaks the output into lines, which decodeBase64 accepts because it
            // uses the same flag.
            return Base64.encodeToString(b, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        }
    }

    public static Bitmap decodeBase64(String input) {
        // Base64.DEFAULT matches the encoder. Malformed Base64 throws
        // IllegalArgumentException, and bytes that are not an image make decodeByteArray return
        // null.
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public static Bitmap getResizeBitmap(Bitmap photo, Activity activity, boolean fullView) {
        //resize
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        int widthImage;
        if (fullView) {
            widthImage = width;
        } else {
            widthImage = width / 3;
        }


        // Both sides are scaled by one factor so the aspect ratio holds: a 1080 screen without
        // fullView gives 360, and a 720x960 photo scales by 0.5 to 360x480. The int casts
        // truncate.
        final float scale = (float) widthImage / photo.getWidth();
        int finalImageWidth = (int) (photo.getWidth() * scale);
        int finalImageHeight = (int) (photo.getHeight() * scale);


        return Bitmap.createScaledBitmap(photo, finalImageWidth, finalImageHeight, true);
    }

    // Checks whether the app was installed from a store
    public static boolean isStoreVersion(Context context) {
        boolean isStoreVersion;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String installer = manager.getInstallerPackageName(info.packageName);
            // An app with no recorded installer gets null here, which counts as not from a store,
            // as does an empty installer name.
            isStoreVersion = !TextUtils.isEmpty(installer);
        } catch (PackageManager.NameNotFoundException e) {
            isStoreVersion = false;
        }
        return isStoreVersion;
    }
}
