/*
 * Opens csbankphone1.db at version 1 and, when the file is first created, makes the phoneinfoBean
 * table of phone numbers with optional remark names; onUpgrade does nothing.
 */
package com.solmezo.ebank.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PhoneInfoOpenHelper extends SQLiteOpenHelper {

	public PhoneInfoOpenHelper(Context context) {
		super(context, "csbankphone1.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE phoneinfoBean(phoneinfoBeanid integer primary key autoincrement,phonenum varchar(11),remarkname varchar(20) NULL)");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}

}
