/*
 * Keeps MenuBanner entries in table Finance_banner of ebankofcs.db and returns those whose
 * MENU_DESC equals a given description. Each method opens a writable connection through the
 * helper, does one job and closes the connection in finally, so no connection is held between
 * calls. insertAll and queryByMenuDesc rely on the table existing, and createTable is the only
 * method here that creates it; dropTable removes the table with its rows.
 */
package com.solmezo.ebank.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.solmezo.ebank.draggrid.ItemDbHelper;

import com.solmezo.ebank.model.MenuBanner;

import java.util.ArrayList;

public class FinanceBannerDao {
	private ItemDbHelper helper;
	/**
	 * Holds the connection of the running method, and is nulled after close by every method except
	 * dropTable.
	 */
	private SQLiteDatabase db;
	
	public FinanceBannerDao(Context context) {
		helper = new ItemDbHelper(context, "ebankofcs.db", null, 1);
	}
	/**
	 * 根据菜单描述查询数据
	 * @param menuDesc
	 * @return 查询到的横幅列表
	 */
	public ArrayList queryByMenuDesc(String menuDesc) {
		db = helper.getWritableDatabase();
 
		// The description is bound as a parameter, and every row with an equal MENU_DESC is
		// returned.
		Cursor c = db.rawQuery("select * from Finance_banner where MENU_DESC=?", new String[]{menuDesc});
		
		ArrayList cardList = new ArrayList();
		// Read errors are swallowed, so the caller gets the banners read so far, or an empty list,
		// and never null.
		try {
			while (c.moveToNext()) {
				MenuBanner bankCard = new MenuBanner();
				// Column names are upper-case and differ from the field names; for example,
				// IMG1_DESC fills img1Desc.
				bankCard.img1 = c.getString(c.getColumnIndex("IMG1"));
				bankCard.img1Desc = c.getString(c.getColumnIndex("IMG1_DESC"));
				bankCard.img2 = c.getString(c.getColumnIndex("IMG2"));
				bankCard.menuName = c.getString(c.getColumnIndex("MENU_NAME"));
				bankCard.menuId = c.getString(c.getColumnIndex("MENU_ID"));
				bankCard.menuDesc = c.getString(c.getColumnIndex("MENU_DESC"));
				cardList.add(bankCard);
			}
		} catch (Exception e) {
			// 出错时返回已读取的数据
		} finally {
			if (!c.isClosed()) 
				c.close();
			if (db.isOpen()) {
				db.close();
				db = null;
			}
		}
		return cardList;
	}
	
	/**
	 * 建表
	 */
	public void createTable() {
		db = helper.getWritableDatabase();
		
		try {
			// IF NOT EXISTS lets this run repeatedly. ID is the rowid alias, which SQLite fills
			// because insertAll omits it.
			db.execSQL("CREATE TABLE IF NOT EXISTS " +
					"Finance_banner (" +
					"ID INTEGER PRIMARY KEY, " +
					"IMG1 VARCHAR, " +
					"IMG1_DESC VARCHAR, " +
					"IMG2 VARCHAR, " +
					"MENU_NAME VARCHAR, " +
					"MENU_ID VARCHAR, " +
					"MENU_DESC  VARCHAR" +
					");");
			Log.i("TAG", "数据库sql语句执行成功");
		} catch (SQLException e) {
			Log.i("TAG", "数据库创建失败");
		} finally {
			if (db.isOpen()) {
				db.close();
				db = null;
			}
		}
	}
	
	/**
	 * 插入数据
	 * @param bankCardList
	 */
	public void insertAll(ArrayList bankCardList) {
		db = helper.getWritableDatabase();
		
		try {
			// Rows go in one statement at a time, without a transaction. An SQLException stops the
			// loop but keeps the earlier rows, and since the method returns nothing, the failure
			// is visible only in the log.
			for (int i = 0; i < bankCardList.size(); i++) {
				MenuBanner bankCard = (MenuBanner) bankCardList.get(i);
				
				String sql = "insert into Finance_banner (IMG1, IMG1_DESC," +
				"IMG2, MENU_NAME, MENU_ID," +
				"MENU_DESC" +
				" )" +
				" values " +
				"(?,?,?,?,?,?)";
				// A null field is stored as the text "null", because String.valueOf converts it
				// before binding.
				db.execSQL(sql, new Object[]{String.valueOf(bankCard.img1), String.valueOf(bankCard.img1Desc),
						String.valueOf(bankCard.img2), String.valueOf(bankCard.menuName),
						String.valueOf(bankCard.menuId), String.valueOf(bankCard.menuDesc)});
				Log.i("TAG", "表信息插入成功");
			}
			
		} catch (SQLException e) {
			Log.i("TAG", "表信息插入异常");
		} finally {
			if (db.isOpen()) {
				db.close();
				db = null;
			}
		}
		
	}
	
	
	public void dropTable() {
		// This local variable shadows the field, so the field keeps whatever it held; any
		// SQLException from the drop is ignored.
		SQLiteDatabase db = helper.getWritableDatabase();
		
		try {
			db.execSQL("DROP TABLE IF EXISTS Finance_banner");
		} catch (SQLException e) {
			// 忽略
		} finally {
			if (db.isOpen()) {
				db.close();
			}
		}
	}
	
}
