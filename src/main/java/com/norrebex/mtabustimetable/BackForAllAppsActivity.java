/*
 * Shows an exit screen with a banner ad, a three-column grid of app cards that open store
 * listings, and three buttons: exit, rate this app, and a no button that moves on to
 * MoreAppsActivity. onCreate fills the card list in prepareDataSource before the adapter is built,
 * and the grid's click handler reads that same list by position. Leaving by back needs two presses
 * within two seconds. onDestroy ends the whole process unless the screen was left through the no
 * button, which it records in isNoButtonClick.
 */
package com.norrebex.mtabustimetable;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norrebex.mtabustimetable.adapters.AllAppsAdapter;
import com.norrebex.mtabustimetable.dto.AppCard;
import com.norrebex.mtabustimetable.utils.CustomToast;
import com.norrebex.mtabustimetable.utils.RecyclerItemClickListener;
import com.norrebex.mtabustimetable.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;

public class BackForAllAppsActivity extends AppCompatActivity {

    private AdView mAdView;
    private AdRequest adBRequest;
    private InterstitialAd mInterstitialAd;
    /**
     * Set by the first back press and cleared two seconds later by a posted Runnable. Only a press
     * made while it is true leaves the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Set only by the no button just before finish, so onDestroy can tell a hand-off to
     * MoreAppsActivity from a real exit.
     */
    private boolean isNoButtonClick;
    /**
     * Filled by prepareDataSource. The adapter and the click handler share this one list, so a
     * grid position is also a list index.
     */
    private ArrayList<AppCard> appCards;
    private AllAppsAdapter adapter;

    private RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_all_apps);

        mAdView = findViewById(R.id.adView);

        adBRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adBRequest);


        // Must run before the adapter is built, because appCards is null until this call.
        prepareDataSource();
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new AllAppsAdapter(appCards, getApplicationContext());
        // Three columns, so the six cards fill two rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(5));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes appCards, the list behind the adapter, so the tapped card
                // supplies the URL that opens.
                Uri uri = Uri.parse(appCards.get(position).getUrl());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the launched screen out of the history stack once the user
                // leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appCards.get(position).getUrl())));
                }
            }
        }));


        findViewById(R.id.exitBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNoButtonClick is still false here, so onDestroy goes on to end the process.
                finish();
            }
        });

        findViewById(R.id.rateUsBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme goes straight to a store app. If no app handles it,
                // startActivity throws ActivityNotFoundException and the catch opens the same
                // listing as an https web page.
                Uri uri = Uri.parse("market://details?id=" + "com.norrebex.mtabustimetable");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.norrebex.mtabustimetable")));
                }
            }
        });

        findViewById(R.id.noBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before finish so that onDestroy sees it and keeps the process alive
                // for MoreAppsActivity.
                isNoButtonClick = true;
                Intent intent = new Intent(BackForAllAppsActivity.this, MoreAppsActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    private void prepareDataSource() {
        appCards = new ArrayList<>();
        appCards.add(new AppCard("Free Taxi Rides for Ola Cabs", R.drawable.taxi_ride_logo, "https://play.google.com/store/apps/details?id=com.norrebex.freeolataxirides"));
        appCards.add(new AppCard("Chitra Paheliyan in Hindi", R.drawable.chitra_paheliya_logo, "https://play.google.com/store/apps/details?id=com.norrebex.chitrapaheliya"));
        appCards.add(new AppCard("Free Taxi Trips - Cab Promo Codes", R.drawable.free_taxi_ride__cab_coupanlogo, "https://play.google.com/store/apps/details?id=com.norrebex.freeubertaxirides"));
        appCards.add(new AppCard("Paheli in Hindi -Bujho To Jane", R.drawable.paheliya_logo, "https://play.google.com/store/apps/details?id=com.norrebex.paheliyan"));
        appCards.add(new AppCard("Mobile Service Centers (India)", R.drawable.mobie_service, "https://play.google.com/store/apps/details?id=com.norrebex.mobileservicecenters"));
        appCards.add(new AppCard("Cab Coupons for Hailo and Lyft", R.drawable.cab_cuponce_logo, "https://play.google.com/store/apps/details?id=com.norrebex.cabcoupons"));

    }

    @Override
    public void onBackPressed() {
        // Second press inside the window: the default handling finishes the activity, which leads
        // to onDestroy.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            CustomToast.show(this,"Press BACK again to exit",true);

            // The Handler posts to the main thread that runs onBackPressed. For example, presses
            // at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms show the toast twice.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;

                }
            }, 2000);

        }
    }

    @Override
    protected void onDestroy() {
        // Both branches call super.onDestroy. Only the path that did not go through the no button
        // then calls System.exit(0), which stops the whole process along with any other activities
        // in it.
        if (isNoButtonClick) {
            super.onDestroy();
        } else {
            super.onDestroy();
            System.exit(0);
        }

    }
}
