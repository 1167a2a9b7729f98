/*
 * Static helpers for the financing screens: screen width, dp-to-pixel conversion, two string masks
 * and a process-wide click debounce that many listeners in this package call before acting.
 */
package com.solmezo.ebank.finacing;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class FinacingHelper
{
 
    // 获取屏幕宽度
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Activity context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}
	
	// 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	public static int dipToPx(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
		// + 0.5 = 5.
		return (int) (dipValue * scale + 0.5f);
	}
	
	// 保留卡号前4位和第15位起的部分，中间用8个星号代替
	public static String maskCardNumber(String origin) {
		// origin needs at least 14 characters or substring throws. A 19-digit number keeps 4 + 5
		// digits and becomes 17 characters.
		String top4 = origin.substring(0, 4);
		String bottom5 = origin.substring(14);
		String mskingPart = "********"; //8个星号
		return top4 + mskingPart + bottom5;
	}
	
	/**
	 * Shared by every caller and starting at 0, so the first call is always accepted.
	 */
	private static long lastClickTime; 
	
	// 距上次有效点击不足500毫秒时返回true，用于防止重复点击
	public static boolean isRapidRepeat() { 
		boolean customResult = false; 
		long uniqueCurrentTime = System.currentTimeMillis(); 
		long periodBetweenEvents = uniqueCurrentTime - lastClickTime; 
		
	    // A blocked call leaves lastClickTime unchanged, so the window runs from the last accepted
	    // click. If a click is accepted at 1000, a call at 1300 returns true, and one at 1600
	    // returns false and becomes the new mark.
	    if ( 0 < periodBetweenEvents && periodBetweenEvents < 500 ) {   
	        customResult = true;  
	    } else { 
	        lastClickTime = uniqueCurrentTime;  
	    } 
	    
	    return customResult; 
	} 
	
	// 除最后一位外，每位都替换为“* ”
    public static String maskAllButLast(String ssn) {
        int len = ssn.length();
        String mask = "";
        for ( int ndx = 0; ndx < len - 1; ++ndx ) {
            mask += "* ";
        }
		// "1234" becomes "* * * 4".
		mask += ssn.substring(len - 1);
		
        return mask;
    }

	
}
