/*
 * Stores card BIN rows as BankCard objects in table solmezo_card_bin and returns every row for a
 * given BIN number. Each public method opens a writable connection through the helper, runs one
 * statement or query, and closes the connection in its finally block, so no connection stays open
 * between calls. insertAll and queryByBinNo rely on the table existing, and createTable is the
 * only method here that creates it; dropTable removes the table together with its rows.
 */
package com.solmezo.ebank.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.solmezo.ebank.draggrid.ItemDbHelper;

import com.solmezo.ebank.model.BankCard;

import java.util.ArrayList;

/**
 * Reads and writes solmezo_card_bin in ebankofcs3.db, a different file from the one the banner and
 * product DAOs use.
 */
public class CardBinDao {
	private ItemDbHelper helper;
	/**
	 * Set by each method to the connection it opens and reset to null once closed. dropTable is
	 * the exception, because it opens a local connection instead.
	 */
	private SQLiteDatabase db;
	
	public CardBinDao(Context context) {
		helper = new ItemDbHelper(context, "ebankofcs3.db", null, 1);
	}
	/**
	 * 根据BIN查询数据
	 * @param binNo
	 * @return 查询到的卡BIN列表
	 */
	public ArrayList queryByBinNo(String binNo) {
		db = helper.getWritableDatabase();
 
		// The BIN is bound as a parameter rather than spliced into the SQL. Several rows may share
		// one BIN, and all of them are returned.
		Cursor c = db.rawQuery("select * from solmezo_card_bin where binNo=?", new String[]{binNo});
		
		ArrayList cardList = new ArrayList();
		// Any exception while reading is swallowed, so the caller gets the cards read before the
		// failure. When nothing matches, the result is an empty list, never null.
		try {
			while (c.moveToNext()) {
				BankCard bankCard = new BankCard();
				bankCard.bankKey = c.getString(c.getColumnIndex("bankKey"));
				bankCard.regionCode = c.getString(c.getColumnIndex("regionCode"));
				bankCard.bankNo = c.getString(c.getColumnIndex("bankNo"));
				bankCard.unionNo = c.getString(c.getColumnIndex("unionNo"));
				bankCard.binNo = c.getString(c.getColumnIndex("binNo"));
				bankCard.bankName = c.getString(c.getColumnIndex("bankName"));
				bankCard.orderKey = c.getString(c.getColumnIndex("orderKey"));
				// Column shortName fills field shortBankName, while every other column shares its
				// field's name.
				bankCard.shortBankName = c.getString(c.getColumnIndex("shortName"));
				cardList.add(bankCard);
			}
		} catch (Exception e) {
			// 出错时返回已读取的数据
		} finally {
			// The cursor is closed before its database, so the connection is not shut while the
			// cursor is still open.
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
			// IF NOT EXISTS makes repeat calls harmless. ID is an INTEGER PRIMARY KEY, so SQLite
			// assigns it as the rowid, because insertAll never supplies it.
			db.execSQL("CREATE TABLE IF NOT EXISTS " +
					"solmezo_card_bin (" +
					"ID INTEGER PRIMARY KEY, " +
					"bankKey VARCHAR, " +
					"regionCode VARCHAR, " +
					"bankNo VARCHAR, " +
					"unionNo VARCHAR, " +
					"binNo VARCHAR, " +
					"bankName VARCHAR, " +
					"orderKey VARCHAR, " +
					"shortName VARCHAR" +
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
	 * @return 全部插入成功时为true
	 */
	public boolean insertAll(ArrayList bankCardList) {
		db = helper.getWritableDatabase();
		
		try {
			// Each card gets its own statement, with no enclosing transaction. If an insert fails
			// midway, the earlier rows stay stored, yet the method returns false.
			for (int i = 0; i < bankCardList.size(); i++) {
				BankCard bankCard = (BankCard) bankCardList.get(i);
				
				String sql = "insert into solmezo_card_bin (bankKey, regionCode," +
				"bankNo, unionNo, binNo," +
				"bankName, orderKey,shortName) " +
				" values " +
				"(?,?,?,?,?,?,?,?)";
				System.out.println(sql);
				// String.valueOf turns a null field into the text "null" rather than SQL NULL, so
				// queryByBinNo later reads back that string.
				db.execSQL(sql, new Object[]{String.valueOf(bankCard.bankKey), String.valueOf(bankCard.regionCode),
						String.valueOf(bankCard.bankNo), String.valueOf(bankCard.unionNo),
						String.valueOf(bankCard.binNo), String.valueOf(bankCard.bankName),
						String.valueOf(bankCard.orderKey), String.valueOf(bankCard.shortBankName)});
				Log.i("TAG", "表信息插入成功");
			}
			
			// Reached only when every insert succeeded; an empty list also returns true.
			return true;
		} catch (SQLException e) {
			Log.i("TAG", "表信息插入异常");
			return false;
		} finally {
			if (db.isOpen()) {
				db.close();
				db = null;
			}
		}
		
	}
	
	
	public void dropTable() {
		// This local variable shadows the field, so the field is left untouched; a failed drop is
		// ignored.
		SQLiteDatabase db = helper.getWritableDatabase();
		
		try {
			db.execSQL("DROP TABLE IF EXISTS solmezo_card_bin");
		} catch (SQLException e) {
			// 忽略
		} finally {
			if (db.isOpen()) {
				db.close();
			}
		}
	}
	
}
