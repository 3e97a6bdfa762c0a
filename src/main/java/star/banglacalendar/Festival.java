/*
 * Shows a scrolling list of festivals and holidays for eighteen months, January 2018 to June 2019,
 * with a header item before each month's rows read from the database. onCreate sets up the banner
 * and interstitial ads, the list, the toolbar and its title, then calls prepareFestivalData, which
 * fills the list and scrolls it. The toolbar, list and status bar take their look from the month
 * index passed in the launching intent. Tapping a row tries to show an interstitial and, if the
 * row has a non-empty comment, opens a dialog with the event and comment on the same month
 * background. setbackground reads the shared fields statuscolor, toolbar, recyclerView and
 * dialogLayout, so it can only style what has been assigned when it runs.
 */
package star.banglacalendar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import star.banglacalendar.Helper.DBHelper;
import star.banglacalendar.adapter.Festival_Adapter;
import star.banglacalendar.model.ItemObject;

public class Festival extends AppCompatActivity{
    private RecyclerView recyclerView;
    Toolbar toolbar;
    RecyclerView.LayoutManager mLayoutManager;
    TextView mTitleTextView;
    int month;
    Typeface font1;
    LinearLayout dialogLayout;
    private Festival_Adapter mAdapter;
    RelativeLayout linearLayout;
    private InterstitialAd mInterstitialAd;
    /**
     * Built at field initialisation with the activity as context, before onCreate runs;
     * prepareFestivalData queries it once per month.
     */
    DBHelper dba = new DBHelper(this);
    /**
     * Status bar colours from R.array.statusbarcolor, indexed by the same month value that the
     * switch in setbackground uses.
     */
    int[] statuscolor;

    /**
     * Header items and festival rows in display order; the positions that tap callbacks pass in
     * index straight into this list.
     */
    private List<ItemObject> festivalList = new ArrayList<ItemObject>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        MobileAds.initialize(this, getString(R.string.app_id));
        showbanner();

        // Create an ad.
         mInterstitialAd = new InterstitialAd(this);
         mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
         mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Each close starts a new load, so a later tap can have a fresh interstitial ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });

        toolbar= (Toolbar) findViewById(R.id.toolbar);

        // Get the Extras from the Intent. Extras get assigned to the bundle
        Bundle extras = getIntent().getExtras();

        // get the value you want from the bundle
        month  =extras.getInt("Monthname");

        // month holds the intent extra "Monthname"; if the bundle lacks that key, getInt returns
        // 0.
        statuscolor=getResources().getIntArray(R.array.statusbarcolor);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        linearLayout=(RelativeLayout)findViewById(R.id.linear);

        // The adapter is attached while festivalList is still empty; prepareFestivalData fills the
        // list later and notifies the adapter.
        mAdapter = new Festival_Adapter(this, festivalList);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        font1= Typeface.createFromAsset(getAssets() , "Noto.ttf");
        // At this point statuscolor, toolbar and recyclerView are assigned, but dialogLayout is
        // assigned only inside the tap handler.
        setbackground(month);

        setSupportActionBar(toolbar);

        //Hide the title bar
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //Display the back button on title bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTitleTextView=(TextView) findViewById(R.id.currentMonth);
        mTitleTextView.setText("উত্সব এবং ছুটির দিন");
        mTitleTextView.setTextSize(25);
        mTitleTextView.setTypeface(font1);
        // Runs after the layout manager is set, because the scroll at the end of
        // prepareFestivalData reads it from recyclerView.
        prepareFestivalData();

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The interstitial is tried on every tap, whether or not a dialog follows.
                showInterstitial();
                // No dialog opens when the comment is null or has length zero.
                if(festivalList.get(position).getComment()==null||festivalList.get(position).getComment().length()<=0)
                {

                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Festival.this);
                    // The label is empty and the listener does nothing; the button is fetched
                    // after show so its colour can be set.
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    final AlertDialog b = builder.create();

                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent because it becomes the dialog's custom title view.
                    View v = layoutInflater.inflate(R.layout.custom_titlebar, null);
                    dialogLayout=(LinearLayout)v.findViewById(R.id.dialogLayout);
                    // Called again now that dialogLayout points at this dialog's layout, so the
                    // month background reaches the dialog; the toolbar, list and status bar are
                    // set again to the same values.
                    setbackground(month);


                    TextView message=(TextView)v.findViewById(R.id.message);
                    TextView title=(TextView)v.findViewById(R.id.title);
                    // Joining with "" turns a null event into the text "null"; the comment is
                    // known to be non-empty here.
                    title.setText(""+ festivalList.get(position).getEvent());
                    message.setText(""+festivalList.get(position).getComment());

                    //set font type
                    title.setTypeface(font1);
                    message.setTypeface(font1);


                    // The event and the comment both sit in the custom title view, and the dialog
                    // gets no message of its own.
                    b.setCustomTitle(v);
                    b.show();
                    // getButton is called after show because the dialog's buttons exist only once
                    // it is shown.
                    b.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(Festival.this, R.color.sep));
                }



            }
            // A long press does nothing.
            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

    }
    /**
     * Requests the banner with one test device id registered; the view becomes visible when an ad
     * loads and GONE, taking no layout space, when loading fails.
     */
    private void showbanner() {
        final AdView mAdView = (AdView)findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * If no interstitial has finished loading, this only logs, so a tap made before loading
     * completes shows no ad.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    private void prepareFestivalData() {
        Calendar c = Calendar.getInstance(Locale.getDefault());
        int current_month=c.get(Calendar.MONTH);
        int current_year=c.get(Calendar.YEAR);
        // This local month, counting from 1, hides the month field; index stays 0 unless a row
        // matches, and then the list scrolls to the top.
        int index=0,month=1,year=2018;
        // Trace: i=1..12 cover months 1–12 of 2018, month 12 of 2018 rolls over to 1/2019, and
        // i=13..18 cover months 1–6 of 2019.
        for(int i=1;i<=18;i++)
        {


                festivalList.add(ItemObject.createHeader(month,year));
                mAdapter.notifyDataSetChanged();
            // Columns are looked up by name, so the cursor needs Date, Month, Year, Main_Event,
            // Comment and Day columns.
            Cursor cur = dba.getFestival(month,year);
            // On an empty cursor moveToFirst fails and isAfterLast is true, so that month gets
            // only its header.
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                String date=cur.getString(cur.getColumnIndex("Date"));
                String monthex=cur.getString(cur.getColumnIndex("Month"));
                String yearex=cur.getString(cur.getColumnIndex("Year"));
                String event=cur.getString(cur.getColumnIndex("Main_Event"));
                String comment=cur.getString(cur.getColumnIndex("Comment"));
                String week=cur.getString(cur.getColumnIndex("Day"));
                festivalList.add(ItemObject.createRow(date,monthex,yearex,event,comment,week));

                // index becomes the list size just after this row, which is the position of the
                // next item, and the last matching row wins; the match compares against the
                // Calendar.MONTH and YEAR values read at the top.
                if(month==current_month&&year==current_year)
                    index=festivalList.size();

                mAdapter.notifyDataSetChanged();

            }
            // Closed after each month, so only one cursor is open at a time.
            cur.close();

            // Rolls December of 2017 or 2018 over to January of the next year; any other month
            // just increments.
            if(month ==12&&year==2017)
            {
                month=1;year=2018;
            }
            else  if(month ==12&&year==2018)
            {
                month=1;year=2019;
            }
            else
                month++;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        // Puts the item at position index at the top of the list, with no offset.
        layoutManager.scrollToPositionWithOffset(index, 0);
    }
    /**
     * Silences lint API-level warnings for calls such as getDrawable(int), which are made outside
     * the version check.
     */
    @SuppressLint("NewApi")
    public void setbackground(int month)
    {

        // Any exception below is printed and swallowed, and the steps after it are skipped; the
        // caller goes on normally.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // A month outside the colour array throws here, before any background is set.
                getWindow().setStatusBarColor(statuscolor[month]);
            }
            // Cases 0–15 each set one drawable on the toolbar, then the list, then the dialog
            // layout; other values leave the backgrounds unchanged, and a failure at dialogLayout
            // leaves the first two already set.
            switch (month) {
                case 0:
                    toolbar.setBackground(getDrawable(R.drawable.jan));
                    recyclerView.setBackgroundResource(R.drawable.jan);
                    dialogLayout.setBackgroundResource(R.drawable.jan);
                    break;
                case 1:
                    toolbar.setBackground(getDrawable(R.drawable.feb));
                    recyclerView.setBackgroundResource(R.drawable.feb);
                    dialogLayout.setBackgroundResource(R.drawable.feb);
                    break;
                case 2:
                    toolbar.setBackground(getDrawable(R.drawable.mar));
                    recyclerView.setBackgroundResource(R.drawable.mar);
                    dialogLayout.setBackgroundResource(R.drawable.mar);
                    break;
                case 3:
                    toolbar.setBackground(getDrawable(R.drawable.april));
                    recyclerView.setBackgroundResource(R.drawable.april);
                    dialogLayout.setBackgroundResource(R.drawable.april);
                    break;
                case 4:
                    toolbar.setBackground(getDrawable(R.drawable.may));
                    recyclerView.setBackgroundResource(R.drawable.may);
                    dialogLayout.setBackgroundResource(R.drawable.may);
                    break;
                case 5:
                    toolbar.setBackground(getDrawable(R.drawable.jun));
                    recyclerView.setBackgroundResource(R.drawable.jun);
                    dialogLayout.setBackgroundResource(R.drawable.jun);
                    break;
                case 6:
                    toolbar.setBackground(getDrawable(R.drawable.jul));
                    recyclerView.setBackgroundResource(R.drawable.jul);
                    dialogLayout.setBackgroundResource(R.drawable.jul);
                    break;
                case 7:
                    toolbar.setBackground(getDrawable(R.drawable.aug));
                    recyclerView.setBackgroundResource(R.drawable.aug);
                    dialogLayout.setBackgroundResource(R.drawable.aug);
                    break;
                case 8:
                    toolbar.setBackground(getDrawable(R.drawable.sep));
                    recyclerView.setBackgroundResource(R.drawable.sep);
                    dialogLayout.setBackgroundResource(R.drawable.sep);
                    break;
                case 9:
                    toolbar.setBackground(getDrawable(R.drawable.oct));
                    recyclerView.setBackgroundResource(R.drawable.oct);
                    dialogLayout.setBackgroundResource(R.drawable.oct);
                    break;
                case 10:
                    toolbar.setBackground(getDrawable(R.drawable.nov));
                    recyclerView.setBackgroundResource(R.drawable.nov);
                    dialogLayout.setBackgroundResource(R.drawable.nov);
                    break;
                case 11:
                    toolbar.setBackground(getDrawable(R.drawable.dec));
                    recyclerView.setBackgroundResource(R.drawable.dec);
                    dialogLayout.setBackgroundResource(R.drawable.dec);
                    break;
                case 12:
                    toolbar.setBackground(getDrawable(R.drawable.agiyar));
                    recyclerView.setBackgroundResource(R.drawable.agiyar);
                    dialogLayout.setBackgroundResource(R.drawable.agiyar);
                    break;
                case 13:
                    toolbar.setBackground(getDrawable(R.drawable.bar));
                    recyclerView.setBackgroundResource(R.drawable.bar);
                    dialogLayout.setBackgroundResource(R.drawable.bar);
                    break;
                case 14:
                    toolbar.setBackground(getDrawable(R.drawable.ter));
                    recyclerView.setBackgroundResource(R.drawable.ter);
                    dialogLayout.setBackgroundResource(R.drawable.ter);
                    break;
                case 15:
                    toolbar.setBackground(getDrawable(R.drawable.dus));
                    recyclerView.setBackgroundResource(R.drawable.dus);
                    dialogLayout.setBackgroundResource(R.drawable.dus);
                    break;

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen without the slide transition that onBackPressed applies.
        finish();
        return true;
    }
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so this transition replaces the default one for the closing
        // activity.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}
