/*
 * Shows one month's list of entries from the local database, with prev and next buttons that step
 * through the months and restyle the toolbar, buttons, list and header with a drawable and
 * status-bar colour for each month. The starting page index comes from the launching intent. Every
 * path that changes the page calls setbackground and then setvalue with the same index, and then
 * builds the title from getMonth plus the year string that setvalue left in yer. Page indices run
 * 0-15: 0-11 are January to December, and 12-15 are a second set of September to December pages.
 * The month field keeps the position on the 0-11 scale, and onClick maps months 8-11 to pages
 * 12-15 only when the device year is 2018.
 */
package star.banglacalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;

import star.banglacalendar.Helper.DBHelper;

/**
 * The activity is its own click listener for both buttons, and onClick tells them apart by view
 * id.
 */
public class currentmonth extends AppCompatActivity implements View.OnClickListener{

    /**
     * The database helper is created with the activity as its context when the activity is
     * constructed, and setvalue queries it for each page shown.
     */
    DBHelper dba = new DBHelper(this);

    ListView list;
    TextView monthtitle;

    /**
     * Current position on the 0-11 scale; onClick adds or subtracts one and maps the result to a
     * page index.
     */
    private int month;
    /**
     * Calendar year of the device clock, read once in onCreate. It is only compared with 2018, to
     * decide whether months 8-11 are shown from pages 12-15.
     */
    private int year;
    private Button next= null;
    private Button prev=null;
    private LinearLayout subtitlelinear=null;
    private LinearLayout tilelinear=null;
    /**
     * Status-bar colours that setbackground indexes by page number 0-15.
     */
    int[] statuscolor;

    Toolbar toolbar ;
    /**
     * Rows of the page on screen. Each setvalue call replaces this list and hands the new list to
     * a new adapter.
     */
    ArrayList<HashMap<String, String>> values;
    /**
     * Year text from the last row read by setvalue. If a query returns no rows, it keeps the
     * previous page's value, so the title shows the old year.
     */
    String yer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.month_main);

        // The ad listener only toggles the ad view's visibility, so loading can start before the
        // other views are looked up.
        showbanner();

        Log.d("Cursor", "Check");

        Typeface face = Typeface.createFromAsset(getAssets(), "BGOT.TTF");
        list = (ListView) findViewById(R.id.list);
        subtitlelinear=(LinearLayout)findViewById(R.id.sub_title_linear);

        // This window flag is what lets the setStatusBarColor call in setbackground take effect on
        // Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Loaded before setbackground runs below, because setbackground indexes this array by page
        // number.
        statuscolor = getResources().getIntArray(R.array.statusbarcolor);

        prev = (Button) findViewById(R.id.prev);
        prev.setOnClickListener(this);

        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(this);

        // Taken from the device clock in the current time zone. Only its year is kept, for the
        // 2018 check in onClick.
        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();

        year=now.year;


        TextView title = (TextView) findViewById(R.id.mandirname1);
        monthtitle = (TextView) findViewById(R.id.supertitle);


        // Page index 0-15 chosen by the launching screen; if the key is absent, Bundle.getInt
        // returns 0, which is the January page.
        month = getIntent().getExtras().getInt("Monthname");

        // setvalue must run before the title is built, because it is what fills yer.
        setbackground(month);
        setvalue(month);

        // For example, page 13 gives "October", followed by the year of the last row loaded for
        // that page.
        String monthname = getMonth(month);
        monthtitle.setText(monthname + " - " + yer + "");
        // onClick steps on the 0-11 scale, so pages 12-15 (September-December) go back to 8-11.
        if(month>11){
            month=month-4;
        }

        TextView date = (TextView) findViewById(R.id.date1);
        title.setTypeface(face);
        date.setTypeface(face);


        // The toolbar becomes the action bar only after setbackground has styled it. Its title is
        // hidden because the month title is shown in its own TextView, and the up arrow is handled
        // by onSupportNavigateUp.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }






    /**
     * Loads the rows for a page index and replaces the list's adapter. The helper is called with
     * the index plus one, so page 0 asks for 1 and page 12 asks for 13. On an empty cursor,
     * moveToFirst fails and isAfterLast is true, so the loop is skipped, the list shows nothing
     * and yer is left unchanged.
     */
    public  void setvalue(int month){
        values = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> item3 = new HashMap<String, String>();

        Cursor cursor = dba.getpatotsav(month+1);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            item3 = new HashMap<String, String>();
            item3.put("month", cursor.getString(cursor.getColumnIndex("Month")));
            item3.put("date", cursor.getString(cursor.getColumnIndex("date")));
            item3.put("des", cursor.getString(cursor.getColumnIndex("des")));
            item3.put("year", cursor.getString(cursor.getColumnIndex("year")));
            // Overwritten on every row, so the title uses the year of the last row returned.
            yer=item3.get("year");

            values.add(item3);
            cursor.moveToNext();
        }
        cursor.close();

        // Only date and des are bound to the row views; the month and year keys stay in the maps
        // but are not shown.
        MySimpleAdapter adapter = new MySimpleAdapter(this,values, R.layout.monthsingalitem,new String[]{"date", "des"}, new int[]{R.id.date, R.id.details});
        list.setAdapter(adapter);
    }



    /**
     * Pages 12-15 return fixed English names. Pages 0-11 come from DateFormatSymbols for the
     * default locale, so on a device set to another language those months follow that language
     * while 12-15 stay in English. For example, page 3 gives "April" in an English locale.
     */
    public String getMonth(int a){

        if(a==12){
            return "September";
        }
        else if (a==13){
            return "October";
        }
        else if (a==14){
            return "November";
        }
        else  if(a==15){
            return "December";
        }
        return ""+new DateFormatSymbols().getMonths()[a];
    }






    /**
     * Sets the status-bar colour and then the same drawable on five views for the given page.
     * Exceptions are swallowed. Because the colour is set first, an exception there skips every
     * drawable, and the views keep the previous page's look.
     */
    @SuppressLint("NewApi")
    public void setbackground(int a){

        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(statuscolor[a]);
            }

            // Cases 0-11 are the calendar months, and 12-15 are the second set of September to
            // December drawables. Any other value matches no case and changes no background.
            switch(a){
                case 0:
                    toolbar.setBackground(getDrawable(R.drawable.jan));
                    prev.setBackgroundResource(R.drawable.jan);
                    next.setBackgroundResource(R.drawable.jan);
                    list.setBackgroundResource(R.drawable.jan);
                    subtitlelinear.setBackgroundResource(R.drawable.jan);

                    break;

                case 1:

                    toolbar.setBackground(getDrawable(R.drawable.feb));
                    prev.setBackgroundResource(R.drawable.feb);
                    next.setBackgroundResource(R.drawable.feb);
                    list.setBackgroundResource(R.drawable.feb);
                    subtitlelinear.setBackgroundResource(R.drawable.feb);

                    break;
                case 2:
                    toolbar.setBackground(getDrawable(R.drawable.mar));
                    prev.setBackgroundResource(R.drawable.mar);
                    next.setBackgroundResource(R.drawable.mar);
                    list.setBackgroundResource(R.drawable.mar);
                    subtitlelinear.setBackgroundResource(R.drawable.mar);
                    break;
                case 3:
                    toolbar.setBackground(getDrawable(R.drawable.april));
                    prev.setBackgroundResource(R.drawable.april);
                    next.setBackgroundResource(R.drawable.april);
                    list.setBackgroundResource(R.drawable.april);
                    subtitlelinear.setBackgroundResource(R.drawable.april);
                    break;
                case 4:
                    toolbar.setBackground(getDrawable(R.drawable.may));
                    prev.setBackgroundResource(R.drawable.may);
                    next.setBackgroundResource(R.drawable.may);
                    list.setBackgroundResource(R.drawable.may);
                    subtitlelinear.setBackgroundResource(R.drawable.may);
                    break;
                case 5:
                    toolbar.setBackground(getDrawable(R.drawable.jun));
                    prev.setBackgroundResource(R.drawable.jun);
                    next.setBackgroundResource(R.drawable.jun);
                    list.setBackgroundResource(R.drawable.jun);
                    subtitlelinear.setBackgroundResource(R.drawable.jun);
                    break;
                case 6:

                    toolbar.setBackground(getDrawable(R.drawable.jul));
                    prev.setBackgroundResource(R.drawable.jul);
                    next.setBackgroundResource(R.drawable.jul);
                    list.setBackgroundResource(R.drawable.jul);
                    subtitlelinear.setBackgroundResource(R.drawable.jul);
                    break;
                case 7:

                    toolbar.setBackground(getDrawable(R.drawable.aug));
                    prev.setBackgroundResource(R.drawable.aug);
                    next.setBackgroundResource(R.drawable.aug);
                    list.setBackgroundResource(R.drawable.aug);
                    subtitlelinear.setBackgroundResource(R.drawable.aug);
                    break;
                case 8:
                    toolbar.setBackground(getDrawable(R.drawable.sep));
                    prev.setBackgroundResource(R.drawable.sep);
                    next.setBackgroundResource(R.drawable.sep);
                    list.setBackgroundResource(R.drawable.sep);
                    subtitlelinear.setBackgroundResource(R.drawable.sep);
                    break;
                case 9:
                    toolbar.setBackground(getDrawable(R.drawable.oct));
                    prev.setBackgroundResource(R.drawable.oct);
                    next.setBackgroundResource(R.drawable.oct);
                    list.setBackgroundResource(R.drawable.oct);
                    subtitlelinear.setBackgroundResource(R.drawable.oct);
                    break;
                case 10:
                    toolbar.setBackground(getDrawable(R.drawable.nov));
                    prev.setBackgroundResource(R.drawable.nov);
                    next.setBackgroundResource(R.drawable.nov);
                    list.setBackgroundResource(R.drawable.nov);
                    subtitlelinear.setBackgroundResource(R.drawable.nov);
                    break;
                case 11:
                    toolbar.setBackground(getDrawable(R.drawable.dec));
                    prev.setBackgroundResource(R.drawable.dec);
                    next.setBackgroundResource(R.drawable.dec);
                    list.setBackgroundResource(R.drawable.dec);
                    subtitlelinear.setBackgroundResource(R.drawable.dec);
                    break;
                case 12:
                    toolbar.setBackground(getDrawable(R.drawable.agiyar));
                    prev.setBackgroundResource(R.drawable.agiyar);
                    next.setBackgroundResource(R.drawable.agiyar);
                    list.setBackgroundResource(R.drawable.agiyar);
                    subtitlelinear.setBackgroundResource(R.drawable.agiyar);
                    break;
                case 13:
                    toolbar.setBackground(getDrawable(R.drawable.bar));
                    prev.setBackgroundResource(R.drawable.bar);
                    next.setBackgroundResource(R.drawable.bar);
                    list.setBackgroundResource(R.drawable.bar);
                    subtitlelinear.setBackgroundResource(R.drawable.bar);
                    break;
                case 14:
                    toolbar.setBackground(getDrawable(R.drawable.ter));
                    prev.setBackgroundResource(R.drawable.ter);
                    next.setBackgroundResource(R.drawable.ter);
                    list.setBackgroundResource(R.drawable.ter);
                    subtitlelinear.setBackgroundResource(R.drawable.ter);
                    break;
                case 15:
                    toolbar.setBackground(getDrawable(R.drawable.dus));
                    prev.setBackgroundResource(R.drawable.dus);
                    next.setBackgroundResource(R.drawable.dus);
                    list.setBackgroundResource(R.drawable.dus);
                    subtitlelinear.setBackgroundResource(R.drawable.dus);
                    break;

            }
        }catch(Exception e){

        }

    }


    @Override
    public void onClick(View v) {
        // Exceptions in any branch are swallowed. month has already been changed by then, so the
        // screen can still show the previous page.
        try{

            switch(v.getId()){
                case R.id.next:
                    // For example, in 2018, going forward from month 7 gives 8, which shows page
                    // 12 titled "September". month stays 8, so the next click gives 9 and shows
                    // page 13.
                    month=month+1;
                    // In 2018, months 8-11 are shown from the entries stored as 12-15
                    if(year==2018){

                        if (month==8){

                            setbackground(12);
                            setvalue(12);
                            monthtitle.setText(getMonth(12) + " - " + yer + "");

                        }

                        else if(month==9){

                            setbackground(13);
                            setvalue(13);
                            monthtitle.setText(getMonth(13) + " - " + yer + "");

                        }

                        else if(month==10){
                            setbackground(14);
                            setvalue(14);
                            monthtitle.setText(getMonth(14) + " - " + yer + "");


                        }

                        else if(month==11){
                            setbackground(15);
                            setvalue(15);
                            monthtitle.setText(getMonth(15) + " - " + yer + "");

                        }

                        else if(month>11){

                            // Going forward past month 11 wraps to January, page 0.
                            month=0;

                            setbackground(month);
                            setvalue(month);
                            monthtitle.setText(getMonth(month) + " - " + yer + "");

                        }


                        else if(month>11){

                            month=0;

                            setbackground(month);
                            setvalue(month);
                            monthtitle.setText(getMonth(month) + " - " + yer + "");

                        }

                        else{

                            setbackground(month);
                            setvalue(month);
                            monthtitle.setText(getMonth(month) + " - " + yer + "");

                        }

                    }

                    else {

                        // Outside 2018, the 0-11 value is used directly as the page index, and
                        // stepping past 11 wraps to 0.
                        if(month>11){

                            month=0;

                            setbackground(month);
                            setvalue(month);
                            monthtitle.setText(getMonth(month) + " - " + yer + "");

                        }

                        else{

                            setbackground(month);
                            setvalue(month);
                            monthtitle.setText(getMonth(month) + " - " + yer + "");

                        }

                    }

                    break;
                case R.id.prev:
                    // Mirrors the next branch: in 2018, stepping back into months 8-11 shows pages
                    // 12-15.
                    month=month-1;
                    if(year==2018){

                        if (month==8){

                            setbackground(12);
                            setvalue(12);
                            monthtitle.setText(getMonth(12) + " - " + yer + "");

                        }

                        else if(month==9){

                            setbackground(13);
                            setvalue(13);
                            monthtitle.setText(getMonth(13) + " - " + yer + "");

                        }

                        else if(month==10){
                            setbackground(14);
                            setvalue(14);
                            monthtitle.setText(getMonth(14) + " - " + yer + "");


                        }

                        else if(month==11){
                            setbackground(15);
                            setvalue(15);
                            monthtitle.setText(getMonth(15) + " - " + yer + "");

                        }

                        else if(month<0){

                            // Going back from January sets month to 11 but shows page 15, the same
                            // page the month==11 branch uses in 2018.
                            month=11;

                            setbackground(15);
                            setvalue(15);
                            monthtitle.setText(getMonth(15) + " - " + yer + "");


                        }

                        else if(month<0){

                            month=11;

                            setbackground(month);
                            setvalue(month);
                            monthtitle.setText(getMonth(month) + " - " + yer + "");


                        }

                        else{

                            setbackground(month);
                            setvalue(month);
                            monthtitle.setText(getMonth(month) + " - " + yer + "");

                        }

                    }

                    else{

                        // Outside 2018, going back from January gives -1, which wraps to month 11
                        // and page 11.
                        if(month<0){

                            month=11;

                            setbackground(month);
                            setvalue(month);
                            monthtitle.setText(getMonth(month) + " - " + yer + "");


                        }

                        else {

                            setbackground(month);
                            setvalue(month);
                            monthtitle.setText(getMonth(month) + " - " + yer + "");

                        }

                    }

                    break;
            }

        }catch(Exception e){

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed finishes the activity, so the slide animation replaces
        // the default exit transition.
        this.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }


    /**
     * Requests a banner ad for the adView in the layout, and sets its visibility from the outcome
     * of the load.
     */
    private void showbanner() {
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest =new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
        // The view is shown only once an ad arrives. It is set to GONE on failure, so it gives up
        // its space in the layout.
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
     * Sends the toolbar's up arrow through onBackPressed, so it uses the same exit animation;
     * returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }



    /**
     * Inner class, so it uses the activity's assets and system services. It keeps a reference to
     * the list it was built with and binds each row itself.
     */
    public class MySimpleAdapter extends SimpleAdapter {
        private ArrayList<HashMap<String, String>> results = null;

        public MySimpleAdapter(Context context,ArrayList<HashMap<String, String>> m, int resource, String[] from, int[] to) {
            super(context, m, resource, from, to);
            this.results = m;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The font is loaded from the app's assets each time a row view is bound.
            Typeface face = Typeface.createFromAsset(getAssets(), "BGOT.TTF");
            View v = convertView;
            // Reuses a recycled row view when the list offers one, and inflates the row layout
            // only when there is none.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.monthsingalitem, null);
            }

            TextView tv1 = (TextView)v.findViewById(R.id.date);
            // Text is read from results by position. This replaces SimpleAdapter's own binding, so
            // the typeface can be applied on the same pass.
            tv1.setText(results.get(position).get("date"));
            tv1.setTypeface(face);

            TextView tv2 = (TextView)v.findViewById(R.id.details);
            Log.d("Chech View", "1");

            tv2.setText(results.get(position).get("des"));
            tv2.setTypeface(face);

            return v;
        }

    }



}
