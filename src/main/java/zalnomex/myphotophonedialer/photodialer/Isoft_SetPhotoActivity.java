package zalnomex.myphotophonedialer.photodialer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.util.Settings;
import zalnomex.myphotophonedialer.util.comman;

/**
 * Shows the photo picked in the settings and, when confirmed, stores it as the dialpad photo.
 */
public class Isoft_SetPhotoActivity extends Activity implements OnClickListener {

	Bitmap photo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set_photo);

		// The settings screen hands the picked photo over through the application object, not the
		// intent; it can be null.
		photo = ((Isoft_PhotoDialerApp) getApplication()).photo;
		((ImageView) findViewById(R.id.img_photo)).setImageBitmap(photo);
		findViewById(R.id.txt_set_photo).setOnClickListener(this);
		findViewById(R.id.ll_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_set_photo:
				// The picked file may not have decoded, and then there is nothing to store.
				if (photo == null) {
					Toast.makeText(this, "Photo could not be loaded.", Toast.LENGTH_SHORT).show();
					break;
				}
				// The photo is resized, then stored as a base64 string in the settings; WidgetTest
				// sets a photo through the same setting and expects the widget to draw it.
				Settings.getInstance(this).setDialpadPhoto(comman.encodeTobase64(comman.getResizeBitmap(photo, this, true)));
				Toast.makeText(this, "Photo set sucessfully.", Toast.LENGTH_SHORT).show();
				// The screen closes only after a photo is stored.
				finish();
				break;
			case R.id.ll_back:
				finish();
				break;
		}
	}
}
