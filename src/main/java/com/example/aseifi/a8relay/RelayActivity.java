/*
 * Builds a portrait screen that sends SMS command strings for eight numbered relays, each with a
 * name field and a value field, to a device reached at a stored phone number. onCreate reads the
 * phone number, device password, saved names, saved values and a confirmation flag from the
 * "MyPrefs" SharedPreferences file, fills the fields, asks for SEND_SMS at runtime and attaches 25
 * click listeners. Each name, value or delete button first checks that the phone and password are
 * non-empty. It then passes a short command to sendSMSMessage, which puts the password in front
 * and sends it, and finally writes the new value back under the matching preference key. Both the
 * on-screen back button and the hardware back key open SettingActivity.
 */
package com.example.aseifi.a8relay;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Activity whose fields are shared by all its click listeners: the preference handle, the phone
 * number and password captured in onCreate, the last composed message and the confirmation flag.
 */
public class RelayActivity extends AppCompatActivity {
    /**
     * Handle on the "MyPrefs" file. onCreate assigns it before any read, and the listeners open
     * editors from it to save names and values, so it is set by the time a click arrives.
     */
    SharedPreferences sharedpreferences1;
    /**
     * File name for every key this screen reads. Code that writes "phone1", "Password1" or the
     * per-relay keys must use this same name for those values to appear here.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Destination number and device password, read once in onCreate with "" as the default. They
     * keep those values for the life of this instance, so edits saved elsewhere appear only once
     * the activity is created again. Every relay listener tests both against "" before sending.
     */
    String etxtPhoneNumber,etxtPassword;
    /**
     * Full SMS text built by sendSMSMessage. It is a field because the confirmation dialog's yes
     * handler reads it when the user taps, not when the dialog is built, so a later send call made
     * before that tap replaces what will be sent.
     */
    String message;
    /**
     * Boxed flag copied from the "Pishnamaiesh_1_SMS" preference, default false. When true,
     * sendSMSMessage shows a confirmation dialog first; when false, it sends at once. onCreate
     * assigns it before attaching any listener, so the unboxing in sendSMSMessage sees a value
     * when reached from those listeners.
     */
    Boolean Pishnamaiesh_SMS;
    /**
     * Header text view kept as a field; in this code only onCreate uses it, to set its font.
     */
    TextView baner;
    /**
     * Sets up the screen in a fixed order: layout, orientation, preferences, view lookups, fonts,
     * saved values, confirmation flag, permission request and then the listeners. Views can be
     * found only after setContentView. The listeners rely on etxtPhoneNumber, etxtPassword and
     * Pishnamaiesh_SMS, which are filled before any listener is attached.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls below resolve against this inflated layout; run earlier, each
        // would return null and the first setTypeface call would throw a NullPointerException.
        setContentView(R.layout.activity_relay);
        // Fixes the screen to portrait whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // MODE_PRIVATE limits the file to this app. Every read below supplies "" or false as the
        // default, so on a first run the fields are empty, confirmation is off, and every relay
        // button stops at the phone-number check.
        sharedpreferences1 = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Stored in the field while the other views stay local; afterwards it is only given the
        // font.
        baner=(TextView) findViewById(R.id.banerRelay_TXT);
        // The labels from here to zamann_TXT are only styled below and never updated afterwards.
        TextView zamavaNameRele_TXT=(TextView) findViewById(R.id.zamavaNameRele_TXT);
        TextView namerele1_TXT=(TextView) findViewById(R.id.namerele1_TXT);
        TextView namerele2_TXT=(TextView) findViewById(R.id.namerele2_TXT);
        TextView namerele3_TXT=(TextView) findViewById(R.id.namerele3_TXT);
        TextView namerele4_TXT=(TextView) findViewById(R.id.namerele4_TXT);
        TextView namerele5_TXT=(TextView) findViewById(R.id.namerele5_TXT);
        TextView namerele6_TXT=(TextView) findViewById(R.id.namerele6_TXT);
        TextView namerele7_TXT=(TextView) findViewById(R.id.namerele7_TXT);
        TextView namerele8_TXT=(TextView) findViewById(R.id.namerele8_TXT);
        TextView saniyeh1_TXT=(TextView) findViewById(R.id.saniyeh1_TXT);
        TextView saniyeh2_TXT=(TextView) findViewById(R.id.saniyeh2_TXT);
        TextView saniyeh3_TXT=(TextView) findViewById(R.id.saniyeh3_TXT);
        TextView saniyeh4_TXT=(TextView) findViewById(R.id.saniyeh4_TXT);
        TextView saniyeh5_TXT=(TextView) findViewById(R.id.saniyeh5_TXT);
        TextView saniyeh6_TXT=(TextView) findViewById(R.id.saniyeh6_TXT);
        TextView saniyeh7_TXT=(TextView) findViewById(R.id.saniyeh7_TXT);
        TextView saniyeh8_TXT=(TextView) findViewById(R.id.saniyeh8_TXT);
        TextView zamann_TXT=(TextView) findViewById(R.id.zamann_TXT);
        // Name fields for relays 1 to 8. Each is filled from "namereleN" and read by the name
        // button with the same digit. They are captured by the anonymous listeners, which Java
        // allows because these locals are never reassigned.
        EditText namerele1_ETX=(EditText) findViewById(R.id.namerele1_ETX);
        EditText namerele2_ETX=(EditText) findViewById(R.id.namerele2_ETX);
        EditText namerele3_ETX=(EditText) findViewById(R.id.namerele3_ETX);
        EditText namerele4_ETX=(EditText) findViewById(R.id.namerele4_ETX);
        EditText namerele5_ETX=(EditText) findViewById(R.id.namerele5_ETX);
        EditText namerele6_ETX=(EditText) findViewById(R.id.namerele6_ETX);
        EditText namerele7_ETX=(EditText) findViewById(R.id.namerele7_ETX);
        EditText namerele8_ETX=(EditText) findViewById(R.id.namerele8_ETX);
        // Value fields for relays 1 to 8, filled from "zamanRele_N" and read by the ZamanRele
        // button with the same digit. They are plain text; nothing here parses them as numbers.
        EditText zamanRele_1_EXT=(EditText) findViewById(R.id.zamanRele_1_EXT);
        EditText zamanRele_2_EXT=(EditText) findViewById(R.id.zamanRele_2_EXT);
        EditText zamanRele_3_EXT=(EditText) findViewById(R.id.zamanRele_3_EXT);
        EditText zamanRele_4_EXT=(EditText) findViewById(R.id.zamanRele_4_EXT);
        EditText zamanRele_5_EXT=(EditText) findViewById(R.id.zamanRele_5_EXT);
        EditText zamanRele_6_EXT=(EditText) findViewById(R.id.zamanRele_6_EXT);
        EditText zamanRele_7_EXT=(EditText) findViewById(R.id.zamanRele_7_EXT);
        EditText zamanRele_8_EXT=(EditText) findViewById(R.id.zamanRele_8_EXT);
 //****** definition ID _ FindViewById ********
        final Button backRelay_BTN=(Button) findViewById(R.id.backRelay_BTN);
        // Eight name buttons, one per relay; the digit in each ID matches the relay field, command
        // digit and preference key its listener uses.
        final Button nameRele_1_BTN=(Button) findViewById(R.id.nameRele_1_BTN);
        final Button nameRele_2_BTN=(Button) findViewById(R.id.nameRele_2_BTN);
        final Button nameRele_3_BTN=(Button) findViewById(R.id.nameRele_3_BTN);
        final Button nameRele_4_BTN=(Button) findViewById(R.id.nameRele_4_BTN);
        final Button nameRele_5_BTN=(Button) findViewById(R.id.nameRele_5_BTN);
        final Button nameRele_6_BTN=(Button) findViewById(R.id.nameRele_6_BTN);
        final Button nameRele_7_BTN=(Button) findViewById(R.id.nameRele_7_BTN);
        final Button nameRele_8_BTN=(Button) findViewById(R.id.nameRele_8_BTN);
        // Eight delete buttons; each sends the bare name command for its relay and empties that
        // relay's stored name.
        final Button deletename_1_BTN=(Button) findViewById(R.id.deletename_1_BTN);
        final Button deletename_2_BTN=(Button) findViewById(R.id.deletename_2_BTN);
        final Button deletename_3_BTN=(Button) findViewById(R.id.deletename_3_BTN);
        final Button deletename_4_BTN=(Button) findViewById(R.id.deletename_4_BTN);
        final Button deletename_5_BTN=(Button) findViewById(R.id.deletename_5_BTN);
        final Button deletename_6_BTN=(Button) findViewById(R.id.deletename_6_BTN);
        final Button deletename_7_BTN=(Button) findViewById(R.id.deletename_7_BTN);
        final Button deletename_8_BTN=(Button) findViewById(R.id.deletename_8_BTN);
        // Eight value buttons; each sends its field's text after the relay's digit and T and saves
        // it under "zamanRele_N".
        final Button ZamanRele_1_BTN=(Button) findViewById(R.id.ZamanRele_1_BTN);
        final Button ZamanRele_2_BTN=(Button) findViewById(R.id.ZamanRele_2_BTN);
        final Button ZamanRele_3_BTN=(Button) findViewById(R.id.ZamanRele_3_BTN);
        final Button ZamanRele_4_BTN=(Button) findViewById(R.id.ZamanRele_4_BTN);
        final Button ZamanRele_5_BTN=(Button) findViewById(R.id.ZamanRele_5_BTN);
        final Button ZamanRele_6_BTN=(Button) findViewById(R.id.ZamanRele_6_BTN);
        final Button ZamanRele_7_BTN=(Button) findViewById(R.id.ZamanRele_7_BTN);
        final Button ZamanRele_8_BTN=(Button) findViewById(R.id.ZamanRele_8_BTN);
//****** set text font ********
        Typeface yekan=Typeface.createFromAsset(getAssets(),"BYekan+.ttf");
        // One Typeface from assets is shared by every view below. createFromAsset throws a
        // RuntimeException if the asset cannot be opened, which would end onCreate before any
        // listener is attached.
        baner.setTypeface(yekan);
        namerele1_TXT.setTypeface(yekan);
        namerele2_TXT.setTypeface(yekan);
        namerele3_TXT.setTypeface(yekan);
        namerele4_TXT.setTypeface(yekan);
        namerele5_TXT.setTypeface(yekan);
        namerele6_TXT.setTypeface(yekan);
        namerele7_TXT.setTypeface(yekan);
        namerele8_TXT.setTypeface(yekan);
        saniyeh1_TXT.setTypeface(yekan);
        saniyeh2_TXT.setTypeface(yekan);
        saniyeh3_TXT.setTypeface(yekan);
        saniyeh4_TXT.setTypeface(yekan);
        saniyeh5_TXT.setTypeface(yekan);
        saniyeh6_TXT.setTypeface(yekan);
        saniyeh7_TXT.setTypeface(yekan);
        saniyeh8_TXT.setTypeface(yekan);
        zamavaNameRele_TXT.setTypeface(yekan);
        zamann_TXT.setTypeface(yekan);
        namerele1_ETX.setTypeface(yekan);
        namerele2_ETX.setTypeface(yekan);
        namerele3_ETX.setTypeface(yekan);
        namerele4_ETX.setTypeface(yekan);
        namerele5_ETX.setTypeface(yekan);
        namerele6_ETX.setTypeface(yekan);
        namerele7_ETX.setTypeface(yekan);
        namerele8_ETX.setTypeface(yekan);
        zamanRele_1_EXT.setTypeface(yekan);
        zamanRele_2_EXT.setTypeface(yekan);
        zamanRele_3_EXT.setTypeface(yekan);
        zamanRele_4_EXT.setTypeface(yekan);
        zamanRele_5_EXT.setTypeface(yekan);
        zamanRele_6_EXT.setTypeface(yekan);
        zamanRele_7_EXT.setTypeface(yekan);
        zamanRele_8_EXT.setTypeface(yekan);
        nameRele_1_BTN.setTypeface(yekan);
        nameRele_2_BTN.setTypeface(yekan);
        nameRele_3_BTN.setTypeface(yekan);
        nameRele_4_BTN.setTypeface(yekan);
        nameRele_5_BTN.setTypeface(yekan);
        nameRele_6_BTN.setTypeface(yekan);
        nameRele_7_BTN.setTypeface(yekan);
        nameRele_8_BTN.setTypeface(yekan);
        deletename_1_BTN.setTypeface(yekan);
        deletename_2_BTN.setTypeface(yekan);
        deletename_3_BTN.setTypeface(yekan);
        deletename_4_BTN.setTypeface(yekan);
        deletename_5_BTN.setTypeface(yekan);
        deletename_6_BTN.setTypeface(yekan);
        deletename_7_BTN.setTypeface(yekan);
        deletename_8_BTN.setTypeface(yekan);
        ZamanRele_1_BTN.setTypeface(yekan);
        ZamanRele_2_BTN.setTypeface(yekan);
        ZamanRele_3_BTN.setTypeface(yekan);
        ZamanRele_4_BTN.setTypeface(yekan);
        ZamanRele_5_BTN.setTypeface(yekan);
        ZamanRele_6_BTN.setTypeface(yekan);
        ZamanRele_7_BTN.setTypeface(yekan);
        ZamanRele_8_BTN.setTypeface(yekan);
//*********** Load Value from File ************
        etxtPhoneNumber = sharedpreferences1.getString("phone1", "");
        // These two strings gate every send: while either is empty, each relay button stops at its
        // first or second check and shows a toast instead of sending.
        etxtPassword = sharedpreferences1.getString("Password1", "");

        // Restores the last name saved for each relay. A key that was never written, or was
        // cleared by a delete button, gives an empty field.
        String namerele1_st=sharedpreferences1.getString("namerele1", "");
        namerele1_ETX.setText(namerele1_st);
        String namerele2_st=sharedpreferences1.getString("namerele2", "");
        namerele2_ETX.setText(namerele2_st);
        String namerele3_st=sharedpreferences1.getString("namerele3", "");
        namerele3_ETX.setText(namerele3_st);
        String namerele4_st=sharedpreferences1.getString("namerele4", "");
        namerele4_ETX.setText(namerele4_st);
        String namerele5_st=sharedpreferences1.getString("namerele5", "");
        namerele5_ETX.setText(namerele5_st);
        String namerele6_st=sharedpreferences1.getString("namerele6", "");
        namerele6_ETX.setText(namerele6_st);
        String namerele7_st=sharedpreferences1.getString("namerele7", "");
        namerele7_ETX.setText(namerele7_st);
        String namerele8_st=sharedpreferences1.getString("namerele8", "");
        namerele8_ETX.setText(namerele8_st);

        // Same for the eight value fields: the strings come back exactly as they were last sent.
        String zamanRele_1_st=sharedpreferences1.getString("zamanRele_1", "");
        zamanRele_1_EXT.setText(zamanRele_1_st);
        String zamanRele_2_st=sharedpreferences1.getString("zamanRele_2", "");
        zamanRele_2_EXT.setText(zamanRele_2_st);
        String zamanRele_3_st=sharedpreferences1.getString("zamanRele_3", "");
        zamanRele_3_EXT.setText(zamanRele_3_st);
        String zamanRele_4_st=sharedpreferences1.getString("zamanRele_4", "");
        zamanRele_4_EXT.setText(zamanRele_4_st);
        String zamanRele_5_st=sharedpreferences1.getString("zamanRele_5", "");
        zamanRele_5_EXT.setText(zamanRele_5_st);
        String zamanRele_6_st=sharedpreferences1.getString("zamanRele_6", "");
        zamanRele_6_EXT.setText(zamanRele_6_st);
        String zamanRele_7_st=sharedpreferences1.getString("zamanRele_7", "");
        zamanRele_7_EXT.setText(zamanRele_7_st);
        String zamanRele_8_st=sharedpreferences1.getString("zamanRele_8", "");
        zamanRele_8_EXT.setText(zamanRele_8_st);
 //*********** Read Value For Check Pishnamaiesh SMS?***********
        if ((sharedpreferences1.getBoolean("Pishnamaiesh_1_SMS", false)) ==false){
            Pishnamaiesh_SMS=false;
        }else {
            Pishnamaiesh_SMS=true;
        }
//********Request Permission************************************
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, SEND_SMS is granted at runtime. The request is asynchronous and
            // onCreate does not wait for it. If the user refuses, sendTextMessage throws
            // SecurityException later and control reaches the catch branch in sendSMSMessage.
            // Below API 23 this block is skipped and the manifest grant applies.
            if (checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 100);}}
//********Back Button *******************************************
        backRelay_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SettingActivity without finishing this activity, so this instance stays in
                // the task under it. The hardware back key instead goes through backButtonHandler,
                // which also calls finish().
                Intent intent1 = new Intent(RelayActivity.this, SettingActivity.class);
                startActivity(intent1);
            }
        });
//****** Delete Name Botton *******
        deletename_1_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gate shared by all 24 relay buttons: phone number first, then password, each
                // with its own toast and no send. toString on a String returns that same string,
                // so this is a plain empty test, and a value made only of spaces passes.
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Reached only after the phone number passes, so when both are empty the user
                    // sees only the phone-number toast.
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Delete command: the relay digit and N with nothing after it. With
                        // password "1234", the SMS text is "1234R1N". The name button for relay 1
                        // sends the same prefix with the name appended.
                        sendSMSMessage("R1N");
                        // Clears the stored name as soon as sendSMSMessage returns. That call
                        // neither reports failure nor waits for the confirmation dialog, so the
                        // key is emptied whether the SMS goes out, fails or is declined. The
                        // EditText keeps its text until onCreate runs again.
                        SharedPreferences.Editor editor1 = sharedpreferences1.edit();
                        editor1.putString("namerele1", "");
                        // commit writes to disk synchronously on the UI thread and returns a
                        // boolean that is not checked here.
                        editor1.commit();
                    }}}});
        // Delete buttons 2 to 8 repeat the first one, changing only the digit in the command and
        // the key "namereleN" they clear.
        deletename_2_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        sendSMSMessage("R2N");
                        SharedPreferences.Editor editor1 = sharedpreferences1.edit();
                        editor1.putString("namerele2", "");
                        editor1.commit();
                    }}}});
        deletename_3_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        sendSMSMessage("R3N");
                        SharedPreferences.Editor editor1 = sharedpreferences1.edit();
                        editor1.putString("namerele3", "");
                        editor1.commit();
                    }}}});
        deletename_4_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        sendSMSMessage("R4N");
                        SharedPreferences.Editor editor1 = sharedpreferences1.edit();
                        editor1.putString("namerele4", "");
                        editor1.commit();
                    }}}});
        deletename_5_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        sendSMSMessage("R5N");
                        SharedPreferences.Editor editor1 = sharedpreferences1.edit();
                        editor1.putString("namerele5", "");
                        editor1.commit();
                    }}}});
        deletename_6_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        sendSMSMessage("R6N");
                        SharedPreferences.Editor editor1 = sharedpreferences1.edit();
                        editor1.putString("namerele6", "");
                        editor1.commit();
                    }}}});
        deletename_7_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        sendSMSMessage("R7N");
                        SharedPreferences.Editor editor1 = sharedpreferences1.edit();
                        editor1.putString("namerele7", "");
                        editor1.commit();
                    }}}});
        deletename_8_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        // For relay 8 and password "1234", the text sent is "1234R8N".
                        sendSMSMessage("R8N");
                        SharedPreferences.Editor editor1 = sharedpreferences1.edit();
                        editor1.putString("namerele8", "");
                        editor1.commit();
                    }}}});
//****** Zaman Rele Botton   *******
        ZamanRele_1_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value buttons add a third check after phone and password: the relay's own value
                // field must be non-empty, otherwise a toast appears and nothing is sent or saved.
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only emptiness is tested; letters, spaces or any other text are appended
                        // to the command unchanged.
                        if(zamanRele_1_EXT.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً زمان رله اول را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            // Value command: the digit, T and the field text. Relay 1 with "30"
                            // and password "1234" sends "1234R1T30".
                            sendSMSMessage("R1T" + zamanRele_1_EXT.getText().toString());
                            // Saves the text just sent under "zamanRele_1" so onCreate shows it
                            // next time. As with the delete path, the save happens whatever
                            // becomes of the SMS or the dialog.
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            editor1.putString("zamanRele_1",zamanRele_1_EXT.getText().toString());
                            editor1.commit();
                            }}}}});
        ZamanRele_2_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        if(zamanRele_2_EXT.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً زمان رله دوم را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            // Relay 2 with "5" and password "1234" sends "1234R2T5". Buttons 3 to
                            // 8 repeat this pattern with their own digit, field and "zamanRele_N"
                            // key.
                            sendSMSMessage("R2T" + zamanRele_2_EXT.getText().toString());
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            editor1.putString("zamanRele_2",zamanRele_2_EXT.getText().toString());
                            editor1.commit();
                            }}}}});
        ZamanRele_3_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        if(zamanRele_3_EXT.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً زمان رله سوم را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            sendSMSMessage("R3T" + zamanRele_3_EXT.getText().toString());
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            editor1.putString("zamanRele_3",zamanRele_3_EXT.getText().toString());
                            editor1.commit();
                            }}}}});
        ZamanRele_4_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        if(zamanRele_4_EXT.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً زمان رله چهارم را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            sendSMSMessage("R4T" + zamanRele_4_EXT.getText().toString());
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            editor1.putString("zamanRele_4",zamanRele_4_EXT.getText().toString());
                            editor1.commit();
                            }}}}});
        ZamanRele_5_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                if (etxtPassword.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    if(zamanRele_5_EXT.getText().toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً زمان رله پنجم را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            sendSMSMessage("R5T" + zamanRele_5_EXT.getText().toString());
                            SharedPreferences.Editor editor1 = sharedpreferences1.edit();
                            editor1.putString("zamanRele_5", zamanRele_5_EXT.getText().toString());
                            editor1.commit();
                            }}}}});
        ZamanRele_6_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        if(zamanRele_6_EXT.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً زمان رله ششم را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            sendSMSMessage("R6T" + zamanRele_6_EXT.getText().toString());
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            editor1.putString("zamanRele_6",zamanRele_6_EXT.getText().toString());
                            editor1.commit();
                            }}}}});
        ZamanRele_7_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        if(zamanRele_7_EXT.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً زمان رله هفتم را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            sendSMSMessage("R7T" + zamanRele_7_EXT.getText().toString());
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            editor1.putString("zamanRele_7",zamanRele_7_EXT.getText().toString());
                            editor1.commit();
                            }}}}});
        ZamanRele_8_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        if(zamanRele_8_EXT.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً زمان رله هشتم را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            sendSMSMessage("R8T" + zamanRele_8_EXT.getText().toString());
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            editor1.putString("zamanRele_8",zamanRele_8_EXT.getText().toString());
                            editor1.commit();
                            }}}}});
//****** Name Rele Botton   *******
        nameRele_1_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name buttons use the same phone and password gate, then require their own name
                // field to be non-empty before sending.
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        if(namerele1_ETX.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً نام رله اول را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            // The name is appended to the same R<digit>N prefix the delete button
                            // sends alone: "Pump" on relay 1 with password "1234" gives
                            // "1234R1NPump". The text goes out exactly as typed.
                            sendSMSMessage("R1N"+namerele1_ETX.getText().toString());
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            // Stores the name under the key that onCreate reads back into this
                            // field. As with the other buttons, the value is saved after the send
                            // call returns, not after confirmed delivery.
                            editor1.putString("namerele1",namerele1_ETX.getText().toString());
                            editor1.commit();
                        }}}}});
        // Name buttons 2 to 8 follow the first one, with their own digit, field and "namereleN"
        // key.
        nameRele_2_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        if(namerele2_ETX.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً نام رله دوم را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            sendSMSMessage("R2N"+namerele2_ETX.getText().toString());
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            editor1.putString("namerele2",namerele2_ETX.getText().toString());
                            editor1.commit();
                        }}}}});
        nameRele_3_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        if(namerele3_ETX.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً نام رله را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            sendSMSMessage("R3N"+namerele3_ETX.getText().toString());
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            editor1.putString("namerele3",namerele3_ETX.getText().toString());
                            editor1.commit();
                        }}}}});
        nameRele_4_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        if(namerele4_ETX.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً نام رله چهارم را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            sendSMSMessage("R4N"+namerele4_ETX.getText().toString());
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            editor1.putString("namerele4",namerele4_ETX.getText().toString());
                            editor1.commit();
                        }}}}});
        nameRele_5_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                if (etxtPassword.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                } else {
                    if(namerele5_ETX.getText().toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً نام رله پنجم را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                    else {
                        sendSMSMessage("R5N"+namerele5_ETX.getText().toString());
                        SharedPreferences.Editor editor1=sharedpreferences1.edit();
                        editor1.putString("namerele5",namerele5_ETX.getText().toString());
                        editor1.commit();
                        }}}}});
        nameRele_6_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        if(namerele6_ETX.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً نام رله ششم را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            sendSMSMessage("R6N"+namerele6_ETX.getText().toString());
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            editor1.putString("namerele6",namerele6_ETX.getText().toString());
                            editor1.commit();
                        }}}}});
        nameRele_7_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        if(namerele7_ETX.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً نام رله هفتم را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            sendSMSMessage("R7N"+namerele7_ETX.getText().toString());
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            editor1.putString("namerele7",namerele7_ETX.getText().toString());
                            editor1.commit();
                        }}}}});
        nameRele_8_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etxtPhoneNumber.toString().equals("")) {
                    Toast.makeText(RelayActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (etxtPassword.toString().equals("")) {
                        Toast.makeText(RelayActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        if(namerele8_ETX.getText().toString().equals("")) {
                            Toast.makeText(RelayActivity.this, "لطفاً نام رله هشتم را وارد نمایید!", Toast.LENGTH_SHORT).show();}
                        else {
                            sendSMSMessage("R8N"+namerele8_ETX.getText().toString());
                            SharedPreferences.Editor editor1=sharedpreferences1.edit();
                            editor1.putString("namerele8",namerele8_ETX.getText().toString());
                            editor1.commit();
                        }}}}});
    }
    /**
     * Puts the stored password in front of the command and sends the result to etxtPhoneNumber
     * through the default SmsManager, either at once or after a yes in a dialog, depending on
     * Pishnamaiesh_SMS. It returns before the dialog is answered and reports nothing to the
     * caller. Success means only that sendTextMessage did not throw.
     */
    public void sendSMSMessage(String etxtValue) {
        // Password and command are joined with no separator: "1234" plus "R3T15" gives
        // "1234R3T15".
        message=etxtPassword+etxtValue;
        if (Pishnamaiesh_SMS){
            // show() returns at once and the chosen button's listener runs later on the UI thread.
            // The dialog text shows the exact message and destination that the yes handler will
            // read.
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : "+message +"\nTo : "+etxtPhoneNumber)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        // Sends only on yes, reading message and etxtPhoneNumber at tap time, so
                        // it uses whatever the latest sendSMSMessage call stored.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                // SmsManager.getDefault uses the default subscription.
                                // sendTextMessage throws SecurityException without SEND_SMS and
                                // IllegalArgumentException for an empty destination or text; the
                                // catch below handles both.
                                SmsManager smsManager = SmsManager.getDefault();
                                // With the sent and delivery intents null there is no callback, so
                                // the toast that follows confirms only that the request was
                                // accepted without an exception.
                                smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);
                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!",Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                // Every exception is handled the same way: a toast asks the user
                                // to check the app's permissions, and the stack trace is written
                                // to the log.
                                Toast.makeText(getApplicationContext(),"لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                //Send User To Setting Page
                                Intent intent = new Intent();
                                // Opens the system App info page for this package, built from a
                                // "package" scheme URI with getPackageName(), where the user can
                                // grant the SMS permission by hand.
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                // Uses request code 100, the same number given to the permission
                                // request in onCreate.
                                startActivityForResult(intent, 100);
                            }
                        }})
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // No closes the dialog without sending and without a toast. Any preference
                        // the calling listener wrote after this method returned stays written.
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }})
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }else {       // else Send Without Notification
            try {
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);
                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // Same fallback as the dialog branch: toast, stack trace, then the App info page.
                Toast.makeText(getApplicationContext(),	"لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                //Send User To Setting Page
                Intent intent = new Intent();
                intent.setAction(Settings. ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri. fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // Also uses request code 100, matching the dialog branch.
                startActivityForResult(intent,100);
            }}
    }
//***************** click Button Hardware Back**************
    @Override
    public void onBackPressed() {
        // Sends the hardware back key to backButtonHandler. super.onBackPressed is not called, so
        // the default behaviour does not run and this screen leads to SettingActivity instead.
        backButtonHandler();
    }
    /**
     * Starts SettingActivity and then finishes this activity. Unlike the on-screen back button,
     * this path removes this screen from the task, so pressing back in SettingActivity does not
     * return here.
     */
    public void backButtonHandler() {
        Intent intentCommands = new Intent(RelayActivity.this, SettingActivity.class);
        startActivity(intentCommands);
        finish();
    }
}
