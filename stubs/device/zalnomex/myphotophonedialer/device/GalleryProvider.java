package zalnomex.myphotophonedialer.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the device's gallery (the media provider's images), which Robolectric does not
 * have. It holds image files by their path: an insert takes the file's _data, and a query of an
 * item's URI gives that path back.
 */
public class GalleryProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = Device.database(getContext(), "CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT NOT NULL)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The selection is ignored, and a collection URI gives no rows here, unlike MediaStore.
        return db.query("images", projection, "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))},
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow("images", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app changes no images");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app deletes no images");
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }
}
