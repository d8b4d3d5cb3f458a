/*
 * Takes a 12-character Aadhaar number, encrypts it and posts it to a lookup service. On success it
 * forwards the returned household data to ConfirmDataDetails1Activity. onClick checks the input
 * and calls getBeneficiaryData, which builds the request body with encrypt(String, String); that
 * method uses getKeyBytes and the byte-array encrypt. The response handler stores hhid and js in
 * fields that loadExistingData then reads, so loadExistingData must run only after both are set.
 */
package com.cyrira.kapunestham.WEAActivitys;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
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
import com.cyrira.kapunestham.Utility.ConfigUrl;
import com.cyrira.kapunestham.Utility.EditText;
import com.cyrira.kapunestham.Utility.SharedPreferenceManager;
import com.cyrira.kapunestham.Utility.Textview;
import com.cyrira.kapunestham.Utility.Utility;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewApplicationActivity extends AppCompatActivity implements View.OnClickListener{
    Toolbar toolbar;
    Textview subtitle,versiontxt;
    LinearLayout submitlayout;
    Utility utility;
    EditText aadharnumedittext;
    SharedPreferenceManager pref;
    HashMap<String, String> map;
    String sec_code;
    String hhid;
    String EntryUser;
    /**
     * js and hhid are set in onResponse before loadExistingData reads them; they hold no value
     * before the first successful lookup.
     */
    JSONArray js;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_application);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt =toolbar.findViewById(R.id.versiontxt);
        subtitle.setText("New Application Details");
        PackageInfo pInfo = null;

        String version = null;
        try{
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        versiontxt.setText("Ver - "+version);
        submitlayout = findViewById(R.id.submitlayout);
        aadharnumedittext = findViewById(R.id.aadharnumedittext);
        // Masks the typed number on screen; getText still returns the plain digits.
        aadharnumedittext.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());
        utility= new Utility();
        pref = new SharedPreferenceManager(this);
        map = pref.getvolunteerdetails();
        // sec_code and EntryUser are only logged here; neither goes into this screen's request.
        if (map != null) {

            sec_code = map.get("SECRETARIAT_CODE");
            EntryUser = map.get("Mobile");
            Log.e("Mobile", "Mobile-->" + EntryUser + "--->" + sec_code);
        }
        submitlayout.setOnClickListener(this);

    }
    // pads or truncates the key to 16 bytes
    private byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        // Always 16 bytes: a 10-byte key fills the first 10 and leaves 6 zero bytes, and a 20-byte
        // key loses its last 4.
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes(ConfigUrl.characterEncoding);
        // Math.min keeps the copy within both arrays, whichever one is shorter.
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    public String encrypt(final String plainText, final String key) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {

        byte[] plainTextbytes = plainText.getBytes(ConfigUrl.characterEncoding);
        byte[] keyBytes = getKeyBytes(key);

        // Base64.DEFAULT wraps the output every 76 characters and ends it with a newline, and this
        // text goes into the request as it is.
        return Base64.encodeToString(encrypt(plainTextbytes, keyBytes, keyBytes), Base64.DEFAULT);
    }


    public byte[] encrypt(final byte[] plainText, final byte[] key, byte[] initialVector) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {

        // A new Cipher is created and initialised on every call, so no cipher state is shared
        // between calls; the transformation and algorithm names come from ConfigUrl.
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        // init throws InvalidAlgorithmParameterException if the vector length does not suit the
        // transformation.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(plainText);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(NewApplicationActivity.this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }
    @Override
    public void onClick(View v) {
        // submitlayout is the only view that uses this listener.
        if (v.getId()== R.id.submitlayout){
            // The length check counts characters, not digits; an empty field gets the first alert,
            // and any other length besides 12 gets the second.
            if (!aadharnumedittext.getText().toString().isEmpty() && aadharnumedittext.getText().length() == 12){
                getBeneficiaryData();
            }
            else if (aadharnumedittext.getText().toString().isEmpty()){
                utility.showErrorAlert(NewApplicationActivity.this,"ఆధార్ నెంబర్ నమోదు చేయండి ");
            } else if (aadharnumedittext.getText().length() != 12){
                utility.showErrorAlert(NewApplicationActivity.this, " చెల్లుబాటు అయ్యే ఆధార్ నెంబర్ నమోదు చేయండి");
            }

        }

    }

    public void getBeneficiaryData(){
        utility.ShowProgressDialog(NewApplicationActivity.this);
        final JSONObject jsonObject = new JSONObject();
        String url = ConfigUrl.SearchBy_UID;
        try {
            jsonObject.put("Key",ConfigUrl.Key);
            // The length is checked before trim but the trimmed text is encrypted; if encryption
            // throws, the catch leaves "uida" out and the request is still sent.
            jsonObject.put("uida",encrypt(aadharnumedittext.getText().toString().trim(),ConfigUrl.DEFALUT_KEY1));
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("jsonObjectsearch","jsonObjectsearch-->"+jsonObject);
        Log.e("url","url-->"+url);
        // Without a connection nothing is sent and only a log line is written; the dialog is
        // hidden.
        if (Utility.isInternetConnection(NewApplicationActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("searchresponse","response===> "+response);
                    try {
                        utility.HideProgressDialog();
                        JSONObject obj = new JSONObject(response.toString());
                        // getBoolean accepts a JSON boolean or the strings "true" and "false"; a
                        // missing key throws into the catch below.
                        boolean status=obj.getBoolean("status");
                        if (status) {
                         // Both fields must be present on success, because getString throws when a
                         // key is missing.
                         hhid = obj.getString("hhid");
                         js = new JSONArray(obj.getString("Data"));
                         loadExistingData(obj);
                        }
                        else {
                            // A failed lookup clears the input, so the number has to be typed
                            // again.
                            aadharnumedittext.setText("");
                            String Msg = obj.getString("Msg");
                            Log.e("Msg", "Msg---->>" + Msg);
                            utility.showErrorAlert(NewApplicationActivity.this, Msg);
                            utility.HideProgressDialog();

                        }
                    } catch (JSONException e) {
                        utility.showErrorAlert(NewApplicationActivity.this,e.toString());
                        utility.HideProgressDialog();
                        e.printStackTrace();
                    }
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Every Volley error gets the same alert, whatever its type.
                            utility.showErrorAlert(NewApplicationActivity.this, "Server Error .. Please try again after some time");
                            utility.HideProgressDialog();
                            Log.e("error","error--> "+error);
                        }
                    });
            RequestQueue requestQueue = Volley.newRequestQueue(NewApplicationActivity.this);
            int socketTimeout = 30 * 60 * 1000;// 30 minutes
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue","requestQueue--> "+requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network","No Network-->");
        }

    }
    /**
     * Sends the Uida returned by the server rather than the typed number (optString gives "" if it
     * is absent), together with the Data array as text, hhid and the marker "search", and then
     * finishes this screen.
     */
    private void loadExistingData(JSONObject response){

        Intent intent = new Intent(NewApplicationActivity.this, ConfirmDataDetails1Activity.class);
        intent.putExtra("beneficiaryAadhaarNo", response.optString("Uida"));
        intent.putExtra("Array", js.toString());
        intent.putExtra("search","search");
        intent.putExtra("HHID", hhid);



        startActivity(intent);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();

        Log.e("Aadharnumber", "Aadharnumber-->" + response.optString("Uida"));
    }


}
