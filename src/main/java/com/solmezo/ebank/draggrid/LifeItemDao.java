/*
 * Reads and writes the Life_Item table through ItemDbHelper, using the same file name and version
 * as ShowItemDao, so both tables live in one database. createTable must run before the other
 * methods. queryByShow turns rows with a given SHOW value into GridItem objects. The two insert
 * methods write GridItem fields as rows, updateShow sets SHOW by INDEXNUMBER, and deleteAll
 * empties the table. Every method except deleteAll opens a writable database, runs its statements
 * and closes it in finally, so no connection stays open between those calls.
 */
package com.solmezo.ebank.draggrid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class LifeItemDao {
    /**
     * Reassigned on each call and set to null once closed; it is not kept open between calls.
     */
    private SQLiteDatabase database;
    private ItemDbHelper helper;

    /**
     * 构造器，创建ItemDbHelper
     *
     * @param context
     */
    public LifeItemDao(Context context) {
        // Only builds the helper; no database is opened until a method calls getWritableDatabase.
        helper = new ItemDbHelper(context, "ebankofkuang.db", null,
                4);
    }

    /**
     * @param show 显示状态
     * @return 对应显示状态的Item
     */
    public ArrayList queryByShow(int show) {
        database = helper.getWritableDatabase();
        // The show value is joined into the SQL text, for example 1 gives where show=1. The
        // lowercase name still matches the SHOW column because SQLite column names are
        // case-insensitive.
        Cursor cursor = database.rawQuery("select * from Life_Item where show=" + show, null);
        ArrayList list = new ArrayList();
        try {
            while (cursor.moveToNext()) {
                GridItem dict = new GridItem();
                dict.setResId(cursor.getInt(cursor.getColumnIndex("RESID")));
                dict.setText(cursor.getString(cursor.getColumnIndex("TEXT")));
                dict.setIndex(cursor.getInt(cursor.getColumnIndex("INDEXNUMBER")));
                // SHOW is not read from the row; the argument is copied in, and the where clause
                // makes it equal to the row's value.
                dict.setShow(show);
                list.add(dict);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
                database = null;
            }
        }
        return list;
    }

    /**
     * 创建Item表
     */
    public void createTable() {
        database = helper.getWritableDatabase();
        try {
            // IF NOT EXISTS makes repeated calls harmless. ID is an INTEGER PRIMARY KEY, so SQLite
            // assigns it when an insert leaves it out.
            database.execSQL("CREATE TABLE IF NOT EXISTS Life_Item ("
                    + "ID INTEGER PRIMARY KEY, "
                    + "RESID INTEGER, "
                    + "INDEXNUMBER INTEGER, "
                    + "TEXT VARCHAR, "
                    + "SHOW INTEGER);");
            Log.i("Tag","数据库sql语句执行成功");
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (database.isOpen()) {
                database.close();
                database = null;
            }
        }
    }

    /**
     * 插入Item
     *
     * @param dict
     */
    public void insertItem(GridItem dict) {
        database = helper.getWritableDatabase();
        try {
            // Placeholders bind the values in the order RESID, TEXT, INDEXNUMBER, SHOW. Quotes in
            // the text therefore cannot break the statement, and ID is left to SQLite.
            String sql = "insert into Life_Item (RESID, TEXT, INDEXNUMBER, SHOW)  values (?,?,?,?)";
            database.execSQL(sql, new Object[]{dict.getResId(), dict.getText(), dict.getIndex(), dict.getShow()});
            Log.i("Tag", "表信息插入成功");
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (database.isOpen()) {
                database.close();
                database = null;
            }
        }
    }

    /**
     * 修改显示状态
     *
     * @param code
     */
    public void updateShow(String code, boolean flag) {
        // Uses a local handle instead of the field. code is compared as a string with INDEXNUMBER;
        // callers pass index + "", so index 7 becomes "7". Every row with that number is updated,
        // and a code that matches no row changes nothing.
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();

        if (flag) {
            // The text values "1" and "0" are stored as 1 and 0 because of the column's INTEGER
            // affinity, which are the values queryByShow(1) and queryByShow(0) select.
            values.put("SHOW", "1");
        } else {
            values.put("SHOW", "0");
        }

        try {
            db.update("Life_Item", values, "INDEXNUMBER=?", new String[]{code});
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db.isOpen()) {
                db.close();
            }
        }
    }

    /**
     * 插入Item集合
     *
     * @param list
     */
    public void insertItems(ArrayList list) {
        database = helper.getWritableDatabase();
        try {
            // All rows go through one open database without a transaction. A failing insert stops
            // the loop and is only logged, and rows inserted before it stay in the table.
            for (int i = 0; i < list.size(); i++) {
                GridItem dict = (GridItem) list.get(i);
                String sql = "insert into Life_Item (RESID, TEXT, INDEXNUMBER, SHOW)  values (?,?,?,?)";
                database.execSQL(sql, new Object[]{dict.getResId(), dict.getText(), dict.getIndex(), dict.getShow()});
                Log.i("Tag", "表信息插入成功");
            }
        } catch (SQLException e) {
            Log.i("Tag", "表信息插入异常");
        } finally {
            if (database.isOpen()) {
                database.close();
                database = null;
            }
        }
    }

    /**
     * 删除所有数据
     */
    public void deleteAll() {
        // There is no try block here, so a SQLException from the delete reaches the caller, and
        // the handle stays open afterwards.
        database = helper.getWritableDatabase();
        String sql = "DELETE FROM Life_Item;";
        database.execSQL(sql);
    }
}
