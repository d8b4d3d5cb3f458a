/*
 * Collects and submits one beneficiary's details. The record comes either from the "Array" intent
 * extra or from a server lookup by UID, and its first element fills the form. Volley POSTs fill
 * the caste, subcaste and reason lists that the popups show, verify a caste certificate number,
 * and send the form. The form is sent with the UID and entry user encrypted and with coordinates
 * taken from the fused location client or GPSTracker. A successful save returns an image id, which
 * the UploadFileToServer task then uses to send the downscaled document photo as multipart. Shared
 * fields link these steps: js, PhotoFile, mCropImageUri, accknowledgbitmap,
 * latitude/longitude/getAddress, Imageid and Msg. Navigation to ConfirmDataAadharActivity passes
 * the collected values as string extras, with "-" standing for anything missing.
 */
package com.cyrira.kapunestham.WEAActivitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.cyrira.kapunestham.R;
import com.cyrira.kapunestham.Utility.AndroidMultiPartEntity;
import com.cyrira.kapunestham.Utility.ConfigUrl;
import com.cyrira.kapunestham.Utility.EditText;
import com.cyrira.kapunestham.Utility.FileUtil;
import com.cyrira.kapunestham.Utility.GPSTracker;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, Play services connection callback and fused location
 * listener, so all of these callbacks read and write the same fields below.
 */
public class ConfirmDataDetails1Activity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    LinearLayout remarkslayout, castecertificatenumlayout, castlayout, totallayout, documentlayout;
    Textview phnametxt, phnametxt1, aadhaartxt, subtitle, versiontxt;
    EditText phfathertxt, dateedittxt, ageedittxt, genderedittxt, phcasteedittxt, phsubcasteedittxt, phmobileedittxt,
            castecertificatenumberedittxt,reasonedittxt,phfatheradhartxt;
    RadioGroup vehicleRadiogroup, houseflatRadiogroup, electricityradiogroup, familylandradiogroup,
            gstRadiogroup, familyincomeRadiogroup, pensionrecommendRadiogroup,castecertificateRadiogroup,
            ricecardRadiogroup, govtemployeeRadiogroup, recomandRadiogroup, ricecardreasonsRadiogroup, agelimitRadiogroup;
    RadioButton vehicleyesbt, vehicleno1radiobt, vehicleno2radiobt, vehicleno3radiobt, vehiclenobt,castecertificateyesbt,castecertificatenobt,
            govtemployeeyesbt, govtemployeenobt, houseflatyesbt, houseflatnobt, electricityYesButton, electricityNoButton,
            pensionerlandYesButton, pensionerlandNoButton, gstyesbt, gstnobt, familyincomeyesbt, familyincomenobt,
            ricecardyesbt, ricecardnobt, ricecardsinglemembt, ricecardincomehighbt, recomandyesbt, recomandnobt, agelimityesbt, agelimitnobt,
            ricecardhaveylandbt, ricecardnotalloctedbt, familylandYesButton, familylandNoButton;
    CardView submitlayout,validatelayout;
    GPSTracker gps;
    ImageView Documentimage;
    SharedPreferenceManager pref;
    HashMap<String, String> map;
    Toolbar toolbar;
    PackageInfo pInfo = null;
    JSONArray js;
    /**
     * recomandstatus starts as "Yes" and Castecertificatestatus as "Available".
     * Casteverificationstatus and CasteverificationsMsg start as "-" and are replaced only by the
     * failure branches of verifyCastecertficateData. All of them are forwarded unchanged as intent
     * extras by the navigation methods.
     */
    String recomandValue, selfiePhotopath, GovtemployeeValue, Uid_Num, caste,
            subCaste,Casteverificationstatus="-",CasteverificationsMsg="-",getAddress,
            latitude,longitude,electricityValue,HouseFlatValue,familylandDetailsvalue,GSTvalue,vehicleValue,familyincomeValue,
            dob, age, Occupation_Id, ImageFilePath, mCurrentPhotoPath,Msg,Imageid,mnd_id,dis_id,
            sec_code, EntryUser,recomandstatus="Yes",HouseFlatstatus,familyincomestatus,Castecertificatestatus="Available",name,
            electricityStatus,familylandDetailsStatus,agelimitstatus,Govtemployeestatus,GSTstatus,vehiclestatus;
    private Uri selfieUri;
    /**
     * Used twice: as the activity request code for the camera intent and as the permission request
     * code in requestCameraPermission.
     */
    private static final int CAMERA_PIC_REQUEST = 1888;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * SELECT_FILE and REQUEST_ID_MULTIPLE_PERMISSIONS both equal 2. One returns through
     * onActivityResult and the other through the permission-result path, so the shared value does
     * not mix the two up.
     */
    private static final int SELECT_FILE = 2;
    File PhotoFile, SelfiePhotoFile;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    /**
     * With a single entry, the gender popup can only offer "Female".
     */
    String[] genderlist = {"Female"};
    /**
     * These three lists are handed to the popups by reference. A popup shows whatever the list
     * holds when it opens, so it is empty until the matching server response has filled it.
     */
    ArrayList<String> reasonlist = new ArrayList<>();
    ArrayList<String> castlist = new ArrayList<>();
    ArrayList<String> subCastlist = new ArrayList<>();
    Utility utility = new Utility();
    GoogleApiClient googleApiClient;
    private Location mylocation;
    /**
     * Request code for the location-settings resolution dialog. Its result comes back in
     * onActivityResult, where anything but RESULT_OK leaves the screen.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS=0x1;
    /**
     * Holds the FileProvider URI of the camera output file, or the URI of the gallery pick. The
     * preview and the bitmap are both loaded from it.
     */
    private Uri mCropImageUri;
    /**
     * accknowledgbitmap being non-null is what validations treats as "a document photo is
     * attached".
     */
    Bitmap selfiebiemap,accknowledgbitmap;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;


    /**
     * Binds the views and reads the volunteer codes from preferences. It then fills the form from
     * the intent or the server and starts the caste and reason lookups. The location client is not
     * built here; onResume does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example);
        toolbar = findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        setSupportActionBar(toolbar);
        subtitle.setText("Beneficiary Details");

        submitlayout=findViewById(R.id.submitlayout);
        aadhaartxt = findViewById(R.id.aadhaartxt);
        phnametxt = findViewById(R.id.phnametxt);
        phnametxt1 = findViewById(R.id.phnametxt1);
        phfathertxt = findViewById(R.id.phfathertxt);
        phfatheradhartxt=findViewById(R.id.phfatheradhartxt);
        dateedittxt = findViewById(R.id.dateedittxt);
        ageedittxt = findViewById(R.id.ageedittxt);
        genderedittxt = findViewById(R.id.genderedittxt);
        phcasteedittxt = findViewById(R.id.phcasteedittxt);
        phsubcasteedittxt = findViewById(R.id.phsubcasteedittxt);
        phmobileedittxt = findViewById(R.id.phmobileedittxt);
        castecertificatenumberedittxt=findViewById(R.id.castecertificatenumberedittxt);
        castecertificatenumlayout=findViewById(R.id.castecertificatenumlayout);
        totallayout=findViewById(R.id.totallayout);
        remarkslayout=findViewById(R.id.remarkslayout);
        castlayout=findViewById(R.id.castlayout);
        validatelayout=findViewById(R.id.validatelayout);
        reasonedittxt=findViewById(R.id.reasonedittxt);
        documentlayout=findViewById(R.id.documentlayout);
        Documentimage=findViewById(R.id.Documentimage);

        genderedittxt.setOnClickListener(this);
        reasonedittxt.setOnClickListener(this);
        phcasteedittxt.setOnClickListener(this);
        phsubcasteedittxt.setOnClickListener(this);
        submitlayout.setOnClickListener(this);
        validatelayout.setOnClickListener(this);
        documentlayout.setOnClickListener(this);

        castecertificateRadiogroup=findViewById(R.id.castecertificateRadiogroup);
        castecertificateyesbt=findViewById(R.id.castecertificateyesbt);
        castecertificatenobt=findViewById(R.id.castecertificatenobt);
        // When getvolunteerdetails returns null, sec_code and the other codes stay null and are
        // still sent in later requests.
        pref = new SharedPreferenceManager(this);
        map = pref.getvolunteerdetails();
        if (map != null) {
            dis_id = map.get("DISTRICT_CODE");
            mnd_id = map.get("mandal_code");
            EntryUser = map.get("VOLUNTEER_UIA");
            sec_code = map.get("SECRETARIAT_CODE");
            Log.e("Mobile", "Mobile-->" + mnd_id + "--->" + dis_id);
        }

        // If the package lookup fails, version stays null and the label shows "Ver - null".
        String version = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - "+version);

        // This is true on any API level above 9, so the main thread is allowed every operation
        // from here on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // GPSTracker is created only on API 23 and above. saveData and onLocationChanged call into
        // gps and so depend on this branch (or the same one in onResume) having run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gps = new GPSTracker(ConfirmDataDetails1Activity.this, ConfirmDataDetails1Activity.this);
        }

        // Both UID fields display through the custom transformation method while their real text
        // stays in the view, and saveData later reads that text.
        aadhaartxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());
        phfatheradhartxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());

        // getExtras() is dereferenced directly, so the activity must always be started with
        // extras. The "Array" extra is a JSON array text, and only its first object seeds the
        // form.
        if (getIntent().getExtras().getString("Array") != null) {
            Log.e("data", "data-->" + getIntent().getExtras().getString("Array"));

            try {
                js = new JSONArray(getIntent().getExtras().getString("Array"));
                loadExistingData((JSONObject) js.get(0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This check repeats the parse above, and it also picks the data source: without an
        // "Array" extra, the record is fetched from the server by the "beneficiaryAadhaarNo"
        // extra.
        if (getIntent().getExtras().getString("Array") != null) {
            Log.e("data", "data-->" + getIntent().getExtras().getString("Array"));

            try {
                js = new JSONArray(getIntent().getExtras().getString("Array"));
                loadExistingData((JSONObject) js.get(0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            getBeneficiaryData();
        }
        // Both lookups run in parallel and share the one progress dialog. The first response to
        // arrive hides it, even if the other is still pending.
        getCast();
        getReasons();

    }

    /**
     * A new GPSTracker and a new GoogleApiClient are built on every resume. Connecting then leads
     * to onConnected, checkPermissions and finally getMyLocation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gps = new GPSTracker(ConfirmDataDetails1Activity.this, ConfirmDataDetails1Activity.this);
        }
        setUpGClient();

    }

    /**
     * connect() returns at once. The outcome arrives later through onConnected,
     * onConnectionSuspended or onConnectionFailed on this activity.
     */
    private synchronized void setUpGClient() {

        /*Location value from google api client*/
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }


    /**
     * Sends the typed certificate number as "cid" to the caste lookup. On success the returned
     * caste, subcaste and applicant name go into the form, the number is locked and the rest of
     * the form is shown. On failure a "Not A Valid Caste" message sets status "2" and asks whether
     * to continue. Any other message sets status "3", clears the number and shows an error.
     */
    public void verifyCastecertficateData() {
        utility.ShowProgressDialog(ConfirmDataDetails1Activity.this);
        JSONObject jsonObject = new JSONObject();
        String url = ConfigUrl.GetCaste;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("cid", castecertificatenumberedittxt.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);

        if (Utility.isInternetConnection(ConfirmDataDetails1Activity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "response===> " + response);
                    try {
                        utility.HideProgressDialog();
                        JSONObject obj = new JSONObject(response.toString());
                        if (obj.getBoolean("status"))
                        {
                            // The value is discarded, but getString still throws when "Msg" is
                            // absent. A success response without "Msg" therefore lands in the
                            // catch block and shows the exception text.
                            obj.getString("Msg");
                            caste = obj.getString("caste");
                            subCaste = obj.getString("subCaste");
                            String applicantName=obj.getString("applicantName");
                            castecertificatenumberedittxt.setEnabled(false);
                            validatelayout.setVisibility(View.GONE);
                            totallayout.setVisibility(View.VISIBLE);
                            if(caste!=null&&subCaste!=null)
                            {
                                phcasteedittxt.setText(caste);
                                phsubcasteedittxt.setText(subCaste);
                                phnametxt1.setText(applicantName);
                            }
                        }
                        else {
                            String Msg = obj.getString("Msg");
                            // The match is exact after trimming, so a different case or wording
                            // falls through to the status "3" branch.
                            if(Msg.trim().equals("Not A Valid Caste"))
                            {
                                Casteverificationstatus="2";
                                CasteverificationsMsg=Msg;
                                castecertificatenumberedittxt.setEnabled(true);
                                String alertmsg="Invalid cast in the certificate do you want to continue";
                                // In that dialog, Yes reveals the form with the number kept and No
                                // clears the number for re-entry.
                                validationforCastCertificateStatus(ConfirmDataDetails1Activity.this,alertmsg,castecertificatenumberedittxt);
                            }
                            else {
                                Casteverificationstatus="3";
                                CasteverificationsMsg=Msg;
                                castecertificatenumberedittxt.setText("");
                                castecertificatenumberedittxt.setEnabled(true);
                                utility.showErrorAlert(ConfirmDataDetails1Activity.this,
                                        "please select 'No Valid Caste Certificate'  as the entered caste certificate number is invalid");
                            }
                            Log.e("Msg","Msg---->>"+Msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> prog");
                        }
                    } catch (JSONException e) {
                        utility.showErrorAlert(ConfirmDataDetails1Activity.this,e.toString());
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    // The error type is found by a substring of the error's toString, which starts
                    // with the Volley error class name. For example,
                    // "com.android.volley.TimeoutError" matches the third test.
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();

                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Please Go Back and Try Again", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Every call builds a new request queue for this single request.
            RequestQueue requestQueue = Volley.newRequestQueue(ConfirmDataDetails1Activity.this);

            // 1000 * 60 * 30 = 1,800,000 ms, a 30-minute timeout per attempt. With Volley's
            // default retry count of 1 and backoff multiplier of 1, a retry is allowed after the
            // first timeout.
            int socketTimeout = 1000 * 60 * 30;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            // With no connection the dialog is only hidden and a log line written, so the user
            // sees no message.
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }


    private void loadCastData() {
    }

    /**
     * Eligible only when all seven answer strings match exactly (case-sensitive equals), for
     * example familyincomestatus "Yes" and vehiclestatus "No". Otherwise the seven ...Value
     * strings are joined into the Telugu prompt, and its positive button forwards the record as
     * ineligible.
     */
    public void eligibleIneligibleCondition() {
        if (familyincomestatus.equals("Yes") && vehiclestatus.equals("No")
                && Govtemployeestatus.equals("No") && HouseFlatstatus.equals("No")
                && familylandDetailsStatus.equals("Yes") && electricityStatus.equals("Yes")
                && GSTstatus.equals("No"))
        {
            goToAadharActivity();

        }
        else {
            validationforIneligibility(ConfirmDataDetails1Activity.this," మీరు ఎంచుకున్న జవాబులు ప్రకారం "+familyincomeValue+vehicleValue+GovtemployeeValue+HouseFlatValue
                    +familylandDetailsvalue+electricityValue+GSTvalue+" ఈ లబ్ది దారుడు ఈ Scheme కి అనర్హులు");

        }


    }

    /**
     * Loads the reject reasons shown by reasonPopup. Any dialog still open is hidden first so that
     * this call's dialog is the one on screen.
     */
    public void getReasons()
    {
        if(utility.isShowing())
        {
            utility.HideProgressDialog();
        }
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            url = ConfigUrl.GetRejectReason;

        } catch (Exception e) {
            e.printStackTrace();
        }
        utility.ShowProgressDialog(ConfirmDataDetails1Activity.this);
        Log.e("url", "url-->" + url);

        if (Utility.isInternetConnection(ConfirmDataDetails1Activity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "cast===> " + response);
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        // The status is read as a string, so a JSON boolean true also passes,
                        // because getString on a boolean yields "true".
                        if (obj.getString("status").equalsIgnoreCase("true"))
                        {
                            utility.HideProgressDialog();
                            reasonlist.clear();
                            // Data is read as text and parsed again, which accepts either a JSON
                            // array or a string holding array text. The list is cleared first, so
                            // a repeated call replaces entries rather than adding duplicates.
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data);

                            for (int i=0;i<js.length();i++)
                            {
                                String reason = js.getJSONObject(i).getString("reason");
                                reasonlist.add(reason);
                            }
                            utility.HideProgressDialog();
                        }
                        else {
                            String Msg = obj.getString("Msg");
                            utility.showErrorAlert(ConfirmDataDetails1Activity.this,Msg);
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
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    // Unlike getCast, any failure here gives one generic alert instead of a typed
                    // toast.
                    utility.showErrorAlert(ConfirmDataDetails1Activity.this,"Server Error .. Please try again after some time");
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(ConfirmDataDetails1Activity.this);

            // 3000 * 60 = 180,000 ms, a three-minute timeout per attempt.
            int socketTimeout = 3000 * 60;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }



    /**
     * Loads the caste names for castPopup. The same parse pattern as getReasons reads the "caste"
     * key of each Data element.
     */
    public void getCast()
    {
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            url = ConfigUrl.GetCasteList;

        } catch (Exception e) {
            e.printStackTrace();
        }
        utility.ShowProgressDialog(ConfirmDataDetails1Activity.this);
        Log.e("url", "url-->" + url);

        if (Utility.isInternetConnection(ConfirmDataDetails1Activity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "cast===> " + response);
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        if (obj.getString("status").equalsIgnoreCase("true"))
                        {
                            utility.HideProgressDialog();
                            castlist.clear();
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data);

                            for (int i=0;i<js.length();i++)
                            {
                                String Caste = js.getJSONObject(i).getString("caste");
                                castlist.add(Caste);
                            }
                            utility.HideProgressDialog();
                        }
                        else {
                            String Msg = obj.getString("Msg");
                            utility.showErrorAlert(ConfirmDataDetails1Activity.this,Msg);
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
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();

                    }
                    else if (error.toString().contains("ServerError")) {
                        // A server error here is reported as "Bad Request !", while
                        // verifyCastecertficateData reports the same class differently.
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    }
                    else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    }

                    else {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }

                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(ConfirmDataDetails1Activity.this);

            int socketTimeout = 3000 * 60;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }



    /**
     * Posts the caste currently in phcasteedittxt, trimmed, and replaces subCastlist with the
     * returned "Sub_Caste" values. castPopup calls this right after a caste is chosen.
     */
    public void getSubCast() {
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Caste", phcasteedittxt.getText().toString().trim());
            url = ConfigUrl.GetSubCasteList;


        } catch (Exception e) {
            e.printStackTrace();

        }

        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }

        utility.ShowProgressDialog(ConfirmDataDetails1Activity.this);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(ConfirmDataDetails1Activity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        if (obj.getString("status").equalsIgnoreCase("true")) {
                            utility.HideProgressDialog();
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data);
                            subCastlist.clear();

                            for (int i = 0; i < js.length(); i++) {
                                String SubCaste = js.getJSONObject(i).getString("Sub_Caste");
                                subCastlist.add(SubCaste);
                            }

                            utility.HideProgressDialog();
                        }
                        else {
                            String Msg = obj.getString("Msg");
                            // A failure status here shows a toast rather than an alert, so the
                            // screen stays usable.
                            Toast.makeText(ConfirmDataDetails1Activity.this, Msg, Toast.LENGTH_LONG).show();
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
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    utility.showErrorAlert(ConfirmDataDetails1Activity.this,"Server Error .. Please try again after some time");
                    Log.e("error", "error--> " + error);
                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(ConfirmDataDetails1Activity.this);

            int socketTimeout = 3000 * 60;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }

    }

    /**
     * The list popup is anchored to the tapped field. The adapter's OnClickDeleteButtonListener
     * callback delivers the chosen item, which is written into the field before the popup closes.
     */
    private void showgenderList(View view, final android.widget.EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);

        ListPopupWindowAdapter listPopupWindowAdapter;
        // Arrays.asList wraps the fixed array, so the popup always has exactly the entries of
        // genderlist.
        listPopupWindowAdapter = new ListPopupWindowAdapter(ConfirmDataDetails1Activity.this, Arrays.asList(genderlist), new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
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

    private void reasonPopup(View view, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);

        ListPopupWindowAdapter listPopupWindowAdapter;
        // reasonlist is whatever getReasons last stored. If that request failed, the popup opens
        // empty.
        listPopupWindowAdapter = new ListPopupWindowAdapter(ConfirmDataDetails1Activity.this, reasonlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                editText.setText(item);
                if (listPopupWindow != null) {
                    listPopupWindow.dismiss();
                }
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }


    /**
     * Picking a caste writes it into the field and immediately requests the matching subcastes.
     */
    private void castPopup(View view, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);

        ListPopupWindowAdapter listPopupWindowAdapter;
        listPopupWindowAdapter = new ListPopupWindowAdapter(ConfirmDataDetails1Activity.this, castlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                editText.setText(item);
                // getSubCast reads phcasteedittxt, so setText must come first. Otherwise the
                // request would carry the previous caste.
                getSubCast();

                if (listPopupWindow != null) {
                    listPopupWindow.dismiss();
                }
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }


    /**
     * Offers the subcastes most recently loaded by getSubCast. Opening it before any caste is
     * chosen shows an empty list.
     */
    private void subCastPopup(View view, final android.widget.EditText editText) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);

        ListPopupWindowAdapter listPopupWindowAdapter;
        listPopupWindowAdapter = new ListPopupWindowAdapter(ConfirmDataDetails1Activity.this, subCastlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String item) {
                Log.e("meas", "meas--->" + item);
                editText.setText(item);
                if (listPopupWindow != null) {
                    listPopupWindow.dismiss();
                }
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();

    }




    /**
     * Posts the secretariat code and the "beneficiaryAadhaarNo" extra to the UID lookup. On
     * success the Data array replaces js and its first object fills the form. On failure the
     * activity's own showErrorAlert is used, so dismissing it leaves this screen.
     */
    public void getBeneficiaryData() {
        if (utility.isShowing()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(ConfirmDataDetails1Activity.this);
        JSONObject jsonObject = new JSONObject();
        String url=ConfigUrl.GetNestamdetailsBy_UID;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("SecCode",sec_code);
            jsonObject.put("UIDA",getIntent().getExtras().getString("beneficiaryAadhaarNo"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);

        if (Utility.isInternetConnection(ConfirmDataDetails1Activity.this)) {

            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("gettingresponse", "gettingresponse===> " + response);
                    try {

                        utility.HideProgressDialog();
                        JSONObject obj = new JSONObject(response.toString());
                        String status = obj.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            Log.e("aa", "aa--> " + status);
                            String Data = obj.getString("Data");
                            js = new JSONArray(Data);
                            // js is the array later serialised into the "Array" extra by every
                            // navigation method, so it must be set by this or by onCreate before
                            // the user moves on.
                            loadExistingData((JSONObject) js.get(0));

                        } else {
                            String Msg = obj.getString("Msg");
                            showErrorAlert(ConfirmDataDetails1Activity.this,Msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + Msg);
                        }
                    } catch (JSONException e) {
                        utility.showErrorAlert(ConfirmDataDetails1Activity.this,e.toString());
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();

                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Bad Request !", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                    Log.e("error", "error--> " + error);
                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(ConfirmDataDetails1Activity.this);

            int socketTimeout = 1000 * 60 * 30;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Non-cancelable dialog whose only button leaves this screen. It goes to
     * NewApplicationActivity when the "search" extra equals "search", and to
     * ConfirmDataListActivity otherwise.
     */
    public void showErrorAlert(Context context, String error) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle).create();
        dialog.setView(dialogView);

        TextView text_dialog = dialogView.findViewById(R.id.text_dialog);
        TextView btn_dialog = dialogView.findViewById(R.id.btn_dialog);
        text_dialog.setText(error);
        dialog.setCancelable(false);

        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check comes first so that equals is never called on a missing extra.
                if(getIntent().getExtras().getString("search")!=null && getIntent().getExtras().getString("search").equals("search"))
                {
                    Intent intent = new Intent(ConfirmDataDetails1Activity.this, NewApplicationActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }
                else
                {
                    Intent intent = new Intent(ConfirmDataDetails1Activity.this, ConfirmDataListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The unbraced if governs the whole switch, so the switch runs only for the
     * settings-resolution result: OK fetches the location and any other result sends the user to
     * HomeActivity. The image branches below ignore resultCode. onSelectFromGalleryResult guards
     * on null data, and onCaptureImageResult relies on saveBitmapToFile returning null when
     * nothing decodable was written.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CHECK_SETTINGS_GPS)
        switch (resultCode)
        {
            case RESULT_OK:
                getMyLocation();
                break;
            default:
                Intent intent = new Intent(ConfirmDataDetails1Activity.this, HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();

                break;

        }

        if (requestCode == SELECT_FILE)

        {
            onSelectFromGalleryResult(data);
        }
        else if (requestCode == CAMERA_PIC_REQUEST)
        {
            onCaptureImageResult(data);
        }


    }


    /**
     * Runs only when the client is connected and fine location is granted. It takes the last known
     * fix, subscribes this activity to high-accuracy updates every 3000 ms, and checks the
     * location settings. When they need changing, the system dialog is shown and its answer
     * returns with REQUEST_CHECK_SETTINGS_GPS.
     */
    private void getMyLocation() {

        if (googleApiClient != null && googleApiClient.isConnected()) {
            int permissionLocation = ContextCompat.checkSelfPermission(ConfirmDataDetails1Activity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                // getLastLocation can return null. Only onLocationChanged turns a fix into the
                // latitude and longitude strings that saveData prefers.
                mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setInterval(3000);
                locationRequest.setFastestInterval(3000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest);
                // setAlwaysShow(true) asks Play services to show the settings-resolution dialog
                // when settings are not met.
                builder.setAlwaysShow(true);
                LocationServices.FusedLocationApi
                        .requestLocationUpdates(googleApiClient, locationRequest, ConfirmDataDetails1Activity.this);
                PendingResult<LocationSettingsResult> result =
                        LocationServices.SettingsApi
                                .checkLocationSettings(googleApiClient, builder.build());
                result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                    @Override
                    public void onResult(LocationSettingsResult result) {
                        final Status status = result.getStatus();
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:

                                // All location settings are satisfied.
                                // You can initialize location requests here.
                                int permissionLocation = ContextCompat
                                        .checkSelfPermission(ConfirmDataDetails1Activity.this,
                                                Manifest.permission.ACCESS_FINE_LOCATION);
                                // The permission is checked again because this callback runs
                                // later, after the settings check completes.
                                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                    mylocation = LocationServices.FusedLocationApi
                                            .getLastLocation(googleApiClient);
                                }
                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                                // Location settings are not satisfied.
                                // But could be fixed by showing the user
                                // a dialog.
                                try {
                                    // Show the dialog by calling
                                    // startResolutionForResult(),
                                    // and check the result
                                    // in onActivityResult().
                                    // Ask to turn on GPS automatically
                                    status.startResolutionForResult(ConfirmDataDetails1Activity.this,
                                            REQUEST_CHECK_SETTINGS_GPS);
                                } catch (IntentSender.SendIntentException e) {
                                    // Ignore the error.
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                // Location settings are not satisfied.
                                // However, we have no way
                                // to fix the
                                // settings so we won't show the dialog.
                                break;
                        }
                    }
                });
            }
        }

    }

    /**
     * Called for each fused update, roughly every 3 s. Each fix overwrites latitude, longitude and
     * the resolved address that saveData sends.
     */
    @Override
    public void onLocationChanged(Location location) {
        mylocation = location;
        if (mylocation != null) {
            latitude = String.valueOf(mylocation.getLatitude());
            longitude = String.valueOf(mylocation.getLongitude());

            if(latitude!=null&&longitude!=null)
            {
                // The coordinates go through String and back to double, so the address matches
                // exactly the strings that saveData will send.
                getAddress = gps.getAddress(Double.valueOf(latitude),Double.valueOf(longitude));
            }

        }
    }

    /**
     * "Yes" checks child 0 and "No" checks child 1, ignoring case. Any other non-empty value
     * leaves the group unchanged.
     */
    private void autoRadioGroupFill(String value, RadioGroup group) {
        if (value != null && value.length() > 0) {
            if (value.equalsIgnoreCase("Yes")) {
                ((RadioButton) group.getChildAt(0)).setChecked(true);

            }
            else if (value.equalsIgnoreCase("No"))
            {
                ((RadioButton) group.getChildAt(1)).setChecked(true);
            }
        }

    }

    /**
     * "Available" checks the first button, locks the number field and shows the form. "Not
     * Available" checks the second, clears the number and shows the form. Both hide the validate
     * button, and any other value changes nothing.
     */
    private void castRadioGroupFill(String value, RadioGroup group) {
        if (value != null && value.length() > 0) {
            if (value.equalsIgnoreCase("Available")) {
                ((RadioButton) group.getChildAt(0)).setChecked(true);
                castecertificatenumberedittxt.setEnabled(false);
                totallayout.setVisibility(View.VISIBLE);
                validatelayout.setVisibility(View.GONE);
            }
            else if (value.equalsIgnoreCase("Not Available"))
            {
                ((RadioButton) group.getChildAt(1)).setChecked(true);
                castecertificatenumberedittxt.setText("");
                validatelayout.setVisibility(View.GONE);
                totallayout.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Fills the visible fields from one record object. optString returns "" for absent keys, which
     * autoText turns into a cleared field. uid, dob and age are also kept in fields because the
     * navigation methods send them raw.
     */
    private void loadExistingData(JSONObject response) {

        Uid_Num = response.optString("uid");
        autoText(Uid_Num, aadhaartxt);
        name = response.optString("name");
        autoText(name, phnametxt);

        String ph_gender = response.optString("gender");

        // Gender is skipped when it is "NOT CAPTURED" (case-sensitive), "NA" or "null". Unlike
        // autoText, a skipped value leaves the field's previous text in place rather than clearing
        // it.
        if (ph_gender != null && ph_gender.length() > 0 && !ph_gender.equals("NOT CAPTURED") && !ph_gender.equalsIgnoreCase("NA") && !ph_gender.equalsIgnoreCase("null")) {
            autoText(ph_gender, genderedittxt);

        }

        dob = response.optString("dob");

        // dob is stored even when empty, so an empty string rather than "-" can reach the "Dob"
        // extra.
        if (dob != null && dob.length() > 0) {
            autoText(dob, dateedittxt);

        }

        age = response.optString("age");
        if (age != null && age.length() > 0) {
            autoText(age, ageedittxt);

        }




    }


    /**
     * "NA" and "null" count as empty in any case. For example, a JSON null read through optString
     * gives "null" and so leaves the field blank.
     */
    public void autoText(String name, TextView textView) {
        if (name != null && name.length() > 0 && !name.equalsIgnoreCase("NA") && !name.equalsIgnoreCase("null")) {
            textView.setText(name);
        }
        else {
            textView.setText("");
        }
    }

    /**
     * The later setCancelable(false) is the one that takes effect, so the user must choose. The
     * positive button forwards every collected value to ConfirmDataAadharActivity with
     * "Ineligible" set to "Ineligible". The negative button only closes the dialog so the answers
     * can be changed.
     */
    private void validationforIneligibility(Context context,String msg) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ConfirmDataDetails1Activity.this,R.style.MyAlertDialogStyle);
        alertBuilder.setCancelable(true);
        alertBuilder.setMessage(msg);
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("అవును", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(ConfirmDataDetails1Activity.this, ConfirmDataAadharActivity.class);
                intent.putExtra("Ineligible", "Ineligible");
                // js.toString() needs js set by onCreate or getBeneficiaryData. Without it, the
                // tap throws before the intent starts.
                intent.putExtra("Array", js.toString());
                intent.putExtra("Uid_Num", Uid_Num);
                intent.putExtra("Age", age);
                intent.putExtra("Dob", dob);
                intent.putExtra("Fathername", phfathertxt.getText().toString());
                Log.e("fathername1","fathername1--->"+phfathertxt.getText().toString());
                intent.putExtra("Fatheraadhar", phfatheradhartxt.getText().toString());
                intent.putExtra("Gender", genderedittxt.getText().toString());
                intent.putExtra("Caste", phcasteedittxt.getText().toString());

                // An empty subcaste is sent as "-", the same placeholder used for other missing
                // values.
                if (phsubcasteedittxt.getText().toString().isEmpty())
                {
                    intent.putExtra("SubCaste", "-");
                }
                else
                {
                    intent.putExtra("SubCaste", phsubcasteedittxt.getText().toString());
                }
                intent.putExtra("Castecertificateradio", Castecertificatestatus);
                intent.putExtra("Casteverificationstatus",Casteverificationstatus);
                intent.putExtra("CasteverificationsMsg",CasteverificationsMsg);
                // The certificate number is sent only when the status is exactly "Available"; any
                // other status sends "-".
                if (Castecertificatestatus.equals("Available"))
                {
                    intent.putExtra("castecertificatenumber", castecertificatenumberedittxt.getText().toString());
                    Log.e("number","number--->"+castecertificatenumberedittxt.getText().toString());
                }
                else {
                    intent.putExtra("castecertificatenumber", "-");
                }

                intent.putExtra("EBCNestam_Recommend", recomandstatus);
                if (!reasonedittxt.getText().toString().isEmpty())
                {
                    intent.putExtra("EBCNestam_Recommend_Reason", reasonedittxt.getText().toString().trim());

                }
                else
                {
                    intent.putExtra("EBCNestam_Recommend_Reason", "-");
                }

                intent.putExtra("Mobilenumber", phmobileedittxt.getText().toString());

                intent.putExtra("FamilyIncome", familyincomestatus);
                intent.putExtra("Vehicle", vehiclestatus);
                intent.putExtra("GovtEmployee", Govtemployeestatus);
                intent.putExtra("MunicipalArea", HouseFlatstatus);
                intent.putExtra("Land", familylandDetailsStatus);
                intent.putExtra("Electricity", electricityStatus);
                intent.putExtra("GST",GSTstatus);

                intent.putExtra("sec_code", sec_code);
                intent.putExtra("beneficiaryAadhaarNo",getIntent().getExtras().getString("beneficiaryAadhaarNo"));


                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();


            }
        });
        alertBuilder.setNegativeButton("కాదు", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog alert = alertBuilder.create();
        alert.show();

    }

    /**
     * Forwards the record as ineligible with only the UID, js, recommendation status, reason and
     * codes filled in. Every other field is a placeholder, with "_" for "Fatheraadhar" and
     * "GovtEmployee" and "-" for the rest.
     */
    private void recomandNoCondtion() {
        Intent intent = new Intent(ConfirmDataDetails1Activity.this, ConfirmDataAadharActivity.class);

        intent.putExtra("Ineligible", "Ineligible");
        intent.putExtra("Array", js.toString());
        intent.putExtra("Uid_Num", Uid_Num);
        intent.putExtra("Age", "-");
        intent.putExtra("Dob", "-");
        intent.putExtra("Fathername", "-");
        intent.putExtra("Fatheraadhar", "_");
        intent.putExtra("Gender", "-");
        intent.putExtra("Caste", "-");

        intent.putExtra("SubCaste", "-");
        intent.putExtra("Castecertificateradio", "-");
        intent.putExtra("Casteverificationstatus","-");
        intent.putExtra("CasteverificationsMsg","-");
        intent.putExtra("castecertificatenumber", "-");

        intent.putExtra("EBCNestam_Recommend", recomandstatus);
        // Unlike the other two navigation paths, the reason is sent trimmed even when empty, with
        // no "-" substitution.
        intent.putExtra("EBCNestam_Recommend_Reason", reasonedittxt.getText().toString().trim());

        intent.putExtra("Mobilenumber", "-");

        intent.putExtra("FamilyIncome", "-");
        intent.putExtra("Vehicle", "-");
        intent.putExtra("GovtEmployee", "_");
        intent.putExtra("MunicipalArea", "-");
        intent.putExtra("Land", "-");
        intent.putExtra("Electricity", "-");
        intent.putExtra("GST", "-");
        intent.putExtra("sec_code", sec_code);
        intent.putExtra("beneficiaryAadhaarNo",getIntent().getExtras().getString("beneficiaryAadhaarNo"));

        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();

    }



    /**
     * Asks whether to go on with a certificate whose caste was rejected. Yes reveals the form
     * while Casteverificationstatus stays "2". No clears the passed field so another number can be
     * entered, and the validate button stays visible.
     */
    private void validationforCastCertificateStatus(Context context,String msg,EditText text) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ConfirmDataDetails1Activity.this,R.style.MyAlertDialogStyle);
        alertBuilder.setCancelable(true);
        alertBuilder.setMessage(msg);
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                totallayout.setVisibility(View.VISIBLE);
                validatelayout.setVisibility(View.GONE);
                dialog.dismiss();

                }
        });
        alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               text.setText("");
            }
        });
        AlertDialog alert = alertBuilder.create();
        alert.show();

    }
    /**
     * Dispatches taps by view id. Only the seven views registered in onCreate reach this switch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.documentlayout:
                selectImage(this);
                break;

            case R.id.genderedittxt:
                showgenderList(view,genderedittxt);
                break;

            case R.id.reasonedittxt:
                reasonPopup(view,reasonedittxt);
                break;
            case R.id.phcasteedittxt:
                castPopup(view,phcasteedittxt);
                break;

            case R.id.phsubcasteedittxt:
                subCastPopup(view,phsubcasteedittxt);
                break;

            case R.id.submitlayout:
                // The submit button runs validations, which calls saveData only when every
                // required input is present.
                validations();
                break;

            case R.id.validatelayout:
                // The validate button checks date of birth, gender and certificate number before
                // calling verifyCastecertficateData.
                castenumbervalidations();
                break;
        }
    }

    /**
     * The three options are matched by their label text, so renaming an entry in optionsMenu also
     * requires changing the comparisons. Both picking options are gated by
     * Utility.checkPermission.
     */
    private void selectImage(Context context) {
        final CharSequence[] optionsMenu = {"Take Photo", "Choose from Gallery", "Exit"}; // create a menuOption Array
        // create a dialog for showing the optionsMenu
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        // set the items in builder
        builder.setItems(optionsMenu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (optionsMenu[i].equals("Take Photo")) {
                    // Open the camera and get the photo
                    boolean result = Utility.checkPermission(ConfirmDataDetails1Activity.this);
                    if (result) {
                        consentcameraIntent();
                    }

                } else if (optionsMenu[i].equals("Choose from Gallery")) {
                    // choose from  external storage
                    boolean result = Utility.checkPermission(ConfirmDataDetails1Activity.this);
                    if (result) {
                        galleryIntent();

                    }
                } else if (optionsMenu[i].equals("Exit")) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Creates an empty temp file and passes its FileProvider URI as EXTRA_OUTPUT, so the camera
     * writes the full-size photo there. If the file cannot be created, the intent starts without
     * an output URI.
     */
    private void consentcameraIntent() {
        if (checkCameraPermission()) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PhotoFile = null;
            try {
                PhotoFile = this.createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            if (PhotoFile != null) {
                // The authority string must match the FileProvider declared in the app manifest,
                // or getUriForFile throws.
                mCropImageUri = FileProvider.getUriForFile(getApplicationContext(), "com.cyrira.kapunestham.provider", PhotoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCropImageUri);
            }

            startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);

        } else {
            // Only the permission request is made here. The camera is not opened afterwards, so
            // the user picks "Take Photo" again once permission is granted.
            requestCameraPermission();
        }
    }

    /**
     * Creates a file in the public Downloads directory named "image" + timestamp + "_", followed
     * by random digits from createTempFile and the ".jpg" suffix. mCurrentPhotoPath holds a
     * content URI string on API 24+ and a file URI before that, until onCaptureImageResult
     * replaces it with the plain path.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HHmmss").format(new Date());
        String imageFileName = "image" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir      /* directory */
        );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a file URI cannot be shared with another app, which is why the content
            // URI form is kept here.
            mCurrentPhotoPath = String.valueOf(FileProvider.getUriForFile(getApplicationContext(), "com.cyrira.kapunestham.provider", image));
        } else {
            mCurrentPhotoPath = String.valueOf(Uri.fromFile(image));
        }

        Log.e("Getpath", "Cool" + mCurrentPhotoPath);
        return image;
    }



    /**
     * Opens an image picker in a chooser and passes the current mCropImageUri as EXTRA_OUTPUT. The
     * picked image comes back as data.getData() under SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropImageUri);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * The camera request code doubles as the permission request code, and the method always
     * returns false.
     */
    public boolean requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PIC_REQUEST);

        return false;
    }

    private boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A null result from saveBitmapToFile, for example when the camera was cancelled and the file
     * is empty, stops before the preview changes, so any earlier photo stays attached.
     */
    private void onCaptureImageResult(Intent data) {
        // Downscale the captured photo and overwrite the file with it
        PhotoFile = saveBitmapToFile(PhotoFile);
        if (PhotoFile == null) {
            return;
        }

        // Preview and bitmap are reloaded from the same URI, so accknowledgbitmap now holds the
        // rewritten 600x800 JPEG read back from disk.
        Documentimage.setImageURI(mCropImageUri);
        try {
            accknowledgbitmap=  MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(),mCropImageUri);
            mCurrentPhotoPath= PhotoFile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * data is null when the picker is dismissed, and then nothing changes. Otherwise the picked
     * URI becomes mCropImageUri, is previewed, decoded into accknowledgbitmap, and turned into
     * PhotoFile for the later upload.
     */
    private void onSelectFromGalleryResult(Intent data) {

        if (data != null) {
            mCropImageUri = data.getData();
            Documentimage.setImageURI(mCropImageUri);

            // Reset first so that a failed decode leaves no stale bitmap and validations blocks
            // submission.
            accknowledgbitmap=null;
            try {
                accknowledgbitmap=  MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(),mCropImageUri);

                try {
                    PhotoFile = FileUtil.from(ConfirmDataDetails1Activity.this, mCropImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // When FileUtil.from throws, PhotoFile keeps whatever it held before.
                mCurrentPhotoPath= PhotoFile.getPath();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Decodes in two passes. The first reads only the dimensions; with inJustDecodeBounds set,
     * they are the full image size and inSampleSize 6 has no effect. Scale then doubles while half
     * the sampled size stays at least 75 on both sides. For 4000x3000 that gives 32, so the decode
     * is 125x93. The result is then stretched to a fixed 600x800 and written as JPEG quality 100
     * over the same file. Any exception, including a null decode, returns null.
     */
    public File saveBitmapToFile(File file) {
        try {
            // BitmapFactory options to downsize the image
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            // factor of downsizing the image
            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();
            // The new size we want to scale to
            final int REQUIRED_SIZE = 75;
            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Each pass checks the next halving. For 4000x3000, scale 16 still gives 125x93, which
            // is at least 75 on both sides, so scale becomes 32. At 32 the next halving gives 62
            // wide, which is below 75, so the loop stops.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);
            accknowledgbitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            // The width and height are fixed, so the aspect ratio is not kept; a landscape photo
            // is stretched to portrait 600x800.
            accknowledgbitmap=Bitmap.createScaledBitmap(accknowledgbitmap, 600, 800, false);
            inputStream.close();

            // here i override the original image file
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            accknowledgbitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            return file;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Checks date of birth, gender and certificate number, and only then verifies the number. The
     * else-if chain reports only the first empty field, in that order, with its Telugu prompt.
     */
    private void castenumbervalidations() {


        if(!dateedittxt.getText().toString().isEmpty()&&!genderedittxt.getText().toString().isEmpty()&&!castecertificatenumberedittxt.getText().toString().isEmpty())
        {


            verifyCastecertficateData();

        }
        else if(dateedittxt.getText().toString().isEmpty())
        {
            utility.showErrorAlert(this," లబ్ధిదారుని పుట్టిన తేదీని  ఎంచుకోండి");
        }
        else if(genderedittxt.getText().toString().isEmpty())
        {
            utility.showErrorAlert(this,"లబ్ధిదారుని   లింగం ఎంచుకోండి");
        }
        else if(castecertificatenumberedittxt.getText().toString().isEmpty())
        {
            utility.showErrorAlert(this," Caste Certificate నెంబర్ నమోదు చేయండి");
        }

    }

    /**
     * Same checks as castenumbervalidations plus an attached document bitmap. The first missing
     * item in that order is the one reported.
     */
    private void validations() {

        if(!dateedittxt.getText().toString().isEmpty()&&!genderedittxt.getText().toString().isEmpty()&&!castecertificatenumberedittxt.getText().toString().isEmpty()&&accknowledgbitmap!=null)
        {
            saveData();

        }
        else if(dateedittxt.getText().toString().isEmpty())
        {
            utility.showErrorAlert(this," లబ్ధిదారుని పుట్టిన తేదీని  ఎంచుకోండి");
        }
        else if(genderedittxt.getText().toString().isEmpty())
        {
            utility.showErrorAlert(this,"లబ్ధిదారుని   లింగం ఎంచుకోండి");
        }
        else if(castecertificatenumberedittxt.getText().toString().isEmpty())
        {
            utility.showErrorAlert(this," Caste Certificate నెంబర్ నమోదు చేయండి");
        }
        else if(accknowledgbitmap==null)
        {
            utility.showErrorAlert(this," Caste Certificate ఫోటో అప్లోడ్ చేయండి ");
        }

    }



    /**
     * Builds the insert payload and posts it. Coordinates start from gps and are replaced by the
     * fused-location strings when onLocationChanged has set them. The address comes from the
     * listener or, failing that, from gps. On success the returned ImageId starts the photo
     * upload.
     */
    public void saveData() {



        utility.ShowProgressDialog(this);
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            String latitudeNew = String.valueOf(gps.getLatitude());
            String longitudeNew = String.valueOf(gps.getLongitude());

            if(latitude!=null)
            {
                latitudeNew=latitude;
            }
            if(longitude!=null)
            {
                longitudeNew=longitude;
            }

            String mapaddress = getAddress;
            if(mapaddress==null)
            {
                mapaddress=gps.getAddress(Double.valueOf(latitudeNew), Double.valueOf(longitudeNew));
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat dateFormatNew = new SimpleDateFormat("yyyy-MM-dd");
            // The field text must be in dd/MM/yyyy form. It is reformatted to yyyy-MM-dd for the
            // API, and a parse failure lands in the catch below, which aborts before any request.
            Date date = dateFormat.parse(dateedittxt.getText().toString());
            String apidate = dateFormatNew.format(date);

           jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("secid", sec_code);
            jsonObject.put("clusterid", "0");
            jsonObject.put("ReferenceID", "0");
            // The entry user and the UID are the only two values encrypted. Both use encrypt with
            // the same configured key.
            jsonObject.put("Entry_User", encrypt(EntryUser, ConfigUrl.DEFALUT_KEY1));
            jsonObject.put("Latitude", latitudeNew);
            jsonObject.put("Longitude", longitudeNew);
            jsonObject.put("MapAddress", mapaddress);
            jsonObject.put("Member_Name", phnametxt.getText().toString());
            jsonObject.put("Aadhaar", encrypt(aadhaartxt.getText().toString(), ConfigUrl.DEFALUT_KEY1));
            jsonObject.put("Gender", genderedittxt.getText().toString());
            jsonObject.put("DOB", apidate);
            // status, clusterid, ReferenceID and kstatus are fixed values sent with every insert.
            jsonObject.put("status", "2");
            jsonObject.put("CasteCertificate",castecertificatenumberedittxt.getText().toString().trim());
            jsonObject.put("Caste", phcasteedittxt.getText().toString());
            jsonObject.put("Subcaste", phsubcasteedittxt.getText().toString());
            // An absent HHID extra gives null, and put with a null value removes the key, so the
            // field is then left out of the request.
            jsonObject.put("HHID", getIntent().getExtras().getString("HHID"));
            jsonObject.put("kstatus", "Live");
            url =  ConfigUrl.SP_InsertKapuData;

        } catch (Exception e) {
            Log.e("Exception", "Exception-->" + e.toString());

            e.printStackTrace();
            utility.HideProgressDialog();
            utility.showErrorAlert(this, e.toString());
            return;
        }
        Log.e("url", "url-->" + url);

        if (Utility.isInternetConnection(this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "response===> " + response);
                    try {
                        utility.HideProgressDialog();
                        JSONObject obj = new JSONObject(response.toString());
                        boolean status = obj.getBoolean("status");

                        if (status) {
                            Log.e("aa", "aa--> " + status);
                            // Data is kept in Msg for the success dialog and ImageId in Imageid
                            // for the multipart upload. The upload must start after these are set
                            // because uploadFile reads Imageid.
                            Msg = obj.getString("Data");
                            Imageid = obj.getString("ImageId");
                            Log.e("Msg","Msg--> "+Msg);
                            new UploadFileToServer().execute();


                        } else {
                            String Msg = obj.getString("Msg");
                            utility.showErrorAlert(ConfirmDataDetails1Activity.this,Msg);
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
                    utility.HideProgressDialog();
                    error.printStackTrace();
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();

                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Please Go Back and Try Again", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ConfirmDataDetails1Activity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(this);

            int socketTimeout = 1000 * 60 * 30;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }


    }

    /**
     * Shows any message with a single button that goes to NewApplicationActivity and finishes this
     * screen. The upload uses it for both success and failure texts.
     */
    private void sucessAlert(String msg) {
        View dialogView = LayoutInflater.from( ConfirmDataDetails1Activity.this).inflate(R.layout.sucess_dialog, null);
        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder( ConfirmDataDetails1Activity.this, R.style.MyAlertDialogStyle).create();
        dialog.setView(dialogView);

        TextView text_dialog = dialogView.findViewById(R.id.text_dialog);
        TextView btn_dialog = dialogView.findViewById(R.id.btn_dialog);

        text_dialog.setText(msg);
        dialog.setCancelable(false);

        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(ConfirmDataDetails1Activity.this, NewApplicationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();


            }
        });
        dialog.show();
    }




    /**
     * Forwards the collected values as eligible. Unlike the ineligible paths, the UID is sent
     * under "Memberaadhaar" rather than "Uid_Num", the name is added as "MemberName", and
     * "Ineligible" is set to "eligible".
     */
    private void goToAadharActivity() {
        Intent goNext = new Intent(ConfirmDataDetails1Activity.this, ConfirmDataAadharActivity.class);
        goNext.putExtra("Array", js.toString());
        goNext.putExtra("Memberaadhaar", Uid_Num);
        goNext.putExtra("MemberName", phnametxt.getText().toString());
        goNext.putExtra("Age", age);
        goNext.putExtra("Dob", dob);
        goNext.putExtra("Fathername", phfathertxt.getText().toString());
        goNext.putExtra("Fatheraadhar", phfatheradhartxt.getText().toString());
        goNext.putExtra("Gender", genderedittxt.getText().toString());
        goNext.putExtra("Caste", phcasteedittxt.getText().toString());
        if (phsubcasteedittxt.getText().toString().isEmpty())
        {
            goNext.putExtra("SubCaste", "-");
        }
        else
        {
            goNext.putExtra("SubCaste", phsubcasteedittxt.getText().toString());
        }

        goNext.putExtra("Castecertificateradio", Castecertificatestatus);
        goNext.putExtra("Casteverificationstatus",Casteverificationstatus);
        goNext.putExtra("CasteverificationsMsg",CasteverificationsMsg);
        // The same "Available" rule as the ineligible path decides whether the typed number or "-"
        // is sent.
        if (Castecertificatestatus.equals("Available"))
        {
            goNext.putExtra("castecertificatenumber", castecertificatenumberedittxt.getText().toString());
        }
        else
        {
            goNext.putExtra("castecertificatenumber", "-");
        }
        goNext.putExtra("Mobilenumber", phmobileedittxt.getText().toString());

        goNext.putExtra("FamilyIncome", familyincomestatus);
        goNext.putExtra("Vehicle", vehiclestatus);
        goNext.putExtra("GovtEmployee", Govtemployeestatus);
        goNext.putExtra("MunicipalArea", HouseFlatstatus);
        goNext.putExtra("Land", familylandDetailsStatus);
        goNext.putExtra("Electricity", electricityStatus);
        goNext.putExtra("GST",GSTstatus);

        goNext.putExtra("EBCNestam_Recommend", recomandstatus);
        if (!reasonedittxt.getText().toString().isEmpty())
        {
            goNext.putExtra("EBCNestam_Recommend_Reason", reasonedittxt.getText().toString().trim());

        }
        else
        {
            goNext.putExtra("EBCNestam_Recommend_Reason", "-");
        }

        goNext.putExtra("sec_code", sec_code);
        goNext.putExtra("beneficiaryAadhaarNo",getIntent().getExtras().getString("beneficiaryAadhaarNo"));
        goNext.putExtra("Ineligible", "eligible");

        startActivity(goNext);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    /**
     * Encodes the text in the configured charset and derives a 16-byte key with getKeyBytes. The
     * same bytes serve as both key and IV. The cipher output is Base64 with the DEFAULT flag,
     * which inserts line breaks every 76 characters and ends with a newline.
     */
    public String encrypt(String plainText, String key) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {

        byte[] plainTextbytes = plainText.getBytes(ConfigUrl.characterEncoding);
        byte[] keyBytes = getKeyBytes(key);
        return Base64.encodeToString(encrypt(plainTextbytes, keyBytes, keyBytes), Base64.DEFAULT);

    }

    /**
     * Cipher, key algorithm and IV come from ConfigUrl. Failures of the three caught kinds return
     * the input bytes unchanged, so the caller then Base64-encodes the plain text. Any other
     * exception propagates to saveData's catch.
     */
    public byte[] encrypt(final byte[] plainText, final byte[] key,
                          final byte[] initialVector) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key,
                ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(plainText);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            return plainText;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return plainText;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return plainText;
        }
    }

    /**
     * Always returns exactly 16 bytes. A 10-byte key is copied and zero-padded in bytes 10 to 15,
     * and a 20-byte key keeps only its first 16 bytes.
     */
    private byte[] getKeyBytes(final String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes(ConfigUrl.characterEncoding);
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0,
                Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    /**
     * Goes to NewApplicationActivity and finishes this screen. super.onBackPressed then runs on an
     * activity already finishing.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ConfirmDataDetails1Activity.this, NewApplicationActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        this.finish();
        super.onBackPressed();
    }


    /**
     * Runs the multipart upload off the main thread. onPreExecute shows the progress dialog and
     * onPostExecute hides it and shows the server's answer.
     */
    public class UploadFileToServer extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            utility.ShowProgressDialog(ConfirmDataDetails1Activity.this);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected String doInBackground(String... id) {
            return uploadFile();
        }

        /**
         * Posts the downscaled photo with the key and the image id from saveData. A 200 status
         * returns the response body and any other status returns an error line with the code.
         * Protocol and I/O exceptions return their text, and the client's connections are shut
         * down in each case.
         */
        private String uploadFile() {
            String responseString = null;
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost(ConfigUrl.image);
            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {
                            @Override
                            public void transferred(long num) {
                            }
                        });

                // saveBitmapToFile runs again on the already rewritten file. For 600x800 the loop
                // reaches scale 8, so the 75x100 decode is stretched back to 600x800 before
                // sending.
                entity.addPart("Image", new FileBody(saveBitmapToFile(PhotoFile)));
                entity.addPart("Key",new StringBody(ConfigUrl.Key));
                entity.addPart("Imageid",new StringBody(Imageid));

                httppost.setEntity(entity);
                Log.e("i", "Ack--->Ack");

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                Log.e("statusCode", "statusCode--->" + statusCode);
                if (statusCode == HttpStatus.SC_OK) {
                    // Server response
                    utility.HideProgressDialog();
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                    Log.e("statusCodeError", "statusCodeError--->" + responseString);
                }

            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            }
            httpclient.getConnectionManager().shutdown();

            return responseString;
        }



        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            utility.HideProgressDialog();
            Log.e("response", "response---->" + result);
            try {
                // A non-JSON result, such as the "Error occurred!" line or an exception text,
                // throws here and is shown raw through sucessAlert. A JSON answer with a false
                // status is also shown raw.
                JSONObject obj = new JSONObject(result);
                boolean status = obj.getBoolean("status");
                if (status) {
                    sucessAlert(Msg);

                }
                else {
                    sucessAlert(result);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                sucessAlert(result);
            }

        }

    }



    /**
     * Location work starts only once the client has connected, through the permission check.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        checkPermissions();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects on suspension so that location updates can resume without waiting for another
        // resume.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull    ConnectionResult connectionResult) {
        Log.e("Connection failed", "Connection failed ---> " + connectionResult.getErrorCode());
    }

    /**
     * With fine location missing, this only requests it. getMyLocation runs only in the granted
     * branch, for example on the next connection after onResume rebuilds the client.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(ConfirmDataDetails1Activity.this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded
                        .toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getMyLocation();
        }
    }
}
