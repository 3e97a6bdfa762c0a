/*
 * Runs the start path end to end. The splash screen shows its logo, then its text after two
 * seconds, and after three seconds starts the calendar and finishes. The recorded intent then
 * builds the calendar, which must show today's month image and today's day of month.
 */
package star.banglacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheCalendarOnTodaysMonth() {
        // The host's device clock starts in 1970: set it to now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Nothing has started yet: the hand-off is delayed, not done during setup.
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.imgSplashLogo).getVisibility());
        // idleFor advances the paused main looper's clock and runs only what was due within those
        // two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.txtSplashLogo).getVisibility());
        // One more second, three in all, reaches the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(calendar.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        calendar screen = Robolectric.buildActivity(calendar.class, next).setup().get();
        Calendar today = Calendar.getInstance();
        // Image names by month index, where September to December also carry the month number.
        String[] pages = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep9", "oct10", "nov11", "dec12"};
        String html = shadowOf((WebView) screen.findViewById(R.id.imageView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("image/" + pages[today.get(Calendar.MONTH)] + ".jpg)"));
        // The middle button shows the day as two digits, e.g. "05".
        assertEquals(String.format("%02d", today.get(Calendar.DAY_OF_MONTH)), ((Button) screen.findViewById(R.id.curr)).getText().toString());
        System.out.println("Started: SplashScreen opened " + screen.getLocalClassName() + " on " + html);
    }
}
