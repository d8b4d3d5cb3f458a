/*
 * Shows a searchable list of beneficiary records for the volunteer's secretariat and opens
 * ConfirmDataDetails1Activity for the tapped record. onCreate reads the stored volunteer details
 * and calls getBeneficiaryData, which posts the secretariat code and fills surveylistmodallist
 * from the response's "Data" array. The surveylist adapter and Myholder draw each record in the
 * RecyclerView. The search listener filters that same list into search_modalarraylist by an
 * Aadhaar substring and builds a new adapter each time, so search has results only after the
 * response has arrived. onResume asks the user to open location settings when no location provider
 * is on.
 */
package com.cyrira.kapunestham.WEAActivitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cyrira.kapunestham.ModalClass.surveylistModal;
import com.cyrira.kapunestham.R;
import com.cyrira.kapunestham.Utility.ConfigUrl;
import com.cyrira.kapunestham.Utility.EditText;
import com.cyrira.kapunestham.Utility.SharedPreferenceManager;
import com.cyrira.kapunestham.Utility.Textview;
import com.cyrira.kapunestham.Utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class ConfirmDataListActivity extends AppCompatActivity {
    Textview subtitle, versiontxt;
    EditText villagesecspinredtxt;

    Toolbar toolbar;
    Utility utility;
    String EntryUser;
    LinearLayout secrariatlayout,searchlayout;
    SearchView searchView;
    HashMap<String, String> map;
    SharedPreferenceManager pref;
    String sec_code;
    String dis_id;
    String mnd_id;
    /**
     * surveylistmodallist holds the records from the last successful response, and
     * search_modalarraylist is refilled on every query of two or more characters; the shown
     * adapter points at one of the two.
     */
    ArrayList<surveylistModal> surveylistmodallist, search_modalarraylist;

    /**
     * Replaced by a new instance whenever the shown list switches, rather than updated in place.
     */
    private surveylist adapter;
    RecyclerView ricecard_rec_view;
    PackageInfo pInfo = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_data_list);
        toolbar = findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        setSupportActionBar(toolbar);
        subtitle.setText("Renewal List");
        ricecard_rec_view = findViewById(R.id.ricecard_rec_view);
        searchlayout = findViewById(R.id.searchlayout);
        searchView = findViewById(R.id.searchView);
        surveylistmodallist = new ArrayList<surveylistModal>();
        search_modalarraylist = new ArrayList<surveylistModal>();
        utility = new Utility();

        pref = new SharedPreferenceManager(this);
        // When map is null, sec_code stays null, and org.json's put with a null value removes the
        // key, so "sec_id" is left out of the request body.
        map = pref.getvolunteerdetails();
        if (map != null) {

            dis_id = map.get("DISTRICT_CODE");
            mnd_id = map.get("mandal_code");
            sec_code = map.get("SECRETARIAT_CODE");
            EntryUser = map.get("Mobile");
            Log.e("Mobile", "Mobile-->" + mnd_id + "--->" + sec_code);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // version stays null if the package lookup fails, and the label then reads "Ver - null".
        String version = null;
        try{
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        versiontxt.setText("Ver - "+version);
        // The request is sent before the search listener is attached, so a query typed before the
        // response arrives filters an empty list.
        getBeneficiaryData();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Queries of length 0 or 1 restore the full list; typing "12" filters the list,
                // and deleting back to "1" shows all records again.
                if (newText.length() > 1) {
                    search_modalarraylist.clear();
                    String filterPattern = newText;
                    for (surveylistModal item : surveylistmodallist) {
                        // Case-sensitive substring match anywhere in the number, so "34" matches
                        // "123456789012".
                        if (item.getBeneficiaryAadhaarNo().contains(filterPattern)) {
                            search_modalarraylist.add(item);
                        }
                    }
                    adapter = new surveylist(ConfirmDataListActivity.this, search_modalarraylist);
                    ricecard_rec_view.setLayoutManager(new LinearLayoutManager(ConfirmDataListActivity.this));
                    ricecard_rec_view.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    // short query: show the full list again
                    if (surveylistmodallist.size() > 0) {

                        adapter = new surveylist(ConfirmDataListActivity.this, surveylistmodallist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(ConfirmDataListActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }

                // Returning false leaves the SearchView's default handling in place for both
                // callbacks.
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the settings screen, so the dialog
        // appears again until a provider is enabled.
        checkGPSStatus();
    }

    private void checkGPSStatus() {
        LocationManager locationManager = null;
        boolean gps_enabled = false;
        boolean network_enabled = false;

        if (locationManager == null)
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Any exception from the provider query leaves the flag false, so the provider counts as
        // disabled.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        // The prompt appears only when both GPS and network location are off; either one alone is
        // enough to skip it.
        if (!gps_enabled && !network_enabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("GPS not enabled");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                    // Opens the system location settings and then closes the dialog; this activity
                    // is not finished.
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                    paramDialogInterface.dismiss();

                }
            });

            AlertDialog alert = dialog.create();
            alert.show();
        }
    }

    public void getBeneficiaryData() {
        // Each path below hides this dialog: success at the start of onResponse, a failed status,
        // a JSON error, a Volley error, and the no-connection branch.
        utility.ShowProgressDialog(ConfirmDataListActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = ConfigUrl.GetKapu_Details;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("sec_id", sec_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        // Without a connection nothing is sent, the list stays unchanged, and the user sees no
        // message, only a log line.
        if (Utility.isInternetConnection(ConfirmDataListActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        utility.HideProgressDialog();
                        JSONObject obj = new JSONObject(response.toString());
                        // getString turns a boolean true into "true", so both a JSON boolean and
                        // the string "true" pass this check.
                        if (obj.getString("status").equalsIgnoreCase("true")) {
                            // The list is cleared only on success, so a failed status keeps the
                            // previous records.
                            surveylistmodallist.clear();
                            searchlayout.setVisibility(View.VISIBLE);
                            // Data is read as a string and parsed again; getString on a JSON array
                            // returns its text, so this works whether the server sends an array or
                            // a string holding one.
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data);


                            for (int i = 0; i < js.length(); i++) {
                                // Each element must be an object with AADHAR, MEMBER_NAME and
                                // CLUSTER_ID; a missing key throws into the catch below, and
                                // records added before it stay in the list and can be searched.
                                JSONObject object = (JSONObject) js.get(i);
                                surveylistModal beneficiary = new surveylistModal();
                                beneficiary.setBeneficiaryAadhaarNo(object.getString("AADHAR"));
                                beneficiary.setBeneficiaryName(object.getString("MEMBER_NAME"));
                                beneficiary.setClusterID(object.getString("CLUSTER_ID"));

                                surveylistmodallist.add(beneficiary);
                            }
                            // An empty Data array keeps the old adapter on screen even though the
                            // search bar has just been made visible.
                            if (surveylistmodallist.size() > 0) {

                                adapter = new surveylist(ConfirmDataListActivity.this, surveylistmodallist);
                                ricecard_rec_view.setLayoutManager(new LinearLayoutManager(ConfirmDataListActivity.this));
                                ricecard_rec_view.setAdapter(adapter);
                                adapter.notifyDataSetChanged();


                            }
                        } else {
                            // Hides the search bar on a failed status; a missing "Msg" key throws
                            // into the catch instead.
                            searchlayout.setVisibility(View.GONE);
                            String Msg = obj.getString("Msg");
                            Log.e("Msg", "Msg---->>" + Msg);
                            utility.showErrorAlert(ConfirmDataListActivity.this, Msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> prog");
                        }
                    } catch (JSONException e) {
                        utility.showErrorAlert(ConfirmDataListActivity.this, e.toString());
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
                    // The error type is found by its class name in toString, for example
                    // "com.android.volley.TimeoutError" matches the third branch.
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(ConfirmDataListActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();

                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(ConfirmDataListActivity.this, "Please Go Back and Try Again", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(ConfirmDataListActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ConfirmDataListActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // A new request queue is created on each call.
            RequestQueue requestQueue = Volley.newRequestQueue(ConfirmDataListActivity.this);
            int socketTimeout = 30 * 60 * 1000;// 30 minutes
            // The timeout applies to each attempt, with Volley's default retry count and backoff
            // multiplier.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }

    }

    @Override
    public void onBackPressed() {
        // Back always opens HomeActivity with a slide animation and closes this screen instead of
        // returning to the previous screen on the stack.
        Intent intent = new Intent(ConfirmDataListActivity.this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }


    /**
     * Keeps a reference to the list it is given, not a copy, so clearing search_modalarraylist
     * also empties an adapter built on it.
     */
    private class surveylist extends RecyclerView.Adapter<Myholder> {
        Context context;
        private ArrayList<surveylistModal> list;

        public surveylist(Context activity, ArrayList<surveylistModal> beneficiaries) {
            context = activity;
            list = beneficiaries;
        }

        @Override
        public Myholder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_recycle, viewGroup, false);
            return new Myholder(itemView);
        }

        @Override
        public void onBindViewHolder(Myholder myholder, int i) {
            // Binds row i of whichever list this adapter was built with, full or filtered.
            final surveylistModal beneficiary = list.get(i);
           myholder.idtxt.setText(beneficiary.getBeneficiaryAadhaarNo());
            myholder.nametxt.setText(beneficiary.getBeneficiaryName());
            myholder.clusteridtxt.setText(beneficiary.getClusterID());
            // mask the Aadhaar number on screen
            myholder.idtxt.setTransformationMethod(new Utility.CustomPasswordTransformationMethod());


             // The listener captures this row's record and sends its Aadhaar number, cluster ID,
             // the secretariat code and the marker "list". NewApplicationActivity sends "search"
             // under the same key. This screen then finishes.
             myholder.layout.setOnClickListener(new View.OnClickListener() {
                   public void onClick(View v) {
                       Intent intent = new Intent(ConfirmDataListActivity.this, ConfirmDataDetails1Activity.class);
                       intent.putExtra("beneficiaryAadhaarNo", beneficiary.getBeneficiaryAadhaarNo());
                       intent.putExtra("sec_code", sec_code);
                       intent.putExtra("clusterID", beneficiary.getClusterID());
                       intent.putExtra("search","list");
                       startActivity(intent);

                       overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                       finish();
                   }
               });

        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int i) {

            // The item id is simply the row position.
            return i;
        }

        @Override
        public int getItemViewType(int i) {
            return i;

        }
    }

    /**
     * Looks up the row views from list_recycle once, so binding only sets text and the listener.
     */
    private class Myholder extends RecyclerView.ViewHolder {
        TextView idtxt, nametxt, clusteridtxt;
        CardView layout;

        public Myholder(View itemView) {
            super(itemView);
            idtxt = itemView.findViewById(R.id.idtxt);
            nametxt = itemView.findViewById(R.id.nametxt);
            clusteridtxt = itemView.findViewById(R.id.clusteridtxt);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
