/*
 * Test helpers for the three activity tests. They start screens from the package's launcher intent
 * through Robolectric and follow each startActivity by taking the next started intent and building
 * that activity. They also seed and read the MyPrefs store. Input helpers type into fields and
 * dispatch raw touch events. Assertion helpers check the last SMS Robolectric recorded, the latest
 * toast and alert dialog, and the intent to the app details settings page. assertSent clears the
 * recorded message, so a later assertNothingSent in the same test checks only sends made after it.
 */
package com.example.aseifi.a8relay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as Android does and follows its screens; reads what it sent and showed. */
final class App {
    static final String PACKAGE = "com.example.aseifi.a8relay";
    /**
     * Every test stores this number, and assertSent and answer compare the destination against it,
     * so a test that stores another number fails those checks.
     */
    static final String NUMBER = "09121234567";
    /**
     * The toast texts are compared with assertEquals, so they must match the app's strings
     * exactly, punctuation included.
     */
    static final String NO_NUMBER = "لطفاً شماره سیم کارت را وارد نمایید!";
    static final String NO_PASSWORD = "لطفاً کلمه عبور دستگاه را وارد نمایید!";
    static final String CHECK_PERMISSIONS = "لطفاً دسترسی های برنامه را بررسی نمایید!";

    /** Android throws SecurityException here when SEND_SMS is not granted. */
    @Implements(SmsManager.class)
    public static class ThrowingSmsManager extends ShadowSmsManager {
        /** The default SmsManager outlives a test, with the shadow of the first: make one with this. */
        @Implementation
        protected static SmsManager getDefault() {
            return SmsManager.getSmsManagerForSubscriptionId(Integer.MAX_VALUE);
        }

        @Implementation
        @Override
        protected void sendTextMessage(String to, String sc, String text, PendingIntent sent, PendingIntent delivered) {
            // Because this throws instead of recording, sms() holds nothing under this shadow.
            // Tests that use it check assertSentToAppDetails instead of assertSent.
            throw new SecurityException("SEND_SMS not granted");
        }
    }

    static Intent launchIntent() {
        // getLaunchIntentForPackage returns null when no activity has the MAIN/LAUNCHER filter,
        // and start would then fail at getComponent.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
    }

    /**
     * Each call builds a new MainActivity, which is why tests call it again after store() to see
     * new values.
     */
    static MainActivity launch() {
        return start(launchIntent());
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The unchecked cast holds only when the caller's T matches the intent's component
            // class. A mismatch shows up as a ClassCastException where the caller assigns the
            // result.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, resume and makes the activity visible, so its views are
            // laid out and its onCreate has already run.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Asserts that the activity started the given screen, and starts it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so a second call on the same
        // activity checks the next screen it started. If nothing was started it returns null,
        // which fails at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    static SharedPreferences prefs() {
        // This uses the same name and mode as SettingActivity.MyPREFERENCES, so values written
        // here are the ones the screens read.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** Stores the values under the keys that the settings screen writes. */
    static void store(String phone, String password, boolean preview) {
        // commit() writes at once, so a launch() right after sees the stored values.
        prefs().edit().putString("phone1", phone).putString("Password1", password)
                .putBoolean("Pishnamaiesh_1_SMS", preview).commit();
    }

    static String pref(String key) {
        // The null default tells a key that was never written apart from one stored as an empty
        // string, as the delete button leaves it.
        return prefs().getString(key, null);
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static String field(Activity screen, int field) {
        return ((EditText) screen.findViewById(field)).getText().toString();
    }

    static void touch(View view, int action) {
        // Downtime, event time and coordinates are all 0. (0,0) is the view's own top-left corner,
        // so the event reaches any OnTouchListener the screen set.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    static void press(View view) {
        // A full down-and-up gesture. Relay buttons send on release, so touch with ACTION_DOWN
        // alone sends nothing.
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
    }

    static void idle() {
        // Runs the tasks posted to the main thread, such as a dialog button's click callback, so
        // later assertions see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    static void assertSent(String text) {
        // Only the latest message is kept. If nothing was sent, params is null and the test fails
        // at getDestinationAddress.
        ShadowSmsManager.TextSmsParams params = sms().getLastSentTextMessageParams();
        assertEquals(NUMBER, params.getDestinationAddress());
        assertEquals(text, params.getText());
        // Clearing lets one test assert several sends in a row, as the delete test does after a
        // name send.
        sms().clearLastSentTextMessageParams();
    }

    static void assertNothingSent() {
        assertNull(sms().getLastSentTextMessageParams());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a button of the latest dialog, after checking that it shows the text. */
    static void answer(String shown, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // For example, password 1234 and relay 2 on give "Send Message : 1234R2ON\nTo :
        // 09121234567".
        assertEquals("Send Message : " + shown + "\nTo : " + NUMBER,
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    /** Asserts the permissions toast and the app's details page in the system settings. */
    static void assertSentToAppDetails(Activity from) {
        assertEquals(CHECK_PERMISSIONS, toast());
        Intent details = shadowOf(from).getNextStartedActivity();
        // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI is the platform's way to open
        // one app's page in system settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + PACKAGE, details.getDataString());
    }

    /**
     * The class holds only static helpers, so it is never instantiated.
     */
    private App() {
    }
}
