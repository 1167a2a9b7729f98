/*
 * Reads and writes the Show_Item table through ItemDbHelper, using the same file name and version
 * as LifeItemDao, so both tables share one database file. createTable must run before the other
 * methods. queryByShow turns rows with a given SHOW value into GridItem objects, the inserts write
 * GridItem fields as rows, updateShow sets SHOW by INDEXNUMBER and deleteAll empties the table.
 * Every method except deleteAll closes its handle in finally, and SQL failures are logged rather
 * than thrown.
 */
package com.solmezo.ebank.draggrid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

/**
 * <p>
 * 　自定义DAO，实现对数据库操作方法：
 * </p>
 * 　1 queryByShow()：根据显示状态查询项目信息
 * <p/>
 * 　2 createTable()：创建项目表
 * <p/>
 * 　3 insertItem()：插入一条项目信息
 * <p/>
 * 　4 updateShow()：修改显示状态
 * <p/>
 * 　5 insertItems()：向表中插入多条数据信息
 * <p/>
 * 　6 deleteAll()：删除所有项目信息
 * 
 */
public class ShowItemDao {
	/**
	 * Reassigned on each call and set to null once closed; it does not persist between calls.
	 */
	private SQLiteDatabase database;
	private ItemDbHelper helper;

	/**
	 * 构造器，创建ItemDbHelper
	 * 
	 * @param context
	 */
	public ShowItemDao(Context context) {
		// Builds only the helper; the database opens on the first getWritableDatabase call.
		helper = new ItemDbHelper(context, "ebankofkuang.db", null,
				4);
	}

    /**
     * @param show 显示状态
     * @return 对应显示状态的Item
     */
    public ArrayList queryByShow(int show) {
        database = helper.getWritableDatabase();
        // The show value is joined into the SQL text, for example 0 gives where show=0. The
        // lowercase name still matches SHOW because SQLite column names ignore case.
        Cursor cursor = database.rawQuery("select * from Show_Item where show="+show,null);
        ArrayList list = new ArrayList();
        try {
            while (cursor.moveToNext()) {
                GridItem dict = new GridItem();
                dict.setResId(cursor.getInt(cursor.getColumnIndex("RESID")));
                dict.setText(cursor.getString(cursor.getColumnIndex("TEXT")));
                dict.setIndex(cursor.getInt(cursor.getColumnIndex("INDEXNUMBER")));
                // The argument is copied instead of reading the column; the where clause makes the
                // two equal.
                dict.setShow(show);
                list.add(dict);
            }
        } catch (Exception e) {
            // 查询异常时返回已读取的部分
        } finally {
            // Cursor and database are closed even after a failed read, and the partial list is
            // returned.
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
	 *　创建Item表
	 */
	public void createTable() {
		database = helper.getWritableDatabase();
		try {
			// IF NOT EXISTS makes repeated calls harmless. An omitted ID is assigned by SQLite as
			// an INTEGER PRIMARY KEY.
			database.execSQL("CREATE TABLE IF NOT EXISTS Show_Item ("
					+ "ID INTEGER PRIMARY KEY, " 
					+ "RESID INTEGER, "
					+ "INDEXNUMBER INTEGER, "
					+ "TEXT VARCHAR, "
					+ "SHOW INTEGER);");
            Log.i("Tag","数据库sql语句执行成功");
		} catch (SQLException e) {
            Log.i("Tag","数据库创建失败");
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
	 */
	public void insertItem(GridItem dict) {
		database = helper.getWritableDatabase();
		try{
			// Values are bound in the order RESID, TEXT, INDEXNUMBER, SHOW, so the text never
			// changes the SQL. A failure is only logged.
			String sql = "insert into Show_Item (RESID, TEXT, INDEXNUMBER, SHOW)  values (?,?,?,?)";
			database.execSQL(sql, new Object[]{dict.getResId(), dict.getText(), dict.getIndex(), dict.getShow()});
			Log.i("Tag", "表信息插入成功");
		}catch(SQLException e){
           Log.i("Tag","表信息插入异常");
		}finally{
			if (database.isOpen()) {
				database.close();
				database = null;
			}
		}
	}

    /**
     * 修改显示状态
     * @param code
     * @param flag
     */
	public void updateShow(String code, boolean flag) {
        // code is compared as a string with INDEXNUMBER, for example "7" for index 7. Every
        // matching row is updated, and no match changes nothing.
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();

        if (flag) {
            // The INTEGER column stores these text values as 1 and 0, the values queryByShow
            // selects.
            values.put("SHOW","1");
        } else {
            values.put("SHOW","0");
        }

        try {
            db.update("Show_Item",values,"INDEXNUMBER=?",new String[] {code});
            Log.i("Tag", "更新成功");
        } catch (SQLException e) {
            Log.i("Tag","表信息插入异常");
        } finally {
            if (db.isOpen()) {
                db.close();
            }
        }
	}

	/**
	 * 插入Item集合
	 * 
	 */
	public void insertItems(ArrayList list) {
		database = helper.getWritableDatabase();
		try {
			// All rows share one open database without a transaction. A failing insert stops the
			// loop, and the rows written before it stay.
			for (int i = 0; i < list.size(); i++) {
				GridItem dict = (GridItem) list.get(i);
				String sql = "insert into Show_Item (RESID, TEXT, INDEXNUMBER, SHOW)  values (?,?,?,?)";
				database.execSQL(sql, new Object[]{dict.getResId(), dict.getText(), dict.getIndex(), dict.getShow()});
                Log.i("Tag", "表信息插入成功");
			}
		} catch (SQLException e) {
            Log.i("Tag","表信息插入异常");
		}finally{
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
		// There is no try block here: a SQLException reaches the caller, and the handle is not
		// closed.
		database = helper.getWritableDatabase();
		String sql = "DELETE FROM Show_Item;";
		database.execSQL(sql);
	}
}
