package com.solmezo.ebank.finacing;

/**
 * City data
 * 
 */
public class CityData {

	/**
	 * Parallel arrays: CITIES[i] belongs to PROVINCES[i], and DISTRICTS[i][j] belongs to
	 * CITIES[i][j]. Index 0 at each level is a placeholder entry, so the lengths must stay
	 * aligned.
	 */
	public static final String[] PROVINCES = { "省", "广东省" };

	public static final String[][] CITIES = {{"市"}, {"市", "广州市"}};

	public static final String[][][] DISTRICTS = {
	
		// Province: 省
		{
			// City: 市
			{
				// District: 区
				"区"
			}
		},
		
	// Province: 广东省
		{
				// City: 市
				{"区"},
				
			//City:广州市
				{"区", "越秀区", "荔湾区", "海珠区", "天河区", "白云区", "黄浦区","番禺区", "花都区","南沙区", "增城区", "从化区"}
		}
	};
}
