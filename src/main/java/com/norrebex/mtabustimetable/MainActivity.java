package com.norrebex.mtabustimetable;

import android.support.v7.app.AppCompatActivity;

/**
 * Screen that the start button in MoreAppsActivity opens.
 */
public class MainActivity extends AppCompatActivity {
}
