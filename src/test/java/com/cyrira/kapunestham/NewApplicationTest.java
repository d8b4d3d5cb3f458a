package com.cyrira.kapunestham;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cyrira.kapunestham.WEAActivitys.ConfirmDataDetails1Activity;
import com.cyrira.kapunestham.WEAActivitys.HomeActivity;
import com.cyrira.kapunestham.WEAActivitys.NewApplicationActivity;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// New Application searches a person by Aadhaar
@RunWith(RobolectricTestRunner.class)
public class NewApplicationTest {

    private NewApplicationActivity screen;
    private EditText aadhaar;

    @Before
    public void openFromHome() throws Exception {
        // Runs first in each setup because StandIn.server sets the server addresses as system
        // properties; later calls return the same running server.
        StandIn.server();
        // The volunteer goes into preferences before HomeActivity is built, so every screen opened
        // after it finds the preferences already filled.
        StandIn.storeVolunteer(RuntimeEnvironment.getApplication(), StandIn.SECRETARIAT);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.newapplicationlayout).performClick();
        screen = StandIn.follow(home, NewApplicationActivity.class);
        aadhaar = screen.findViewById(R.id.aadharnumedittext);
    }

    /**
     * The supplier tells waitFor when the answer has arrived; if it never holds, waitFor stops
     * after its bound and the assertions that follow fail.
     */
    private void search(String number, BooleanSupplier answered) throws InterruptedException {
        aadhaar.setText(number);
        screen.findViewById(R.id.submitlayout).performClick();
        StandIn.waitFor(answered);
    }

    @Test
    public void foundPersonOpensBeneficiaryDetails() throws Exception {
        // peekNextStartedActivity looks without removing the intent, so getNextStartedActivity
        // below still receives it.
        search("501661318603", () -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmDataDetails1Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("search", details.getStringExtra("search"));
        assertEquals("501661318603", details.getStringExtra("beneficiaryAadhaarNo"));
        assertEquals("HH10690101002", details.getStringExtra("HHID"));
        assertEquals("Padmavathi", new JSONArray(details.getStringExtra("Array")).getJSONObject(0).getString("name"));
        // The search screen must close itself once it hands over to the details screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unknownEmptyAndShortNumbersAreAlerted() throws Exception {
        // Waits for the field to empty, which the assertions below show happens together with the
        // unknown-number alert.
        search("446281948218", () -> aadhaar.getText().length() == 0);
        assertEquals("No Data Found for this Aadhaar Number", StandIn.dialogText());
        assertEquals("", aadhaar.getText().toString());

        // A condition that is already true only idles the looper once, so the alert must appear
        // without waiting for any server answer.
        search("", () -> true);
        assertEquals("ఆధార్ నెంబర్ నమోదు చేయండి ", StandIn.dialogText());

        // The number has 11 digits, one short of the 12-digit number found above, so it must be
        // refused as invalid.
        search("50166131860", () -> true);
        assertEquals(" చెల్లుబాటు అయ్యే ఆధార్ నెంబర్ నమోదు చేయండి", StandIn.dialogText());
        // None of the three searches may have started another screen.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
