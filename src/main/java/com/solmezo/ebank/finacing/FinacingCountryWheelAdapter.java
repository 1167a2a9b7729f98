/*
 * Supplies province names to a wheel widget, inflating item_finacing_country_layout for each item
 * and putting the name into its country_name view.
 */
package com.solmezo.ebank.finacing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solmezo.ebank.wheel.widget.adapter.TextWheelAdapter;

/**
 * Wheel adapter over CityData.PROVINCES. Item count and text come straight from that array, so
 * item i is always provinces[i].
 */
class FinacingCountryWheelAdapter extends TextWheelAdapter
{

    protected FinacingCountryWheelAdapter(FinacingApplyActivity fragmentactivity, Context context)
    {
        super(context, cn.com.solmezo.R.layout.item_finacing_country_layout, 0);
        activity = fragmentactivity;
        // This stores a reference to the shared array rather than a copy, so any change to
        // CityData.PROVINCES shows up in the wheel.
        countries = CityData.PROVINCES;
        setTextResourceId(cn.com.solmezo.R.id.country_name);
    }

    public int getItemCount()
    {
        return countries.length;
    }

    /**
     * An index at or above getItemCount() throws ArrayIndexOutOfBoundsException.
     */
    protected CharSequence getItemText(int i)
    {
        return countries[i];
    }

    public View getItemView(int i, View view, ViewGroup viewgroup)
    {
        View view1 = super.getItemView(i, view, viewgroup);
        return view1;
    }

    private String countries[];
    final FinacingApplyActivity activity;
}
