/*
 * Robolectric tests for the calendar screen: each pins the device clock to a chosen day, builds
 * the activity, clicks its views and checks the result. A page is checked through the HTML last
 * loaded into its WebView, the status bar color and the month drawable behind the navigation
 * views. Other clicks are checked through the intent the shadow activity records. The page index
 * picks a color from R.array.statusbarcolor: 0 to 11 for the months, and 12, 13 and 15 for
 * September, October and December 2018.
 */
package star.banglacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

import star.banglacalendar.adapter.DayChoghdaiyaGridViewCustomAdapter;
import star.banglacalendar.adapter.NightChoghdiyaGridViewCustomAdapter;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /** Opens the calendar screen with the device clock on the given day (month 0-11). */
    private calendar openOn(int year, int month, int day) {
        Calendar at = Calendar.getInstance();
        // Setting the hour and minute leaves the seconds from the real clock, and noon keeps the
        // instant well inside the chosen day.
        at.set(year, month, day, 12, 0);
        // This must run before buildActivity, since the screen reads the clock during setup().
        SystemClock.setCurrentTimeMillis(at.getTimeInMillis());
        return Robolectric.buildActivity(calendar.class).setup().get();
    }

    private void assertShows(calendar screen, String image, int page, int drawable) {
        // Passing the HTML as the failure message prints the whole page, and the trailing ')'
        // marks where the image name must end.
        String html = shadowOf((WebView) screen.findViewById(R.id.imageView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("image/" + image + ")"));
        // The page indexes the color array, so page 11 expects its twelfth entry.
        assertEquals(screen.getResources().getIntArray(R.array.statusbarcolor)[page], screen.getWindow().getStatusBarColor());
        for (int id : new int[]{R.id.prev, R.id.curr, R.id.next, R.id.viewHorizontalScroll}) {
            // All four views must carry the same drawable, compared by the resource id it was
            // inflated from.
            assertEquals(drawable, shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId());
        }
    }

    private Intent click(calendar screen, int id) {
        screen.findViewById(id).performClick();
        // Returns the intent the click started, or null; each call consumes one recorded intent.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void nextAndPrevStepOneMonthAndWrap() {
        // December 2025 is page 11; next wraps to January, page 0, and two prev clicks walk back
        // through December to November.
        calendar screen = openOn(2025, Calendar.DECEMBER, 10);
        assertShows(screen, "dec12.jpg", 11, R.drawable.dec);
        click(screen, R.id.next);
        assertShows(screen, "jan.jpg", 0, R.drawable.jan);
        click(screen, R.id.prev);
        assertShows(screen, "dec12.jpg", 11, R.drawable.dec);
        click(screen, R.id.prev);
        assertShows(screen, "nov11.jpg", 10, R.drawable.nov);
    }

    @Test
    public void in2018SeptemberToDecemberUseTheirOwnPages() {
        calendar screen = openOn(2018, Calendar.JANUARY, 15);
        // From January 2018, prev lands on page 15 with image dec.jpg and drawable dus, not the
        // usual December page, and next returns to January.
        click(screen, R.id.prev);
        assertShows(screen, "dec.jpg", 15, R.drawable.dus);
        click(screen, R.id.next);
        assertShows(screen, "jan.jpg", 0, R.drawable.jan);

        // The host's clock only moves forward.
        screen = openOn(2018, Calendar.AUGUST, 15);
        // August 2018 is the usual page 7, but next reaches page 12 with sep.jpg and drawable
        // agiyar rather than sep9.jpg.
        assertShows(screen, "aug.jpg", 7, R.drawable.aug);
        click(screen, R.id.next);
        assertShows(screen, "sep.jpg", 12, R.drawable.agiyar);
    }

    @Test
    public void holidaysAndTodayButtonsOpenTheirListsForTheShownPage() {
        calendar screen = openOn(2018, Calendar.OCTOBER, 1);
        // The Monthname extra carries the page shown, which is 13 for October 2018.
        Intent festival = click(screen, R.id.holiday);
        assertEquals(Festival.class.getName(), festival.getComponent().getClassName());
        assertEquals(13, festival.getIntExtra("Monthname", -1));

        Intent month = click(screen, R.id.curr);
        assertEquals(currentmonth.class.getName(), month.getComponent().getClassName());
        assertEquals(13, month.getIntExtra("Monthname", -1));

        // Next from March 2025 shows page 3, and both lists then receive 3, so the extra follows
        // navigation rather than the opening day.
        screen = openOn(2025, Calendar.MARCH, 3);
        click(screen, R.id.next);
        assertEquals(3, click(screen, R.id.holiday).getIntExtra("Monthname", -1));
        assertEquals(3, click(screen, R.id.curr).getIntExtra("Monthname", -1));
    }

    @Test
    public void shareRateAndMoreOpenTheirPagesWhileTheAdsFail() {
        calendar screen = openOn(2025, Calendar.MAY, 5);
        // The ad view is expected to be gone, since no ad loads during the test.
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());

        // Share sends a text intent wrapped in a chooser, and the inner intent is read back from
        // EXTRA_INTENT.
        Intent chooser = click(screen, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(screen.getString(R.string.SHARESUBJECT), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the SHARETEXT string, a space, then the app's store page.
        assertEquals(screen.getString(R.string.SHARETEXT) + " https://play.google.com/store/apps/details?id=star.banglacalendar",
                share.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = click(screen, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page over http and more opens the developer page; neither click
        // finishes the screen.
        assertEquals("http://play.google.com/store/apps/details?id=star.banglacalendar", rate.getDataString());
        Intent more = click(screen, R.id.more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", more.getDataString());
        assertFalse(screen.isFinishing());
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the dialog button posts to the main looper, such as finishing or
        // starting an activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog pressBack(calendar screen) {
        // Only ACTION_DOWN is sent, so the screen must show its dialog on key down.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backKeyAsksBeforeExit() {
        calendar screen = openOn(2025, Calendar.MAY, 5);
        // The positive button exits the screen.
        press(pressBack(screen), AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateAppFromTheBackDialogOpensTheStoreElseItsWebPage() {
        calendar screen = openOn(2025, Calendar.MAY, 5);
        // The negative button tries the market scheme first; by default Robolectric records every
        // start without resolving it, so that intent comes out.
        press(pressBack(screen), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("market://details?id=star.banglacalendar", shadowOf(screen).getNextStartedActivity().getDataString());
        assertFalse(screen.isFinishing());

        // With nothing to handle the market scheme, only the web page can open.
        shadowOf(screen.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=star.banglacalendar"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A made-up browser resolves exactly this web intent and nothing else.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(web, browser);
        press(pressBack(screen), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(web.getDataString(), shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void choghadiyaGridFillsAndStylesItsCells() {
        calendar screen = openOn(2025, Calendar.MAY, 5);
        // An exact 700 by 5000 layout with seven columns makes the grid create every cell at once.
        GridView grid = new GridView(screen);
        grid.setNumColumns(7);
        grid.setAdapter(new DayChoghdaiyaGridViewCustomAdapter(screen));
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 700, 5000);
        // 63 cells are nine rows of seven.
        assertEquals(63, grid.getChildCount());

        // Cell 0 is a heading: white text, no background, and the BGOT.TTF typeface checked below.
        TextView heading = (TextView) grid.getChildAt(0);
        assertEquals(Color.WHITE, heading.getCurrentTextColor());
        assertNull(heading.getBackground());
        assertTrue(heading.getText().length() > 0);
        // Cells 12 and 13 are filled red and black with white text, while cell 8 keeps no
        // background and non-white text.
        TextView red = (TextView) grid.getChildAt(12);
        assertEquals(Color.RED, ((ColorDrawable) red.getBackground()).getColor());
        assertEquals(Color.WHITE, red.getCurrentTextColor());
        TextView black = (TextView) grid.getChildAt(13);
        assertEquals(Color.BLACK, ((ColorDrawable) black.getBackground()).getColor());
        assertEquals(Color.WHITE, black.getCurrentTextColor());
        TextView plain = (TextView) grid.getChildAt(8);
        assertNull(plain.getBackground());
        assertTrue(plain.getCurrentTextColor() != Color.WHITE);
        // The typeface is traced through Robolectric's legacy shadow back to the font file it was
        // created from.
        ShadowLegacyTypeface font = Shadow.extract(heading.getTypeface());
        assertEquals("BGOT.TTF", font.getFontDescription().getFamilyName());

        // Cell 41 is red and cell 40 plain in both grids: a red cell recycled for 40 loses its colors.
        for (BaseAdapter adapter : new BaseAdapter[]{new DayChoghdaiyaGridViewCustomAdapter(screen), new NightChoghdiyaGridViewCustomAdapter(screen)}) {
            // The inner call builds cell 41 from scratch and the outer reuses it as convertView,
            // so both adapters must reset the background to none and the text to black.
            TextView reused = (TextView) adapter.getView(40, adapter.getView(41, null, grid), grid);
            assertNull(reused.getBackground());
            assertEquals(Color.BLACK, reused.getCurrentTextColor());
        }
    }
}
