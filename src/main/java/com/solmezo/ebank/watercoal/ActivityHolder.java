/*
 * Holds a fixed reference to a PaymentProtocolsActivity passed in at construction.
 */
package com.solmezo.ebank.watercoal;

class ActivityHolder {
	
	final PaymentProtocolsActivity activity;
	ActivityHolder(PaymentProtocolsActivity inst){
		this.activity=inst;
	}

}
