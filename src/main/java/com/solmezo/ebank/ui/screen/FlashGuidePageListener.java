package com.solmezo.ebank.ui.screen;

import android.support.v4.view.bp;

class FlashGuidePageListener implements bp
{
    final FlashGuideActivity activity;

    FlashGuidePageListener( FlashGuideActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void b( int arg0 )
    {
    }

    @Override
    public void a( int arg0, float arg1, int arg2 )
    {
    }

    /**
     * Forwards the int argument to updatePointIndicator. The other two callbacks have empty
     * bodies.
     */
    @Override
    public void a( int arg0 )
    {
        activity.updatePointIndicator(arg0);
    }
}
