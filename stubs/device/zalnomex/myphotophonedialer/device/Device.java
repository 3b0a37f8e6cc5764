package zalnomex.myphotophonedialer.device;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import zalnomex.myphotophonedialer.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part under Robolectric, for the start and the tests: it registers the contacts
 * provider and the gallery as the device would, lets the click sound play, has the home screen
 * replace a widget's views on a full update, grants the permissions that a user would grant, and
 * holds what a user would have saved on the device.
 */
public final class Device {

    private Device() {
    }

    public static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        // Robolectric's media player plays only media whose length it knows; this is how it names
        // a raw resource.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.buttonclick),
                new ShadowMediaPlayer.MediaInfo(40, 0));
        shadowOf(AppWidgetManager.getInstance(app)).setAlwaysRecreateViewsDuringUpdate(true);
        // These permissions are granted up front with no prompt, unlike on a device, where the
        // user is asked at run time. A test must deny one to see the request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * An in-memory SQLite database, as the device's providers keep their rows, made by the given
     * statements.
     */
    static SQLiteDatabase database(Context context, String... schema) {
        return new SQLiteOpenHelper(context, null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : schema) {
                    db.execSQL(statement);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /**
     * Saves a contact in the contacts provider; email and photo may be null.
     */
    public static void addContact(String name, String number, String email, Bitmap photo) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long rawContactId = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
        addData(resolver, rawContactId, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, name);
        addData(resolver, rawContactId, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, number);
        if (email != null) {
            addData(resolver, rawContactId, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, email);
        }
        if (photo != null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, png);
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
            values.put(Photo.PHOTO, png.toByteArray());
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        }
    }

    private static void addData(ContentResolver resolver, long rawContactId, String mimeType, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, mimeType);
        values.put(column, value);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /**
     * Saves an image as a PNG file in the gallery and gives its item URI.
     */
    public static Uri addImage(Bitmap image) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File file = File.createTempFile("gallery", ".png", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
