/*
 * Robolectric tests of the relay settings screen, reached as a person would: launch, the settings
 * button, then the relay button. For relay n, a name is sent as password, R, n, N and the name,
 * and a time as password, R, n, T and the time. The delete button sends the name command with
 * nothing after N. Tests check these texts, the stored namerele and zamanRele_ values and their
 * reload on the next open, and the empty-field, number and password toasts. They also cover the
 * preview dialog, the failure path and both ways back to settings.
 */
package com.example.aseifi.a8relay;

import static com.example.aseifi.a8relay.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RelayActivityTest {

    /** The relay screen as a person reaches it: the app's start, settings, relays. */
    static RelayActivity openRelays() {
        // Each call builds three new activities in turn, so the relay screen reads whatever
        // preferences are stored by then.
        SettingActivity settings = SettingActivityTest.openSettings();
        settings.findViewById(R.id.tanzimatRele_BTN).performClick();
        return next(settings, RelayActivity.class);
    }

    @Test
    public void aNameIsSentAndStoredAndAnEmptyOneOnlyWarns() {
        store(NUMBER, "1234", false);
        RelayActivity relay = openRelays();
        // With the name field empty, the screen only shows the warning naming relay 2; it sends
        // nothing and stores nothing.
        relay.findViewById(R.id.nameRele_2_BTN).performClick();
        assertEquals("لطفاً نام رله دوم را وارد نمایید!", toast());
        assertNothingSent();
        type(relay, R.id.namerele2_ETX, "پمپ");
        relay.findViewById(R.id.nameRele_2_BTN).performClick();
        // "1234", "R2N" and the typed name join into one text, and non-Latin text is sent as
        // typed.
        assertSent("1234R2Nپمپ");
        assertEquals("پمپ", pref("namerele2"));
    }

    @Test
    public void deleteSendsTheBareNameCommandAndClearsTheName() {
        store(NUMBER, "1234", false);
        RelayActivity relay = openRelays();
        type(relay, R.id.namerele3_ETX, "چراغ");
        relay.findViewById(R.id.nameRele_3_BTN).performClick();
        assertSent("1234R3Nچراغ");
        relay.findViewById(R.id.deletename_3_BTN).performClick();
        // Delete sends "1234R3N", with nothing after N, and stores an empty string, so pref
        // returns "" and not null.
        assertSent("1234R3N");
        assertEquals("", pref("namerele3"));
    }

    @Test
    public void aTimeIsSentAndStoredAndAnEmptyOneOnlyWarns() {
        store(NUMBER, "1234", false);
        RelayActivity relay = openRelays();
        relay.findViewById(R.id.ZamanRele_4_BTN).performClick();
        assertEquals("لطفاً زمان رله چهارم را وارد نمایید!", toast());
        assertNothingSent();
        type(relay, R.id.zamanRele_4_EXT, "45");
        relay.findViewById(R.id.ZamanRele_4_BTN).performClick();
        // Time 45 on relay 4 gives "1234R4T45", and the value is kept under zamanRele_4.
        assertSent("1234R4T45");
        assertEquals("45", pref("zamanRele_4"));
    }

    @Test
    public void storedNamesAndTimesFillTheirFieldsOnOpen() {
        store(NUMBER, "1234", false);
        RelayActivity relay = openRelays();
        type(relay, R.id.namerele8_ETX, "فن");
        relay.findViewById(R.id.nameRele_8_BTN).performClick();
        type(relay, R.id.zamanRele_8_EXT, "30");
        relay.findViewById(R.id.ZamanRele_8_BTN).performClick();

        // A fresh relay screen shows the saved name and time of relay 8. Relay 1 was never saved,
        // so its field stays empty.
        relay = openRelays();
        assertEquals("فن", field(relay, R.id.namerele8_ETX));
        assertEquals("30", field(relay, R.id.zamanRele_8_EXT));
        assertEquals("", field(relay, R.id.namerele1_ETX));
    }

    @Test
    public void backButtonAndBackKeyOpenTheSettingsScreen() {
        RelayActivity relay = openRelays();
        // The on-screen back button starts settings without finishing, while the back key does
        // both. The two next calls each take their own started intent.
        relay.findViewById(R.id.backRelay_BTN).performClick();
        next(relay, SettingActivity.class);
        assertFalse(relay.isFinishing());
        relay.onBackPressed();
        next(relay, SettingActivity.class);
        assertTrue(relay.isFinishing());
    }

    @Test
    public void missingNumberOrPasswordGivesItsToastAndSendsNothing() {
        RelayActivity relay = openRelays();
        type(relay, R.id.namerele1_ETX, "پمپ");
        // With nothing stored, a typed name still gives the number toast.
        relay.findViewById(R.id.nameRele_1_BTN).performClick();
        assertEquals(NO_NUMBER, toast());

        store(NUMBER, "", false);
        relay = openRelays();
        // With only the number stored, delete needs no typed text and stops at the password toast.
        relay.findViewById(R.id.deletename_1_BTN).performClick();
        assertEquals(NO_PASSWORD, toast());
        assertNothingSent();
    }

    @Test
    public void previewShowsTextAndNumberThenYesSendsAndNoDoesNot() {
        store(NUMBER, "1234", true);
        RelayActivity relay = openRelays();
        type(relay, R.id.zamanRele_1_EXT, "10");
        relay.findViewById(R.id.ZamanRele_1_BTN).performClick();
        answer("1234R1T10", AlertDialog.BUTTON_NEGATIVE);
        assertNothingSent();
        relay.findViewById(R.id.ZamanRele_1_BTN).performClick();
        answer("1234R1T10", AlertDialog.BUTTON_POSITIVE);
        assertSent("1234R1T10");
    }

    @Test
    @Config(shadows = ThrowingSmsManager.class)
    public void aSendThatThrowsOpensTheAppDetailsPage() {
        store(NUMBER, "1234", false);
        RelayActivity relay = openRelays();
        // Delete needs no input, so it reaches the throwing send at once, both directly and after
        // the preview's positive button.
        relay.findViewById(R.id.deletename_5_BTN).performClick();
        assertSentToAppDetails(relay);

        store(NUMBER, "1234", true);
        relay = openRelays();
        relay.findViewById(R.id.deletename_5_BTN).performClick();
        answer("1234R5N", AlertDialog.BUTTON_POSITIVE);
        assertSentToAppDetails(relay);
    }
}
