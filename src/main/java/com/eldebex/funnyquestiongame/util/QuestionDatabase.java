/*
 * Keeps a single SQLite table of questions in questions.db. SQLiteOpenHelper calls onCreate only
 * when the file does not exist yet, on the first getReadableDatabase, and that is when the table
 * is made and loaded from the asset. The context is kept for that late asset read. getQuestions
 * returns every row sorted by number, and getItem returns one row. Both map rows through read by
 * column position, so COLUMNS, the TSV field order and the indexes in read must stay in step.
 */
package com.eldebex.funnyquestiongame.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldebex.funnyquestiongame.model.HomeItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The questions table. It is filled from assets/questions.tsv (number, caption, description,
 * image name; one row a line, tab-separated) when the database is first made.
 */
public class QuestionDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "questions";
    /**
     * The order is the TSV field order and also the cursor index order that read relies on.
     */
    private static final String[] COLUMNS = {"number", "caption", "description", "image"};

    private final Context context;

    public QuestionDatabase(Context context) {
        // onCreate runs once per installed database file, so later changes to the asset reach only
        // databases made afresh.
        super(context, "questions.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // number is the primary key, so a duplicated number in the asset makes insertOrThrow
        // throw. The helper runs onCreate inside a transaction, so that failure rolls the whole
        // creation back.
        db.execSQL("CREATE TABLE " + TABLE + " (number INTEGER PRIMARY KEY, caption TEXT, description TEXT, image TEXT)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("questions.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty()) continue;
                // The limit -1 keeps trailing empty fields, so "1\tQ\tA\t" gives four fields with
                // an empty image name. A line with fewer than four fields throws
                // ArrayIndexOutOfBoundsException, and any extra fields are ignored.
                String[] fields = line.split("\t", -1);
                ContentValues values = new ContentValues();
                for (int i = 0; i < COLUMNS.length; i++) {
                    // Every value goes in as text. The INTEGER affinity of number turns "2" into
                    // the integer 2, which makes the ordering numeric.
                    values.put(COLUMNS[i], fields[i]);
                }
                db.insertOrThrow(TABLE, null, values);
            }
        } catch (IOException e) {
            // Rethrown unchecked so that creation aborts; the database is not left half filled.
            throw new IllegalStateException("questions.tsv could not be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<HomeItem> getQuestions() {
        List<HomeItem> items = new ArrayList<>();
        // Sorted by number in ascending order. An empty table gives an empty list, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "number")) {
            while (cursor.moveToNext()) {
                items.add(read(cursor));
            }
        }
        return items;
    }

    /** The row with this number, or null when there is none. */
    public HomeItem getItem(int number) {
        // The number is bound as a string, and the column's INTEGER affinity converts it before
        // the comparison, so "3" matches row 3.
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, "number = ?",
                new String[]{String.valueOf(number)}, null, null, null)) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    /** HAtter sets a mode before it reads the questions; no query here depends on one. */
    public void setMode(int mode) {
    }

    /**
     * Index 0 to 3 follow COLUMNS, so number comes back as an int and the rest as strings.
     */
    private static HomeItem read(Cursor cursor) {
        return new HomeItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
    }
}
