/*
 * Both arrays are read by position only, so inserting or moving an entry shifts the icon of every
 * later index. functionIcons has 19 entries and lifeIcons 12, making the valid indexes 1 to 19 and
 * 1 to 12; index 0 or one past the end reads outside the array and throws
 * ArrayIndexOutOfBoundsException.
 */
package com.solmezo.ebank.util;

import cn.com.solmezo.R;

/**
 * Tile icons by function index: the icon of the item with index i is at [i - 1]. The order is that of
 * the default items TabOneActivity (functionIcons) and TabThreeActivity (lifeIcons) create.
 */
public class FunctionIcons {

	public static int[] functionIcons = { R.drawable.my_count, R.drawable.transfer_count,
			R.drawable.add_money, R.drawable.bank_product, R.drawable.credit_return_money,
			R.drawable.phone_bee, R.drawable.police_punish, R.drawable.social_ensure,
			R.drawable.water_bee, R.drawable.electronic_bee, R.drawable.gas_bee,
			R.drawable.e_shopping, R.drawable.no_card_for_money, R.drawable.newcardactivation,
			R.drawable.code_scan_to_scan, R.drawable.code_income, R.drawable.life_menu_etc,
			R.drawable.finacing_enter_icon, R.drawable.life_helper_icon };

	public static int[] lifeIcons = { R.drawable.life_menu4, R.drawable.life_socal,
			R.drawable.life_menu3, R.drawable.water_icon, R.drawable.power_icon,
			R.drawable.coal_icon, R.drawable.phonepay_icon, R.drawable.nocard720,
			R.drawable.life_menu1, R.drawable.life_menu2, R.drawable.ic_ptraffic_tab_three,
			R.drawable.life_helper_menu };
}
