package zalnomex.myphotophonedialer.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of QuickAction: holds the PopupWindow and its content, and readies the window before each
 * show.
 */
public class PopupWindows {
    protected PopupWindow mWindow;
    protected WindowManager mWindowManager;

    public PopupWindows(Context context) {
        // The window is created once and reused; preShow sets it up again before each show.
        mWindow = new PopupWindow(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Sizes the window to its content, gives it focus, and lets a touch outside the popup dismiss
     * it; the background is what makes the outside touch reach the window.
     */
    protected void preShow() {
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setTouchable(true);
        // A focusable popup takes key events, so the back key dismisses it.
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
    }

    public void setContentView(View root) {
        mWindow.setContentView(root);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mWindow.setOnDismissListener(listener);
    }
}
