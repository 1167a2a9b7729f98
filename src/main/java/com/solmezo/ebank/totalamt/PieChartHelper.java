/*
 * Builds and styles the asset pie chart for TotalAmtMainViewActivity. createPieData turns four
 * Float shares into a PieData with fixed labels and colours. setupPieChart applies hole, rotation,
 * legend and animation settings and sets the data on the chart. Callers build the data first, add
 * any value formatting to it, then pass it to setupPieChart.
 */
package com.solmezo.ebank.totalamt;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;

public class PieChartHelper {
    /**
     * The list position becomes the slice index, so element 0 pairs with the first label and the
     * first colour; every element must be a Float or the cast fails.
     */
    public static PieData createPieData(ArrayList list) {
    	ArrayList lables = new ArrayList();
		lables.add("活期");
		lables.add("定期");
		lables.add("理财");
		lables.add("基金");
  
        ArrayList vals = new ArrayList();
        
        for (int i = 0; i < list.size(); i++) {  
            vals.add(new Entry((Float) list.get(i), i));  
        }  
  
    	PieDataSet pset = new PieDataSet(vals, "0");
        ArrayList colors = new ArrayList();
        colors.add(Color.rgb(184, 218, 124));
		colors.add(Color.rgb(245, 185, 184));
		colors.add(Color.rgb(249, 218, 40));
		colors.add(Color.rgb(118, 175, 255)); 
		
		pset.setColors(colors);
		pset.b(5f);
		
        PieData data = new PieData(lables, pset);
        return data;
    }

    public static void setupPieChart(PieChart mChart, PieData data) {
    	
    	mChart.setHoleColorTransparent(true);

    	mChart.setDrawHoleEnabled(true);
    	mChart.setHoleRadius(50f);
    	mChart.setTransparentCircleRadius(53f);
    	
    	mChart.setDragDecelerationFrictionCoef(0.95f);
    	mChart.setDescription("");
    	mChart.setTransparentCircleColor(Color.WHITE);
    	mChart.setTransparentCircleAlpha(110);
    	mChart.setRotationAngle(0f);
    	mChart.setRotationEnabled(true);
    	// With percent values on, each slice shows its share of the total, which is the value the
    	// PercentFormatter set by TotalAmtMainViewActivity prints.
    	mChart.setUsePercentValues(true);
    	
    	mChart.setData(data);
	
    	Legend l = mChart.getLegend();
    	l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
    	l.b(14f);
    	l.a(14f);
    	l.setTextColor(Color.DKGRAY);
    	l.setForm(Legend.LegendForm.CIRCLE);
    	l.c(30f);
    	mChart.animateXY(1000, 1000);
    }
}
