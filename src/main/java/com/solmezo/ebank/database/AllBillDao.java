/*
 * Stores payment records as rows of solmezo_allbill and reads them back as PaymentDetailResponse
 * lists, sorted by the transtime text in descending order. createTable must run before the other
 * methods, because none of them creates the table. insertBills writes a batch, formats each amount
 * and tags every row with the batch number it is given. searchBills and queryBillsByTransName can
 * limit results to batches up to a number, while filterBills and queryAllBills never apply that
 * limit. Every reader maps the same seventeen columns to the same fields, and the shared database
 * field is set to null after each close.
 */
package com.solmezo.ebank.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.solmezo.ebank.draggrid.ItemDbHelper;

import com.solmezo.ebank.model.PaymentDetailResponse;
import com.bravobex.studio.module.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Reads and writes the solmezo_allbill table in its own file, ebankallbill.db. Every method opens
 * the database and closes it before returning, so no connection is held between calls.
 */
public class AllBillDao {
	
	private ItemDbHelper helper;
	/**
	 * Holds the connection for the running call only: each method assigns it on entry and nulls it
	 * after closing. dropTable uses a local variable instead and leaves this field untouched.
	 */
	private SQLiteDatabase database;
	
	public AllBillDao(Context context) {
		// Bills live in ebankallbill.db, a separate file from the ebankofcs3.db that CardDao uses.
		this.helper = new ItemDbHelper(context, "ebankallbill.db", null, 1);
	}
	
	/**
	 * Matches keyword as a substring of transNote, Remark or the stored AMOUNT text, binding it
	 * once for each of the three placeholders. With isAppend, only rows whose curPage is at most
	 * last5 are kept. For example, after batches inserted with curCount 1, 2 and 3, last5 = 2
	 * returns matches from the first two batches only. A null keyword becomes the text "null"
	 * through String.valueOf. An empty keyword gives the pattern '%%', which matches every
	 * non-null value.
	 */
	public ArrayList searchBills(String keyword, int last5, boolean isAppend) {
		database = helper.getWritableDatabase();
		Cursor cursor = null;
		String[] args = new String[] { String.valueOf(keyword), String.valueOf(keyword), String.valueOf(keyword) };
		if(isAppend){
			// The parentheses group the three LIKE tests so that the curPage limit applies to all
			// of them; last5 is an int, so the concatenated text is only digits.
			cursor = database.rawQuery("select * from solmezo_allbill where (transNote like '%' || ? || '%' or Remark like '%' || ? || '%' or AMOUNT like '%' || ? || '%') and curPage <= "+last5+" ORDER BY transtime DESC", args);
		}else {
			cursor = database.rawQuery("select * from solmezo_allbill where transNote like '%' || ? || '%' or Remark like '%' || ? || '%' or AMOUNT like '%' || ? || '%' ORDER BY transtime DESC", args);
		}
	
		ArrayList lists = new ArrayList();
		try{
			// Columns are looked up by name on each row, so the mapping does not depend on column
			// order in select *. If any read throws, the empty catch ends the loop and the rows
			// collected so far are returned.
			while(cursor.moveToNext()){
				PaymentDetailResponse allBill = new PaymentDetailResponse();
				allBill.customerName = cursor.getString(cursor.getColumnIndex("customerName"));
				allBill.itemId = cursor.getString(cursor.getColumnIndex("_item_id"));
				allBill.trxDate = cursor.getString(cursor.getColumnIndex("transtime"));
				allBill.receiverCardNumber = cursor.getString(cursor.getColumnIndex("RECV_CARDNBR"));
				allBill.amount = cursor.getString(cursor.getColumnIndex("AMOUNT"));
				allBill.serviceId = cursor.getString(cursor.getColumnIndex("transcode"));
				allBill.receiverName = cursor.getString(cursor.getColumnIndex("RECV_NAME"));
				allBill.icopSeqNo = cursor.getString(cursor.getColumnIndex("ICOPSEQNO"));
				allBill.transType = cursor.getString(cursor.getColumnIndex("transType"));
				allBill.transactionImageUrl = cursor.getString(cursor.getColumnIndex("transImageUrl"));
				allBill.cardNumber = cursor.getString(cursor.getColumnIndex("CARDNBR"));
				allBill.trxMessage = cursor.getString(cursor.getColumnIndex("TRX_MSG"));
				allBill.transactionNote = cursor.getString(cursor.getColumnIndex("transNote"));
				allBill.remark = cursor.getString(cursor.getColumnIndex("Remark"));
				allBill.originalSeqNo = cursor.getString(cursor.getColumnIndex("ORGSEQNO"));
				allBill.transactionName = cursor.getString(cursor.getColumnIndex("transName"));
				// curPage holds the curCount passed to insertBills for the batch this row came
				// from, exposed here as index.
				allBill.index = cursor.getInt(cursor.getColumnIndex("curPage"));
				lists.add(allBill);
			}
			
		}catch(Exception e ) {
			
		}finally{
			// Both the cursor and the database are closed whether the loop finished or stopped on
			// an exception.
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
	
	
	/**
	 * Chooses one of four queries. When filterString is "全部", the transName condition is dropped;
	 * any other value must equal transName exactly. When StringUtils.isEmpty reports the keyword
	 * empty, the LIKE tests are dropped. For example, keyword "12" with filter "全部" returns rows
	 * whose note, remark or amount text contains "12", and an empty keyword with the same filter
	 * returns every row. No curPage limit is applied here.
	 */
	public ArrayList filterBills(String keyword, String filterString) {
		database = helper.getWritableDatabase();
		Cursor cursor = null;
		if("全部".equals(filterString)) {
			if(StringUtils.isEmpty(keyword)) {
				cursor = database.rawQuery("select * from solmezo_allbill ORDER BY transtime DESC", null);
			}else {
				cursor = database.rawQuery("select * from solmezo_allbill where transNote like '%' || ? || '%' or Remark like '%' || ? || '%' or AMOUNT like '%' || ? || '%' ORDER BY transtime DESC", new String[] { String.valueOf(keyword), String.valueOf(keyword), String.valueOf(keyword) });
			}
		}else {
			if(StringUtils.isEmpty(keyword)) {
				cursor = database.rawQuery("select * from solmezo_allbill where transName = ? ORDER BY transtime DESC", new String[] { String.valueOf(filterString) });
			}else {
				// Argument order follows the placeholders: the keyword three times for the LIKE
				// tests, then filterString for transName.
				cursor = database.rawQuery("select * from solmezo_allbill where (transNote like '%' || ? || '%' or Remark like '%' || ? || '%' or AMOUNT like '%' || ? || '%') and transName = ? ORDER BY transtime DESC", new String[] { String.valueOf(keyword), String.valueOf(keyword), String.valueOf(keyword), String.valueOf(filterString) });
			}
			
		}

	
		ArrayList lists = new ArrayList();
		try{
			while(cursor.moveToNext()){
				PaymentDetailResponse allBill = new PaymentDetailResponse();
				allBill.customerName = cursor.getString(cursor.getColumnIndex("customerName"));
				allBill.itemId = cursor.getString(cursor.getColumnIndex("_item_id"));
				allBill.trxDate = cursor.getString(cursor.getColumnIndex("transtime"));
				allBill.receiverCardNumber = cursor.getString(cursor.getColumnIndex("RECV_CARDNBR"));
				allBill.amount = cursor.getString(cursor.getColumnIndex("AMOUNT"));
				allBill.serviceId = cursor.getString(cursor.getColumnIndex("transcode"));
				allBill.receiverName = cursor.getString(cursor.getColumnIndex("RECV_NAME"));
				allBill.icopSeqNo = cursor.getString(cursor.getColumnIndex("ICOPSEQNO"));
				allBill.transType = cursor.getString(cursor.getColumnIndex("transType"));
				allBill.transactionImageUrl = cursor.getString(cursor.getColumnIndex("transImageUrl"));
				allBill.cardNumber = cursor.getString(cursor.getColumnIndex("CARDNBR"));
				allBill.trxMessage = cursor.getString(cursor.getColumnIndex("TRX_MSG"));
				allBill.transactionNote = cursor.getString(cursor.getColumnIndex("transNote"));
				allBill.remark = cursor.getString(cursor.getColumnIndex("Remark"));
				allBill.originalSeqNo = cursor.getString(cursor.getColumnIndex("ORGSEQNO"));
				allBill.transactionName = cursor.getString(cursor.getColumnIndex("transName"));
				allBill.index = cursor.getInt(cursor.getColumnIndex("curPage"));
				lists.add(allBill);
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
	
	///创建表的时候 判断表是否存在
	public void createTable() {
		// ID is an INTEGER PRIMARY KEY, so SQLite assigns it when insertBills leaves it out. Every
		// other column except curPage is text, and no column is unique, so inserting the same
		// batch twice stores duplicate rows.
		database = helper.getWritableDatabase();
		try{
			String sql="CREATE TABLE IF NOT EXISTS solmezo_allbill (ID INTEGER PRIMARY KEY, customerName VARCHAR, _item_id VARCHAR, transtime VARCHAR, RECV_CARDNBR VARCHAR, AMOUNT VARCHAR, transcode VARCHAR, RECV_NAME VARCHAR, ICOPSEQNO VARCHAR, transType VARCHAR, transImageUrl VARCHAR, CARDNBR VARCHAR, TRX_MSG VARCHAR, transNote VARCHAR, Remark VARCHAR, ORGSEQNO VARCHAR, transName VARCHAR, curPage INTEGER);";
			database.execSQL(sql);
			Log.i("TAG", "数据库sql语句执行成功");
		}catch(SQLException e) {
			// A failure is only logged; the method returns normally either way.
			Log.i("TAG", "数据库创建失败");
		}finally{
			if (database.isOpen()) {
				database.close();
				database = null;
			}
		}
	}
	
	
	//插入
	public void insertBills(ArrayList lists, int curCount){
		// Each element must be a PaymentDetailResponse whose amount is whole minor units written
		// as text. One row is stored per element, with curPage set to curCount. Each execSQL
		// commits on its own, so if one insert throws SQLException, the rows before it stay and
		// the rest of the list is skipped.
		database = helper.getWritableDatabase();
		try{
			for(int i = 0 ; i < lists.size(); i++){
				PaymentDetailResponse allBill = (PaymentDetailResponse) lists.get(i);
				// Example: "1221" gives 12.21, formatted as "12.21" and stored as "+12.21". "-500"
				// gives "-5.00" and "0" gives "0.00", both without a plus sign. A null or
				// non-numeric amount throws an exception that the SQLException catch does not
				// handle, though finally still closes the database.
				Double amount = Double.parseDouble(allBill.amount) / 100;
				// With a BigDecimal argument, %.2f rounds half up to two decimals.
				String amount1 = String.format("%.2f", new BigDecimal(amount));     //12.21
				if(amount > 0){
					amount1 = "+"+amount1;
				}
				
				String sql = "insert into solmezo_allbill (customerName,_item_id,transtime,RECV_CARDNBR,AMOUNT,transcode,RECV_NAME,ICOPSEQNO,transType,transImageUrl,CARDNBR,TRX_MSG,transNote,Remark,ORGSEQNO,transName,curPage) "+" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				System.out.println(sql);
				// String.valueOf turns a null field into the text "null", so these columns are
				// never SQL NULL. The value order must match the column list above, with amount1
				// in the AMOUNT slot and curCount last.
				database.execSQL(sql, new Object[] { String.valueOf(allBill.customerName), String.valueOf(allBill.itemId), String.valueOf(allBill.trxDate), String.valueOf(allBill.receiverCardNumber), amount1, String.valueOf(allBill.serviceId), String.valueOf(allBill.receiverName), String.valueOf(allBill.icopSeqNo), String.valueOf(allBill.transType), String.valueOf(allBill.transactionImageUrl), String.valueOf(allBill.cardNumber), String.valueOf(allBill.trxMessage), String.valueOf(allBill.transactionNote), String.valueOf(allBill.remark), String.valueOf(allBill.originalSeqNo), String.valueOf(allBill.transactionName), curCount });
				Log.i("TAG", "表信息插入成功");
			}
		}catch(SQLException e){
			Log.i("TAG", "表信息插入异常");
		}finally{
			if (database.isOpen()) {
				database.close();
				database = null;
			};
		}
		

	}
	
	/**
	 * Returns rows whose transName equals the argument exactly. With isAppend, only rows whose
	 * curPage is at most startNum are returned; for example, startNum 1 keeps rows tagged with
	 * curCount 1 or lower.
	 */
	public ArrayList queryBillsByTransName(String transName, int startNum, boolean isAppend){
		database = helper.getWritableDatabase();
		Cursor cursor = null;
		if(isAppend){
			cursor = database.rawQuery("select * from solmezo_allbill where transName = ? and curPage <= "+ startNum +" ORDER BY transtime DESC" , new String[] { String.valueOf(transName) });
		}else {
			cursor = database.rawQuery("select * from solmezo_allbill where transName = ? ORDER BY transtime DESC", new String[] { String.valueOf(transName) });
			
		}
		ArrayList lists = new ArrayList();
		try{
			while(cursor.moveToNext()){
				PaymentDetailResponse allBill = new PaymentDetailResponse();
				allBill.customerName = cursor.getString(cursor.getColumnIndex("customerName"));
				allBill.itemId = cursor.getString(cursor.getColumnIndex("_item_id"));
				allBill.trxDate = cursor.getString(cursor.getColumnIndex("transtime"));
				allBill.receiverCardNumber = cursor.getString(cursor.getColumnIndex("RECV_CARDNBR"));
				allBill.amount = cursor.getString(cursor.getColumnIndex("AMOUNT"));
				allBill.serviceId = cursor.getString(cursor.getColumnIndex("transcode"));
				allBill.receiverName = cursor.getString(cursor.getColumnIndex("RECV_NAME"));
				allBill.icopSeqNo = cursor.getString(cursor.getColumnIndex("ICOPSEQNO"));
				allBill.transType = cursor.getString(cursor.getColumnIndex("transType"));
				allBill.transactionImageUrl = cursor.getString(cursor.getColumnIndex("transImageUrl"));
				allBill.cardNumber = cursor.getString(cursor.getColumnIndex("CARDNBR"));
				allBill.trxMessage = cursor.getString(cursor.getColumnIndex("TRX_MSG"));
				allBill.transactionNote = cursor.getString(cursor.getColumnIndex("transNote"));
				allBill.originalSeqNo = cursor.getString(cursor.getColumnIndex("ORGSEQNO"));
				allBill.remark = cursor.getString(cursor.getColumnIndex("Remark"));
				allBill.transactionName = cursor.getString(cursor.getColumnIndex("transName"));
				allBill.index = cursor.getInt(cursor.getColumnIndex("curPage"));
				lists.add(allBill);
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
	
	//删除
	public void dropTable(){
		// Dropping the table deletes every stored bill, so createTable has to run again before any
		// insert or query. A failing DROP is ignored.
		SQLiteDatabase database = helper.getWritableDatabase();
		try{
			String sql="DROP TABLE IF EXISTS solmezo_allbill";
			database.execSQL(sql);
		}catch(SQLException e){
			
		}finally{
			if(database.isOpen()){
				database.close();
			}
		}
		
	}
		
	/**
	 * Returns every row with the same field mapping as the other readers. The query runs before
	 * the try block, so an exception it throws reaches the caller.
	 */
	public ArrayList queryAllBills() {
		database = helper.getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from solmezo_allbill ORDER BY transtime DESC", null);
	
		ArrayList lists = new ArrayList();
		try{
			while(cursor.moveToNext()){
				PaymentDetailResponse allBill = new PaymentDetailResponse();
				allBill.customerName = cursor.getString(cursor.getColumnIndex("customerName"));
				allBill.itemId = cursor.getString(cursor.getColumnIndex("_item_id"));
				allBill.trxDate = cursor.getString(cursor.getColumnIndex("transtime"));
				allBill.receiverCardNumber = cursor.getString(cursor.getColumnIndex("RECV_CARDNBR"));
				allBill.amount = cursor.getString(cursor.getColumnIndex("AMOUNT"));
				allBill.serviceId = cursor.getString(cursor.getColumnIndex("transcode"));
				allBill.receiverName = cursor.getString(cursor.getColumnIndex("RECV_NAME"));
				allBill.icopSeqNo = cursor.getString(cursor.getColumnIndex("ICOPSEQNO"));
				allBill.transType = cursor.getString(cursor.getColumnIndex("transType"));
				allBill.transactionImageUrl = cursor.getString(cursor.getColumnIndex("transImageUrl"));
				allBill.cardNumber = cursor.getString(cursor.getColumnIndex("CARDNBR"));
				allBill.trxMessage = cursor.getString(cursor.getColumnIndex("TRX_MSG"));
				allBill.transactionNote = cursor.getString(cursor.getColumnIndex("transNote"));
				allBill.remark = cursor.getString(cursor.getColumnIndex("Remark"));
				allBill.originalSeqNo = cursor.getString(cursor.getColumnIndex("ORGSEQNO"));
				allBill.transactionName = cursor.getString(cursor.getColumnIndex("transName"));
				allBill.index = cursor.getInt(cursor.getColumnIndex("curPage"));
				lists.add(allBill);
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
}
