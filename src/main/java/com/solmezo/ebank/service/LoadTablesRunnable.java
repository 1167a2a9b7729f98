/*
 * Forwards a run onto the update service's card table refresh, so the refresh executes on
 * whichever thread runs this object.
 */
package com.solmezo.ebank.service;

class LoadTablesRunnable implements Runnable {
	final private UpdateService service;

	LoadTablesRunnable(UpdateService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.requestCardTables();
	}
}
