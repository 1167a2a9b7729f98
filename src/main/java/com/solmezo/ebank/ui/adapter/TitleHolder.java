/*
 * Holds a title TextView and the NetPointAdapter passed to its constructor.
 */
package com.solmezo.ebank.ui.adapter;

import android.widget.TextView;

class TitleHolder {
    public TextView title;
    final NetPointAdapter options;

    TitleHolder(NetPointAdapter options) {
        this.options = options;
    }
}
