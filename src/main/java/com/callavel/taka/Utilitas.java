/*
 * Contact-book helpers built on the contacts content provider. isContactExists looks a phone
 * number up through PhoneLookup. When the number is not found or the lookup fails, it asks for the
 * READ_CONTACTS permission on API 23 and up. On failure it also records a flag in the
 * "preferences" shared preferences. whatsAppCallId queries the data rows of one raw contact that
 * carry a WhatsApp voice-call MIME type.
 */
package com.callavel.taka;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

public class Utilitas {
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 123;
    String TAG = "Utilitas";
    Context context;

    /**
     * Returns true only when the lookup cursor has at least one row. On API 23 and up, a not-found
     * or failed lookup triggers a READ_CONTACTS request with code 123, which the activity's
     * permission callback receives, and the method still returns false.
     */
    public boolean isContactExists(Activity _activity, String number) {
        //this method return true if the number passed in arguments exists in the users contact book.
        sharedPref = _activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        try {
            // Uri.encode keeps the number as one path segment, e.g. "+62 812" becomes
            // "%2B62%20812", so plus signs and spaces reach the filter intact.
            Uri lookupUri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(number));
            String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
            Cursor cur = _activity.getContentResolver().query(lookupUri,
                    mPhoneNumberProjection, null, null, null);
            if (cur.moveToFirst()) {
                cur.close();
                return true;
            }
            cur.close();
        } catch (Exception e) {
            Toast.makeText(_activity, "Tidak dapat menambahkan nomor operator ke kontak.", Toast.LENGTH_SHORT).show();
            editor.putString("AddContactStatus", "ErrorAddContact");
            editor.apply();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(_activity, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
        }
        return false;

    }

    /**
     * Returns the _ID of the last matching row in display-name order, or 0 when no row matches,
     * and logs each row it reads.
     */
    private long whatsAppCallId(Context context, String rawContactId) {
        ContentResolver resolver = context.getContentResolver();
        String where = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.RAW_CONTACT_ID + " = ? ";
        String[] selectionArgs = {"vnd.android.cursor.item/vnd.com.whatsapp.voip.call", rawContactId};
        long _id = 0;
        Cursor c = resolver.query(ContactsContract.Data.CONTENT_URI, null, where, selectionArgs, ContactsContract.Data.DISPLAY_NAME);
        while (c.moveToNext()) {
            _id = c.getLong(c.getColumnIndex(ContactsContract.Data._ID));
            String displayName = c.getString(c.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
            String mimeType = c.getString(c.getColumnIndex(ContactsContract.Data.MIMETYPE));
            Log.d(TAG, "Data: " + _id + " " + displayName + " " + mimeType);
        }
        return _id;
    }
}
