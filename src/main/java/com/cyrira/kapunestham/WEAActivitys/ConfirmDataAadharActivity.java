package com.cyrira.kapunestham.WEAActivitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyrira.kapunestham.R;
import com.cyrira.kapunestham.Utility.Textview;

// The eKYC step: a plain screen with the app's toolbar (its code is not part of this app's sources)
public class ConfirmDataAadharActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_data_aadhar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((Textview) toolbar.findViewById(R.id.subtitle)).setText("Aadhaar eKYC");
    }
}
