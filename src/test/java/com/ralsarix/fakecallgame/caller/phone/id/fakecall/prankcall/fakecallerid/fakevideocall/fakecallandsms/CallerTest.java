/*
 * Drives the caller-setup screen under Robolectric through four flows: saving or discarding a
 * typed name and number, picking a gallery image, the chained runtime permission requests, and
 * filling the fields from a picked contact. The nested provider answers every query with canned
 * rows chosen by URI path. Each test registers it under the authority the screen queries, either
 * media or contacts. Helpers build a visible activity, click views, drain intents started for
 * result so each check sees only the newest launch, and answer the pending permission request the
 * way the system would. Results land in default shared preferences, which the assertions read
 * back.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities.FakeCall_Caller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CallerTest {

    /**
     * Picks its reply by URI path alone and ignores projection, selection and sort order, so any
     * query the screen makes gets exactly one row.
     */
    public static class Provider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
            String path = uri.getPath();
            MatrixCursor c;
            // The contact photo path returns a real PNG (a 4x4 ARGB bitmap) in the data15 column,
            // so the screen can decode bytes and write them to a file.
            if (path.equals("/contacts/5/photo")) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
                c = new MatrixCursor(new String[]{"data15"});
                c.addRow(new Object[]{png.toByteArray()});
            } else if (path.equals("/contacts/5")) {
                c = new MatrixCursor(new String[]{Contacts._ID, Contacts.HAS_PHONE_NUMBER, Contacts.DISPLAY_NAME});
                c.addRow(new Object[]{"5", "1", "Ann"});
            } else if (path.startsWith("/data/phones")) {
                c = new MatrixCursor(new String[]{"data1"});
                c.addRow(new Object[]{"555-" + args[0]});
            } else {
                c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                c.addRow(new Object[]{"/sdcard/DCIM/a.jpg"});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Under Robolectric each test gets a fresh application, so values saved to these preferences
     * do not carry from one test to the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * setup() runs create, start, resume and visible, so views are laid out and clickable when the
     * activity is returned.
     */
    private static FakeCall_Caller caller() {
        return Robolectric.buildActivity(FakeCall_Caller.class).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the last intent the click started for result, or null when the click only asked for
     * a permission.
     */
    private static Intent click(FakeCall_Caller a, int id) {
        a.findViewById(id).performClick();
        return lastStarted(a);
    }

    /**
     * Pops every queued start-for-result and keeps the last one. Because the queue is emptied, a
     * later call sees only starts that happen afterwards.
     */
    private static Intent lastStarted(Activity a) {
        Intent last = null;
        for (IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            last = r.intent;
        }
        return last;
    }

    /**
     * First checks that the screen's latest request used the expected code and permission.
     * Granting in the shadow application makes later permission checks pass. Result 0 means
     * granted and -1 means denied.
     */
    private void answer(FakeCall_Caller a, int code, String perm, boolean grant) {
        PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(code, req.requestCode);
        assertEquals(perm, req.requestedPermissions[0]);
        if (grant) {
            shadowOf(app).grantPermissions(perm);
        }
        a.onRequestPermissionsResult(code, new String[]{perm}, new int[]{grant ? 0 : -1});
    }

    @Test
    public void doneSavesNameAndNumberBackDiscards() {
        FakeCall_Caller first = caller();
        assertEquals("Myfriend", text(first, R.id.caller_name));
        ((EditText) first.findViewById(R.id.caller_name)).setText("Boss");
        ((EditText) first.findViewById(R.id.caller_number)).setText("555-0100");
        first.findViewById(R.id.done).performClick();
        assertTrue(first.isFinishing());

        FakeCall_Caller second = caller();
        assertEquals("Boss", text(second, R.id.caller_name));
        assertEquals("555-0100", text(second, R.id.caller_number));
        ((EditText) second.findViewById(R.id.caller_name)).setText("Other");
        second.findViewById(R.id.back_btn).performClick();
        assertTrue(second.isFinishing());
        assertEquals("Boss", prefs.getString("name_of_contact", null));
    }

    @Test
    public void galleryPickStoresImagePath() {
        // Storage is pre-granted, so the click opens the gallery picker at once instead of asking.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Provider.class, "media");
        FakeCall_Caller a = caller();
        Intent pick = click(a, R.id.image_of_caller_layout);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // The returned content URI is resolved through the provider's fallback branch, giving the
        // path that must end up in "imagepath".
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("/sdcard/DCIM/a.jpg", prefs.getString("imagepath", null));
        assertTrue(prefs.getBoolean("gallery_image", false));
    }

    @Test
    public void permissionChainsAskDenyAndResume() {
        FakeCall_Caller a = caller();
        click(a, R.id.pick_contact);
        answer(a, 200, READ_CONTACTS, true);
        answer(a, 300, WRITE_EXTERNAL_STORAGE, true);
        assertEquals(Contacts.CONTENT_URI, lastStarted(a).getData());

        // Revokes the grant from the step above, so tapping the image has to ask for storage
        // again.
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        click(a, R.id.image_of_caller_layout);
        answer(a, 300, WRITE_EXTERNAL_STORAGE, false);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Alert", ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Kept so the check below can prove the positive button issues a new request rather than
        // leaving the denied one as latest.
        PermissionsRequest denied = shadowOf(a).getLastRequestedPermission();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work the button click posted to the main looper before the new request is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(denied, shadowOf(a).getLastRequestedPermission());
        answer(a, 300, WRITE_EXTERNAL_STORAGE, true);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, lastStarted(a).getData());
    }

    @Test
    public void contactPickFillsFieldsAndSavesPhoto() {
        // Both permissions are pre-granted, and gallery_image is preset to true to prove that a
        // contact pick switches it off.
        shadowOf(app).grantPermissions(READ_CONTACTS, WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Provider.class, ContactsContract.AUTHORITY);
        prefs.edit().putBoolean("gallery_image", true).commit();
        FakeCall_Caller a = caller();
        Intent pick = click(a, R.id.pick_contact);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(Contacts.CONTENT_URI, pick.getData());

        // The provider supplies contact 5 as "Ann" with a phone flag of 1, then its number and
        // photo.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(Contacts.CONTENT_URI, 5)));
        assertEquals("Ann", text(a, R.id.caller_name));
        assertEquals("555-5", text(a, R.id.caller_number));
        // A missing key yields "", whose File has length 0, so this passes only if the photo was
        // written and is non-empty.
        assertTrue(new File(prefs.getString("custom_image_path", "")).length() > 0);
        assertTrue(prefs.getBoolean("custom_image", false));
        assertFalse(prefs.getBoolean("gallery_image", true));
    }
}
