/*
 * Supplies one cell per dialpad theme preview in Constant.dialpad_theme, scaled through
 * comman.getResizeBitmap, and marks the cell whose index equals the stored theme number. Tapping a
 * preview saves its index through Settings and calls notifyDataSetChanged, so getView runs again
 * and the marker moves to the new cell. The static getRoundedCornerBitmap clips a bitmap to
 * rounded corners and shares no state with the adapter.
 */
package zalnomex.myphotophonedialer.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.util.Constant;
import zalnomex.myphotophonedialer.util.Settings;
import zalnomex.myphotophonedialer.util.comman;

public class ThemeAdapter extends BaseAdapter {

    Context mContext;
    private LayoutInflater mInflater;
    Activity act;
    Settings setting;
    int pos, selectActivity = 0;

    public ThemeAdapter(Context context, Activity acti) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        act = acti;
        setting = Settings.getInstance(mContext);


    }

    /**
     * Stores the index as the theme number, which the widget code uses to pick its key drawables
     * and text colors, then redraws every cell so the marker follows.
     */
    public void applyTheme(int pos) {
        setting.setThemeNo(pos);
        notifyDataSetChanged();
        Toast.makeText(mContext, "Theme apply sucessfully.", Toast.LENGTH_LONG).show();

    }

    @Override
    public int getCount() {
        return Constant.dialpad_theme.length;
    }

    @Override
    public Object getItem(int position) {
        return Constant.dialpad_theme[position];

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh cell is inflated on each call and convertView is not reused, so the holder only
        // groups the two lookups, and each call decodes the full resource bitmap again.
        convertView = mInflater.inflate(R.layout.adapter_theme, null);
        holder = new ViewHolder();
        holder.img_dialpad = convertView.findViewById(R.id.img_theme);
        holder.img_select = convertView.findViewById(R.id.img_select);
        holder.img_dialpad.setImageBitmap(comman.getResizeBitmap(BitmapFactory.decodeResource(mContext.getResources(), Constant.dialpad_theme[position]), act, true));
        // The position goes into the tag so the click listener can read which theme was tapped;
        // for position 3 the tag is 3 and applyTheme(3) stores theme 3.
        holder.img_dialpad.setTag(position);
        holder.img_dialpad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = Integer.parseInt(v.getTag().toString());
                applyTheme(pos);

            }
        });
        if (position == setting.getThemeNo()) {
            holder.img_select.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView img_dialpad, img_select;
    }

    /**
     * Draws an opaque rounded rectangle with the given corner radius onto a transparent canvas of
     * the same size, then draws the bitmap with SRC_IN, so only pixels inside that rectangle keep
     * the image and the corners stay transparent. A radius of 0 gives a plain square copy.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixelValue) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF roundedRect = new RectF(rect);
        float roundedPixel = pixelValue;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(roundedRect, roundedPixel, roundedPixel, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
