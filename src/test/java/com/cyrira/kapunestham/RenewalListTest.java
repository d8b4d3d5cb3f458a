package com.cyrira.kapunestham;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrira.kapunestham.WEAActivitys.ConfirmDataDetails1Activity;
import com.cyrira.kapunestham.WEAActivitys.ConfirmDataListActivity;
import com.cyrira.kapunestham.WEAActivitys.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The Renewal List of the volunteer's secretariat
@RunWith(RobolectricTestRunner.class)
public class RenewalListTest {

    private LocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is on for every test unless the test turns it off, as the last test does to reach
        // the GPS alert.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static ConfirmDataListActivity open(String secretariat) {
        // The volunteer must be stored before HomeActivity is built, so each test can pick its own
        // secretariat.
        StandIn.storeVolunteer(RuntimeEnvironment.getApplication(), secretariat);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.renewallistlayout).performClick();
        return StandIn.follow(home, ConfirmDataListActivity.class);
    }

    private static void waitForAnswer(ConfirmDataListActivity screen) throws InterruptedException {
        // Either outcome ends the wait: a list with members gets an adapter, while an empty
        // secretariat shows an alert instead.
        StandIn.waitFor(() -> list(screen).getAdapter() != null || StandIn.alertShown());
    }

    @Test
    public void listsTheSecretariatMaskedAndOpensTheTappedMember() throws Exception {
        ConfirmDataListActivity screen = open(StandIn.SECRETARIAT);
        waitForAnswer(screen);

        // Each row shows eight dots and the last four digits; for example, 501661318603 is drawn
        // as ••••••••8603, the second row.
        assertEquals("••••••••9082 ••••••••8603 ••••••••3089", rows(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.searchlayout).getVisibility());
        // Child index 1 is the second row, so the extra must carry that row's full number,
        // 501661318603, not the masked text.
        list(screen).getChildAt(1).findViewById(R.id.layout).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmDataDetails1Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("list", details.getStringExtra("search"));
        assertEquals("501661318603", details.getStringExtra("beneficiaryAadhaarNo"));
    }

    @Test
    public void twoOrMoreDigitsFilterByAadhaarFewerShowAllNoMatchShowsNone() throws Exception {
        ConfirmDataListActivity screen = open(StandIn.SECRETARIAT);
        waitForAnswer(screen);
        SearchView search = screen.findViewById(R.id.searchView);

        // "86" occurs in 501661318603, and this two-digit query leaves only that row.
        search.setQuery("86", false);
        assertEquals("••••••••8603", rows(screen));
        // A single digit is below the filter's two-digit threshold, so all three rows come back.
        search.setQuery("8", false);
        assertEquals("••••••••9082 ••••••••8603 ••••••••3089", rows(screen));
        // No member's number contains "77", so rows returns an empty string.
        search.setQuery("77", false);
        assertEquals("", rows(screen));
    }

    @Test
    public void secretariatWithoutMembersHidesSearchAndShowsMsg() throws Exception {
        ConfirmDataListActivity screen = open("10690103");
        waitForAnswer(screen);

        assertEquals(View.GONE, screen.findViewById(R.id.searchlayout).getVisibility());
        assertEquals("No Data Found", StandIn.dialogText());
    }

    @Test
    public void noLocationProviderOnAsksToEnableGps() {
        // With both GPS and network off, the screen has no provider left to use.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // No waiting is needed here because the GPS alert must already be up once open has set the
        // screen up.
        open(StandIn.SECRETARIAT);

        assertEquals("GPS not enabled", StandIn.dialogText());
    }

    private static RecyclerView list(ConfirmDataListActivity screen) {
        return screen.findViewById(R.id.ricecard_rec_view);
    }

    // the shown Aadhaar of each row, as on screen
    private static String rows(ConfirmDataListActivity screen) {
        RecyclerView list = list(screen);
        // Without a measure and layout pass the RecyclerView has no child views, so getChildCount
        // would be 0. Only rows that fit in the 1080x1920 area are created and counted.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // StandIn.shown applies the view's transformation method, so the masked text is read
            // rather than the full number.
            shown.append(StandIn.shown(list.getChildAt(i).findViewById(R.id.idtxt))).append(' ');
        }
        // trim drops the trailing space; with no rows the result is "".
        return shown.toString().trim();
    }
}
