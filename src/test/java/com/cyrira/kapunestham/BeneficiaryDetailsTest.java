/*
 * Exercises Beneficiary Details for one beneficiary found by search. It covers the caste
 * certificate check, the pick lists, the certificate photo from camera or gallery, failing list
 * requests and the final submit. open() grants permissions, sets a GPS fix and opens the screen.
 * The helpers validate a certificate number, choose a photo source, and read the held bitmap by
 * reflection. Checks run in a fixed order and show one alert at a time. A stored application
 * records the caste and location, with an image name that is also shown as the reference ID.
 */
package com.cyrira.kapunestham;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.cyrira.kapunestham.Utility.ConfigUrl;
import com.cyrira.kapunestham.WEAActivitys.ConfirmDataDetails1Activity;
import com.cyrira.kapunestham.WEAActivitys.NewApplicationActivity;

import department.DepartmentServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

// Caste certificate check, pick lists, certificate photo and submit on Beneficiary Details
@RunWith(RobolectricTestRunner.class)
public class BeneficiaryDetailsTest {

    private DepartmentServer server;
    private ConfirmDataDetails1Activity screen;

    @Before
    public void open() throws Exception {
        server = StandIn.server();
        Application app = RuntimeEnvironment.getApplication();
        StandIn.storeVolunteer(app, StandIn.SECRETARIAT);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // This fix at 16.5062, 80.648 is what a submit later stores, as the Latitude string
        // 16.5062.
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(16.5062);
        here.setLongitude(80.648);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(here);
        StandIn.deviceStorage();
        // The screen opens as if this Aadhaar number were searched on New Application. Later
        // checks expect its name, date of birth and HHID in the stored application.
        screen = StandIn.searchNewApplication("726018159082");
    }

    private TextView field(int id) {
        return screen.findViewById(id);
    }

    /**
     * The check's answer arrives later, so each call waits on StandIn.answered before the caller
     * asserts anything.
     */
    private void validate(String number) throws InterruptedException {
        field(R.id.castecertificatenumberedittxt).setText(number);
        screen.findViewById(R.id.validatelayout).performClick();
        StandIn.waitFor(StandIn::answered);
    }

    // the option of the photo menu, then what that app started for a result
    private Intent choosePhoto(int option) {
        screen.findViewById(R.id.documentlayout).performClick();
        androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, option, option);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The picture is written through the content resolver, so the same helper works for the
     * camera's output Uri and for a FileProvider Uri.
     */
    private static void writePicture(Uri uri) throws Exception {
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private void takePhoto() throws Exception {
        Intent camera = choosePhoto(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writePicture(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /**
     * The bitmap is read from the private field accknowledgbitmap by reflection, so renaming that
     * field breaks these tests.
     */
    private Object photo() throws Exception {
        Field bitmap = ConfirmDataDetails1Activity.class.getDeclaredField("accknowledgbitmap");
        bitmap.setAccessible(true);
        return bitmap.get(screen);
    }

    @Test
    public void validCasteCertificateFillsCasteAndShowsTheForm() throws Exception {
        // A valid certificate fills caste, subcaste and the second name field. It also locks the
        // number and replaces the validate button with the form.
        validate("CC202300145");

        assertEquals("Kapu", field(R.id.phcasteedittxt).getText().toString());
        assertEquals("Telaga", field(R.id.phsubcasteedittxt).getText().toString());
        assertEquals("Lakshmi Devi", field(R.id.phnametxt1).getText().toString());
        assertFalse(field(R.id.castecertificatenumberedittxt).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.totallayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.validatelayout).getVisibility());
    }

    @Test
    public void casteCheckNeedsDobGenderAndNumber() throws Exception {
        // The certificate check needs a date of birth, then a gender, then a number, and it alerts
        // for the first one missing.
        field(R.id.dateedittxt).setText("");
        validate("CC202300145");
        assertEquals(" లబ్ధిదారుని పుట్టిన తేదీని  ఎంచుకోండి", StandIn.dialogText());
        field(R.id.dateedittxt).setText("14/03/1979");
        field(R.id.genderedittxt).setText("");
        validate("CC202300145");
        assertEquals("లబ్ధిదారుని   లింగం ఎంచుకోండి", StandIn.dialogText());
        field(R.id.genderedittxt).setText("Female");
        validate("");
        assertEquals(" Caste Certificate నెంబర్ నమోదు చేయండి", StandIn.dialogText());
    }

    @Test
    public void notValidCasteAsksToGoOnAndUnknownNumberIsCleared() throws Exception {
        // This number gives the Invalid cast question. The negative button clears the number, and
        // a second try answered with positive shows the form anyway.
        validate("CC202300147");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid cast in the certificate do you want to continue", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", field(R.id.castecertificatenumberedittxt).getText().toString());

        validate("CC202300147");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.totallayout).getVisibility());

        // The recorded alert dialogs are cleared so the next check cannot read the earlier Invalid
        // cast question.
        ShadowAlertDialog.reset();
        // A number the server does not know gives the No Valid Caste Certificate alert and is
        // cleared.
        validate("CC999");
        assertEquals("please select 'No Valid Caste Certificate'  as the entered caste certificate number is invalid", StandIn.dialogText());
        assertEquals("", field(R.id.castecertificatenumberedittxt).getText().toString());
    }

    @Test
    public void pickListsFillTheirFields() throws Exception {
        StandIn.pick(screen, R.id.genderedittxt, "Female");
        assertEquals("Female", field(R.id.genderedittxt).getText().toString());

        // The subcaste is picked after its caste, and both fields keep what was picked.
        StandIn.pick(screen, R.id.phcasteedittxt, "Balija");
        StandIn.pick(screen, R.id.phsubcasteedittxt, "Setti Balija");
        assertEquals("Balija", field(R.id.phcasteedittxt).getText().toString());
        assertEquals("Setti Balija", field(R.id.phsubcasteedittxt).getText().toString());

        StandIn.pick(screen, R.id.reasonedittxt, "Beneficiary not available");
        assertEquals("Beneficiary not available", field(R.id.reasonedittxt).getText().toString());
    }

    @Test
    public void cameraPhotoIsShown() throws Exception {
        takePhoto();

        assertNotNull(((ImageView) screen.findViewById(R.id.Documentimage)).getDrawable());
        assertNotNull(photo());
    }

    @Test
    public void galleryPictureIsCopiedAndShownAndACancelledPickOrPhotoKeepsTheForm() throws Exception {
        // The file is created in DCIM before a Uri is made for it, and the picture is then written
        // through that Uri.
        File picked = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "picked.jpg");
        picked.getParentFile().mkdirs();
        new FileOutputStream(picked).close();
        // The authority has to match the one the app's FileProvider is declared with, or no Uri is
        // returned.
        Uri uri = FileProvider.getUriForFile(screen, "com.cyrira.kapunestham.provider", picked);
        writePicture(uri);

        Intent gallery = choosePhoto(1);
        // A gallery result carries the picked Uri as its data, and the picture behind it is loaded
        // into the bitmap and the image view.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        assertNotNull(photo());
        assertNotNull(((ImageView) screen.findViewById(R.id.Documentimage)).getDrawable());

        gallery = choosePhoto(1);
        // A cancelled gallery pick leaves the earlier bitmap in place.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertNotNull(photo());
        Intent camera = choosePhoto(0);
        // A cancelled camera result starts nothing and keeps the screen open.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        // After these cancellations, submit still shows the certificate photo alert.
        validate("CC202300145");
        screen.findViewById(R.id.submitlayout).performClick();
        assertEquals(" Caste Certificate ఫోటో అప్లోడ్ చేయండి ", StandIn.dialogText());
    }

    @Test
    public void failedListRequestsHideTheProgressDialog() throws Exception {
        // Both list addresses are static fields. They are pointed at missing paths for a screen
        // built in this test, and the finally block restores them.
        String casteList = ConfigUrl.GetCasteList;
        String reasons = ConfigUrl.GetRejectReason;
        ConfigUrl.GetCasteList = casteList + "Missing";
        ConfigUrl.GetRejectReason = reasons + "Missing";
        // Requests started by the screen from open() are let finish first, while the addresses are
        // still the real ones.
        StandIn.waitFor(StandIn::answered);
        try {
            Robolectric.buildActivity(ConfirmDataDetails1Activity.class, screen.getIntent()).setup();
            // The wait ends only when both the alert and a toast have been shown.
            StandIn.waitFor(() -> StandIn.alertShown() && ShadowToast.shownToastCount() > 0);
        } finally {
            ConfigUrl.GetCasteList = casteList;
            ConfigUrl.GetRejectReason = reasons;
        }
        assertEquals("Server Error .. Please try again after some time", StandIn.dialogText());
        // No progress dialog may still be showing once the failed requests have answered.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void submitStoresTheApplicationAndItsPhoto() throws Exception {
        validate("CC202300145");
        takePhoto();
        int before = server.applications.size();
        // Submit stores one application and its image.
        screen.findViewById(R.id.submitlayout).performClick();
        StandIn.waitFor(() -> StandIn.alertShown() && StandIn.dialogText().startsWith("Application"));

        assertEquals(before + 1, server.applications.size());
        JSONObject stored = server.applications.get(before);
        assertEquals("726018159082", stored.getString("Aadhaar"));
        assertEquals("223344556677", stored.getString("Entry_User"));
        // The date of birth shown as 14/03/1979 is stored as 1979-03-14.
        assertEquals("1979-03-14", stored.getString("DOB"));
        assertEquals("HH10690101001", stored.getString("HHID"));
        assertEquals("Kapu", stored.getString("Caste"));
        assertEquals("16.5062", stored.getString("Latitude"));
        // ImageId names the uploaded image and is also the reference ID shown in the success
        // message.
        assertNotNull(server.image(stored.getString("ImageId")));
        assertEquals("Application Submitted Successfully. Reference ID : " + stored.getString("ImageId"), StandIn.dialogText());

        // Pressing the success alert's button returns to New Application.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertEquals(NewApplicationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitAfterANotValidCasteSendsThePickedCaste() throws Exception {
        // After going on with a not-valid caste, the caste and subcaste picked by hand are the
        // ones stored.
        validate("CC202300147");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.pick(screen, R.id.phcasteedittxt, "Balija");
        StandIn.pick(screen, R.id.phsubcasteedittxt, "Setti Balija");
        takePhoto();
        int before = server.applications.size();
        screen.findViewById(R.id.submitlayout).performClick();
        StandIn.waitFor(() -> StandIn.alertShown() && StandIn.dialogText().startsWith("Application"));

        JSONObject stored = server.applications.get(before);
        assertEquals("Balija|Setti Balija", stored.optString("Caste") + "|" + stored.optString("Subcaste"));
    }

    /**
     * Submit checks the date of birth, gender, certificate number and photo in that order, and
     * stops at the first one that fails.
     */
    @Test
    public void submitChecksInOrderAndShowsTheServersRefusal() throws Exception {
        field(R.id.dateedittxt).setText("");
        screen.findViewById(R.id.submitlayout).performClick();
        assertEquals(" లబ్ధిదారుని పుట్టిన తేదీని  ఎంచుకోండి", StandIn.dialogText());
        field(R.id.dateedittxt).setText("14/03/1979");
        field(R.id.genderedittxt).setText("");
        screen.findViewById(R.id.submitlayout).performClick();
        assertEquals("లబ్ధిదారుని   లింగం ఎంచుకోండి", StandIn.dialogText());
        field(R.id.genderedittxt).setText("Female");
        screen.findViewById(R.id.submitlayout).performClick();
        assertEquals(" Caste Certificate నెంబర్ నమోదు చేయండి", StandIn.dialogText());
        validate("CC202300145");
        screen.findViewById(R.id.submitlayout).performClick();
        assertEquals(" Caste Certificate ఫోటో అప్లోడ్ చేయండి ", StandIn.dialogText());

        takePhoto();
        // Changing the Aadhaar number after the local checks pass lets the server's answer come
        // back, and the screen shows it as an alert.
        field(R.id.aadhaartxt).setText("999999999990");
        screen.findViewById(R.id.submitlayout).performClick();
        StandIn.waitFor(() -> StandIn.dialogText().equals("Aadhaar Number Not Found"));
        assertEquals("Aadhaar Number Not Found", StandIn.dialogText());
    }
}
