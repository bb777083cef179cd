/*
 * Shows a native express ad, a start button that opens MainActivity, a link to a developer page on
 * the store, and the same three-column grid of app cards as BackForAllAppsActivity, each card
 * opening its store listing. onCreate fills appCards in prepareDataSource before it builds the
 * adapter, so grid positions match list indices. Pressing back finishes this screen and opens
 * BackForAllAppsActivity, whose no button leads back here, so the two screens pass the user
 * between each other.
 */
package com.norrebex.mtabustimetable;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.norrebex.mtabustimetable.adapters.AllAppsAdapter;
import com.norrebex.mtabustimetable.dto.AppCard;
import com.norrebex.mtabustimetable.utils.RecyclerItemClickListener;
import com.norrebex.mtabustimetable.utils.VerticalSpaceItemDecoration;

import java.util.ArrayList;

public class MoreAppsActivity extends AppCompatActivity {

    private ImageView startBTN;
    private AlertDialog alertDialog;
    private TextView moreAppsBTN;
    private AdRequest adBRequest;
    /**
     * Built by prepareDataSource with the same six entries as BackForAllAppsActivity, but as a
     * separate list, so edits to one screen's cards do not reach the other.
     */
    private ArrayList<AppCard> appCards;
    private AllAppsAdapter adapter;

    private RecyclerView recyclerView;
    private NativeExpressAdView nativeExpressAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapps);

        nativeExpressAdView = findViewById(R.id.adViewExpress);

        adBRequest = new AdRequest.Builder().build();
        // One request is built at creation and used for this single ad load.
        nativeExpressAdView.loadAd(adBRequest);

        // Has to run before the adapter is created further down, since appCards is null until
        // then.
        prepareDataSource();

        startBTN = findViewById(R.id.startBTN);
        moreAppsBTN = findViewById(R.id.moreAppsBTN);

        startBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent start = new Intent(MoreAppsActivity.this, MainActivity.class);
                startActivity(start);
                // Finishing after the start means back from MainActivity does not return to this
                // screen.
                finish();
            }
        });

        moreAppsBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // There is no store-scheme attempt and no catch here. The page opens as an https
                // link in whatever handles ACTION_VIEW for it.
                intent.setData(Uri
                        .parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(intent);

            }
        });


        recyclerView = findViewById(R.id.recycler_view);
        adapter = new AllAppsAdapter(appCards, getApplicationContext());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(5));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same handling as the exit screen: position indexes appCards, and the card's URL
                // opens with NO_HISTORY.
                Uri uri = Uri.parse(appCards.get(position).getUrl());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appCards.get(position).getUrl())));
                }
            }
        }));


    }

    /**
     * Builds a dialog that cannot be dismissed by back or an outside tap, so OK is its only way
     * out. The dialog is kept in alertDialog so the button's listener can reach it.
     */
    private void showDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Reads the field, which already holds the dialog created below by the
                        // time the user can tap OK.
                        alertDialog.cancel();
                    }
                });
        alertDialog = builder.create();

        alertDialog.show();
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
        // super finishes this activity first. The exit screen is started afterwards, so back
        // replaces this screen with BackForAllAppsActivity instead of returning to the previous
        // one.
        super.onBackPressed();
        Intent intent = new Intent(MoreAppsActivity.this, BackForAllAppsActivity.class);
        startActivity(intent);

    }

}
