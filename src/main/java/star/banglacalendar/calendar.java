/*
 * Shows a monthly calendar as a full-screen image page and lets the user step through months, open
 * a festival list or a current-month screen, share or rate the app, and see banner and
 * interstitial ads. onCreate reads today's month and year and turns them into a page index from 0
 * to 15. That index goes to setWebView, which loads the HTML built by getWebString, and to
 * setbackground, which tints the status bar and the button strip. The month field keeps the
 * calendar month from 0 to 11 and is shared by every click handler. In the one year the code
 * singles out, months 8 to 11 map to pages 12 to 15, which select alternate images and
 * backgrounds.
 */
package star.banglacalendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import star.banglacalendar.Helper.DBHelper;
import star.banglacalendar.model.DataBeans;

/**
 * Serves as the click listener for the prev, next and curr buttons through onClick; the holidays
 * and share icons get their own anonymous listeners later in onCreate.
 */
public class calendar extends Activity implements OnClickListener, OnTouchListener {
	DBHelper dbadapter;
    DataBeans databeans;
    /**
     * Counts prev and next presses in a cycle: it runs 1 to 6, and the seventh press resets it to
     * 0.
     */
    public int count=0;
    SimpleDateFormat df;
    /**
     * Set once from the clock in onCreate and never changed by the shown code, so stepping past
     * December or before January stays in the same year.
     */
    private int year;
    /**
     * Two-digit day of the month taken at launch, for example "05" on the fifth, shown on the curr
     * button after every page change.
     */
    String formattedDate;
    /**
     * Zero-based calendar month, 0 for January through 11 for December; the 12 to 15 page indexes
     * are passed to the view methods and never stored here.
     */
    private int month;
    Calendar c;
    private ImageView holidaycall, share;
    private Button next, curr, prev;
    public int firstCount=0;
    private HorizontalScrollView horizon;
    private InterstitialAd mInterstitialAd;
    /**
     * Reused for the Festival and currentmonth launches; each use overwrites it with a fresh
     * Intent.
     */
    private Intent current;
    /**
     * Status bar colours indexed by page index, so the resource array needs an entry for each of
     * the 16 pages.
     */
    int[] statuscolor;
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content, otherwise the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        // Runs after setContentView because showbanner looks up the ad view in the inflated
        // layout.
        MobileAds.initialize(this, getString(R.string.app_id));
        showbanner();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Loading a fresh ad each time one is closed means a later showInterstitial call usually
        // finds a loaded ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // Time.month is zero-based like Calendar, so it lines up directly with the month image
        // table.
        final Time time = new Time(Time.getCurrentTimezone());
        time.setToNow();
        month = time.month;
        year = time.year;
        c = Calendar.getInstance();
        df = new SimpleDateFormat("dd");
        formattedDate = df.format(c.getTime());
        horizon = (HorizontalScrollView)findViewById(R.id.viewHorizontalScroll);
        holidaycall=(ImageView)findViewById(R.id.holiday);
        share=(ImageView)findViewById(R.id.share);
        prev=(Button)findViewById(R.id.prev);
        curr=(Button)findViewById(R.id.curr);
        next=(Button)findViewById(R.id.next);
        // Loaded before the first setbackground call, which indexes into it for the status bar
        // colour.
        statuscolor=getResources().getIntArray(R.array.statusbarcolor);
        // In 2018, September to December are shown with the alternate pages 12-15
        if(year!=2018){
            setWebView(month);
            setbackground(month);
        }else if(month==8){
            setWebView(12);
            setbackground(12);
            // The return value is discarded, so month keeps its calendar value 8 while page 12 is
            // on screen.
            setmonthvalue(12);
            prev.setBackgroundResource(R.drawable.agiyar);
            next.setBackgroundResource(R.drawable.agiyar);
            curr.setBackgroundResource(R.drawable.agiyar);
            horizon.setBackgroundResource(R.drawable.agiyar);
        }else if(month==9){
            setWebView(13);
            setbackground(13);
            setmonthvalue(13);
            prev.setBackgroundResource(R.drawable.bar);
            next.setBackgroundResource(R.drawable.bar);
            curr.setBackgroundResource(R.drawable.bar);
            horizon.setBackgroundResource(R.drawable.bar);
        }
        else if(month==10){
            setWebView(14);
            setbackground(14);
            setmonthvalue(14);
            prev.setBackgroundResource(R.drawable.ter);
            next.setBackgroundResource(R.drawable.ter);
            curr.setBackgroundResource(R.drawable.ter);
            horizon.setBackgroundResource(R.drawable.ter);
        }
        else if(month==11){
            setWebView(15);
            setbackground(15);
            setmonthvalue(15);
            prev.setBackgroundResource(R.drawable.dus);
            next.setBackgroundResource(R.drawable.dus);
            curr.setBackgroundResource(R.drawable.dus);
            horizon.setBackgroundResource(R.drawable.dus);
        }else{
            setWebView(month);
            setbackground(month);
        }
        curr.setText(""+formattedDate);
        prev.setOnClickListener(this);
        next.setOnClickListener(this);
        curr.setOnClickListener(this);
        holidaycall.setOnClickListener(this);
        share.setOnClickListener(this);
        // If createDB throws IOException, the stack trace is printed and startup carries on
        // without stopping.
        dbadapter = new DBHelper(this);
        try {
            dbadapter.createDB();
            Log.d("DBCreate","Creating DB");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Any exception thrown in this block is dropped, and the listeners after the failing
        // statement are not attached.
        try{
            ImageView rate;
            ImageView more;
            Intent rateApp = new Intent(Intent.ACTION_VIEW);
            // The intent carries data, so button() takes its first branch and opens the store page
            // without a chooser.
            rateApp.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            button(rate=(ImageView)findViewById(R.id.rate),R.id.rate,rateApp);
            Intent moreApp=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
            button(more=(ImageView)findViewById(R.id.more),R.id.more,moreApp);

            // A view keeps only one click listener, so this replaces the activity listener set on
            // the holidays icon above.
            holidaycall.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Festival gets the same page index the screen is showing, which is month
                    // itself or 12 to 15 for the alternate months.
                    if (year != 2018) {
                        Intent i = new Intent(calendar.this, Festival.class);
                        month = setmonthvalue(month);
                        i.putExtra("Monthname", month);
                        startActivity(i);
                    } else if (month == 8) {
                        current = new Intent(calendar.this, Festival.class);
                        current.putExtra("Monthname", 12);
                        startActivity(current);
                    } else if (month == 9) {
                        current = new Intent(calendar.this, Festival.class);
                        current.putExtra("Monthname", 13);
                        startActivity(current);
                    } else if (month == 10) {
                        current = new Intent(calendar.this, Festival.class);
                        current.putExtra("Monthname", 14);
                        startActivity(current);
                    } else if (month == 11) {
                        current = new Intent(calendar.this, Festival.class);
                        current.putExtra("Monthname", 15);
                        startActivity(current);
                    } else {
                        Intent i = new Intent(calendar.this, Festival.class);
                        month = setmonthvalue(month);
                        i.putExtra("Monthname", month);
                        startActivity(i);
                    }
                            // The interstitial is requested right after the new activity is
                            // started; if none is loaded, it only logs.
                            showInterstitial();
                }
            });
            share.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A plain-text send intent wrapped in a chooser lets the user pick any app
                    // that can share text.
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(android.content.Intent.EXTRA_SUBJECT,
                            getResources().getString(R.string.SHARESUBJECT));
                    share.putExtra(android.content.Intent.EXTRA_TEXT,
                            getResources().getString(R.string.SHARETEXT) + " https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(share, "Share via"));
                            showInterstitial();
                }
            });
        }catch(Exception e){
        }
    }
    /**
     * Returns its argument unchanged, so callers that assign its result to month keep month as it
     * was.
     */
    public int setmonthvalue(int month){
        return month;
    }
    /**
     * Looks up the view by id and attaches a listener that starts the given intent. The branch is
     * chosen by what the intent carries: data opens it directly, extras open a chooser, and
     * neither starts it and then closes this activity.
     */
    public void button(ImageView view, int button_id, Intent intent) {
        view = (ImageView)findViewById(button_id);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (intent.getData() != null) {
                    startActivity(intent);

                }else if (intent.getExtras() != null){
                    startActivity(Intent.createChooser(intent, "Share via"));
                } else{
                    startActivity(intent);
                    calendar.this.finish();
                }
            }
        });
    }

    /**
     * Reports whether a package is installed, using the NameNotFoundException that getPackageInfo
     * throws when the package is absent.
     */
    private boolean appInstalledOrNot(String packageName) {
		PackageManager pm = getPackageManager();
		boolean app_installed;
		try{
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		}catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;

	}
    /**
     * Shows page i in the WebView. Zoom is enabled, and wide viewport with overview mode scales
     * the stretched background image to the screen width.
     */
    public void setWebView(int i) {
        WebView webView = (WebView)findViewById(R.id.imageView);
        String str = getWebString(i);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The asset base URL lets the page load its image from the app's assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/", str, "text/html", "utf-8", null);
        webView.getSettings().setUseWideViewPort(true);
    }

    /**
     * Maps a page index to an asset image and wraps it as an HTML body background stretched to
     * 100% in both directions. Indexes 0 to 11 are the normal months and 12 to 15 the alternate
     * ones, so 13 gives "oct.jpg". Any index outside 0 to 15 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getWebString(int monthname) {
        String[] monthImage = {"jan.jpg", "feb.jpg", "mar.jpg", "apr.jpg", "may.jpg", "jun.jpg", "jul.jpg", "aug.jpg", "sep9.jpg", "oct10.jpg", "nov11.jpg", "dec12.jpg", "sep.jpg", "oct.jpg", "nov.jpg", "dec.jpg"};
        System.out.println(""+monthImage[monthname]);
        return "<html><body style=\"background: url(file:///android_asset/image/" + monthImage[monthname] + ");background-size: 100% 100%;background-repeat: no-repeat;\"></body></html>";
    }

	/**
	 * Handles prev, next and curr. Each step changes month by one, wraps it within 0 to 11, and
	 * then shows either the normal page or, in the special year, an alternate page for months 8 to
	 * 11.
	 */
	@Override
	public void onClick(View view) {
		try{
		switch (view.getId()) {
		case R.id.next:
                showInterstitial();
			// Starting from 0, seven presses go 1, 2, 3, 4, 5, 6 and then back to 0.
			count++;

			if (count != 6 && count > 6) {
				count = 0;
			}
            firstCount++;

			// Worked case in the special year: from month 7, next gives 8, so page 12 and its
			// backgrounds are shown while month stays 8.
			month++;
			if (year == 2018) {
				if (month == 8) {
					setWebView(12);
					setbackground(12);
					setmonthvalue(12);
					curr.setText(""+formattedDate);
					prev.setBackgroundResource(R.drawable.agiyar);
					next.setBackgroundResource(R.drawable.agiyar);
					curr.setBackgroundResource(R.drawable.agiyar);
					horizon.setBackgroundResource(R.drawable.agiyar);
				}else if (month == 9) {
					setWebView(13);
					setbackground(13);
                    setmonthvalue(13);
					curr.setText(""+formattedDate);
					prev.setBackgroundResource(R.drawable.bar);
					next.setBackgroundResource(R.drawable.bar);
					curr.setBackgroundResource(R.drawable.bar);
					horizon.setBackgroundResource(R.drawable.bar);
				}else if (month == 10) {
					setWebView(14);
					setbackground(14);
                    setmonthvalue(14);
					curr.setText(""+formattedDate);
					prev.setBackgroundResource(R.drawable.ter);
					next.setBackgroundResource(R.drawable.ter);
					curr.setBackgroundResource(R.drawable.ter);
					horizon.setBackgroundResource(R.drawable.ter);
				}
				else if (month == 11) {
					setWebView(15);
					setbackground(15);
                    setmonthvalue(15);
					curr.setText(""+formattedDate);
					prev.setBackgroundResource(R.drawable.dus);
					next.setBackgroundResource(R.drawable.dus);
					curr.setBackgroundResource(R.drawable.dus);
					horizon.setBackgroundResource(R.drawable.dus);
				}
				else if (month > 11) {
					month = 0;
					setWebView(month);
					setbackground(month);
                    month = setmonthvalue(month);
					curr.setText(""+formattedDate);
				} else if (month > 11) {
					month = 0;
					setWebView(month);
					setbackground(month);
                    month = setmonthvalue(month);
					curr.setText(""+formattedDate);
				} else {
					setWebView(month);
					setbackground(month);
                    month = setmonthvalue(month);
					curr.setText(""+formattedDate);
				}
			} else {

				// Outside the special year, the page index always equals month after wrapping.
				if (month > 11) {
					month = 0;
					setWebView(month);
					setbackground(month);
                    month = setmonthvalue(month);
					curr.setText(""+formattedDate);
				} else {
					setWebView(month);
					setbackground(month);
                    month = setmonthvalue(month);
					curr.setText(""+formattedDate);
				}
			}
			break;
		

		// Mirrors the next branch, stepping back one month and wrapping January round to December.
		case R.id.prev:
                showInterstitial();
			count++;

			if (count != 6 && count > 6) {
				count = 0;
			}
            firstCount++;

			month--;
			if (year == 2018) {
				if (month == 8) {
					setWebView(12);
					setbackground(12);
                    setmonthvalue(12);
					curr.setText(""+formattedDate);
					prev.setBackgroundResource(R.drawable.agiyar);
					next.setBackgroundResource(R.drawable.agiyar);
					curr.setBackgroundResource(R.drawable.agiyar);
					horizon.setBackgroundResource(R.drawable.agiyar);
				} else if (month == 9) {
					setWebView(13);
					setbackground(13);
                    setmonthvalue(13);
					curr.setText(""+formattedDate);
					prev.setBackgroundResource(R.drawable.bar);
					next.setBackgroundResource(R.drawable.bar);
					curr.setBackgroundResource(R.drawable.bar);
					horizon.setBackgroundResource(R.drawable.bar);
				}else if (month == 10) {
					setWebView(14);
					setbackground(14);
                    setmonthvalue(14);
					curr.setText(""+formattedDate);
					prev.setBackgroundResource(R.drawable.ter);
					next.setBackgroundResource(R.drawable.ter);
					curr.setBackgroundResource(R.drawable.ter);
					horizon.setBackgroundResource(R.drawable.ter);
				}else if (month == 11) {
					setWebView(15);
					setbackground(15);
                    setmonthvalue(15);
					curr.setText(""+formattedDate);
					prev.setBackgroundResource(R.drawable.dus);
					next.setBackgroundResource(R.drawable.dus);
					curr.setBackgroundResource(R.drawable.dus);
					horizon.setBackgroundResource(R.drawable.dus);
				} else if (month < 0) {
					month = 11;
					setWebView(15);
					setbackground(15);
                    setmonthvalue(15);
					prev.setBackgroundResource(R.drawable.dus);
					next.setBackgroundResource(R.drawable.dus);
					curr.setBackgroundResource(R.drawable.dus);
					horizon.setBackgroundResource(R.drawable.dus);
					curr.setText(""+formattedDate);
				} else if (month < 0) {
					month = 11;
					setWebView(month);
					setbackground(month);
                    month = setmonthvalue(month);
					curr.setText(""+formattedDate);
				} else {
					setWebView(month);
					setbackground(month);
                    month = setmonthvalue(month);
					curr.setText(""+formattedDate);

				}
			} else {
				// Outside the special year, January wraps back to the normal December page 11.
				if (month < 0) {
					month = 11;
					setWebView(month);
					setbackground(month);
                    month = setmonthvalue(month);
					curr.setText(""+formattedDate);
				} else {
					setWebView(month);
					setbackground(month);
                    month = setmonthvalue(month);
					curr.setText(""+formattedDate);
				}
			}
			break;

		case R.id.curr:
			// The same page index that the holidays button sends.
			current = new Intent(calendar.this, currentmonth.class);
			// For example, month 8 in the special year sends 12, while any month in another year
			// is sent as is.
			current.putExtra("Monthname", year == 2018 && month > 7 ? month + 4 : month);
			startActivity(current);
			break;
		}
		}catch(Exception e){

		}
	}
	
	/**
	 * Tints the status bar from statuscolor and sets the matching drawable on the three buttons
	 * and the scroll strip for a page index from 0 to 15.
	 */
	@SuppressLint("NewApi")
	public void setbackground(int month) {
		try{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// This runs before the switch, so if statuscolor has no entry at this index, the
			// exception skips the background changes and is dropped by the catch.
			getWindow().setStatusBarColor(statuscolor[month]);
		}
		// Cases 12 to 15 set the same drawables that onCreate and onClick also set directly for
		// the alternate months.
		switch (month) {
		case 0:
			prev.setBackgroundResource(R.drawable.jan);
			next.setBackgroundResource(R.drawable.jan);
			curr.setBackgroundResource(R.drawable.jan);
			horizon.setBackgroundResource(R.drawable.jan);
			break;
		case 1:
			prev.setBackgroundResource(R.drawable.feb);
			next.setBackgroundResource(R.drawable.feb);
			curr.setBackgroundResource(R.drawable.feb);
			horizon.setBackgroundResource(R.drawable.feb);
			break;
		case 2:
			prev.setBackgroundResource(R.drawable.mar);
			next.setBackgroundResource(R.drawable.mar);
			curr.setBackgroundResource(R.drawable.mar);
			horizon.setBackgroundResource(R.drawable.mar);
			break;
		case 3:
			prev.setBackgroundResource(R.drawable.april);
			next.setBackgroundResource(R.drawable.april);
			curr.setBackgroundResource(R.drawable.april);
			horizon.setBackgroundResource(R.drawable.april);
			break;
		case 4:
			prev.setBackgroundResource(R.drawable.may);
			next.setBackgroundResource(R.drawable.may);
			curr.setBackgroundResource(R.drawable.may);
			horizon.setBackgroundResource(R.drawable.may);
			break;
		case 5:
			prev.setBackgroundResource(R.drawable.jun);
			next.setBackgroundResource(R.drawable.jun);
			curr.setBackgroundResource(R.drawable.jun);
			horizon.setBackgroundResource(R.drawable.jun);
			break;
		case 6:
			prev.setBackgroundResource(R.drawable.jul);
			next.setBackgroundResource(R.drawable.jul);
			curr.setBackgroundResource(R.drawable.jul);
			horizon.setBackgroundResource(R.drawable.jul);
			break;
		case 7:
			prev.setBackgroundResource(R.drawable.aug);
			next.setBackgroundResource(R.drawable.aug);
			curr.setBackgroundResource(R.drawable.aug);
			horizon.setBackgroundResource(R.drawable.aug);
			break;
		case 8:
			prev.setBackgroundResource(R.drawable.sep);
			next.setBackgroundResource(R.drawable.sep);
			curr.setBackgroundResource(R.drawable.sep);
			horizon.setBackgroundResource(R.drawable.sep);
			break;
		case 9:
			prev.setBackgroundResource(R.drawable.oct);
			next.setBackgroundResource(R.drawable.oct);
			curr.setBackgroundResource(R.drawable.oct);
			horizon.setBackgroundResource(R.drawable.oct);
			break;
		case 10:
			prev.setBackgroundResource(R.drawable.nov);
			next.setBackgroundResource(R.drawable.nov);
			curr.setBackgroundResource(R.drawable.nov);
			horizon.setBackgroundResource(R.drawable.nov);
			break;
		case 11:
			prev.setBackgroundResource(R.drawable.dec);
			next.setBackgroundResource(R.drawable.dec);
			curr.setBackgroundResource(R.drawable.dec);
			horizon.setBackgroundResource(R.drawable.dec);
			break;
		case 12:
			prev.setBackgroundResource(R.drawable.agiyar);
			next.setBackgroundResource(R.drawable.agiyar);
			curr.setBackgroundResource(R.drawable.agiyar);
			horizon.setBackgroundResource(R.drawable.agiyar);
			break;
		case 13:
			prev.setBackgroundResource(R.drawable.bar);
			next.setBackgroundResource(R.drawable.bar);
			curr.setBackgroundResource(R.drawable.bar);
			horizon.setBackgroundResource(R.drawable.bar);
			break;
            case 14:
                prev.setBackgroundResource(R.drawable.ter);
                next.setBackgroundResource(R.drawable.ter);
                curr.setBackgroundResource(R.drawable.ter);
                horizon.setBackgroundResource(R.drawable.ter);
                break;
		case 15:
			prev.setBackgroundResource(R.drawable.dus);
			next.setBackgroundResource(R.drawable.dus);
			curr.setBackgroundResource(R.drawable.dus);
			horizon.setBackgroundResource(R.drawable.dus);
			break;
		// An index above 15 leaves the current backgrounds unchanged, although the status bar
		// colour has already been applied.
		default:
			break;
		}
		}catch(Exception e){

		}
	}
	/**
	 * Closes the activity after the default back handling.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
    /**
     * Requests a banner ad and shows the ad view only after an ad loads, hiding it when loading
     * fails so it takes no space.
     */
    private void showbanner(){
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        // Marks one device id as a test device on the request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
            public void onAdFailedToLoad(int error) {
                mAdView.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Shows the interstitial only when one has finished loading; otherwise it logs and returns,
     * and the caller carries on.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
	/**
	 * Intercepts the back key to show an exit dialog. Every other key goes to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This runs before the key check, so any key press tries to show an interstitial.
        showInterstitial();
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// On Lollipop and later the dialog uses the light Material alert theme; older versions
			// use the default theme.
			AlertDialog.Builder alert;
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				alert= new AlertDialog.Builder(this,android.R.style.Theme_Material_Light_Dialog_Alert);
			else
				alert= new AlertDialog.Builder(this);

			alert.setTitle(R.string.app_name);
			alert.setIcon(R.drawable.logo);
			alert.setMessage("Are You Sure You Want To Exit?");
			alert.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					calendar.this.finish();
				}
			});

			// Opens the Play Store listing for this package through the market scheme first. If no
			// app handles that scheme, it falls back to the web listing.
			alert.setNegativeButton("Rate App", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					String appName = getPackageName();
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
					}
				}
			});

			alert.show();

			// Returning true consumes the back press, so the activity stays open until the user
			// picks Exit.
			return true;
		}
		else
			return super.onKeyDown(keyCode, event);
	}
	/**
	 * Returning false leaves the touch unconsumed, so the view's normal touch handling still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
