/*
 * Stores phone numbers with remark names in table phoneinfoBean and reads them back one at a time,
 * a page at a time or as a count. Unlike the other DAOs, these methods take connections from
 * PhoneInfoOpenHelper and close only their cursors, not the connections. The table and its
 * phoneinfoBeanid column are defined by that helper, and clear empties the table without dropping
 * it.
 */
package com.solmezo.ebank.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solmezo.ebank.model.PhoneRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话记录的增删查
 * 
 *
 */
public class PhoneInfoDao {
	private PhoneInfoOpenHelper helper;
	public PhoneInfoDao(Context context){
		helper = new PhoneInfoOpenHelper(context);
	}
	//按号码查询
	public PhoneRecord findByPhone(String phone){
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select*from phoneinfoBean where phonenum=?", 
				new String[]{phone});
		PhoneRecord phoneRec = null;
		if(cursor.moveToFirst()){
			String phonenum = cursor.getString(cursor.getColumnIndex("phonenum"));
			String remarkname=cursor.getString(cursor.getColumnIndex("remarkname"));
			phoneRec = new PhoneRecord(phonenum, remarkname);
		}
		cursor.close();
		return phoneRec;

	}
	
	/**
	 * 分页查询，结果按id倒序返回
	 * start：起始位置 size：查询条目数
	 */
	public List queryPage(int start, int size){
		// start is a row offset and size a row count, both bound as LIMIT arguments, so start 0
		// begins at the lowest phoneinfoBeanid.
		List<PhoneRecord> phoneInfoBeans = new ArrayList<PhoneRecord>();
		SQLiteDatabase db = helper.getReadableDatabase();
		//查询结果放进指针中
		Cursor cursor = db.rawQuery("select*from phoneinfoBean order by phoneinfoBeanid asc limit ?,?",
				new String[]{String.valueOf(start),String.valueOf(size)});
		
		while(cursor.moveToNext()){
			String phonenum = cursor.getString(cursor.getColumnIndex("phonenum"));
			String remarkname=cursor.getString(cursor.getColumnIndex("remarkname"));
			//将查询到的数据封装到bean对象中
			PhoneRecord phoneRec = new PhoneRecord(phonenum, remarkname);
			//将bean对象添加到list集合中
			phoneInfoBeans.add(phoneRec);
			
		}
		cursor.close();
		//将返回的数据倒着展示
		List<PhoneRecord> result=new ArrayList<PhoneRecord>();
		// Copies the page from its last index down, so the order is reversed. For example, with
		// start 10 and size 5, the rows at ascending offsets 10 to 14 come back as 14 down to 10.
		// The paging itself still counts from the lowest id.
		for(int i=phoneInfoBeans.size(); i>0; i--){
			result.add(phoneInfoBeans.get(i-1));
		}
			
		return result;
	}
	/*
	 * 删除所有电话记录
	 * */
	public void clear(){
		// Deletes every row but keeps the table, so insert works afterwards without recreating it.
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("delete from phoneinfoBean;");
	}
	/*
	 * 向数据库中添加电话记录
	 * */
	public void insert(PhoneRecord phoneInfoBean){
		SQLiteDatabase db = helper.getWritableDatabase();
		// phoneinfoBeanid is not supplied here; queryPage orders by it, so its values set the page
		// order.
		db.execSQL("insert into phoneinfoBean(phonenum,remarkname) values(?,?)", 
				new Object[]{phoneInfoBean.getPhoneNum(),phoneInfoBean.getRemarkName()});
	}
	
	public long count2(){
		SQLiteDatabase db = helper.getReadableDatabase();
		//查询出的结果是放进一个指针中
		Cursor cursor = db.rawQuery("select count(*) from phoneinfoBean", null);
		// count(*) always produces exactly one row, so moveToFirst needs no check, and an empty
		// table gives 0.
		cursor.moveToFirst();
		long result = cursor.getLong(0);
		cursor.close();
		return result;
	}

}
