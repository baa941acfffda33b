/*
 * Robolectric tests of the main screen. Each test stores number, password and preview flag, then
 * starts the screen fresh through App.launch. They check the launcher path and fonts, and that a
 * relay button sends the password, R, the relay number and ON or OFF when the touch is released.
 * They also check the charge and check commands, the toasts for a missing number or password, the
 * preview dialog, the move to the app details page when a send throws, and the navigation to
 * settings and the exit dialog.
 */
package com.example.aseifi.a8relay;

import static com.example.aseifi.a8relay.App.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The README's start: the launcher intent from the manifest opens the main screen. */
    @Test
    public void startsFromTheLauncherWithEightRelayRowsTheFontAndTheSmsRequest() {
        Intent launch = launchIntent();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = start(launch);
        // The settings button's font serves as the reference. Being unequal to DEFAULT shows that
        // an asset font was applied, and every relay label must then carry the same font.
        Typeface yekan = ((TextView) main.findViewById(R.id.tanzimat_BTN)).getTypeface();
        assertNotEquals(Typeface.DEFAULT, yekan);
        StringBuilder rows = new StringBuilder();
        for (int n = 1; n <= 8; n++) {
            // There are three labels per relay, looked up by name through getIdentifier. An
            // unknown name yields id 0, findViewById returns null, and the test fails at
            // getVisibility.
            for (String id : new String[] {"rele_TITLE_" + n + "_TXT", "relay_ON_" + n + "_TXT", "relay_OFF_" + n + "_TXT"}) {
                TextView label = main.findViewById(main.getResources().getIdentifier(id, "id", PACKAGE));
                assertEquals(View.VISIBLE, label.getVisibility());
                assertEquals(yekan, label.getTypeface());
                // One relay's labels are joined by " | ", with a newline after the OFF label, so
                // the printout has one line per relay.
                rows.append(label.getText()).append(id.startsWith("relay_OFF") ? "\n" : " | ");
            }
        }
        // Without SEND_SMS granted, the screen asks for exactly this one permission when it
        // starts.
        assertArrayEquals(new String[] {Manifest.permission.SEND_SMS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        System.out.println("Main screen of " + PACKAGE + ", started from the launcher:\n" + rows);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // Once the permission is granted, a new launch must request nothing, so its shadow has no
        // last request.
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void relayOnShowsThePressedImageAndItsReleaseSendsPasswordRnON() {
        store(NUMBER, "1234", false);
        MainActivity main = launch();
        View on = main.findViewById(R.id.rele_ON_1_BTN);
        // Press alone switches to the pressed drawable and sends nothing. Release restores the
        // other drawable and sends, for example "1234R1ON".
        touch(on, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.buttenon2, shadowOf(on.getBackground()).getCreatedFromResId());
        assertNothingSent();
        touch(on, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.buttenoff2, shadowOf(on.getBackground()).getCreatedFromResId());
        assertSent("1234R1ON");
    }

    @Test
    public void relayOffReleaseSendsPasswordRnOFF() {
        store(NUMBER, "1234", false);
        View off = launch().findViewById(R.id.rele_OFF_8_BTN);
        press(off);
        assertEquals(R.drawable.buttenoff2, shadowOf(off.getBackground()).getCreatedFromResId());
        // Relay 8 is the highest number, and off gives "1234R8OFF".
        assertSent("1234R8OFF");
    }

    @Test
    public void chargeStatusSendsPasswordCC() {
        store(NUMBER, "1234", false);
        // This button is driven by performClick, not raw touch, and sends the password followed by
        // CC.
        launch().findViewById(R.id.sharzhStatus).performClick();
        assertSent("1234CC");
    }

    @Test
    public void checkSendsCheckAloneAndNeedsNoPassword() {
        // CHECK goes out with an empty password, so this command skips the password check; the
        // next test shows it still needs the number.
        store(NUMBER, "", false);
        launch().findViewById(R.id.vaziatDastgah_BTN).performClick();
        assertSent("CHECK");
    }

    @Test
    public void missingNumberOrPasswordGivesItsToastAndSendsNothing() {
        MainActivity main = launch();
        // With nothing stored, relay and check buttons both give the number toast, so the number
        // is checked before the password.
        press(main.findViewById(R.id.rele_ON_1_BTN));
        assertEquals(NO_NUMBER, toast());
        main.findViewById(R.id.vaziatDastgah_BTN).performClick();
        assertEquals(NO_NUMBER, toast());

        store(NUMBER, "", false);
        main = launch();
        press(main.findViewById(R.id.rele_OFF_1_BTN));
        assertEquals(NO_PASSWORD, toast());
        main.findViewById(R.id.sharzhStatus).performClick();
        assertEquals(NO_PASSWORD, toast());
        assertNothingSent();
    }

    @Test
    public void previewShowsTextAndNumberThenYesSendsAndNoDoesNot() {
        store(NUMBER, "1234", true);
        MainActivity main = launch();
        press(main.findViewById(R.id.rele_ON_2_BTN));
        // With preview on, nothing is sent until the positive button. Each press opens a new
        // dialog, which answer reads as the latest one.
        answer("1234R2ON", AlertDialog.BUTTON_NEGATIVE);
        assertNothingSent();
        press(main.findViewById(R.id.rele_ON_2_BTN));
        answer("1234R2ON", AlertDialog.BUTTON_POSITIVE);
        assertSent("1234R2ON");

        main.findViewById(R.id.vaziatDastgah_BTN).performClick();
        answer("CHECK", AlertDialog.BUTTON_NEGATIVE);
        assertNothingSent();
        main.findViewById(R.id.vaziatDastgah_BTN).performClick();
        answer("CHECK", AlertDialog.BUTTON_POSITIVE);
        assertSent("CHECK");
    }

    @Test
    @Config(shadows = ThrowingSmsManager.class)
    public void aSendThatThrowsOpensTheAppDetailsPage() {
        store(NUMBER, "1234", false);
        MainActivity main = launch();
        press(main.findViewById(R.id.rele_ON_1_BTN));
        assertSentToAppDetails(main);
        main.findViewById(R.id.vaziatDastgah_BTN).performClick();
        assertSentToAppDetails(main);

        store(NUMBER, "1234", true);
        main = launch();
        main.findViewById(R.id.sharzhStatus).performClick();
        answer("1234CC", AlertDialog.BUTTON_POSITIVE);
        assertSentToAppDetails(main);
        main.findViewById(R.id.vaziatDastgah_BTN).performClick();
        answer("CHECK", AlertDialog.BUTTON_POSITIVE);
        assertSentToAppDetails(main);
    }

    @Test
    public void settingsOpensTheSettingsScreenAndFinishesTheMainScreen() {
        MainActivity main = launch();
        main.findViewById(R.id.tanzimat_BTN).performClick();
        next(main, SettingActivity.class);
        // The main screen finishes when it opens settings. Going back from settings starts a new
        // MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAsksFirstThenYesClosesAndNoKeepsTheApp() {
        MainActivity main = launch();
        // Back does not finish the screen at once. The negative button keeps it open; the positive
        // button of the exit dialog finishes it.
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("خروج از برنامه", shadowOf(exit).getTitle().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }
}
