/*
 * Collects one or more Aadhaar update history entries for a beneficiary whose Aadhaar number
 * arrives in the launching intent, and sends each entry to the server. A tap on the submit layout
 * runs a chain of field checks and then posts a JSON record in which the Aadhaar number and the
 * entry user are encrypted and Base64-encoded. Only a true status in that reply starts a
 * background multipart upload of the captured document photo. The fields count and noofUpdate are
 * shared by the upload task and the navigation method: they track finished entries against the
 * number the user typed, so the form is cleared and reused until the two match. After that, the
 * extras received from the previous screen are passed on to ConfirmDataAadharActivity, and the
 * camera's output file is read for the preview, then shrunk and overwritten before upload.
 */
package com.cyrira.kapunestham.WEAActivitys;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cyrira.kapunestham.R;
import com.cyrira.kapunestham.Utility.AndroidMultiPartEntity;
import com.cyrira.kapunestham.Utility.ConfigUrl;
import com.cyrira.kapunestham.Utility.EditText;
import com.cyrira.kapunestham.Utility.ListPopupWindowAdapter;
import com.cyrira.kapunestham.Utility.SharedPreferenceManager;
import com.cyrira.kapunestham.Utility.Textview;
import com.cyrira.kapunestham.Utility.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks in onClick, which dispatches by view id, so every view registered with
 * setOnClickListener(this) in onCreate needs a matching case there.
 */
public class AadhaarUpdateHistoryActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * Acts as the submit button: its click runs updateHistoryValidation, which sends the entry
     * only when every check passes.
     */
    LinearLayout updatehistorylayout;
    EditText upadateaadhaartxt, noofupdateseditxt, urnnumbetedittext, dateofupdateedittxt, typeofupdateedittxt,
            updatenameedittxt, updatemobileedittxt, updateemailedittxt, dobpdateedittxt, updatgenderedittxt,
            updateaddressedittxt;
    Textview subtitle, versiontxt;
    /**
     * District, mandal and secretariat codes copied from the stored volunteer details; they stay
     * null when no details are stored.
     */
    String dis_id, mnd_id, sec_code;
    Utility utility = new Utility();
    HashMap<String, String> map;
    SharedPreferenceManager pref;
    private DatePickerDialog mDatePickerDialog;
    String beneficiar_dob;
    /**
     * Volunteer id from the stored details, sent encrypted as Entry_user with every record.
     */
    String EntryUser;
    LinearLayout documentlayout, subbt;
    ImageView Documentimage;
    /**
     * File the camera app writes the photo into; the upload task later shrinks it in place and
     * sends it as the Image part.
     */
    File PhotoFile;
    boolean aadhaarimage = false;
    /**
     * Request code passed with the runtime camera permission request.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    /**
     * Request code for the camera intent; onActivityResult reacts only to results that carry it.
     */
    private static final int CAMERA_PIC_REQUEST = 1888;
    /**
     * Preview of the latest capture; clearAadhaarList resets it between entries, so validation
     * treats a non-null value as proof that a photo was taken for the current entry.
     */
    Bitmap bitmap;
    /**
     * Absolute path of the last image file created for the camera; setPic decodes from this path.
     */
    String mCurrentPhotoPath;
    boolean historylayout = true;
    /**
     * updateAadhaar keeps the plain, trimmed Aadhaar number from the last send so the upload task
     * can send it as Aadhar_Imageid, and Msg holds the server message from the last accepted
     * record.
     */
    String updateAadhaar = null, Msg;
    /**
     * The gender popup offers exactly the entries of this array.
     */
    String genderlist[] = {"Female"};
    /**
     * count is the number of the entry being filled, starting at 1, and noofUpdate is re-read from
     * the number-of-updates field after each accepted record. For example, with 3 typed, the first
     * two uploads raise count to 2 and then 3, and the third upload opens the next screen.
     */
    int count = 1, noofUpdate = 1;
    PackageInfo pInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhaar_update_history);

        toolbar = findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        setSupportActionBar(toolbar);
        subtitle.setText("Aadhaar Update History");

        updatehistorylayout = findViewById(R.id.updatehistorylayout);

        upadateaadhaartxt = findViewById(R.id.upadateaadhaartxt);
        noofupdateseditxt = findViewById(R.id.noofupdateseditxt);
        urnnumbetedittext = findViewById(R.id.urnnumbetedittext);
        dateofupdateedittxt = findViewById(R.id.dateofupdateedittxt);
        typeofupdateedittxt = findViewById(R.id.typeofupdateedittxt);
        updatenameedittxt = findViewById(R.id.updatenameedittxt);
        updatemobileedittxt = findViewById(R.id.updatemobileedittxt);
        updateemailedittxt = findViewById(R.id.updateemailedittxt);
        dobpdateedittxt = findViewById(R.id.dobpdateedittxt);
        updatgenderedittxt = findViewById(R.id.updatgenderedittxt);
        updateaddressedittxt = findViewById(R.id.updateaddressedittxt);

        Documentimage = findViewById(R.id.Documentimage);
        documentlayout = findViewById(R.id.documentlayout);

        // Without stored volunteer details the codes and EntryUser stay null, and null is what
        // gets encrypted as Entry_user.
        pref = new SharedPreferenceManager(this);
        map = pref.getvolunteerdetails();
        if (map != null) {
            dis_id = map.get("DISTRICT_CODE");
            mnd_id = map.get("mandal_code");
            EntryUser = map.get("VOLUNTEER_UIA");
            sec_code = map.get("SECRETARIAT_CODE");
            Log.e("Mobile", "Mobile-->" + mnd_id + "--->" + dis_id);
        }
        String version = null;
        try {
            // Reads the app's own version name for the toolbar; if the lookup fails, the label
            // shows "Ver - null".
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - " + version);

        // Registered click targets: the submit layout, the photo area, both date fields and the
        // gender field.
        updatehistorylayout.setOnClickListener(this);
        documentlayout.setOnClickListener(this);

        dateofupdateedittxt.setOnClickListener(this);
        dobpdateedittxt.setOnClickListener(this);
        updatgenderedittxt.setOnClickListener(this);

        // The Aadhaar number comes from the "beneficiaryAadhaarNo" extra, is masked by the custom
        // transformation and is disabled, so every entry of this screen carries the same number.
        // getExtras() must not be null here, or the activity fails on start.
        upadateaadhaartxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());
        upadateaadhaartxt.setText(getIntent().getExtras().getString("beneficiaryAadhaarNo"));
        upadateaadhaartxt.setEnabled(false);


    }

    @Override
    public void onClick(View v) {
        // Each case below matches one listener registered in onCreate; a click from any other view
        // does nothing.
        switch (v.getId()) {
            case R.id.updatehistorylayout:

                updateHistoryValidation();

                break;
            case R.id.documentlayout:
                // Utility.checkPermission gates capture first; captureHistoryImage then checks the
                // camera permission on its own and only requests it, without opening the camera,
                // when it is not yet granted.
                boolean hasPermission = Utility.checkPermission(this);
                if (hasPermission)
                    captureHistoryImage();

                break;

            // Both date fields share setDate, which writes dd/MM/yyyy text and blocks future
            // dates.
            case R.id.dateofupdateedittxt:
                setDate(dateofupdateedittxt);
                break;
            case R.id.dobpdateedittxt:
                setDate(dobpdateedittxt);
                break;

            case R.id.updatgenderedittxt:
                showgenderList(v, updatgenderedittxt);
                break;
        }
    }

    /**
     * Called only after updateHistoryValidation passes; it builds the JSON record from the form
     * and posts it, and on an accepted reply it starts the photo upload for the same entry.
     */
    public void saveUpdateAadhaarHistoryData() {
        // Cleared first so that if building the record throws before the Aadhaar is read, no
        // number from an earlier entry is kept for the upload.
        updateAadhaar = null;
        String url = null;
        // The progress dialog shown here is hidden on a reply, on a Volley error and when there is
        // no connection.
        utility.ShowProgressDialog(this);
        JSONObject jsonObject = new JSONObject();
        try {
            // Date fields show dd/MM/yyyy, as setDate writes them, and are sent as MM/dd/yyyy:
            // parsing with df and formatting with sdf moves the month in front, so text with day
            // 05 and month 03 is sent as 03/05 followed by the year.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

            String Date_of_update, Type_of_update, EID, NoofhistoryUpdates,
                    UIDA, Member_Name, member_mobile, Member_email, Member_dob, Member_Gender,
                    Member_adress;

            Date_of_update = sdf.format(df.parse(dateofupdateedittxt.getText().toString()));
            Type_of_update = typeofupdateedittxt.getText().toString();
            EID = urnnumbetedittext.getText().toString();
            NoofhistoryUpdates = noofupdateseditxt.getText().toString();
            updateAadhaar = upadateaadhaartxt.getText().toString().trim();
            // The Aadhaar number is encrypted with ConfigUrl.DEFALUT_KEY1; only this encrypted
            // form goes into the JSON, while the plain form stays in updateAadhaar.
            UIDA = encrypt(upadateaadhaartxt.getText().toString(), ConfigUrl.DEFALUT_KEY1);
            Member_Name = updatenameedittxt.getText().toString();
            member_mobile = updatemobileedittxt.getText().toString();
            Member_email = updateemailedittxt.getText().toString();
            if (Member_email == null)
                Member_email = "null";

            Member_dob = sdf.format(df.parse(dobpdateedittxt.getText().toString()));
            Member_Gender = updatgenderedittxt.getText().toString();
            Member_adress = updateaddressedittxt.getText().toString().trim();

            // Member_img is sent as the text "null" because the photo travels separately in the
            // multipart upload after the record is accepted; ricecard is sent as a fixed "-".
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Date_of_update", Date_of_update);
            jsonObject.put("Type_of_update", Type_of_update);
            jsonObject.put("EID", EID);
            jsonObject.put("UIDA", UIDA);
            jsonObject.put("Member_Name", Member_Name);
            jsonObject.put("member_mobile", member_mobile);
            jsonObject.put("Member_email", Member_email);
            jsonObject.put("Member_dob", Member_dob);
            jsonObject.put("Member_Gender", Member_Gender);
            jsonObject.put("Member_adress", Member_adress);
            jsonObject.put("Member_img", "null");
            // Entry user is encrypted with the same key and method as UIDA.
            jsonObject.put("Entry_user", encrypt(EntryUser, ConfigUrl.DEFALUT_KEY1));
            jsonObject.put("ricecard", "-");
            jsonObject.put("History_no", NoofhistoryUpdates);

            Log.e("jsonObject", "jsonObject-->" + jsonObject);
            url = ConfigUrl.InsertAadharUpdateAuthenticateHistory;
        } catch (Exception e) {
            Log.e("Exception", "Exception-->" + e.getMessage());
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);

        // Without a connection the dialog is hidden and nothing is sent; the only trace is a log
        // line, and no alert is shown.
        if (Utility.isInternetConnection(this)) {
            JsonObjectRequest getBeneficiaryInfoRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "response===> " + response);
                    try {
                        utility.HideProgressDialog();
                        JSONObject obj = new JSONObject(response.toString());
                        boolean status = obj.getBoolean("status");
                        // A true status means the record is stored; the photo upload that follows
                        // decides whether the form moves to the next entry.
                        if (status) {
                            // The number of updates is read again on each accepted record, and
                            // clearAadhaarList keeps that field, so changing it between entries
                            // changes when the flow ends.
                            noofUpdate = Integer.parseInt(noofupdateseditxt.getText().toString().trim());
                            Log.e("aa", "aa--> " + status);
                            Msg = obj.getString("Msg");
                            historylayout = false;
                            // Runs on the AsyncTask executor and uses the updateAadhaar value set
                            // by this send.
                            new UploadFileToServer().execute();
                        } else {
                            // On a false status the server's Msg is shown and the form keeps its
                            // values, so the user can correct them and resend.
                            String Msg = obj.getString("Msg");
                            utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, Msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> prog");
                        }
                    } catch (JSONException e) {
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Timeouts, HTTP errors and network failures reported by Volley end here with
                    // a generic alert; the form keeps its values.
                    utility.HideProgressDialog();
                    utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Server Error .. Please try again after some time");
                }
            });
            // A new Volley queue is created for each send.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // 1,800,000 ms allows each attempt up to thirty minutes; the retry count and backoff
            // keep Volley's defaults.
            int socketTimeout = 1800000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            getBeneficiaryInfoRequest.setRetryPolicy(policy);
            requestQueue.add(getBeneficiaryInfoRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);

        } else {

            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }

    }

    /**
     * Checks fields in a fixed order and shows only the message of the first one that fails. Email
     * is optional but must fit the pattern when filled, and a captured photo is required in both
     * email branches before saveUpdateAadhaarHistoryData runs.
     */
    private void updateHistoryValidation() {
        // Matches one or more letters, digits, dots, underscores or hyphens, then "@", lowercase
        // letters, one or more dots and lowercase letters; matches() needs the whole text to fit,
        // so an uppercase letter after "@" is rejected.
        String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
        // The Aadhaar number must be non-empty, exactly 12 characters long and accepted by
        // Utility.validateAadharNumber; the else-if chain at the end picks the message for
        // whichever of these failed.
        if (!upadateaadhaartxt.getText().toString().isEmpty() && upadateaadhaartxt.getText().toString().length() == 12 &&
                Utility.validateAadharNumber(upadateaadhaartxt.getText().toString().trim())) {
            if (!noofupdateseditxt.getText().toString().isEmpty()) {
                if (!urnnumbetedittext.getText().toString().isEmpty()) {
                    if (!dateofupdateedittxt.getText().toString().isEmpty()) {
                        if (!typeofupdateedittxt.getText().toString().isEmpty()) {
                            if (!updatenameedittxt.getText().toString().isEmpty()) {
                                if (!updatemobileedittxt.getText().toString().isEmpty()) {
                                    // Only the length is checked here: the mobile number must have
                                    // exactly 10 characters.
                                    if (updatemobileedittxt.getText().toString().length() == 10) {
                                        if (!dobpdateedittxt.getText().toString().isEmpty()) {
                                            if (!updatgenderedittxt.getText().toString().isEmpty()) {
                                                if (!updateaddressedittxt.getText().toString().isEmpty()) {
                                                    // A filled email must match the pattern; an empty
                                                    // one skips straight to the photo check.
                                                    if (!updateemailedittxt.getText().toString().isEmpty()) {
                                                        if (updateemailedittxt.getText().toString().matches(emailPattern)) {
                                                            // bitmap is set only by setPic after a successful
                                                            // capture and reset by clearAadhaarList, so each
                                                            // entry needs its own photo.
                                                            if (bitmap != null) {
                                                                saveUpdateAadhaarHistoryData();
                                                            } else
                                                                utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Capture Aadhaar History");
                                                        } else
                                                            utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Enter Beneficiary Valid Email Id");
                                                    } else {
                                                        if (bitmap != null) {
                                                            saveUpdateAadhaarHistoryData();
                                                        } else
                                                            utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Capture Aadhaar History");
                                                    }

                                                } else
                                                    utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Enter  Beneficiary Address");

                                            } else
                                                utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Select Beneficiary Gender");

                                        } else
                                            utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Select Beneficiary Date Of Birth");

                                    } else
                                        utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Enter  Beneficiary Valid Mobile Number");
                                } else
                                    utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Enter Beneficiary Mobile Number");
                            } else
                                utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Enter Beneficiary Name");
                        } else
                            utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Enter Beneficiary Type Of Update");
                    } else
                        utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Select Beneficiary Date Of Update");
                } else
                    utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Enter Beneficiary URN Number");
            } else
                utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Enter Number of Updates");
        } else if (upadateaadhaartxt.getText().toString().isEmpty())
            utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Enter Beneficiary Aadhaar Number");
        else if (upadateaadhaartxt.getText().toString().length() != 12) {
            utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Enter Beneficiary Valid Aadhaar Number");
        } else if (!Utility.validateAadharNumber(upadateaadhaartxt.getText().toString().trim())) {
            utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Enter Beneficiary Valid Aadhaar Number");
        }


    }

    /**
     * Prepares the form for the next entry after an upload succeeds. The Aadhaar field and the
     * number-of-updates field keep their values, so the same target count applies, and the preview
     * returns to the camera placeholder with bitmap reset.
     */
    private void clearAadhaarList() {
        urnnumbetedittext.setText("");
        dateofupdateedittxt.setText("");
        typeofupdateedittxt.setText("");
        updatenameedittxt.setText("");
        updatemobileedittxt.setText("");
        updateemailedittxt.setText("");
        dobpdateedittxt.setText("");
        updatgenderedittxt.setText("");
        updateaddressedittxt.setText("");
        bitmap = null;
        Documentimage.setImageResource(R.drawable.camera);
    }

    /**
     * Opens a date picker that starts at today. The chosen date is written into the given field as
     * dd/MM/yyyy and also kept as MM/dd/yyyy in beneficiar_dob, which is overwritten by whichever
     * date field was set last.
     */
    private void setDate(final android.widget.EditText text) {
        final Calendar newCalendar = Calendar.getInstance();

        mDatePickerDialog = new DatePickerDialog(AadhaarUpdateHistoryActivity.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                // DatePicker reports months from zero, as Calendar expects, so the values are
                // passed through without any offset.
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
                Date startDate = newDate.getTime();
                text.setText(sd.format(startDate));
                SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                beneficiar_dob = df1.format(startDate);

            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // The latest selectable date is now, so neither the update date nor the birth date can lie
        // in the future.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePickerDialog.show();
    }

    /**
     * Moves on only when count has reached noofUpdate, and otherwise shows a prompt for the next
     * entry. Each named string extra of the incoming intent is copied into the new intent, and
     * finish removes this screen from the back stack.
     */
    private void goToEkycActivity() {
        if (count == noofUpdate) {
            Intent intent = new Intent(AadhaarUpdateHistoryActivity.this, ConfirmDataAadharActivity.class);
            intent.putExtra("Age", getIntent().getExtras().getString("Age"));
            intent.putExtra("Dob", getIntent().getExtras().getString("Dob"));
            intent.putExtra("Fathername", getIntent().getExtras().getString("Fathername"));
            intent.putExtra("Fatheraadhar", getIntent().getExtras().getString("Fatheraadhar"));
            intent.putExtra("Gender", getIntent().getExtras().getString("Gender"));

            intent.putExtra("Caste", getIntent().getExtras().getString("Caste"));
            intent.putExtra("SubCaste", getIntent().getExtras().getString("SubCaste"));
            intent.putExtra("Castecertificateradio", getIntent().getExtras().getString("Castecertificateradio"));
            intent.putExtra("castecertificatenumber", getIntent().getExtras().getString("castecertificatenumber"));
            intent.putExtra("Mobilenumber", getIntent().getExtras().getString("Mobilenumber"));
            intent.putExtra("FamilyIncome", getIntent().getExtras().getString("FamilyIncome"));
            intent.putExtra("Vehicle", getIntent().getExtras().getString("Vehicle"));
            intent.putExtra("GovtEmployee", getIntent().getExtras().getString("GovtEmployee"));
            intent.putExtra("MunicipalArea", getIntent().getExtras().getString("MunicipalArea"));
            intent.putExtra("Land", getIntent().getExtras().getString("Land"));
            intent.putExtra("Electricity", getIntent().getExtras().getString("Electricity"));
            intent.putExtra("GST", getIntent().getExtras().getString("GST"));
            intent.putExtra("Ineligible", getIntent().getExtras().getString("Ineligible"));
            intent.putExtra("Array", getIntent().getExtras().getString("Array"));
            intent.putExtra("beneficiaryAadhaarNo", getIntent().getExtras().getString("beneficiaryAadhaarNo"));
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        } else
            utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Please enter the Next Aadhaar update history");
    }

    /**
     * Shrinks the captured photo and writes it back over the same file as JPEG, returning that
     * file, or null when any step throws.
     */
    public File saveBitmapToFile(File file) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without loading pixels;
            // inSampleSize has no effect on this pass.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;

            // Read only the image bounds
            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The new size we want to scale to
            final int REQUIRED_SIZE = 75;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Doubles scale while halving once more would still leave both sides at least 75. For
            // a 3000x4000 photo scale goes 1, 2, 4, 8, 16, 32, and at 32, 3000/32/2 is 46, so the
            // loop stops and the decode gives about 93x125.
            while (true) {
                if (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                        o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                    scale *= 2;
                } else {
                    break;
                }
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);

            bitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            // The sampled image is then resized to exactly 600x800, whatever its aspect ratio, and
            // replaces the bitmap field.
            bitmap = Bitmap.createScaledBitmap(bitmap, 600, 800, false);

            inputStream.close();

            // Overwrite the original image file
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);

            // Quality 100 JPEG replaces the file contents, so the file that gets uploaded is the
            // 600x800 version, not the camera's original.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();

            return file;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Uploads the entry's photo after its record is accepted. The String result is the response
     * body on HTTP 200, or an error or exception text otherwise, and onPostExecute tells these
     * apart by whether the text parses as JSON.
     */
    public class UploadFileToServer extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog shown here is hidden again in onPostExecute.
            utility.ShowProgressDialog(AadhaarUpdateHistoryActivity.this);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected String doInBackground(String... params) {

            return uploadFile();
        }

        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(ConfigUrl.AadhaarHistoryImage);
            Log.e("ImageUpload", "ImageUpload--->" + ConfigUrl.AadhaarHistoryImage);

            try {
                // The transfer callback is empty, and onProgressUpdate does nothing, so the
                // progress dialog is the only feedback during upload.
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                            }
                        });

                // The Image part is PhotoFile after saveBitmapToFile has shrunk it; Aadhar_Imageid
                // pairs the image with the record saved just before under the same Aadhaar number.
                entity.addPart("Image", new FileBody(saveBitmapToFile(PhotoFile)));
                entity.addPart("Key", new StringBody(ConfigUrl.Key));
                entity.addPart("Aadhar_Imageid", new StringBody(updateAadhaar));

                httppost.setEntity(entity);
                Log.e("entity", "entity--->" + entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                Log.e("statusCode", "statusCode--->" + statusCode);
                // Only HTTP 200 returns the body; any other code returns an "Error occurred!" text
                // that fails JSON parsing in onPostExecute and is then shown to the user as it is.
                if (statusCode == HttpStatus.SC_OK) {
                    utility.HideProgressDialog();
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                    Log.e("statusCodeError", "statusCodeError--->" + responseString);
                }

            } catch (ClientProtocolException e) {
                // Protocol and I/O failures become their exception text and reach the user the
                // same way through onPostExecute.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            }
            // Reached after a normal reply and after a caught exception, so the client's
            // connections are released in both cases.
            httpclient.getConnectionManager().shutdown();

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            utility.HideProgressDialog();
            Log.e("response", "response---->" + result);
            try {
                JSONObject res = new JSONObject(result);
                boolean status = res.getBoolean("status");
                if (status) {
                    if (count == noofUpdate)
                        goToEkycActivity();
                    else {
                        count = count + 1;
                        clearAadhaarList();
                        utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, "Please enter the Next Aadhaar uodat ehistory");

                    }
                } else
                    utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, res.optString("Msg", result));
            } catch (JSONException e) {
                e.printStackTrace();
                // Non-JSON results, such as the error texts built in uploadFile, are shown
                // directly.
                utility.showErrorAlert(AadhaarUpdateHistoryActivity.this, result);
            }
        }

    }

    /**
     * The intent data is not used because the camera writes to the file given as EXTRA_OUTPUT; a
     * cancelled capture leaves the preview and bitmap unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_PIC_REQUEST) {
            oncaptureImageResult(data);
        }
    }

    /**
     * Acts only on API 23 and above. If the camera permission is missing it requests it; otherwise
     * it creates the target file and launches the camera, but only when some app can handle the
     * capture intent.
     */
    private void captureHistoryImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
            } else {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Reset before creation so that if createImageFile throws, the camera is not
                    // started with the file of an earlier capture.
                    PhotoFile = null;
                    try {
                        PhotoFile = createImageFile();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    if (PhotoFile != null) {
                        // The target is passed as a file URI, and the camera app writes the
                        // full-size photo there.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(PhotoFile));
                        startActivityForResult(takePictureIntent, CAMERA_PIC_REQUEST);
                    }
                }
            }
        }
    }


    /**
     * Creates an empty .jpg in the public Downloads directory. createTempFile adds generated
     * characters between the timestamped prefix and the suffix, so the name stays unique even when
     * two captures fall in the same second, and the path is stored for setPic.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HHmmss").format(new Date());
        String imageFileName = "passbookImage_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.e("Getpath", "Cool" + mCurrentPhotoPath);
        return image;
    }

    /**
     * Decodes the captured file at a reduced size to fill the preview and stores the result in
     * bitmap; the ImageView must already be laid out so its width and height are non-zero.
     */
    private void setPic() {
        // Get the dimensions of the View
        int targetW = Documentimage.getWidth();
        int targetH = Documentimage.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the View
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        // This assignment is what lets validation pass the photo check; decodeFile returns null if
        // the file cannot be decoded.
        bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        Documentimage.setImageBitmap(bitmap);
    }

    private void oncaptureImageResult(Intent data) {
        setPic();
    }

    /**
     * Shows the gender choices in a popup anchored at the tapped view. The adapter's
     * OnClickDeleteButtonListener callback receives the chosen string, writes it into the field
     * and closes the popup.
     */
    private void showgenderList(View view, final android.widget.EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);

        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this,
                Arrays.asList(genderlist),
                new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
                    @Override
                    public void onClickDeleteButton(String item) {
                        Log.e("meas", "meas--->" + item);
                        editText.setText(item);
                        listPopupWindow.dismiss();
                    }
                });

        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }


    /**
     * Encodes the text with ConfigUrl.characterEncoding, fits the key to 16 bytes through
     * getKeyBytes, encrypts, and Base64-encodes the result. Base64.DEFAULT wraps long output and
     * ends it with a newline, so the JSON value carries that line break.
     */
    public String encrypt(String plainText, String key) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        byte[] plainTextbytes = plainText.getBytes(ConfigUrl.characterEncoding);
        byte[] keyBytes = getKeyBytes(key);
        return Base64.encodeToString(encrypt(plainTextbytes,
                keyBytes, keyBytes), Base64.DEFAULT);
    }

    public byte[] encrypt(byte[] plainText, byte[] key, byte[]
            initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // A new Cipher is built on every call from the transformation named in ConfigUrl, and the
        // key spec uses ConfigUrl's algorithm name.
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            plainText = cipher.doFinal(plainText);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return plainText;
    }

    /**
     * Always returns 16 bytes: a longer key is cut to its first 16 bytes, and a shorter one is
     * copied to the front and the rest is filled with zeros. For example, a 10-byte key leaves
     * positions 10 to 15 as zero, and a 20-byte key keeps only its first 16 bytes.
     */
    private byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes(ConfigUrl.characterEncoding);
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length,
                keyBytes.length));
        return keyBytes;
    }

    /**
     * Shows a custom dialog with the given message that cannot be dismissed by tapping outside or
     * pressing back; its button closes the dialog, opens HomeActivity and finishes this screen.
     */
    private void sucessAlert(String msg) {

        View dialogView = LayoutInflater.from(AadhaarUpdateHistoryActivity.this).inflate(R.layout.sucess_dialog, null);
        //Creating an alert dialog builder

        final AlertDialog dialog = new AlertDialog.Builder(AadhaarUpdateHistoryActivity.this, R.style.MyAlertDialogStyle).create();
        //set the custom dialog components - text, image and button
        dialog.setView(dialogView);

        TextView text_dialog = dialogView.findViewById(R.id.text_dialog);
        TextView btn_dialog = dialogView.findViewById(R.id.btn_dialog);

        text_dialog.setText(msg);
        dialog.setCancelable(false);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(AadhaarUpdateHistoryActivity.this, HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Back returns to ConfirmDataDetails1Activity and hands over the sec_code and
     * beneficiaryAadhaarNo extras this screen received, so the previous form can reload for the
     * same beneficiary.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AadhaarUpdateHistoryActivity.this, ConfirmDataDetails1Activity.class);
        intent.putExtra("sec_code", getIntent().getExtras().getString("sec_code"));
        intent.putExtra("beneficiaryAadhaarNo", getIntent().getExtras().getString("beneficiaryAadhaarNo"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }
}
