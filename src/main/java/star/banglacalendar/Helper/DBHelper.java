/*
 * Makes a prebuilt SQLite database from the app's assets available under the name data, then reads
 * calendar rows from it. createDB first opens the database through the helper, which creates the
 * file and its directory. It then overwrites that file with the asset's bytes. onCreate creates no
 * tables, so queries find their tables only after this copy has run once. Each query method opens
 * the database itself and returns either a cursor moved to its first row or a row count.
 */
package star.banglacalendar.Helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Names both the asset that copyDB reads and the file in the app's database directory that it
     * writes.
     */
    private static String db_name = "data";
    private static String db_table = "nirnay_data";
    private final Context context;
    /**
     * Raising this above the version stored in the file makes SQLiteOpenHelper call onUpgrade on
     * the next open.
     */
    private static int db_version = 1;

    public DBHelper(Context context) {
        super(context, db_name, null, db_version);
        this.context = context;
    }

    public void createDB() throws IOException {
        // Opening once creates the database file and its directory, so the FileOutputStream in
        // copyDB has a path to write to; the copy then replaces that file.
        this.getReadableDatabase();
        copyDB();
    }

    /**
     * True whenever any file exists where the helper opens db_name, whatever its contents.
     */
    private boolean checkDB() {
        return context.getDatabasePath(db_name).exists();
    }

    // Copies the bundled database from assets over the file that the helper opens
    private void copyDB() throws IOException {

        InputStream input = context.getAssets().open(db_name);
        String outFileName = context.getDatabasePath(db_name).getPath();
        OutputStream output = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the asset, which ends the loop; a 2500-byte asset is
        // written as 1024, 1024 and 452 bytes.
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }

        output.flush();
        output.close();
        input.close();
    }

    /**
     * No tables are made here; the tables the queries use come only from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        // The drops and the call to the empty onCreate leave the database without these two
        // tables, and nothing rebuilds them.
        db.execSQL("DROP TABLE IF EXISTS " + db_table);
        db.execSQL("DROP TABLE IF EXISTS deshmandirphone");
        onCreate(db);
        db.close();
    }

    public Cursor getpatotsav(int month) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            // The int is concatenated into the SQL, so only a number reaches the query. When no
            // row matches, moveToFirst returns false and the cursor is still returned, positioned
            // before any row.
            c = db.rawQuery("SELECT * FROM month WHERE Month=" + month, null);
            if (c != null) {
                c.moveToFirst();
                db.close();
                return c;
            }
        } catch (Exception e) {
            db.close();
            Toast.makeText(context, "Yes Compare" + e, Toast.LENGTH_LONG).show();
        }
        // Reached when rawQuery threw; c is then still null and null is returned.
        if (c != null) {
            c.close();
        }
        db.close();
        return c;
    }

    /**
     * Follows getpatotsav step for step, matching its argument against the Month column of table
     * month.
     */
    public Cursor getYear(int year) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT * FROM month WHERE Month=" + year, null);
            if (c != null) {
                c.moveToFirst();
                db.close();
                return c;
            }
        } catch (Exception e) {
            db.close();
            Toast.makeText(context, "Yes Compare" + e, Toast.LENGTH_LONG).show();
        }
        if (c != null) {
            c.close();
        }
        db.close();
        return c;
    }


    /**
     * Returns every row of table holiday, with no filter, by the same steps.
     */
    public Cursor Holoday() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT * FROM holiday", null);
            if (c != null) {
                c.moveToFirst();
                db.close();
                return c;
            }
        } catch (Exception e) {
            db.close();
            Toast.makeText(context, "Yes Compare" + e, Toast.LENGTH_LONG).show();
        }
        if (c != null) {
            c.close();
        }
        db.close();
        return c;
    }


    /**
     * Returns the newholiday rows for one month of one year; it shows no toast on failure and
     * returns null if rawQuery throws.
     */
    public Cursor getFestival(int month, int year)
    {
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor c=null;

        try
        {
            c = db.rawQuery("SELECT * FROM newholiday WHERE Month="+month+" AND Year="+year,null);

            if (c!=null)
            {
                c.moveToFirst();
                db.close();
                return c;
            }

        }
        catch (Exception e)
        {
            db.close();
        }
        if (c!=null)
        {
            c.close();
        }
        db.close();
        return c;

    }

    /**
     * Counts holiday rows for the month and year and closes the cursor itself, since only the
     * count is kept; three matching rows give 3, while no rows or a failed query give 0.
     */
    public int getFestMonthPosition(int month,int year)
    {
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor c=null;
        int festMonthPosition=0;
        try
        {
            c= db.rawQuery("SELECT * FROM holiday WHERE Month="+month+" AND Year="+year, null);
            if (c!=null)
            {
                c.moveToFirst();
                festMonthPosition=c.getCount();
                c.close();
                db.close();
                return festMonthPosition;
            }
        }
        catch (Exception e)
        {
            db.close();
        }
        if (c!=null)
        {
            c.close();
        }
        db.close();
        return festMonthPosition;
    }

}
