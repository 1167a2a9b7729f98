/*
 * Forwards each click to CompeleteUserMessageActivityNew.sendVerifyCode and keeps no state beyond
 * the activity reference.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

//发送验证码
class CompleteMessageSubmitListener implements View.OnClickListener
{
    final CompeleteUserMessageActivityNew activity;

    CompleteMessageSubmitListener( CompeleteUserMessageActivityNew cuman )
    {
        activity = cuman;
    }

    @Override
    public void onClick( View view )
    {
        activity.sendVerifyCode();
    }
}
