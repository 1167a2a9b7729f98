/*
 * Opens the app's SQLite database and migrates rows of the Show_Item and Life_Item tables on
 * upgrade. onCreate creates no tables.
 */
package com.solmezo.ebank.draggrid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ItemDbHelper extends SQLiteOpenHelper {

    public ItemDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only case 3 has a break, so upgrading from 1 runs all three steps in order, from 2 runs
        // steps 2 and 3, and from 3 only the last; other old versions change nothing.
        switch (oldVersion) {
            case 1:
                try {
                    Log.i("Tag", "版本1");
                    db.execSQL("update Show_Item set TEXT = '交通罚缴' where INDEXNUMBER = 7");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 2:
                try {
                    Log.i("Tag", "加一个周期付");
                    db.execSQL("insert into Show_Item (RESID, TEXT, INDEXNUMBER, SHOW)  values (1,'周期付',19,1)");
                    db.execSQL("insert into Life_Item (RESID, TEXT, INDEXNUMBER, SHOW)  values (1,'周期付',12,1)");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 3:
                try {
                    db.execSQL("update Show_Item set TEXT = '周期付' where INDEXNUMBER = 19");
                    db.execSQL("update Life_Item set TEXT = '周期付' where INDEXNUMBER = 12");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
