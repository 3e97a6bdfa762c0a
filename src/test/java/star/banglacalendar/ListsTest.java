/*
 * Robolectric tests for the two list screens the calendar opens. Festival is a RecyclerView of
 * month headers and festival rows, where tapping a row with a comment opens a dialog. currentmonth
 * is a ListView of one month's dates with next and prev buttons. Each screen is opened with a page
 * index in the Monthname extra. Before every test the calendar activity is set up, which the
 * @Before method names as copying the bundled database the lists read.
 */
package star.banglacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void calendarCopiesTheBundledDatabase() {
        Robolectric.buildActivity(calendar.class).setup();
    }

    private <T extends Activity> T open(Class<T> screen, int page) {
        // Monthname carries the page index the same way the calendar's holiday and month buttons
        // send it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Monthname", page);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void tapRow(RecyclerView list, int position) {
        // A view holder exists only for a row that has been laid out, so the position must be on
        // screen.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP 50 ms apart at the row's center make a single tap, far short of a long
        // press, and idling then runs whatever the tap posted.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pressUp(Toolbar toolbar) {
        // The navigation button is the toolbar's ImageButton child, and every one found is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void festivalListShowsEighteenMonthsOfHeadersAndRows() {
        Festival screen = open(Festival.class, 1);
        assertEquals(screen.getResources().getIntArray(R.array.statusbarcolor)[1], screen.getWindow().getStatusBarColor());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        int headers = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Items of view type 0 are month headers.
            headers += list.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
        }
        assertEquals(18, headers);
        // Eighteen monthly headers starting at January 2018 bring 26 festival rows with them.
        assertEquals(18 + 26, list.getAdapter().getItemCount());

        assertEquals("জানুয়ারী-২০১৮", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.header_id));
        // Position 4 is the 21 February row, with its date written in English form.
        View row = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("21 Feb 2018", text(row, R.id.date));
        assertEquals("বুধবার", text(row, R.id.day));
        assertEquals("শহীদ দিবস ও আন্তর্জাতিক মাতৃভাষা দিবস", text(row, R.id.event));

        pressUp((Toolbar) screen.findViewById(R.id.toolbar));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFestivalRowOpensItsCommentOnlyWhenItHasOne() {
        Festival screen = open(Festival.class, 1);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Row 1 has no comment, so no dialog appears.
        tapRow(list, 1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tapRow(list, 4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the event as title and its comment as message.
        assertEquals("শহীদ দিবস ও আন্তর্জাতিক মাতৃভাষা দিবস", text(dialog.getWindow().getDecorView(), R.id.title));
        assertEquals("১৯৫২ সালের ভাষা আন্দোলনের শহীদদের স্মরণে।", text(dialog.getWindow().getDecorView(), R.id.message));
    }

    @Test
    public void currentMonthListsTheShownMonthAndStepsWithWrap() {
        currentmonth screen = open(currentmonth.class, 11);
        ListView list = screen.findViewById(R.id.list);
        // Page 11 is December, and the title pairs the English month name with the year.
        assertEquals("December - ২০১৭", text(screen.getWindow().getDecorView(), R.id.supertitle));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("১৬", text(list.getChildAt(1), R.id.date));
        assertEquals("বিজয় দিবস", text(list.getChildAt(1), R.id.details));
        TextView details = list.getChildAt(1).findViewById(R.id.details);
        // Details text uses the BGOT.TTF typeface, traced through Robolectric's legacy shadow.
        assertEquals("BGOT.TTF", ((ShadowLegacyTypeface) Shadow.extract(details.getTypeface())).getFontDescription().getFamilyName());

        screen.findViewById(R.id.next).performClick();
        // Next wraps December to January of the next year, page 0, and recolors the status bar;
        // idling applies any posted list update before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("January - ২০১৮", text(screen.getWindow().getDecorView(), R.id.supertitle));
        assertEquals("ইংরেজি নববর্ষ", text(list.getChildAt(0), R.id.details));
        assertEquals(screen.getResources().getIntArray(R.array.statusbarcolor)[0], screen.getWindow().getStatusBarColor());

        screen.findViewById(R.id.prev).performClick();
        // Prev crosses the year boundary back again.
        assertEquals("December - ২০১৭", text(screen.getWindow().getDecorView(), R.id.supertitle));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Back finishes with slide_in_up as the pending enter animation.
        assertEquals(R.anim.slide_in_up, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void currentMonthIn2018StepsFromTheSeptemberPageToItsNeighbours() {
        Calendar at = Calendar.getInstance();
        at.set(2018, Calendar.SEPTEMBER, 10, 12, 0);
        // With the clock in September 2018, pages 12 and 15 stand in the year's months.
        SystemClock.setCurrentTimeMillis(at.getTimeInMillis());

        currentmonth screen = open(currentmonth.class, 12);
        assertEquals("September - ২০১৮", text(screen.getWindow().getDecorView(), R.id.supertitle));
        screen.findViewById(R.id.next).performClick();
        assertEquals("October - ২০১৮", text(screen.getWindow().getDecorView(), R.id.supertitle));

        // A fresh screen, so prev starts again from page 12 and lands on August.
        screen = open(currentmonth.class, 12);
        screen.findViewById(R.id.prev).performClick();
        assertEquals("August - ২০১৮", text(screen.getWindow().getDecorView(), R.id.supertitle));

        // January-back wraps to December 2018, page 15, as next reaches it.
        screen = open(currentmonth.class, 0);
        screen.findViewById(R.id.prev).performClick();
        assertEquals("December - ২০১৮", text(screen.getWindow().getDecorView(), R.id.supertitle));
    }
}
