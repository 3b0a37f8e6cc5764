/*
 * Settings screen that toggles a stored sound flag and opens the font, add-contact and theme
 * screens. It also lets the user pick a gallery image. The add-contact and theme rows show a
 * progress dialog for two seconds and then start their activity. When a network is connected or
 * connecting, they also call SpashScreen.showAdmobInterstitial. A picked image returns through
 * onActivityResult, which resolves the URI to a path with getPath, decodes it and passes the
 * Bitmap on to Isoft_SetPhotoActivity through the photo field of Isoft_PhotoDialerApp.
 */
package zalnomex.myphotophonedialer.photodialer;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.activity.Change_Fonts;
import zalnomex.myphotophonedialer.zalnomexData.SpashScreen;
import zalnomex.myphotophonedialer.util.Settings;
import zalnomex.myphotophonedialer.util.comman;

public class Isoft_SettingsActivity extends Activity implements OnClickListener{

	RelativeLayout rl_select_photo,rl_select_theme,rl_add_contact,Rl_ChangeFonts;
	/**
	 * Request code for the image picker; onActivityResult checks for it.
	 */
	private static final int SELECT_FILE = 1;
	/**
	 * Request code passed to comman.checkAndSetPermission for the storage permissions.
	 */
	private static final int MY_PERMISSIONS_REQUEST = 3;
	/**
	 * Bitmap decoded from the last picked image. It is null when decoding fails.
	 */
	Bitmap bm_gallery_camera = null;
	Uri selectedImageUri;
	ImageView ll_back,img_check;
	Settings settings ;
	private LinearLayout nativeAdContainer;
	private LinearLayout adViewLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_settings);

		// Holds the stored sound flag that the check icon mirrors.
		settings = Settings.getInstance(Isoft_SettingsActivity.this);

		img_check = findViewById(R.id.img_check);
		img_check.setOnClickListener(this);


		// The icon starts from the stored flag, so later taps only need to flip both together.
		if(settings.getIsSound()){
			img_check.setImageResource(R.drawable.btn_true);
		}else{
			img_check.setImageResource(R.drawable.btn_false);
		}

		rl_select_photo = findViewById(R.id.rl_select_photo);
		rl_select_theme = findViewById(R.id.rl_select_theme);
		rl_add_contact  = findViewById(R.id.rl_add_contact);
		Rl_ChangeFonts  = findViewById(R.id.Rl_ChangeFonts);

		rl_add_contact.setOnClickListener(this);
		rl_select_photo.setOnClickListener(this);
		rl_select_theme.setOnClickListener(this);
		ll_back = findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		Rl_ChangeFonts.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.Rl_ChangeFonts:
				startActivity(new Intent(Isoft_SettingsActivity.this, Change_Fonts.class));
				break;

			case R.id.img_check:
				// The icon and the stored flag are flipped in the same branch, which keeps them
				// matching.
				if(settings.getIsSound()){
					img_check.setImageResource(R.drawable.btn_false);
					settings.setIsSound(false);
				}else
				{
					img_check.setImageResource(R.drawable.btn_true);
					settings.setIsSound(true);
				}
				break;
			case R.id.ll_back:
				finish();
				break;

			case R.id.rl_add_contact:

				final ProgressDialog progressBar = new ProgressDialog(Isoft_SettingsActivity.this);
				progressBar.setTitle("Loading...");
				progressBar.setMessage("Please Wait");
				progressBar.show();

				// The Handler is created on the main thread, so run executes there after 2000 ms.
				// The dialog is dismissed first so it does not stay over the next screen.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						progressBar.dismiss();

						// Both branches start the same activity; being online only adds the
						// interstitial call after it starts.
						if(isOnline())
						{
							startActivity(new Intent(Isoft_SettingsActivity.this,Isoft_AddContactActivity.class));
							SpashScreen.showAdmobInterstitial();
						}
						else
						{
							startActivity(new Intent(Isoft_SettingsActivity.this,Isoft_AddContactActivity.class));
						}

					}
				}, 2000);

				break;
			case R.id.rl_select_photo:

				// The permission request does not wait for the answer, so the picker starts only when
				// the pictures can be read; after granting access, the row is tapped again.
				comman.checkAndSetPermission(Isoft_SettingsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 
						MY_PERMISSIONS_REQUEST);

				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				// ContextCompat performs the check on every API level, including those where
				// permissions are granted at install.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
					startActivityForResult(Intent.createChooser(intent, "Select File"),SELECT_FILE);
				}
				break;
			case R.id.rl_select_theme:

				final ProgressDialog progressBar1 = new ProgressDialog(Isoft_SettingsActivity.this);
				progressBar1.setTitle("Loading...");
				progressBar1.setMessage("Please Wait");
				progressBar1.show();

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						progressBar1.dismiss();

						if(isOnline())
						{
							startActivity(new Intent(Isoft_SettingsActivity.this,Isoft_ThemeActivity.class));
							SpashScreen.showAdmobInterstitial();
						}
						else
						{
							startActivity(new Intent(Isoft_SettingsActivity.this,Isoft_ThemeActivity.class));
						}

					}
				}, 2000);

				break;

			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or any other request code, leaves the stored photo unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == SELECT_FILE) {

				selectedImageUri = data.getData();
				// Decoding goes through a file path from the media DATA column; decodeFile returns
				// null if there is no path or it cannot be read, and the photo screen then has
				// nothing to store.
				bm_gallery_camera = BitmapFactory.decodeFile(getPath(selectedImageUri,Isoft_SettingsActivity.this), new BitmapFactory.Options());
				// The cast throws ClassCastException unless the app's Application object is an
				// Isoft_PhotoDialerApp.
				Isoft_PhotoDialerApp app = ((Isoft_PhotoDialerApp)getApplication());
				// Each pick replaces the shared photo, so the bitmap reaches the next screen
				// without travelling inside the Intent.
				app.photo = bm_gallery_camera;
				startActivity(new Intent(Isoft_SettingsActivity.this,Isoft_SetPhotoActivity.class));

			}
		}
	}

	/**
	 * Resolves a content URI to its file path via the DATA column; null when there is no cursor,
	 * no such column or no row. The cursor is managed by the activity, so it is not closed here.
	 */
	public String getPath(Uri uri, Activity activity) {
		String[] projection = { MediaColumns.DATA };
		// A managed query ties the cursor's lifetime to this activity.
		Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		int column_index = cursor.getColumnIndex(MediaColumns.DATA);
		return column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
	}

	/**
	 * Returns false when there is no active network, and true when one is connected or connecting.
	 * Its only use here is deciding whether to call the interstitial.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

}
