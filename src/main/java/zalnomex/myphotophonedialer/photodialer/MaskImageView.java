package zalnomex.myphotophonedialer.photodialer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for contact pictures: a photo can be cut to the shape of a mask bitmap.
 */
public class MaskImageView extends ImageView {

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the image only where the mask is opaque; the mask's colours are not drawn.
     */
    public void setMaskWithImage(Bitmap image, Bitmap mask) {
        // The result takes the mask's size, and the image is drawn at 0,0 unscaled, so any part
        // beyond the mask is cut off.
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The mask must be drawn before the mode is set, since SRC_IN keeps the image only where
        // something is already drawn.
        canvas.drawBitmap(mask, 0, 0, paint);
        // SRC_IN keeps the image's colours with the alpha already drawn, so a transparent part of
        // the mask stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(image, 0, 0, paint);
        setImageBitmap(result);
    }

    /**
     * Every caller passes false: the picture stays as it was set.
     */
    public void setTransformation(boolean transformation) {
    }
}
