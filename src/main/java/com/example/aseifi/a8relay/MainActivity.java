/*
 * Main screen of an SMS remote that sends text commands to one phone number, with eight numbered
 * channels that each have an ON and an OFF button, plus buttons for a CC query and a CHECK query.
 * onCreate reads the target number, the device password and the Pishnamaiesh_SMS flag from private
 * preferences once, then attaches listeners that read those fields later, at event time. The
 * channel buttons and the CC button pass their command to sendSMSMessage, which prefixes the
 * password and either sends at once or shows a confirmation dialog first, depending on the flag.
 * The CHECK button repeats that send logic inline with a fixed body. A failed send opens the
 * system details page for this app, and Back asks for confirmation before closing the app's
 * activities.
 */
package com.example.aseifi.a8relay;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Holds the settings read in onCreate in fields, because the anonymous listeners are created once
 * and run much later; every send path depends on these fields being filled before any listener
 * fires.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Kept as fields, unlike the labels and image buttons, which stay local to onCreate; all three
     * only receive the font and a click listener there.
     */
    Button tanzimat_BTN;
    Button sharzhStatus;
    Button vaziatDastgah_BTN;
    /**
     * Target number from key phone1, or an empty string when the key has never been saved. Every
     * send path checks it before sending and shows a toast instead when it is empty.
     */
    String etxtPhoneNumber;
    /**
     * Device password from key Password1, prepended to every channel and CC command. With password
     * 1234 and command R3OFF, the SMS body becomes 1234R3OFF. The CHECK button does not use it.
     */
    String etxtPassword;
    /**
     * Last body composed by sendSMSMessage. The dialog's Yes callback reads this field at the
     * moment it is tapped, so it sends whatever was composed most recently, not a copy taken when
     * the dialog opened.
     */
    String message;
    SharedPreferences sharedpreferences;
    /**
     * Name of the preferences file that onCreate opens in MODE_PRIVATE to read the three keys
     * below.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * When true, every send first shows a dialog with the body and number. It comes from
     * getBoolean with default false, so it is never null when unboxed in the if tests.
     */
    Boolean Pishnamaiesh_SMS;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The twenty-four labels are looked up only to apply the font; no reference to them
        // survives onCreate.
        TextView relay_OFF_1_TXT = (TextView) findViewById(R.id.relay_OFF_1_TXT);
        TextView relay_OFF_2_TXT = (TextView) findViewById(R.id.relay_OFF_2_TXT);
        TextView relay_OFF_3_TXT = (TextView) findViewById(R.id.relay_OFF_3_TXT);
        TextView relay_OFF_4_TXT = (TextView) findViewById(R.id.relay_OFF_4_TXT);
        TextView relay_OFF_5_TXT = (TextView) findViewById(R.id.relay_OFF_5_TXT);
        TextView relay_OFF_6_TXT = (TextView) findViewById(R.id.relay_OFF_6_TXT);
        TextView relay_OFF_7_TXT = (TextView) findViewById(R.id.relay_OFF_7_TXT);
        TextView relay_OFF_8_TXT = (TextView) findViewById(R.id.relay_OFF_8_TXT);
        TextView relay_ON_1_TXT = (TextView) findViewById(R.id.relay_ON_1_TXT);
        TextView relay_ON_2_TXT = (TextView) findViewById(R.id.relay_ON_2_TXT);
        TextView relay_ON_3_TXT = (TextView) findViewById(R.id.relay_ON_3_TXT);
        TextView relay_ON_4_TXT = (TextView) findViewById(R.id.relay_ON_4_TXT);
        TextView relay_ON_5_TXT = (TextView) findViewById(R.id.relay_ON_5_TXT);
        TextView relay_ON_6_TXT = (TextView) findViewById(R.id.relay_ON_6_TXT);
        TextView relay_ON_7_TXT = (TextView) findViewById(R.id.relay_ON_7_TXT);
        TextView relay_ON_8_TXT = (TextView) findViewById(R.id.relay_ON_8_TXT);
        TextView rele_TITLE_1_TXT = (TextView) findViewById(R.id.rele_TITLE_1_TXT);
        TextView rele_TITLE_2_TXT = (TextView) findViewById(R.id.rele_TITLE_2_TXT);
        TextView rele_TITLE_3_TXT = (TextView) findViewById(R.id.rele_TITLE_3_TXT);
        TextView rele_TITLE_4_TXT = (TextView) findViewById(R.id.rele_TITLE_4_TXT);
        TextView rele_TITLE_5_TXT = (TextView) findViewById(R.id.rele_TITLE_5_TXT);
        TextView rele_TITLE_6_TXT = (TextView) findViewById(R.id.rele_TITLE_6_TXT);
        TextView rele_TITLE_7_TXT = (TextView) findViewById(R.id.rele_TITLE_7_TXT);
        TextView rele_TITLE_8_TXT = (TextView) findViewById(R.id.rele_TITLE_8_TXT);
        // Declared final because each anonymous touch listener below captures its own button to
        // swap that button's background on press and release.
        final ImageButton rele_OFF_1_BTN = (ImageButton) findViewById(R.id.rele_OFF_1_BTN);
        final ImageButton rele_OFF_2_BTN = (ImageButton) findViewById(R.id.rele_OFF_2_BTN);
        final ImageButton rele_OFF_3_BTN = (ImageButton) findViewById(R.id.rele_OFF_3_BTN);
        final ImageButton rele_OFF_4_BTN = (ImageButton) findViewById(R.id.rele_OFF_4_BTN);
        final ImageButton rele_OFF_5_BTN = (ImageButton) findViewById(R.id.rele_OFF_5_BTN);
        final ImageButton rele_OFF_6_BTN = (ImageButton) findViewById(R.id.rele_OFF_6_BTN);
        final ImageButton rele_OFF_7_BTN = (ImageButton) findViewById(R.id.rele_OFF_7_BTN);
        final ImageButton rele_OFF_8_BTN = (ImageButton) findViewById(R.id.rele_OFF_8_BTN);
        final ImageButton rele_ON_1_BTN = (ImageButton) findViewById(R.id.rele_ON_1_BTN);
        final ImageButton rele_ON_2_BTN = (ImageButton) findViewById(R.id.rele_ON_2_BTN);
        final ImageButton rele_ON_3_BTN = (ImageButton) findViewById(R.id.rele_ON_3_BTN);
        final ImageButton rele_ON_4_BTN = (ImageButton) findViewById(R.id.rele_ON_4_BTN);
        final ImageButton rele_ON_5_BTN = (ImageButton) findViewById(R.id.rele_ON_5_BTN);
        final ImageButton rele_ON_6_BTN = (ImageButton) findViewById(R.id.rele_ON_6_BTN);
        final ImageButton rele_ON_7_BTN = (ImageButton) findViewById(R.id.rele_ON_7_BTN);
        final ImageButton rele_ON_8_BTN = (ImageButton) findViewById(R.id.rele_ON_8_BTN);
        tanzimat_BTN = (Button) findViewById(R.id.tanzimat_BTN);
        sharzhStatus = (Button) findViewById(R.id.sharzhStatus);
        vaziatDastgah_BTN = (Button) findViewById(R.id.vaziatDastgah_BTN);


        // Loads the font once and shares it among all labels and buttons. Typeface.createFromAsset
        // throws a RuntimeException if the asset is not found, which would abort onCreate before
        // any listener is attached.
        final Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");

        relay_OFF_1_TXT.setTypeface(yekan);
        relay_OFF_2_TXT.setTypeface(yekan);
        relay_OFF_3_TXT.setTypeface(yekan);
        relay_OFF_4_TXT.setTypeface(yekan);
        relay_OFF_5_TXT.setTypeface(yekan);
        relay_OFF_6_TXT.setTypeface(yekan);
        relay_OFF_7_TXT.setTypeface(yekan);
        relay_OFF_8_TXT.setTypeface(yekan);

        relay_OFF_1_TXT.setTypeface(yekan);
        relay_ON_1_TXT.setTypeface(yekan);

        relay_ON_2_TXT.setTypeface(yekan);
        relay_ON_3_TXT.setTypeface(yekan);
        relay_ON_4_TXT.setTypeface(yekan);
        relay_ON_5_TXT.setTypeface(yekan);
        relay_ON_6_TXT.setTypeface(yekan);
        relay_ON_7_TXT.setTypeface(yekan);
        relay_ON_8_TXT.setTypeface(yekan);

        rele_TITLE_1_TXT.setTypeface(yekan);
        rele_TITLE_2_TXT.setTypeface(yekan);
        rele_TITLE_3_TXT.setTypeface(yekan);
        rele_TITLE_4_TXT.setTypeface(yekan);
        rele_TITLE_5_TXT.setTypeface(yekan);
        rele_TITLE_6_TXT.setTypeface(yekan);
        rele_TITLE_7_TXT.setTypeface(yekan);
        rele_TITLE_8_TXT.setTypeface(yekan);

        vaziatDastgah_BTN.setTypeface(yekan);
        sharzhStatus.setTypeface(yekan);
        vaziatDastgah_BTN.setTypeface(yekan);

        tanzimat_BTN.setTypeface(yekan);

        // Runtime permission requests exist only from API 23 (M). On older versions the manifest
        // grant applies at install time, so no request is made there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is asynchronous and onCreate does not wait for the answer. A send
            // attempted before the user grants SEND_SMS throws, and the catch blocks below handle
            // it by opening the app settings page.
            if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS},
                        100);
            }
        }
        // retrieving data
        sharedpreferences = getSharedPreferences(MyPREFERENCES,    MODE_PRIVATE);
        // These values are read only here. A change saved later reaches this screen only in an
        // instance whose onCreate runs anew; an existing instance keeps the old values.
        etxtPhoneNumber = sharedpreferences.getString("phone1", "");
        etxtPassword = sharedpreferences.getString("Password1","");
        // Key Pishnamaiesh_1_SMS selects the confirm-before-send path, both in sendSMSMessage and
        // in the CHECK handler.
        Pishnamaiesh_SMS=sharedpreferences.getBoolean("Pishnamaiesh_1_SMS",false);


        // Each of the sixteen channel buttons uses the same touch pattern. Pressing shows
        // buttenon2, releasing restores buttenoff2, and the command is validated and sent only on
        // release.
        rele_OFF_1_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN must be consumed by returning true. A view whose listener declines
                // the down event gets no ACTION_UP for that gesture, so the send branch would
                // never run.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_OFF_1_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_OFF_1_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    // The release sends wherever the finger lifts, even outside the button. The
                    // phone is checked before the password, so a user missing both sees only the
                    // phone prompt until a number is saved.
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        // Only the command part is passed here; sendSMSMessage adds the password
                        // prefix, so password 1234 yields the body 1234R1OFF.
                        sendSMSMessage("R1OFF");
                    }
                    return true; // if you want to handle the touch event
                }
                // Other actions, such as ACTION_MOVE or ACTION_CANCEL, are not consumed here and
                // leave the background untouched.
                return false;
            }
        });

        // Channel 2 OFF: same press, release and validation steps, and the command passed on is
        // R2OFF.
        rele_OFF_2_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_OFF_2_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_OFF_2_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        // With password 1234 this produces 1234R2OFF.
                        sendSMSMessage("R2OFF");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });

        // Channel 3 OFF follows the identical pattern with command R3OFF.
        rele_OFF_3_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_OFF_3_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_OFF_3_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        // With password 1234 this produces 1234R3OFF, either sent at once or shown
                        // in the confirmation dialog first.
                        sendSMSMessage("R3OFF");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });

        // Channel 4 OFF, command R4OFF, with the same two empty-value checks before sending.
        rele_OFF_4_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_OFF_4_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_OFF_4_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        sendSMSMessage("R4OFF");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });

        // Channel 5 OFF, command R5OFF; the command is only built and sent on release.
        rele_OFF_5_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_OFF_5_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_OFF_5_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        sendSMSMessage("R5OFF");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });

        // Channel 6 OFF, command R6OFF.
        rele_OFF_6_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_OFF_6_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_OFF_6_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        sendSMSMessage("R6OFF");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });

        // Channel 7 OFF, command R7OFF.
        rele_OFF_7_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_OFF_7_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_OFF_7_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        sendSMSMessage("R7OFF");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });

        // Channel 8 OFF, command R8OFF; this is the last of the eight OFF listeners.
        rele_OFF_8_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_OFF_8_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_OFF_8_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        sendSMSMessage("R8OFF");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });
        // The ON listeners mirror the OFF ones exactly, including drawables and checks, and differ
        // only in the command suffix: R<n>ON instead of R<n>OFF.
        rele_ON_1_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_ON_1_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_ON_1_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        // With password 1234 this produces 1234R1ON.
                        sendSMSMessage("R1ON");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });

        // Channel 2 ON, command R2ON.
        rele_ON_2_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_ON_2_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_ON_2_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        sendSMSMessage("R2ON");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });

        // Channel 3 ON, command R3ON.
        rele_ON_3_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_ON_3_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_ON_3_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        sendSMSMessage("R3ON");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });

        // Channel 4 ON, command R4ON.
        rele_ON_4_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_ON_4_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_ON_4_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        sendSMSMessage("R4ON");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });

        // Channel 5 ON, command R5ON.
        rele_ON_5_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_ON_5_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_ON_5_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        sendSMSMessage("R5ON");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });

        // Channel 6 ON, command R6ON.
        rele_ON_6_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_ON_6_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_ON_6_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        sendSMSMessage("R6ON");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });

        // Channel 7 ON, command R7ON.
        rele_ON_7_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_ON_7_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_ON_7_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        sendSMSMessage("R7ON");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });

        // Channel 8 ON, command R8ON; this is the last of the sixteen touch listeners.
        rele_ON_8_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // PRESSED
                    rele_ON_8_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true; // if you want to handle the touch event
                } else if (event.getAction() == MotionEvent.ACTION_UP){
                    // RELEASED
                    rele_ON_8_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else if (etxtPassword.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }else{
                        sendSMSMessage("R8ON");
                    }
                    return true; // if you want to handle the touch event
                }
                return false;
            }
        });
        // A click listener is used here because this button swaps no drawable on press. CC goes
        // through sendSMSMessage, so it gets the password prefix and the preview dialog like the
        // channel commands; password 1234 yields 1234CC.
        sharzhStatus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")){
                    Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                }else if (etxtPassword.toString().equals("")){
                    Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                }else{
                    sendSMSMessage("CC");
                }
            }
        });

        // Unlike every other send path, this handler checks only the phone number and sends the
        // fixed body CHECK with no password prefix, so an empty password does not block it.
        vaziatDastgah_BTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")){
                    Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                }else if (Pishnamaiesh_SMS){
                    // The dialog shows the exact body and target number. Only the Yes button
                    // sends; No or dismissing the dialog sends nothing.
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("Are you sure you want to send SMS?")
                            .setMessage("Send Message : CHECK" +"\nTo : "+etxtPhoneNumber.toString())
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    try {
                                        SmsManager smsManager = SmsManager.getDefault();
                                        // Passing null for the sent and delivery intents means the
                                        // app gets no delivery report. The following toast only
                                        // confirms that the call returned without throwing.
                                        smsManager.sendTextMessage(etxtPhoneNumber.toString(), null, "CHECK", null, null);
                                        Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_SHORT).show();
                                    }
                                    catch (Exception e) {
                                        Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                        e.printStackTrace();
                                        Intent intent = new Intent();
                                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // A package: URI carrying this app's package name tells
                                        // the settings screen which app's details to show.
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, 100);
                                    }
                                }})
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                // No only closes the dialog; nothing is sent.
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }}).setIcon(android.R.drawable.ic_dialog_alert).show();
                }else{
                    // With preview off, CHECK is sent immediately on click; it has the same
                    // failure handling as the dialog path.
                    try {

                        SmsManager smsManager = SmsManager.getDefault();
                        smsManager.sendTextMessage(etxtPhoneNumber, null, "CHECK", null, null);
                        Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 100);
                    }
                }
            }
        });

        // Opens SettingActivity and finishes this instance. Coming back to the main screen
        // therefore needs a new instance, whose onCreate reads the preferences again.
        tanzimat_BTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                Intent intentCommands=new Intent(MainActivity.this,SettingActivity.class);
                startActivity(intentCommands);
                finish();
            }
        });

    }
    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always goes through the confirmation dialog
        // built below.
        backButtonHandler();
    }
    /**
     * Builds and shows a two-button exit dialog. Nothing closes unless the positive button is
     * tapped.
     */
    public void backButtonHandler() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);

        // Setting Dialog Title
        alertDialog.setTitle("خروج از برنامه");

        // Setting Dialog Message
        alertDialog.setMessage("آیا مایل به خروج از برنامه هستید؟");

        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton("بلی", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity, so the whole app's stack closes, not just this screen.
                finish();
                finishAffinity();
            }
        });

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // cancel only dismisses the dialog; the activity keeps running.
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * Builds the body as password plus command, then sends it either at once or after
     * confirmation, depending on Pishnamaiesh_SMS. It does not check the phone or password itself;
     * every caller in onCreate does that first.
     */
    public void sendSMSMessage(String SMSMessage) {
        // Concatenation with no separator: password 1234 and command R5ON give 1234R5ON. An empty
        // password would leave the bare command, which is why the callers reject that case.
        message=etxtPassword+SMSMessage;
        // Preview path: the send happens later inside the dialog callback, so this method returns
        // before anything is sent.
        if (Pishnamaiesh_SMS){
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : "+message +"\nTo : "+etxtPhoneNumber.toString())
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                SmsManager smsManager = SmsManager.getDefault();
                                // Reads message and etxtPhoneNumber when Yes is tapped, so they
                                // reflect the most recent call to this method.
                                smsManager.sendTextMessage(etxtPhoneNumber.toString(), null, message, null, null);
                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_SHORT).show();
                            }
                            catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 100);
                            }
                        }})
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // No only dismisses the dialog; message keeps its value until the next
                        // call overwrites it.
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }}).setIcon(android.R.drawable.ic_dialog_alert).show();
        }else{
            // Direct path, used when preview is off: the send happens synchronously inside this
            // call.
            try {
                SmsManager smsManager = SmsManager.getDefault();
                // Null sent and delivery intents here too, so the success toast means only that no
                // exception was thrown.
                smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);
                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
            }
            catch (Exception e) {
                // Same recovery as the dialog path: a toast, then the system details page for this
                // package so SEND_SMS can be granted.
                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 100);
            }
        }
    }
}
