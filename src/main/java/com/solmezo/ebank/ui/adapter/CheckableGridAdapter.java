/*
 * Backs a grid of answer choices for one question: each cell shows an answer's name and a checkbox
 * image, checked only where the cell position equals the model's selectedIndex. setModel swaps the
 * whole question and setSelectedIndex moves the single check. Both call notifyDataSetChanged, so
 * every visible cell is rebound.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.QuestionBean;
import com.solmezo.ebank.model.QuizAnswer;

public class CheckableGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	public CheckableGridAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * This writes into the current model, so setModel must already have been given a non-null
	 * bean. Any index outside the answer range leaves every cell unchecked.
	 */
	public void setSelectedIndex(int position) {
		model.selectedIndex = position;
		notifyDataSetChanged();
	}

	private QuestionBean model;

	public void setModel(QuestionBean model) {
		this.model = model;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With no model yet the grid is empty, so getItem and getView, which read the model
		// directly, are not reached.
		if (model != null)
			return model.answers.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {

		return model.answers.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CheckableGridHolder holder;
		if (view == null) {
			holder = new CheckableGridHolder(this);
			// Inflating with a null parent means the layout root's own layout parameters are not
			// applied.
			view = inflater.inflate(R.layout.grid_item_title, null);

			holder.nameView = (TextView) view.findViewById(R.id.item_name);
			holder.checkBox = (ImageView) view.findViewById(R.id.item_checkbox);

			view.setTag(holder);
		} else {
			holder = (CheckableGridHolder) view.getTag();
		}

		QuizAnswer answer = (QuizAnswer) model.answers.get(position);
		holder.nameView.setText(answer.name);

		if (model.selectedIndex == position) {
			holder.checkBox.setImageResource(R.drawable.checkbox_selected);
		} else {
			holder.checkBox.setImageResource(R.drawable.checkbox_normal);
		}
		return view;
	}

}
