/*
 * Robolectric tests for DBHelper and ItemObject. DBHelper is checked against the bundled database
 * once createDB has run. It is also checked on a file that was never copied: each query then
 * answers null, or 0 for a position, and a toast shows the SQLite error. ItemObject is checked for
 * how rows pad their fields and which month and year pairs get a header label.
 */
package star.banglacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import star.banglacalendar.Helper.DBHelper;
import star.banglacalendar.model.ItemObject;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void dbHelperAnswersFromTheBundledFile() throws Exception {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // Queries need createDB first; without it they find no tables, as the next test shows.
        db.createDB();

        Cursor page = db.getpatotsav(13);
        assertEquals(1, page.getCount());
        // The cursor comes back already on its first row, so columns are read without moving it.
        assertEquals("৮", page.getString(page.getColumnIndex("date")));
        assertEquals("২০১৮", page.getString(page.getColumnIndex("year")));
        assertEquals(3, db.getYear(16).getCount());
        assertEquals(13, db.Holoday().getCount());

        Cursor festival = db.getFestival(12, 2018);
        assertEquals(3, festival.getCount());
        assertEquals("শহীদ বুদ্ধিজীবী দিবস", festival.getString(festival.getColumnIndex("Main_Event")));
        assertEquals("শুক্রবার", festival.getString(festival.getColumnIndex("Day")));
        assertEquals(0, db.getFestival(7, 2019).getCount());

        assertEquals(2, db.getFestMonthPosition(3, 2018));
        // June 2018 gives 0, the same answer as a missing table, so 0 alone does not tell the two
        // apart.
        assertEquals(0, db.getFestMonthPosition(6, 2018));
    }

    @Test
    public void dbHelperQueriesOnAFileNotYetCopiedAnswerNoCursorWithoutCrashing() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        assertNull(db.getpatotsav(1));
        // The SQLite error is shown in a toast instead of being thrown.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no such table"));
        assertNull(db.getYear(1));
        assertNull(db.Holoday());
        assertNull(db.getFestival(1, 2018));
        assertEquals(0, db.getFestMonthPosition(1, 2018));
    }

    @Test
    public void itemObjectRowsPadTheirDateAndHeadersAreLabelledOnlyInsideTheirTable() {
        // Single-digit date and month are padded with a leading zero, e.g. "5" becomes "05", and a
        // row has no header.
        ItemObject row = ItemObject.createRow("5", "4", "2018", "event", null, "day");
        assertEquals("05", row.getDate());
        assertEquals("04", row.getMonth());
        assertTrue(row.isRow());
        assertNull(row.getHeader());

        ItemObject header = ItemObject.createHeader(12, 2018);
        assertFalse(header.isRow());
        assertEquals("ডিসেম্বর-২০১৮", header.getHeader());
        // January 2019 and July 2017 give a null label, while August 2017 and December 2018 are
        // labelled.
        assertNull(ItemObject.createHeader(1, 2019).getHeader());
        assertNull(ItemObject.createHeader(7, 2017).getHeader());
        assertEquals("অগাস্ট-২০১৭", ItemObject.createHeader(8, 2017).getHeader());
    }
}
