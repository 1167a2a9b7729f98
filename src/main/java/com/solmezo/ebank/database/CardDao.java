/*
 * Keeps bank card records in solmezo_card and returns them as BankCard objects. createTable has to
 * run first. insertCards adds rows and reports whether all of them went in, queryCardsByBankNo
 * returns the rows with a given bankNo, and queryAllCards returns every row with a separator
 * letter derived from the short bank name. dropTable removes the table along with all its rows.
 */
package com.solmezo.ebank.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.solmezo.ebank.draggrid.ItemDbHelper;

import com.solmezo.ebank.model.BankCard;
import com.bravobex.studio.module.PinyinUtil;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

/**
 * Reads and writes solmezo_card in ebankofcs3.db. Each method opens and closes its own connection.
 */
public class CardDao {
	
	private ItemDbHelper helper;
	/**
	 * Shared by every method except dropTable, which uses a local variable; it is set to null
	 * after each close.
	 */
	private SQLiteDatabase database;
	
	public CardDao(Context context) {
		this.helper = new ItemDbHelper(context, "ebankofcs3.db", null, 1);
	}
	
	/**
	 * bankNo is compared as exact text. A null argument becomes "null", which matches rows that
	 * insertCards stored from a null bankNo, because they are written the same way.
	 */
	public ArrayList queryCardsByBankNo(String bankNo) {
		database = helper.getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from solmezo_card where bankNo= ?", new String[] { String.valueOf(bankNo) });
	
		ArrayList lists = new ArrayList();
		try{
			while(cursor.moveToNext()){
				BankCard card = new BankCard();
				card.bankKey = cursor.getString(cursor.getColumnIndex("bankKey"));
				card.regionCode = cursor.getString(cursor.getColumnIndex("regionCode"));
				card.bankNo = cursor.getString(cursor.getColumnIndex("bankNo"));
				card.unionNo = cursor.getString(cursor.getColumnIndex("unionNo"));
				card.binNo = cursor.getString(cursor.getColumnIndex("binNo"));
				card.bankName = cursor.getString(cursor.getColumnIndex("bankName"));
				card.orderKey = cursor.getString(cursor.getColumnIndex("orderKey"));
				card.shortBankName = cursor.getString(cursor.getColumnIndex("shortName"));
				lists.add(card);
			}
			
		}catch(Exception e ) {
			
		}finally{
			if (!cursor.isClosed()) {
	            cursor.close();
	        }
			if (database.isOpen()) {
				database.close();
				database = null;
			}
		}
		return lists;
	}
	
	
	public void createTable() {
		database = helper.getWritableDatabase();
		try{
			// No column is unique, so duplicate cards can be inserted. ID is filled in by SQLite
			// because insertCards leaves it out.
			String sql="CREATE TABLE IF NOT EXISTS solmezo_card (ID INTEGER PRIMARY KEY, bankKey VARCHAR, regionCode VARCHAR, bankNo VARCHAR, unionNo VARCHAR, binNo VARCHAR, bankName VARCHAR, orderKey VARCHAR, shortName VARCHAR);";
			database.execSQL(sql);
			Log.i("TAG", "数据库sql语句执行成功");
		}catch(SQLException e) {
			Log.i("TAG", "数据库创建失败");
		}finally{
			if (database.isOpen()) {
				database.close();
				database = null;
			}
		}
	}
	
	
	/**
	 * Returns true once every element has been inserted, including for an empty list, and false on
	 * the first SQLException. Each insert commits by itself, so rows written before a failure
	 * remain. Elements must be BankCard objects.
	 */
	public boolean insertCards(ArrayList lists){
		database = helper.getWritableDatabase();
		try{
			for(int i = 0 ; i < lists.size(); i++){
				BankCard card = (BankCard) lists.get(i);
				
				String sql = "insert into solmezo_card (bankKey, regionCode,bankNo, unionNo, binNo,bankName, orderKey,shortName) "+" values (?,?,?,?,?,?,?,?)";
				System.out.println(sql);
				// Null fields are stored as the text "null" through String.valueOf.
				database.execSQL(sql, new Object[] { String.valueOf(card.bankKey), String.valueOf(card.regionCode), String.valueOf(card.bankNo), String.valueOf(card.unionNo), String.valueOf(card.binNo), String.valueOf(card.bankName), String.valueOf(card.orderKey), String.valueOf(card.shortBankName) });
				Log.i("TAG", "表信息插入成功");
			}
			return true;
		}catch(SQLException e){
			Log.i("TAG", "表信息插入异常");
			return false;
		}finally{
			if (database.isOpen()) {
				database.close();
				database = null;
			};
		}
		

	}
	
	
	public void dropTable(){
		SQLiteDatabase database = helper.getWritableDatabase();
		try{
			String sql="DROP TABLE IF EXISTS solmezo_card";
			database.execSQL(sql);
		}catch(SQLException e){
			
		}finally{
			if(database.isOpen()){
				database.close();
			}
		}
		
	}
		
	
	public ArrayList queryAllCards() {
		database = helper.getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from solmezo_card", null);
	
		ArrayList lists = new ArrayList();
		try{
			while(cursor.moveToNext()){
				BankCard card = new BankCard();
				card.bankKey = cursor.getString(cursor.getColumnIndex("bankKey"));
				card.regionCode = cursor.getString(cursor.getColumnIndex("regionCode"));
				card.bankNo = cursor.getString(cursor.getColumnIndex("bankNo"));
				card.unionNo = cursor.getString(cursor.getColumnIndex("unionNo"));
				card.binNo = cursor.getString(cursor.getColumnIndex("binNo"));
				card.bankName = cursor.getString(cursor.getColumnIndex("bankName"));
				card.orderKey = cursor.getString(cursor.getColumnIndex("orderKey"));
				card.shortBankName = cursor.getString(cursor.getColumnIndex("shortName"));
				//中间特殊处理
				String string = card.shortBankName.replace("行", "红");
				if(StringUtils.isEmpty(string)) {
					card.separator = "#";
				}else{
					card.separator = PinyinUtil.getFirstLetter(string);
				}
				
				lists.add(card);
			}
			System.out.println("size = " +lists.size());
			
		}catch(Exception e ) {
			
		}finally{
			if (!cursor.isClosed()) {
	            cursor.close();
	        }
			if (database.isOpen()) {
				database.close();
				database = null;
			}
		}
		return lists;
	}
}
