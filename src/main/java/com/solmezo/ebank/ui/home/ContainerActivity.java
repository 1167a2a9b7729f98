/*
 * Hosts the home screen's four bottom tabs in an AnimTabHost, and each tab runs its own child
 * activity through the local activity manager. onCreate builds the tabs through initTabs, which
 * also registers a receiver for "BROADCASTOFEBANK" intents; onDestroy unregisters it. onCreate may
 * then open the gesture login screen. The tab host is kept in a static field so other activities,
 * such as TabFourActivity, can switch tabs through selectTab once this activity has created it.
 * onTabChanged restyles the tab labels from the selected position, and onResume restyles the icons
 * from the session's VIP level.
 */
package com.solmezo.ebank.ui.home;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.bravobex.studio.activity.BaseGroupActivity;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.ui.views.AnimTabHost;

public class ContainerActivity extends BaseGroupActivity implements TabHost.OnTabChangeListener {
    private SharedPreferences prefs;
    public static int selectedTab = 0;

    /**
     * Titles double as tab ids in newTabSpec; an index into this array is the argument to
     * createTabView, not the tab's position in the widget (see initTabs).
     */
    private static final String[] tabTitles = {"钱庄","生活","理财","我的"};

    /**
     * Reassigned on every createTabView call, so after initTabs it holds only the last icon built;
     * onResume looks icons up again by position instead.
     */
    ImageView tabIcon;
    CSApplication app;
    /**
     * Created with the field so it exists before initTabs registers it; the same instance must
     * reach unregisterReceiver in onDestroy.
     */
    BroadcastReceiver receiver = new ContainerReceiver(this);
    public int loginFlag ;
    public static TabHost.TabSpec tabOneSpec;
    public static TabHost.TabSpec tabTwoSpec;
    public static TabHost.TabSpec tabThreeSpec;
    public static TabHost.TabSpec tabFourSpec;


    /**
     * Works only after initTabs has assigned the static tabHost; before that the call throws
     * NullPointerException. The index is the widget position 0 to 3, not a tabTitles index.
     */
    public static void selectTab(int index) {
        tabHost.setCurrentTab(index);
    }

    /**
     * Inflates one indicator view and fills its title and selector icon from a tabTitles index; an
     * itemId outside 0..3 throws ArrayIndexOutOfBoundsException at the title lookup before the
     * switch runs.
     */
    private View createTabView(int itemId) {
        View tabView = this.inflateView(R.layout.tab_index_item);

        tabIcon = (ImageView) tabView.findViewById(R.id.tab_item_img);
        TextView titleView = (TextView) tabView.findViewById(R.id.tab_item_text);
        titleView.setText(tabTitles[itemId]);

        switch (itemId) {
            case 0:
                tabIcon.setImageResource(R.drawable.tab_one_selector);
                break;
            case 1:
                // Index 1 gets the tab_three icon to match the title at tabTitles[1]; initTabs
                // pairs this view with TabThreeActivity.
                tabIcon.setImageResource(R.drawable.tab_three_selector);
                break;

            case 2:
                tabIcon.setImageResource(R.drawable.tab_two_selector);

                break;
            case 3:
                tabIcon.setImageResource(R.drawable.tab_four_selector);
                break;
        }

        return tabView;
    }

    public static AnimTabHost tabHost;

    private void initTabs() {
        tabHost = (AnimTabHost) findViewById(R.id.tabhost);
        // Passing the local activity manager is what lets the tab contents be Intents that start
        // child activities; setup must come before any newTabSpec or addTab call.
        tabHost.setup(getLocalActivityManager());
        tabHost.getTabWidget().setDividerDrawable(null);

        // 把底部4个子Activity分别加进来
        tabOneSpec = tabHost.newTabSpec(tabTitles[0]).setIndicator(createTabView(0))
                .setContent(new Intent(ContainerActivity.this, TabOneActivity.class));

        // Built from index 1 but added third, so widget position 2 holds this spec, while position
        // 1 holds tabTwoSpec (title tabTitles[2], TabTwoActivity).
        tabThreeSpec = tabHost.newTabSpec(tabTitles[1]).setIndicator(createTabView(1))
                .setContent(new Intent(ContainerActivity.this, TabThreeActivity.class));

        tabTwoSpec = tabHost.newTabSpec(tabTitles[2]).setIndicator(createTabView(2))
                .setContent(new Intent(ContainerActivity.this, TabTwoActivity.class));

        tabFourSpec = tabHost.newTabSpec(tabTitles[3]).setIndicator(createTabView(3))
                .setContent(new Intent(ContainerActivity.this, TabFourActivity.class));

        // The add order fixes the positions: 0 tabOne, 1 tabTwo, 2 tabThree, 3 tabFour;
        // updateTabColors, onResume and selectTab all work by these positions.
        tabHost.addTab(tabOneSpec);
        tabHost.addTab(tabTwoSpec);
        tabHost.addTab(tabThreeSpec);
        tabHost.addTab(tabFourSpec);

        tabHost.setCurrentTab(0);

        // Called directly because the change listener is attached only afterwards, so the initial
        // setCurrentTab(0) never reaches onTabChanged.
        updateTabColors(0);

        tabHost.setOnTabChangedListener(this);

        IntentFilter filter = new IntentFilter("BROADCASTOFEBANK");
        this.registerReceiver( receiver, filter );


    }

    /**
     * Relies on each indicator root being a RelativeLayout whose child at index 1 is the title
     * TextView; a changed tab_index_item layout makes these casts throw ClassCastException.
     * Example: currentTabID 2 colours position 2 with the focus colour and positions 0, 1 and 3
     * with the normal colour.
     */
    private void updateTabColors(int currentTabID) {
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == currentTabID) {
                TextView textView = (TextView) ((RelativeLayout)tabHost.getTabWidget().getChildAt(i)).getChildAt(1);
                textView.setTextColor(getResources().getColor(R.color.tab_label_focus_color));
            } else {
                TextView textView = (TextView) ((RelativeLayout)tabHost.getTabWidget().getChildAt(i)).getChildAt(1);
                textView.setTextColor(getResources().getColor(R.color.tab_label_normal_color));
            }
        }
    }

    protected void showExperienceDialog(String message) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setBackgroundRes(R.drawable.round_border_new);
        dialog.setOkButton("即刻体验", new ContainerLoginClickListener(this, dialog));
        if (!this.isFinishing()) {
            dialog.show(this.getWindow().getDecorView(), -1, -1);
        }
    }


    @Override
    public void onTabChanged(String tabId) {
        // The tabId argument (a title string) is ignored; updateTabColors needs the position,
        // which is read from the host.
        int currentTabId = tabHost.getCurrentTab();
        tabHost.getCurrentView();
        updateTabColors(currentTabId);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.screen_tab_container);
        loginFlag = getIntent().getIntExtra("toLogin",0);
        app = (CSApplication) getApplication();
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",MODE_PRIVATE);
        this.initTabs();

        // Opens gesture login only when the saved USER_GESTURE_STATUS_NEW value is "1" ("0" if
        // never saved) and the launching intent carried toLogin=1; it runs after initTabs so the
        // tabs already exist underneath.
        if (prefs.getString("USER_GESTURE_STATUS_NEW","0").equals("1") && loginFlag==1){ //如果开启手势密码则跳转手势登录页面
            openActivity(UserLoginActivity.class);
        }
        System.out.println("当前"+loginFlag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消事件监听
        this.unregisterReceiver( receiver );

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Icons are set on every resume in both branches, so VIP icons set earlier are replaced
        // once the level changes or the session ends.
        if (app.isSessionValid()){
            // VIP means vipLevel is exactly "1"; a null vipLevel takes the normal icons because
            // the literal is the receiver of equals. Positions 1 and 2 get the two and three
            // selectors, matching the specs placed there by initTabs.
            if ("1".equals(app.getAccountInfo().vipLevel)){
                ((ImageView) tabHost.getTabWidget().getChildAt(0).findViewById(R.id.tab_item_img)).setImageDrawable(ContainerActivity.this.getResources().getDrawable(R.drawable.vip_tab_one_selector));
                ((ImageView) tabHost.getTabWidget().getChildAt(1).findViewById(R.id.tab_item_img)).setImageDrawable(ContainerActivity.this.getResources().getDrawable(R.drawable.vip_tab_two_selector));
                ((ImageView) tabHost.getTabWidget().getChildAt(2).findViewById(R.id.tab_item_img)).setImageDrawable(ContainerActivity.this.getResources().getDrawable(R.drawable.vip_tab_three_selector));
                ((ImageView) tabHost.getTabWidget().getChildAt(3).findViewById(R.id.tab_item_img)).setImageDrawable(ContainerActivity.this.getResources().getDrawable(R.drawable.vip_tab_four_selector));
            }else {
                ((ImageView) tabHost.getTabWidget().getChildAt(0).findViewById(R.id.tab_item_img)).setImageDrawable(ContainerActivity.this.getResources().getDrawable(R.drawable.tab_one_selector));
                ((ImageView) tabHost.getTabWidget().getChildAt(1).findViewById(R.id.tab_item_img)).setImageDrawable(ContainerActivity.this.getResources().getDrawable(R.drawable.tab_two_selector));
                ((ImageView) tabHost.getTabWidget().getChildAt(2).findViewById(R.id.tab_item_img)).setImageDrawable(ContainerActivity.this.getResources().getDrawable(R.drawable.tab_three_selector));
                ((ImageView) tabHost.getTabWidget().getChildAt(3).findViewById(R.id.tab_item_img)).setImageDrawable(ContainerActivity.this.getResources().getDrawable(R.drawable.tab_four_selector));

            }
        } else {
            ((ImageView) tabHost.getTabWidget().getChildAt(0).findViewById(R.id.tab_item_img)).setImageDrawable(ContainerActivity.this.getResources().getDrawable(R.drawable.tab_one_selector));
            ((ImageView) tabHost.getTabWidget().getChildAt(1).findViewById(R.id.tab_item_img)).setImageDrawable(ContainerActivity.this.getResources().getDrawable(R.drawable.tab_two_selector));
            ((ImageView) tabHost.getTabWidget().getChildAt(2).findViewById(R.id.tab_item_img)).setImageDrawable(ContainerActivity.this.getResources().getDrawable(R.drawable.tab_three_selector));
            ((ImageView) tabHost.getTabWidget().getChildAt(3).findViewById(R.id.tab_item_img)).setImageDrawable(ContainerActivity.this.getResources().getDrawable(R.drawable.tab_four_selector));

        }
    }

}
