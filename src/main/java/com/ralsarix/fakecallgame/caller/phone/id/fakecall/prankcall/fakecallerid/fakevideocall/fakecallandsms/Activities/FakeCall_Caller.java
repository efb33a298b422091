/*
 * Lets the user set the fake caller's name, number and photo, and keeps them in the default
 * SharedPreferences for other screens to read. onCreate binds the views, fills the fields from
 * saved values, shows up to three promo tiles taken from MainActivity's static fields, and loads
 * the caller photo from a gallery path, a saved contact photo or a built-in picture chosen by
 * position. Tapping the photo or the contact icon starts a permission chain (mypermissions or
 * contact_permissions). The chain either requests a permission, shows a settings alert or opens a
 * picker. Picker results arrive in onActivityResult, and the from_contact flag lets a storage
 * grant resume the chain that asked for it. Only the done button writes the edited name and number
 * back.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.MainActivity;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FakeCall_Caller extends AppCompatActivity implements View.OnClickListener {


    /**
     * Filled by getting_prefrence from the keys "name_of_contact" and "number_of_contact", and
     * written back to those same keys in onClick for the done button.
     */
    public EditText caller_name;
    public EditText caller_number;
    public TextView  done;

    public FrameLayout frameLayout_1;
    public ShapedImageView image_of_caller;
    public LinearLayout image_of_caller_layout;



    public ImageView pick_contact,back_btn;
    /**
     * Default shared preferences, assigned in getting_prefrence during onCreate; it is read by
     * onCreate's photo choice and written by getOutputMediaFile, onActivityResult and the done
     * button.
     */
    public SharedPreferences mysharedPreference;
    /**
     * Request code for the contact picker; it differs from the literal 101 used for the gallery
     * picker, so onActivityResult can tell the two results apart.
     */
    public final static int PICK_CONTACT=1;

    public ImageView g1,g2,g3;
    public LinearLayout g1_layout,g2_layout,g3_layout,myads_layout;
    public TextView g1_textview,g2_textview,g3_textview;
    public Animation animation;
    /**
     * Name of a separate preferences file, read by getFromPref; this class only reads ALLOW_KEY
     * from it and never writes it.
     */
    public static final String AUDIO_PREF = "AUDIO_PREF";
    public static final String ALLOW_KEY = "ALLOWED";
    /**
     * These two request codes let onRequestPermissionsResult route a result back to the contacts
     * chain or the storage chain.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 200,MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE=300;
    /**
     * Set to true when the contact icon starts the chain and false when the photo does; after a
     * storage grant it decides which chain resumes.
     */
    public Boolean from_contact=false;

    /**
     * Returns false when the key was never stored; when it is true, the permission methods show
     * the settings alert instead of asking the system again.
     */
    public static Boolean getFromPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(AUDIO_PREF,
                MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    /**
     * Builds a timestamped path under external storage at /Android/data/<package>/Files and
     * returns null only when the folder is missing and cannot be created. The stamp is day, month,
     * four-digit year, an underscore, then the 24-hour hour and minute, so two saves in the same
     * minute produce the same name and the second overwrites the first.
     */
    private File getOutputMediaFile()
    {
        File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName()
                + "/Files");

        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        File mediaFile;
        String mImageName="MI_"+ timeStamp +".jpg";
        mediaFile = new File(file.getPath() + File.separator + mImageName);
        // The path is stored with a synchronous commit before any bytes are written, so
        // "custom_image_path" names this file even if storeImage later fails to write it.
        mysharedPreference.edit().putString("custom_image_path",file.getPath() + File.separator + mImageName).commit();
        return mediaFile;
    }



    /**
     * Must run after initilize_componenets, because it writes into the bound EditTexts; the
     * defaults apply only when a key has never been saved.
     */
    private void getting_prefrence()
    {
        mysharedPreference= PreferenceManager.getDefaultSharedPreferences(this);
        caller_name.setText(mysharedPreference.getString("name_of_contact", "Myfriend"));
        caller_number.setText(mysharedPreference.getString("number_of_contact", "(202) 555-0128"));
    }

    /**
     * Binds the views and registers this activity as the click listener for seven views: done,
     * photo layout, contact icon, back button and the three tile layouts. onClick dispatches on
     * their ids.
     */
    private void initilize_componenets()
    {

        caller_name=findViewById(R.id.caller_name);
        caller_number=findViewById(R.id.caller_number);
        image_of_caller=findViewById(R.id.image_of_caller);
        image_of_caller_layout=findViewById(R.id.image_of_caller_layout);
        done=findViewById(R.id.done);
        pick_contact=findViewById(R.id.pick_contact);
        back_btn=findViewById(R.id.back_btn);



        done.setOnClickListener(this);
        image_of_caller_layout.setOnClickListener(this);
        pick_contact.setOnClickListener(this);
        back_btn.setOnClickListener(this);

        g1 = findViewById(R.id.g1);
        g2 = findViewById(R.id.g2);
        g3 = findViewById(R.id.g3);
        g1_layout = findViewById(R.id.g1_layout);
        g2_layout = findViewById(R.id.g2_layout);
        g3_layout = findViewById(R.id.g3_layout);

        // Its visibility is set only in onCreate, and only when at least one tile drawable is
        // present.
        myads_layout = findViewById(R.id.more_from_developer_layout);

        g3_textview = findViewById(R.id.title3);
        g2_textview = findViewById(R.id.title2);
        g1_textview = findViewById(R.id.title1);

        g1_layout.setOnClickListener(this);
        g2_layout.setOnClickListener(this);
        g3_layout.setOnClickListener(this);
    }



    /**
     * Returns at once if READ_CONTACTS is already held. Otherwise it shows the contacts alert when
     * ALLOW_KEY is set, or requests the permission with code 200. Both rationale branches send the
     * same request, and the answer arrives in onRequestPermissionsResult.
     */
    private void marshmallow_permissions_READ_CONTACTS() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if(getFromPref(FakeCall_Caller.this, ALLOW_KEY))
        {
            String contact_permission_msg=getResources().getString(R.string.contact_permission_dialoug_message);
            showSettingsAlert(contact_permission_msg,true);
        }else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_CONTACTS)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_CONTACTS},
                            MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                } else {

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_CONTACTS},
                            MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                }
                return;
            }
        }

    }

    /**
     * Mirrors the contacts method for WRITE_EXTERNAL_STORAGE with code 300, but its alert passes
     * false, so pressing ALLOW re-enters the gallery chain through mypermissions.
     */
    private void marshmallow_permissions_WRITE_EXTERNAL_STORAGE() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if(getFromPref(FakeCall_Caller.this, ALLOW_KEY))
        {
            String photo_permission_msg=getResources().getString(R.string.photo_permission_dialoug_message);
            showSettingsAlert(photo_permission_msg,false);
            
        }else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                } else {

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                }
                return;
            }
        }

    }

    /**
     * Opens the system image picker with request code 101; any exception, such as no app handling
     * the pick, is swallowed, so the tap then does nothing.
     */
    private void pick_image_from_gallery()
    {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 101);
        } catch (Exception ee) {
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button. ALLOW re-enters the
     * permission chain; readPermission chooses whether that is the contact chain or the gallery
     * chain.
     */
    private void showSettingsAlert(String msg,final Boolean readPermission) {
        final AlertDialog alertDialog = new AlertDialog.Builder(FakeCall_Caller.this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setCancelable(false);
        alertDialog.setMessage(msg);
        // Pressing this only closes the dialog, so the permission chain stops until the user taps
        // the photo or contact icon again.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "DONT ALLOW", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "ALLOW", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(readPermission)
                {
                    contact_permissions();
                }else
                {
                    mypermissions();
                }

            }
        });
        alertDialog.show();
    }


    /**
     * Writes the bitmap to the file named by getOutputMediaFile and returns quietly if no file can
     * be made. The data is PNG even though the name ends in .jpg, and the quality value 90 is
     * ignored for PNG. Write errors are swallowed.
     */
    private void storeImage(Bitmap image) {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (IOException e) {
        }
    }

    /**
     * The order matters: the layout must be set before the views are bound, and the views must be
     * bound before getting_prefrence fills them and the tiles and photo are loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fakecallactivity_caller);
        initilize_componenets();
        getting_prefrence();
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);

        // Each of the three tiles is shown only when MainActivity's static drawable for it is
        // non-null. Any one of them makes the container visible, and all three share a single
        // Animation instance.
        Drawable drawable_g1 = MainActivity.drawableG1;
        if (drawable_g1 != null) {
            g1.setImageDrawable(drawable_g1);
            g1_textview.setText(MainActivity.title1);
            myads_layout.setVisibility(View.VISIBLE);
            g1.startAnimation(animation);
        }
        Drawable drawable_g2 = MainActivity.drawableG2;
        if (drawable_g2 != null) {
            g2.setImageDrawable(drawable_g2);
            g2_textview.setText(MainActivity.title2);
            myads_layout.setVisibility(View.VISIBLE);
            g2.startAnimation(animation);
        }
        Drawable drawable_g3 = MainActivity.drawableG3;
        if (drawable_g3 != null) {
            g3.setImageDrawable(drawable_g3);
            g3_textview.setText(MainActivity.title3);
            myads_layout.setVisibility(View.VISIBLE);
            g3.startAnimation(animation);
        }

        // gallery_image takes priority over custom_image, so both can be true and the gallery path
        // still wins. The gallery load bypasses Glide's memory cache while the other loads use it,
        // and thumbnail(0.1f) shows a one-tenth-size preview first.
        if (mysharedPreference.getBoolean("gallery_image", false)) {
            String path = mysharedPreference.getString("imagepath", "");
            Glide.with(FakeCall_Caller.this).load(path).skipMemoryCache(true).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);

        } else if (mysharedPreference.getBoolean("custom_image", false)) {

            String path = mysharedPreference.getString("custom_image_path", "");
            Glide.with(FakeCall_Caller.this).load(path).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);

        } else {
            // With no custom image, the saved position picks a built-in picture and defaults to 2
            // (myfriend). Positions 0 and 12 both load police, and a value outside 0 to 14 matches
            // no case, which leaves the view showing whatever the layout set.
            int position = mysharedPreference.getInt("position", 2);
            switch (position) {

                case 0:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.police).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 1:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.pizza).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 2:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.myfriend).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 3:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.mom).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 4:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.boyfriend).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 5:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.dad).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 6:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.husband).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 7:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.wife).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 8:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.boss).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 9:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.doctor).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 10:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.lawyer).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 11:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.president).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 12:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.police).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 13:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.santa).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;
                case 14:
                    Glide.with(FakeCall_Caller.this).load(R.mipmap.tax_insurance).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);
                    break;

            }
        }


    }

    /**
     * The contact flow needs both READ_CONTACTS and storage access, because the contact's photo is
     * saved with storeImage. Permissions are asked one at a time, contacts first, and each grant
     * calls back here. For example, with neither granted: contacts are requested, then this method
     * runs again, then storage is requested, then from_contact (true) brings it back here, and the
     * picker opens.
     */
    public void contact_permissions()
    {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

                marshmallow_permissions_READ_CONTACTS();

        }else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    marshmallow_permissions_WRITE_EXTERNAL_STORAGE();

        }else
        {
            startActivityForResult(new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT);
        }
    }

    /**
     * The gallery flow needs only storage access; once that is granted it opens the image picker
     * directly.
     */
    public void mypermissions()
    {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            marshmallow_permissions_WRITE_EXTERNAL_STORAGE();

        }else
        {
            pick_image_from_gallery();
        }
    }

    /**
     * The two checks below are independent ifs keyed on the request code; managedQuery further
     * down is deprecated, which is why the warning is suppressed.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int req_code, int result_code, Intent data) {
        super.onActivityResult(req_code, result_code, data);


        if (req_code == 101 && result_code== Activity.RESULT_OK&& data != null) {
            try {

                // Turns the picked content Uri into a file path by reading MediaStore's DATA
                // column from the first row. Any failure, such as a null cursor or a missing
                // column, lands in the empty catch.
                String[] filePathColumn = {MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(
                        data.getData(), filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                // Each apply is its own edit. custom_image is not cleared here, but onCreate
                // checks gallery_image first, so the gallery path is still shown.
                mysharedPreference.edit().putString("imagepath", picturePath).apply();
                mysharedPreference.edit().putBoolean("gallery_image", true).apply();
                cursor.close();
                Glide.with(FakeCall_Caller.this).load(picturePath).skipMemoryCache(false).centerCrop().placeholder(R.mipmap.dumyimg).thumbnail(0.1f).into(image_of_caller);

            } catch (Exception e) {

            }

        }
        // Unlike the gallery branch, data is not null-checked here; any exception in this block
        // lands in one of the catches below.
        if (req_code == PICK_CONTACT && result_code == RESULT_OK) {
            try {

                Uri result = data.getData();
                String id = null;
                // The returned Uri names a single contact, so only the first row of the cursor is
                // read.
                Cursor c = managedQuery(result, null, null, null, null);
                if (c.moveToFirst()) {
                    id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasPhone = c.getString(c.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // HAS_PHONE_NUMBER comes back as the string "1" when the contact has a number.
                    // Only the first phone row is used.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phones = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);
                        phones.moveToFirst();
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        System.out.println("number is:" + phoneNumber);
                        // The number field changes only when the contact has a phone number;
                        // otherwise it keeps its earlier text, while the name below is always
                        // replaced.
                        caller_number.setText(phoneNumber);
                        phones.close();

                    }


                    String name = c.getString(c.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));
                    caller_name.setText(name);

                    Bitmap bit_photo = null;
                    // The photo Uri is built from the contact's _ID, and
                    // openContactPhotoInputStream returns null when the contact has no photo.
                    Uri photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), photoUri);
                    if (input != null) {
                        bit_photo = BitmapFactory.decodeStream(input);
                    }
                    input.close();
                    image_of_caller.setImageBitmap(bit_photo);
                    // A copy of the photo is saved so onCreate can reload it through
                    // custom_image_path. Setting custom_image true and gallery_image false makes
                    // onCreate's priority pick that saved file.
                    storeImage(bit_photo);
                    mysharedPreference.edit().putBoolean("custom_image", true).apply();
                    mysharedPreference.edit().putBoolean("gallery_image", false).apply();
                }


            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }


    }

    /**
     * Stops the three tile animations and closes the screen without saving the edited fields, the
     * same as back_btn; only done saves them.
     */
    @Override
    public void onBackPressed() {
        try {
            g1.clearAnimation();
            g2.clearAnimation();
            g3.clearAnimation();
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Saves both fields exactly as typed. An empty field is stored as an empty string, and
            // getting_prefrence's defaults then no longer apply, because they are used only when a
            // key is absent.
            case R.id.done:


            {
                String caller_text = caller_name.getText().toString();
                String caller_numbers = caller_number.getText().toString();
                mysharedPreference.edit().putString("name_of_contact", caller_text).apply();
                mysharedPreference.edit().putString("number_of_contact", caller_numbers).apply();
                Toast.makeText(FakeCall_Caller.this,"Saving...",Toast.LENGTH_SHORT).show();

                finish();
            }
            break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.image_of_caller_layout:

                // Only on API levels above LOLLIPOP (22 and up) does the tap go through the
                // permission chain; on 21 and below the picker opens directly.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    from_contact = false;
                     mypermissions();
                } else {
                    pick_image_from_gallery();
                }

                break;
            case R.id.pick_contact:

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    from_contact = true;
                     contact_permissions();
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT);
                }
                break;
            // Opens the store listing for MainActivity.gridPackage1 through the market: scheme,
            // and falls back to the https store page if starting that intent throws, for example
            // when no store app is installed.
            case R.id.g1_layout:
                String package1=MainActivity.gridPackage1;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package1)));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.gridPackage1)));
                }
                break;
            // Same as the first tile, for gridPackage2.
            case R.id.g2_layout:

                String package2=MainActivity.gridPackage2;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package2)));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.gridPackage2)));
                }
                break;
            // Same as the first tile, for gridPackage3.
            case R.id.g3_layout:

                String package3=MainActivity.gridPackage3;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package3)));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.gridPackage3)));
                }
                break;
        }
    }


    /**
     * Routes each answer by request code. A contacts grant re-enters contact_permissions, and a
     * storage grant resumes whichever chain from_contact names. A denial of either shows the
     * settings alert for that permission's message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // if request is cancelled, the result arrays are empty.
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                contact_permissions();
            } else {
                try {
                    String contact_permission_msg = getResources().getString(R.string.contact_permission_dialoug_message);
                    showSettingsAlert(contact_permission_msg, true);
                } catch (Exception e) {
                }
            }

        }else if(requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE)
        {

            // On a storage grant from the contact flow, contact_permissions re-checks both
            // permissions and then opens the contact picker.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {

                if(from_contact)
                {
                    contact_permissions();
                }else
                {
                    mypermissions();
                }


            }else
            {
                // A storage denial shows the photo-permission message, and the alert's ALLOW
                // button re-enters the chain through mypermissions.
                String photo_permission_msg=getResources().getString(R.string.photo_permission_dialoug_message);
                showSettingsAlert(photo_permission_msg,false);
            }
        }
    }

}
