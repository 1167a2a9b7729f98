/*
 * Keeps FinancialProduct records in table solmezo_licai and reads them back either by product code
 * or all at once. Every attribute is stored as text under a short column code. Because the two
 * query methods repeat the same column-to-field mapping, a new column has to be added to
 * createTable, insertAll and both query loops. Each method opens a writable connection through the
 * helper and closes it in finally, so calls never share an open connection.
 */
package com.solmezo.ebank.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.solmezo.ebank.draggrid.ItemDbHelper;

import com.solmezo.ebank.model.FinancialProduct;

import java.util.ArrayList;

/**
 * Reads and writes solmezo_licai, which shares ebankofcs.db with Finance_banner; each DAO opens its
 * own helper on that file.
 */
public class FinanceProductDao {
	private ItemDbHelper helper;
	/**
	 * Holds the connection opened by the running method, and is set back to null after closing,
	 * except in dropTable, which uses a local.
	 */
	private SQLiteDatabase db;
	
	public FinanceProductDao(Context context) {
		helper = new ItemDbHelper(context, "ebankofcs.db", null, 1);
	}
	
	/**
	 * 根据产品代码查询数据
	 * @param finacd
	 * @return 查询到的理财产品列表
	 */
	public ArrayList queryByFinacd(String finacd) {
		db = helper.getWritableDatabase();
 
		// The product code is bound as a parameter, and every row whose finacd matches is
		// returned, not just the first.
		Cursor c = db.rawQuery("select * from solmezo_licai where finacd=?", new String[]{finacd});
		
		ArrayList cardList = new ArrayList();
		// Exceptions during reading are swallowed, so the caller receives the products read up to
		// that point, or an empty list, never null.
		try {
			while (c.moveToNext()) {
				FinancialProduct finac = new FinancialProduct();
				// Field names differ from the column codes; for example, idnmax fills maxAmount,
				// totlcu fills totalQuota and finatp fills productType. queryAll repeats this
				// mapping, and both must follow createTable.
				finac.maxAmount = c.getString(c.getColumnIndex("idnmax"));
				finac.saleDate = c.getString(c.getColumnIndex("saeddt"));
				finac.rate2 = c.getString(c.getColumnIndex("inrt02"));
				finac.multiple = c.getString(c.getColumnIndex("multam"));
				finac.beginDate = c.getString(c.getColumnIndex("bgindt"));
				finac.instrumentRate = c.getString(c.getColumnIndex("instrt"));
				finac.minAmount = c.getString(c.getColumnIndex("miniam"));
				finac.currency = c.getString(c.getColumnIndex("crcycd"));
				finac.remainAmount = c.getString(c.getColumnIndex("remnam"));
				finac.saleBeginDate = c.getString(c.getColumnIndex("sabgdt"));
				finac.financialCode = c.getString(c.getColumnIndex("finacd"));
				finac.term = c.getString(c.getColumnIndex("termcd"));
				finac.productName = c.getString(c.getColumnIndex("finanm"));
				finac.riskLevel = c.getString(c.getColumnIndex("risklv"));
				
				// getColumnIndex looks columns up by name, so reading itemid before saleam, unlike
				// the schema order, has no effect.
				finac.itemId = c.getString(c.getColumnIndex("itemid"));
				finac.saleAmount = c.getString(c.getColumnIndex("saleam"));
				finac.showDetail = c.getString(c.getColumnIndex("showdetail"));
				finac.showColor = c.getString(c.getColumnIndex("showcolor"));
				finac.totalQuota = c.getString(c.getColumnIndex("totlcu"));
				finac.maturityDate = c.getString(c.getColumnIndex("matutd"));
				finac.isShow = c.getString(c.getColumnIndex("isshow"));
				finac.productType = c.getString(c.getColumnIndex("finatp"));
				cardList.add(finac);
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
			// All 22 data columns are VARCHAR, so amounts, rates and dates come back as strings
			// and are never parsed in this class.
			db.execSQL("CREATE TABLE IF NOT EXISTS " +
					"solmezo_licai (" +
					"ID INTEGER PRIMARY KEY, " +
					"idnmax VARCHAR, " +
					"saeddt VARCHAR, " +
					"inrt02 VARCHAR, " +
					"multam VARCHAR, " +
					"bgindt VARCHAR, " +
					"instrt VARCHAR, " +
					"miniam VARCHAR, " +
					"crcycd VARCHAR, " +
					"remnam VARCHAR, " +
					"sabgdt VARCHAR, " +
					"finacd VARCHAR, " +
					"termcd VARCHAR, " +
					"finanm VARCHAR, " +
					"risklv VARCHAR, " +
					"saleam VARCHAR, " +
					"itemid VARCHAR, " +
					"showdetail VARCHAR, " +
					"showcolor VARCHAR, " +
					"totlcu VARCHAR, " +
					"matutd VARCHAR," +
					"isshow VARCHAR," +
					"finatp VARCHAR" +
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
	 * @param array
	 */
	public void insertAll(ArrayList array) {
		db = helper.getWritableDatabase();
		
		try {
			// Each product is inserted separately, without a transaction. An SQLException ends the
			// loop but leaves the earlier rows in place, and it is only logged, because the method
			// returns nothing.
			for (int i = 0; i < array.size(); i++) {
				FinancialProduct finance = (FinancialProduct) array.get(i);
				
				String sql = "insert into solmezo_licai (idnmax, saeddt," +
				"inrt02, multam, bgindt," +
				"instrt,miniam,crcycd,remnam,sabgdt,finacd,termcd," +
				"finanm,risklv,saleam,itemid,showdetail,showcolor,totlcu,matutd,isshow,finatp)" +
				" values " +
				"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				System.out.println(sql);
				// Values are bound by position, so this array must follow the column list above.
				// saleAmount precedes itemId to match saleam, itemid, and a null field is stored
				// as the text "null".
				db.execSQL(sql, new Object[]{String.valueOf(finance.maxAmount), String.valueOf(finance.saleDate),
						String.valueOf(finance.rate2), String.valueOf(finance.multiple),
						String.valueOf(finance.beginDate), String.valueOf(finance.instrumentRate),
						String.valueOf(finance.minAmount), String.valueOf(finance.currency),
						String.valueOf(finance.remainAmount), String.valueOf(finance.saleBeginDate),
						String.valueOf(finance.financialCode), String.valueOf(finance.term),
						String.valueOf(finance.productName), String.valueOf(finance.riskLevel),
						String.valueOf(finance.saleAmount), String.valueOf(finance.itemId),
						String.valueOf(finance.showDetail), String.valueOf(finance.showColor),
						String.valueOf(finance.totalQuota), String.valueOf(finance.maturityDate),
						String.valueOf(finance.isShow), String.valueOf(finance.productType)});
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
		// This local variable shadows the field, so the field is not reset here; any failure of
		// the drop is ignored.
		SQLiteDatabase db = helper.getWritableDatabase();
		
		try {
			db.execSQL("DROP TABLE IF EXISTS solmezo_licai");
		} catch (SQLException e) {
			// 忽略
		} finally {
			if (db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Builds every row with the same mapping as queryByFinacd, returning rows in whatever order
	 * SQLite yields, since the query has no ORDER BY. An empty table gives an empty list, and read
	 * errors return what was read so far.
	 */
	public ArrayList queryAll() {
		db = helper.getWritableDatabase();
		 
		// The selection arguments are null because this query has no placeholders.
		Cursor c = db.rawQuery("select * from solmezo_licai", null);
		
		ArrayList cardList = new ArrayList();
		try {
			while (c.moveToNext()) {
				FinancialProduct finac = new FinancialProduct();
				finac.maxAmount = c.getString(c.getColumnIndex("idnmax"));
				finac.saleDate = c.getString(c.getColumnIndex("saeddt"));
				finac.rate2 = c.getString(c.getColumnIndex("inrt02"));
				finac.multiple = c.getString(c.getColumnIndex("multam"));
				finac.beginDate = c.getString(c.getColumnIndex("bgindt"));
				finac.instrumentRate = c.getString(c.getColumnIndex("instrt"));
				finac.minAmount = c.getString(c.getColumnIndex("miniam"));
				finac.currency = c.getString(c.getColumnIndex("crcycd"));
				finac.remainAmount = c.getString(c.getColumnIndex("remnam"));
				finac.saleBeginDate = c.getString(c.getColumnIndex("sabgdt"));
				finac.financialCode = c.getString(c.getColumnIndex("finacd"));
				finac.term = c.getString(c.getColumnIndex("termcd"));
				finac.productName = c.getString(c.getColumnIndex("finanm"));
				finac.riskLevel = c.getString(c.getColumnIndex("risklv"));
				
				finac.itemId = c.getString(c.getColumnIndex("itemid"));
				finac.saleAmount = c.getString(c.getColumnIndex("saleam"));
				finac.showDetail = c.getString(c.getColumnIndex("showdetail"));
				finac.showColor = c.getString(c.getColumnIndex("showcolor"));
				finac.totalQuota = c.getString(c.getColumnIndex("totlcu"));
				finac.maturityDate = c.getString(c.getColumnIndex("matutd"));
				finac.isShow = c.getString(c.getColumnIndex("isshow"));
				finac.productType = c.getString(c.getColumnIndex("finatp"));
				cardList.add(finac);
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
	
}
