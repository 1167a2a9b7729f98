/*
 * Holds only a reference to the ProtocolsActivity given at construction.
 */
package com.solmezo.ebank.ui.screen;

class ProtocolsActivityHolder {

    ProtocolsActivityHolder(ProtocolsActivity paramUrl) {
        activity = paramUrl;
    }

    final ProtocolsActivity activity;
    
}
