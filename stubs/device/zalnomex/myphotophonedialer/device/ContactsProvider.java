/*
 * Serves contacts URIs from an in-memory SQLite database: the matcher picks a table or view for
 * each URI, and phone and email queries put a mimetype condition ahead of the caller's selection.
 */
package zalnomex.myphotophonedialer.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * Stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric
 * does not have. It keeps raw contacts and their data rows in SQLite, one contact for each raw
 * contact, and serves only what the app asks: the phone and email rows, a data row by _id (for
 * the photo blob), the contacts for _id and starred, and the inserts of a new contact.
 */
public class ContactsProvider extends ContentProvider {

    private static final int CONTACTS = 1, RAW_CONTACTS = 2, DATA = 3, PHONES = 4, EMAILS = 5;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/emails", EMAILS);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = Device.database(getContext(),
                "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " display_name TEXT, starred INTEGER NOT NULL DEFAULT 0)",
                "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL,"
                        + " data1 TEXT, data15 BLOB)",
                // A contact's name is the DATA1 of its structured name row.
                "CREATE TRIGGER name_row AFTER INSERT ON data"
                        + " WHEN new.mimetype = '" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "'"
                        + " BEGIN UPDATE raw_contacts SET display_name = new.data1"
                        + " WHERE _id = new.raw_contact_id; END",
                "CREATE VIEW data_with_contact AS SELECT data.*, raw_contact_id AS contact_id,"
                        + " display_name, lower(display_name) AS sort_key, starred,"
                        + " (SELECT photo._id FROM data photo WHERE photo.raw_contact_id = data.raw_contact_id"
                        + " AND photo.mimetype = '" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "') AS photo_id"
                        + " FROM data JOIN raw_contacts ON raw_contacts._id = data.raw_contact_id",
                "CREATE VIEW data_view AS SELECT *, CASE WHEN photo_id IS NULL THEN NULL"
                        + " ELSE '" + ContactsContract.Contacts.CONTENT_URI + "/' || contact_id || '/photo' END AS photo_uri"
                        + " FROM data_with_contact");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return db.query("raw_contacts", projection, selection, selectionArgs, null, null, sortOrder);
            case DATA:
                return db.query("data_view", projection, selection, selectionArgs, null, null, sortOrder);
            case PHONES:
                return queryKind(Phone.CONTENT_ITEM_TYPE, projection, selection, selectionArgs, sortOrder);
            case EMAILS:
                return queryKind(Email.CONTENT_ITEM_TYPE, projection, selection, selectionArgs, sortOrder);
            default:
                // Querying raw_contacts, or any URI not matched above, throws here, while the
                // device's contacts provider answers raw_contacts queries.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private Cursor queryKind(String mimeType, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] args = {mimeType};
        if (selectionArgs != null) {
            args = DatabaseUtils.appendSelectionArgs(args, selectionArgs);
        }
        return db.query("data_view", projection, DatabaseUtils.concatenateWhere("mimetype = ?", selection), args,
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                return ContentUris.withAppendedId(uri, db.insertOrThrow("raw_contacts", "display_name", values));
            case DATA:
                return ContentUris.withAppendedId(uri, db.insertOrThrow("data", null, values));
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != CONTACTS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return db.update("raw_contacts", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete always throws here, while the device's contacts provider deletes the matching
        // rows.
        throw new UnsupportedOperationException("The app deletes no contacts");
    }

    @Override
    public String getType(Uri uri) {
        // getType gives null for every URI here, where the device's contacts provider returns the
        // MIME type of contact and data URIs.
        return null;
    }
}
