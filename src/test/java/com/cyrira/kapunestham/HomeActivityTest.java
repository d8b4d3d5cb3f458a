/*
 * Checks with Robolectric that the two home tiles start the right screens: a click on the
 * new-application layout starts NewApplicationActivity, and a click on the renewal-list layout
 * starts ConfirmDataListActivity.
 */
package com.cyrira.kapunestham;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyrira.kapunestham.WEAActivitys.ConfirmDataListActivity;
import com.cyrira.kapunestham.WEAActivitys.HomeActivity;
import com.cyrira.kapunestham.WEAActivitys.NewApplicationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeOpensNewApplicationAndRenewalList() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

        home.findViewById(R.id.newapplicationlayout).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call below sees only
        // the intent from the renewal-list click.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewApplicationActivity.class.getName(), next.getComponent().getClassName());

        home.findViewById(R.id.renewallistlayout).performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(ConfirmDataListActivity.class.getName(), next.getComponent().getClassName());
    }
}
