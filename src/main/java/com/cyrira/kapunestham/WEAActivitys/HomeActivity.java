/*
 * Home screen that sends taps on two layout tiles to this activity's onClick, which opens the
 * matching screen with a slide from the right. The new-application tile opens
 * NewApplicationActivity and the renewal-list tile opens ConfirmDataListActivity.
 */
package com.cyrira.kapunestham.WEAActivitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyrira.kapunestham.R;
import com.cyrira.kapunestham.Utility.Textview;

// The launcher: opens New Application and the Renewal List
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((Textview) toolbar.findViewById(R.id.subtitle)).setText("Home");
        findViewById(R.id.newapplicationlayout).setOnClickListener(this);
        findViewById(R.id.renewallistlayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two tiles are registered, so any id other than newapplicationlayout is treated
        // as the renewal list.
        Class<?> screen = v.getId() == R.id.newapplicationlayout ? NewApplicationActivity.class : ConfirmDataListActivity.class;
        startActivity(new Intent(HomeActivity.this, screen));
        // Called right after startActivity so the animation applies to that launch: the new screen
        // slides in from the right while this one slides out to the left.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
