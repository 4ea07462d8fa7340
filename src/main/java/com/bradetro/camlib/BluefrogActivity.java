package com.bradetro.camlib;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompatActivity that each screen fills in with its own progress
 * dialog.
 */
public class BluefrogActivity extends AppCompatActivity {

    public void showProgressDialog(String s_msg) {
    }

    public void closeProgressDialog() {
    }
}
