/*
 * Robolectric tests of the settings screen, opened from a launched main screen. save() fills
 * number, password and preview, saves, presses back and returns the new MainActivity, so the tests
 * see the values as the main screen then uses them. Opening settings again checks that the fields
 * are refilled from the store.
 */
package com.example.aseifi.a8relay;

import static com.example.aseifi.a8relay.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.CheckBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    static SettingActivity openSettings() {
        MainActivity main = launch();
        main.findViewById(R.id.tanzimat_BTN).performClick();
        return next(main, SettingActivity.class);
    }

    static MainActivity save(String phone, String password, boolean preview) {
        SettingActivity settings = openSettings();
        type(settings, R.id.shomarehSim_ETX, phone);
        type(settings, R.id.ramzDastgah_ETX, password);
        ((CheckBox) settings.findViewById(R.id.pishnamaiesh_CHB)).setChecked(preview);
        settings.findViewById(R.id.zakhireh_BTN).performClick();
        // The toast confirms the commit ran before back starts the new main screen, which reads
        // the saved values.
        assertEquals("تنظیمات ذخیره شد!", toast());
        settings.onBackPressed();
        return next(settings, MainActivity.class);
    }

    @Test
    public void savedNumberAndPasswordReachTheNewMainScreenAndFillTheFieldsAgain() {
        MainActivity main = save(NUMBER, "4321", false);
        // The saved password 4321 makes relay 1 on send "4321R1ON".
        press(main.findViewById(R.id.rele_ON_1_BTN));
        assertSent("4321R1ON");

        SettingActivity settings = openSettings();
        assertEquals(NUMBER, field(settings, R.id.shomarehSim_ETX));
        assertEquals("4321", field(settings, R.id.ramzDastgah_ETX));
    }

    @Test
    public void savedPreviewMakesTheMainScreenAskFirst() {
        MainActivity main = save(NUMBER, "4321", true);
        // With preview saved, the release sends nothing until the dialog's positive button.
        press(main.findViewById(R.id.rele_OFF_1_BTN));
        assertNothingSent();
        answer("4321R1OFF", AlertDialog.BUTTON_POSITIVE);
        assertSent("4321R1OFF");
        assertTrue(((CheckBox) openSettings().findViewById(R.id.pishnamaiesh_CHB)).isChecked());
    }

    @Test
    public void relayButtonOpensTheRelayScreen() {
        // openRelays itself asserts that the relay screen was started, so that call is the whole
        // test.
        RelayActivityTest.openRelays();
    }

    @Test
    public void backStartsTheMainScreenAgain() {
        SettingActivity settings = openSettings();
        settings.onBackPressed();
        next(settings, MainActivity.class);
        // Back starts a new main screen and finishes settings, because the earlier main screen
        // finished itself.
        assertTrue(settings.isFinishing());
    }
}
