package com.solmezo.ebank.finacing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyChartView extends View{
	Context context;
	float height;
	float width;
	float maxY;	//y轴最大值
	float minY;	//y轴最小值
	ArrayList yLabels = new ArrayList();	//纵坐标刻度数组
	ArrayList xLabels = new ArrayList();	//横坐标数组
	ArrayList values = new ArrayList();		//纵坐标对应值
	float stepY;	//y轴每步坐标之间的距离
	float stepX;	//x轴每步坐标之间的距离
	/**
	 * The padding is in pixels. paddingY keeps the top and bottom of the plot area clear, and
	 * twice paddingX is the x of the first point.
	 */
	float paddingY = 30;
	float paddingX = 30;

	public MyChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public MyChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyChartView(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Maps a value linearly so that maxY lands at paddingY and minY at height minus paddingY. With
	 * height 360, range 1..6 and value 3.5, dd is 0.5 and y is 300 * 0.5 + 30 = 180.
	 */
	private float yForValue(String value){
		Float f = Float.parseFloat(value);
		float dd = (maxY - f) / (maxY - minY);
		float yy = (height-2*paddingY) * dd + paddingY;
		return yy;
	}
	
	/**
	 * Uses the same mapping as yForValue and returns a 26 px square centred on the point.
	 */
	private RectF pointRect(float x , String value){
		Float f = Float.parseFloat(value);
		float dd = (maxY - f) / (maxY - minY);
		float yy = (height-2*paddingY) * dd + paddingY;
		RectF r = new RectF(x-13,yy-13,x+13,yy+13);
		return r;
	}
	
	/**
	 * A new Paint is made on each call. The text is centred on x, and y is its baseline.
	 */
	private void drawLabel(String label , float x , float y, int size ,int color,Canvas canvas){
		Paint textPaint = new Paint();
		textPaint.setAlpha(255);
		textPaint.setTextSize(size);
		textPaint.setColor(color);
		textPaint.setTypeface(Typeface.create("宋体",Typeface.ITALIC));
		textPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(label, x, y, textPaint);
	}
	
	/**
	 * Uses the same square as pointRect but 17 px lower, matching the offset of the grey shadow
	 * line.
	 */
	private RectF labelDotRect(float x , String value){
		Float f = Float.parseFloat(value);
		float dd = (maxY - f) / (maxY - minY);
		float yy = (height-2*paddingY) * dd + paddingY+17;
		RectF r = new RectF(x-13,yy-13,x+13,yy+13);
		return r;
	}
	
	/**
	 * A 100 x 35 px box whose bottom edge sits 25 px above the point; it is the background of the
	 * last value's tooltip.
	 */
	private RectF tooltipRect(float x , String value){
		float dd = (maxY - Float.parseFloat(value)) / (maxY - minY);
		float yy = (height-2*paddingY) * dd + paddingY;
		RectF r = new RectF(x-50, yy-60,
				x+50,yy-25);
		return r;
	}
	
	/**
	 * Widens the data range by a third above and two thirds below, then makes six labels one sixth
	 * of the widened span apart. For values 2..5: span 3, range 0..6, step 1, labels 1..6, so
	 * minY=1 and maxY=6. Equal values (or a single one) take a span of 1. A first label below zero
	 * is clamped to 0.000. At least one numeric string is required.
	 */
	private void setyMyList(ArrayList yList){
		//初始化y轴所存东西
		yLabels.clear();
		maxY = Float.parseFloat((String) yList.get(0));
		minY = Float.parseFloat((String) yList.get(0));
		for (int i = 1; i < yList.size(); i++) {
			if(Float.parseFloat((String) yList.get(i)) > maxY ){
				maxY = Float.parseFloat((String) yList.get(i));
			}
			if(Float.parseFloat((String) yList.get(i)) < minY ){
				minY = Float.parseFloat((String) yList.get(i));
			}
		}
		Log.i("solmezo",minY+"--"+maxY);
		// For equal values such as all 2: span 1, range 1.333..2.333, labels 1.500 to 2.333.
		float aa = maxY > minY ? maxY-minY : 1;
		maxY = maxY+aa/3;
		minY = minY-2*aa/3;
		float bb = maxY-minY;
		DecimalFormat df = new DecimalFormat("0.000");
		if((minY+bb/6)>= 0){
			yLabels.add(df.format(minY+bb/6));
		}else{
			yLabels.add("0.000");
		}
		// Each label is parsed back from the previous formatted string, so three-decimal rounding
		// carries into the next label.
		yLabels.add(df.format(Float.parseFloat((String) yLabels.get(0))+bb/6));
		yLabels.add(df.format(Float.parseFloat((String) yLabels.get(1))+bb/6));
		yLabels.add(df.format(Float.parseFloat((String) yLabels.get(2))+bb/6));
		yLabels.add(df.format(Float.parseFloat((String) yLabels.get(3))+bb/6));
		yLabels.add(df.format(Float.parseFloat((String) yLabels.get(4))+bb/6));
		// Points are later mapped against the first and last labels rather than the widened
		// bounds, so they line up with the labelled grid lines.
		minY = Float.parseFloat((String) yLabels.get(0));
		maxY = Float.parseFloat((String) yLabels.get(5));
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn before setxMap has supplied at least one point.
		if(yLabels.size() <= 0 || xLabels.size() <= 0 || values.size() <= 0){
			return;
		}else{
			height = this.getHeight();
			width = this.getWidth();
			stepY = (height - paddingY * 4) / (yLabels.size() - 1);
			// Math.max avoids dividing by zero when there is a single point; that point is drawn
			// at twice paddingX.
			stepX = (width - paddingX * 4) / Math.max(xLabels.size() - 1, 1);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(7);
			paint.setStyle(Paint.Style.STROKE);
			// The fifth-height spacing and the index 5-i rely on setyMyList always producing
			// exactly six labels. With height 360, the lines fall at y = 30, 90, …, 330, and the
			// top line carries the largest label.
			for (int i = 0; i < yLabels.size(); i++) {
				paint.setColor(Color.WHITE);
				paint.setColor(Color.WHITE);
				canvas.drawLine(0, paddingY+(height-paddingY*2)/5*i, width, paddingY+(height-paddingY*2)/5*i, paint);
				drawLabel((String)yLabels.get(5-i), 0+paddingX, paddingY+(height-paddingY*2)/5*i , 20, Color.LTGRAY, canvas);
			}
			for (int i = 0; i < xLabels.size(); i++) {
				drawLabel((String)xLabels.get(i), paddingX*2+i*stepX, height-5, 20, Color.LTGRAY,canvas);
				paint.setColor(Color.LTGRAY);
				paint.setStyle(Paint.Style.FILL);
				// values.get(i) pairs with xLabels.get(i), because setxMap fills both lists in the
				// same loop.
				canvas.drawOval(labelDotRect(paddingX*2+i*stepX, (String)values.get(i)), paint);
			}
			// For each pair of neighbouring points, the grey shadow line is drawn 17 px lower
			// first, then the red line on top.
			for (int i = 0; i < (xLabels.size()-1); i++) {
				paint.setColor(Color.parseColor("#FB6362"));
				float sx=paddingX*2+i*stepX;
				float ex=paddingX*2+(i+1)*stepX;
				float sy=yForValue((String) values.get(i)) ;
				float ey=yForValue((String) values.get(i+1));
				paint.setColor(Color.LTGRAY);
				canvas.drawLine(sx, sy+17, ex, ey+17, paint);
				paint.setColor(Color.parseColor("#FB6362"));
				canvas.drawLine( sx, sy, ex, ey, paint);
			}

			for (int i = 0; i < xLabels.size(); i++) {
				paint.setColor(Color.parseColor("#FB6362"));
				paint.setStyle(Paint.Style.FILL);
				canvas.drawOval(pointRect(paddingX*2+i*stepX, (String)values.get(i)), paint);
			}
			// paint is still red with FILL style from the point loop, so the tooltip box is drawn
			// solid red.
			canvas.drawRoundRect(tooltipRect(paddingX*2+(xLabels.size()-1)*stepX,(String) values.get(values.size()-1)), 10, 10, paint);
			DecimalFormat df = new DecimalFormat("0.000");
			String number = df.format(Float.parseFloat((String) values.get(values.size()-1)));//设置精确度
			// The text baseline is 35 px above the last point, inside the tooltip box that spans
			// 60 to 25 px above it.
			drawLabel(number, paddingX*2+(xLabels.size()-1)*stepX, (maxY-Float.parseFloat((String) values.get(values.size()-1)))/(maxY-minY)*(height-2*paddingY)+paddingY-35, 27, Color.WHITE, canvas);
		}
	}
	public void setMaxY(float maxY) {
		this.maxY = maxY;
	}

	public void setMinY(float minY) {
		this.minY = minY;
	}

	/**
	 * Replaces any labels and values already held. Each value must be a numeric String, because
	 * values are cast and parsed.
	 */
	public void setxMap(ArrayList xMap) {
		xLabels.clear();
		values.clear();
		for (int i = 0; i < xMap.size(); i++) {
			// Each element must be a DateValuePoint, or the cast fails.
			DateValuePoint temp = (DateValuePoint) xMap.get(i);
			xLabels.add(temp.getDate());
			values.add(temp.getValue());
		}
		setyMyList(values);
	}

}
