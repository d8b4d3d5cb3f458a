/*
 * Drives AadhaarUpdateHistoryActivity under Robolectric as a volunteer would. open() starts the
 * screen with a beneficiary's Aadhaar number and caste in its intent. The helpers type text, pick
 * dates and gender, supply a camera photo and press submit. The tests then read the alerts shown,
 * the started activities and the updates and images held by the DepartmentServer. With the number
 * of updates set to 2, the first stored update is followed by a prompt for the next one, and the
 * second opens the eKYC step.
 */
package com.cyrira.kapunestham;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrira.kapunestham.Utility.ConfigUrl;
import com.cyrira.kapunestham.WEAActivitys.AadhaarUpdateHistoryActivity;
import com.cyrira.kapunestham.WEAActivitys.ConfirmDataAadharActivity;
import com.cyrira.kapunestham.WEAActivitys.ConfirmDataDetails1Activity;

import department.DepartmentServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

// Aadhaar Update History, then the eKYC step
@RunWith(RobolectricTestRunner.class)
public class AadhaarUpdateHistoryTest {

    /**
     * This number goes into the intent and comes back in the stored record's UIDA and as the
     * prefix of each image name, such as 446281948213_1 for the first photo.
     */
    private static final String AADHAAR = "446281948213";
    private DepartmentServer server;
    private AadhaarUpdateHistoryActivity screen;

    @Before
    public void open() throws Exception {
        // The server is kept in a field so the tests can read server.updates and server.image
        // after a submit.
        server = StandIn.server();
        Application app = RuntimeEnvironment.getApplication();
        // A volunteer is stored before the screen is built. The stored Entry_user value the first
        // test expects is not carried by the intent.
        StandIn.storeVolunteer(app, "10690102");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        // This gives ACTION_IMAGE_CAPTURE an activity to resolve to, so tapping the document
        // layout can start a camera intent that takePhoto then picks up.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Intent intent = new Intent(app, AadhaarUpdateHistoryActivity.class).putExtra("beneficiaryAadhaarNo", AADHAAR)
                .putExtra("sec_code", "10690102").putExtra("Caste", "Kapu").putExtra("Ineligible", "eligible");
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked at once.
        screen = Robolectric.buildActivity(AadhaarUpdateHistoryActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The month is zero-based, as DatePickerDialog uses it, so (2024, 0, 15) shows as 15/01/2024.
     * Idling the main looper runs the work posted by the OK click before the field is read.
     */
    private void pickDate(int id, int year, int month, int day) {
        screen.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Entering 2 as the number of updates means two stored updates are needed before the screen
     * moves on to eKYC.
     */
    private void fill(String urn, String mobile, String email) {
        type(R.id.noofupdateseditxt, "2");
        type(R.id.urnnumbetedittext, urn);
        type(R.id.typeofupdateedittxt, "Address");
        type(R.id.updatenameedittxt, "Kanaka Durga");
        type(R.id.updatemobileedittxt, mobile);
        type(R.id.updateaddressedittxt, "2-14, Main Road, Kakinada");
        type(R.id.updateemailedittxt, email);
    }

    // the two date pickers and the gender list, as the volunteer fills them
    private void pickDatesAndGender() throws InterruptedException {
        pickDate(R.id.dateofupdateedittxt, 2024, 0, 15);
        pickDate(R.id.dobpdateedittxt, 1984, 0, 9);
        StandIn.pick(screen, R.id.updatgenderedittxt, "Female");
    }

    /**
     * The screen reads the picture from the file it named in EXTRA_OUTPUT, not from the result
     * intent. So a 300x400 JPEG is written there before RESULT_OK is delivered with an empty
     * intent.
     */
    private void takePhoto() throws Exception {
        screen.findViewById(R.id.documentlayout).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /**
     * The answer arrives later, and either an alert or a started activity ends a submit, so the
     * wait accepts both.
     */
    private void submit() throws InterruptedException {
        screen.findViewById(R.id.updatehistorylayout).performClick();
        StandIn.waitFor(() -> StandIn.alertShown() || shadowOf(screen).peekNextStartedActivity() != null);
    }

    @Test
    public void twoUpdatesAreStoredThenTheEkycStepOpens() throws Exception {
        int before = server.updates.size();
        fill("URN0001", "9848022338", "");
        pickDatesAndGender();
        // The pickers show dates as day/month/year, while the stored record holds month/day/year,
        // as the checks on Date_of_update and Member_dob show.
        assertEquals("15/01/2024|09/01/1984|Female", text(R.id.dateofupdateedittxt) + "|" + text(R.id.dobpdateedittxt)
                + "|" + text(R.id.updatgenderedittxt));
        takePhoto();
        assertNotNull(((ImageView) screen.findViewById(R.id.Documentimage)).getDrawable());
        submit();

        // After the first of two updates the screen asks for the next one and clears the URN
        // field, ready for the second entry.
        assertEquals("Please enter the Next Aadhaar uodat ehistory", StandIn.dialogText());
        assertEquals("", text(R.id.urnnumbetedittext));
        JSONObject stored = server.updates.get(before);
        assertEquals(AADHAAR, stored.getString("UIDA"));
        assertEquals("223344556677", stored.getString("Entry_user"));
        assertEquals("01/15/2024", stored.getString("Date_of_update"));
        assertEquals("01/09/1984", stored.getString("Member_dob"));
        assertNotNull(server.image(AADHAAR + "_1"));
        // No activity is started while updates are still owed.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // The second update needs a new URN. This time it also carries an email.
        fill("URN0002", "9848022338", "durga@example.com");
        pickDatesAndGender();
        takePhoto();
        submit();

        // Exactly two records are added, and the second photo is stored under the _2 suffix.
        assertEquals(before + 2, server.updates.size());
        assertNotNull(server.image(AADHAAR + "_2"));
        // Once both updates are stored, the eKYC screen opens with the caste and Aadhaar extras
        // passed along from this screen's intent.
        Intent ekyc = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmDataAadharActivity.class.getName(), ekyc.getComponent().getClassName());
        assertEquals("Kapu", ekyc.getStringExtra("Caste"));
        assertEquals(AADHAAR, ekyc.getStringExtra("beneficiaryAadhaarNo"));
    }

    @Test
    public void aFailedPhotoUploadIsShown() throws Exception {
        // The second screen is built from a copy of the first screen's intent, so the caste,
        // secretariat and eligibility extras carry over and only the Aadhaar number changes.
        Intent other = new Intent(screen.getIntent()).putExtra("beneficiaryAadhaarNo", "551819093782");
        screen = Robolectric.buildActivity(AadhaarUpdateHistoryActivity.class, other).setup().get();
        fill("URN0004", "9848022338", "");
        pickDatesAndGender();
        takePhoto();
        String upload = ConfigUrl.AadhaarHistoryImage;
        // The upload address is a static field. Appending Missing makes the request fail with 404,
        // and the finally block puts it back so later tests use the real path.
        ConfigUrl.AadhaarHistoryImage = upload + "Missing";
        try {
            submit();
        } finally {
            ConfigUrl.AadhaarHistoryImage = upload;
        }
        assertEquals("Error occurred! Http Status Code: 404", StandIn.dialogText());
    }

    /**
     * The fields are wrong one at a time, so each submit shows the next check. The order is
     * Aadhaar, mobile, email, then the photo.
     */
    @Test
    public void checksAlertInOrderAndBackReturnsToBeneficiaryDetails() throws Exception {
        fill("URN0003", "98480", "durga@");
        // The dates and gender are typed straight in, skipping the pickers, to reach the checks
        // quickly.
        type(R.id.dateofupdateedittxt, "15/01/2024");
        type(R.id.dobpdateedittxt, "09/01/1984");
        type(R.id.updatgenderedittxt, "Female");
        // This number differs from AADHAAR only in its last digit, and the screen refuses it.
        type(R.id.upadateaadhaartxt, "446281948214");
        submit();
        assertEquals("Enter Beneficiary Valid Aadhaar Number", StandIn.dialogText());
        type(R.id.upadateaadhaartxt, AADHAAR);
        submit();
        assertEquals("Enter  Beneficiary Valid Mobile Number", StandIn.dialogText());
        type(R.id.updatemobileedittxt, "9848022338");
        submit();
        assertEquals("Enter Beneficiary Valid Email Id", StandIn.dialogText());
        type(R.id.updateemailedittxt, "durga@example.com");
        submit();
        assertEquals("Capture Aadhaar History", StandIn.dialogText());

        // Back leaves for Beneficiary Details and passes the beneficiary's Aadhaar number with it.
        screen.onBackPressed();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmDataDetails1Activity.class.getName(), details.getComponent().getClassName());
        assertEquals(AADHAAR, details.getStringExtra("beneficiaryAadhaarNo"));
    }
}
