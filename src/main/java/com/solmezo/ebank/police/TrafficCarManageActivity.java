/*
 * Displays one vehicle's type, plate and engine number from the ViolationSummary stored in
 * GlobalStore under "licenseBean". onCreate loads it before showLicenseInfo, which reads it and
 * turns the plate type code into one of five labels.
 */
package com.solmezo.ebank.police;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.ViolationSummary;
import com.bravobex.studio.module.GlobalStore;

//机动车管理
public class TrafficCarManageActivity extends BankBaseActivity {

    private ViolationSummary licenseBean;
    private TextView carTypeView;
    private TextView carNumberView;
    private TextView carFrameView;

    // 显示车辆信息
    private void showLicenseInfo() {
        String carType = licenseBean.plateType;
        carTypeView = (TextView) this.findViewById(R.id.tv_traffic_car_type);
        carNumberView = (TextView) this.findViewById(R.id.tv_traffic_car_number);
        carFrameView = (TextView) this.findViewById(R.id.tv_traffic_car_frame);
        // Maps plate type codes to the labels offered in the add-car dialogs: "02" small car, "01"
        // large car, "15" trailer, "16" coach car, "08" light motorcycle. Any other code clears
        // the text; for example "16" shows the coach-car label.
        if(carType.equals("02")){
        	carTypeView.setText("小型汽车（蓝牌）");
        }else if(carType.equals("01")){
        	carTypeView.setText("大型汽车（黄牌）");
        }else if(carType.equals("15")){
        	carTypeView.setText("挂车（黄牌）");
        }else if(carType.equals("16")){
        	carTypeView.setText("教练汽车（黄牌）");
        }else if(carType.equals("08")){
        	carTypeView.setText("轻便摩托车（蓝牌）");
        }else{
        	carTypeView.setText("");
        }
        carNumberView.setText(licenseBean.plateNo);
        // The engine number is shown in the view whose id names the frame.
        carFrameView.setText(licenseBean.engineNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_traffic_manage_car);
        
        // Must be loaded before showLicenseInfo runs at the end of onCreate.
        licenseBean = (ViolationSummary) GlobalStore.getInstance().get("licenseBean");

        // 注册顶部标题栏
        registerHeadComponent();
        setHeadTitle("车辆管理");
        getRightPanel().setVisibility(View.GONE);
        showLicenseInfo();
    }


}
