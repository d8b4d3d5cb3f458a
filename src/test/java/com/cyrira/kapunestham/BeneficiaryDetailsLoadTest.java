/*
 * Checks how ConfirmDataDetails1Activity fills its header fields when reached from two places: a
 * search on New Application, and a row of the renewal list opened from Home. It also checks where
 * back and the No Data Found alert lead. assertDetails joins five shown fields with | so one
 * comparison covers Aadhaar, name, gender, date of birth and age.
 */
package com.cyrira.kapunestham;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrira.kapunestham.WEAActivitys.ConfirmDataDetails1Activity;
import com.cyrira.kapunestham.WEAActivitys.ConfirmDataListActivity;
import com.cyrira.kapunestham.WEAActivitys.HomeActivity;
import com.cyrira.kapunestham.WEAActivitys.NewApplicationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Beneficiary Details filled from New Application's records or from the server
@RunWith(RobolectricTestRunner.class)
public class BeneficiaryDetailsLoadTest {

    /**
     * The server and a stored volunteer are set up before any screen is built, because each test
     * opens screens that need both.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.server();
        StandIn.storeVolunteer(RuntimeEnvironment.getApplication(), StandIn.SECRETARIAT);
    }

    private static String shown(ConfirmDataDetails1Activity screen, int id) {
        return StandIn.shown(screen.findViewById(id));
    }

    private static void assertDetails(ConfirmDataDetails1Activity screen, String details) {
        assertEquals(details, String.join("|", shown(screen, R.id.aadhaartxt), shown(screen, R.id.phnametxt),
                shown(screen, R.id.genderedittxt), shown(screen, R.id.dateedittxt), shown(screen, R.id.ageedittxt)));
    }

    @Test
    public void filledFromNewApplicationsRecordsAndBackGoesToNewApplication() throws Exception {
        ConfirmDataDetails1Activity screen = StandIn.searchNewApplication("339099603089");

        // Only the last four digits of the Aadhaar number are shown. The others are masked with
        // dots.
        assertDetails(screen, "••••••••3089|Sarojini|Female|21/07/1975|51");
        screen.onBackPressed();
        // A screen reached by search returns to New Application on back.
        assertEquals(NewApplicationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filledFromTheServerForTheRenewalList() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.renewallistlayout).performClick();
        ConfirmDataListActivity list = StandIn.follow(home, ConfirmDataListActivity.class);
        RecyclerView rows = list.findViewById(R.id.ricecard_rec_view);
        // The list fills later, so the test waits for at least one row before tapping the first.
        StandIn.waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.layout).performClick();
        ConfirmDataDetails1Activity screen = StandIn.follow(list, ConfirmDataDetails1Activity.class);
        // The details from the server arrive later, so the name field is polled until it is no
        // longer empty.
        StandIn.waitFor(() -> shown(screen, R.id.phnametxt).length() > 0);

        assertDetails(screen, "••••••••9082|Lakshmi Devi|Female|14/03/1979|47");
    }

    @Test
    public void unknownMemberAlertReturnsToTheScreenItCameFrom() throws Exception {
        assertEquals(ConfirmDataListActivity.class.getName(), backFromAlert("list"));
        assertEquals(NewApplicationActivity.class.getName(), backFromAlert("search"));
    }

    /**
     * The search extra decides where the alert's button leads: list goes back to
     * ConfirmDataListActivity and search goes back to NewApplicationActivity. Both tests use a
     * number that has no member, so the alert appears.
     */
    private static String backFromAlert(String search) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmDataDetails1Activity.class)
                .putExtra("beneficiaryAadhaarNo", "446281948213").putExtra("search", search);
        ConfirmDataDetails1Activity screen = Robolectric.buildActivity(ConfirmDataDetails1Activity.class, intent).setup().get();
        StandIn.waitFor(StandIn::alertShown);

        assertEquals("No Data Found", StandIn.dialogText());
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.btn_dialog).performClick();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }
}
