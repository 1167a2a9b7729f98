/*
 * Feeds a ListView with bill payment records read from AllBillDao, each row showing a month
 * header, an icon, name, amount, date, status and remark. Callers set the flags, account id and
 * query type through the setters, then call loadRecords. loadRecords picks repository queries from
 * those flags, appends their results, marks the first record of each month for a header and
 * notifies the list. getView binds one PaymentDetailResponse into a BillRecordHolder2 kept as the
 * recycled row's tag. Because loadRecords appends, call clear first when new results should
 * replace what is shown.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.database.AllBillDao;
import com.solmezo.ebank.model.PaymentDetailResponse;
import com.solmezo.ebank.util.AppUtils;
import com.squareup.picasso.Picasso;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BillRecordAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Holder of the row most recently bound; getView reassigns it on every call.
     */
    private BillRecordHolder2 holder = null;
    private boolean hasBillFilter = false;
    private boolean hasStatusFilter = false;
    private boolean hasAccountFilter = false;
    private boolean hasMonthFilter = false;
    private boolean queryMode = false;
    private boolean onlyFirstOfMonth = false;
    private String accountId;
    private String recordUrl;
    private String queryType;
    public boolean showDetail;
    private AllBillDao recordRepository;
    /**
     * Starts true, so loadRecords fetches every stored bill and ignores the other flags until
     * setShowAll(false) is called.
     */
    private boolean showAll = true;
    private ListView listView;
    public int pageIndex = 0;
    /**
     * Holds PaymentDetailResponse items in display order; getView and updateMonthHeaders cast its
     * elements to that type.
     */
    private ArrayList records = new ArrayList();
    /**
     * Used only inside updateMonthHeaders as a set of month keys that already have a header; each
     * key maps to itself.
     */
    private HashMap shownMonths = new HashMap();
    private Context context;
    
    public BillRecordAdapter2(Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
        recordRepository = new AllBillDao(mContext);
        listView = new ListView(mContext);
        context = mContext;
    }

    /**
     * Maps a trxMessage code to a status label: "2" is a failed transaction, "3" is in progress,
     * and "1" gives an empty label. Any other value, null included, is shown as accepted.
     */
    private String statusText(String status) {
        String statusName = null;
        if ("1".equals(status)) statusName = "";
        else if ("2".equals(status)) statusName = "交易失败";
        else if ("3".equals(status)) statusName = "交易进行中";
        else statusName = "交易已受理";
        return statusName;
    }

    /**
     * Picks the local drawable Picasso shows while the remote icon loads and if it fails. Service
     * ids not listed, and null, get the launcher icon.
     */
    private int iconFor(String trxId) {
        int icon = R.drawable.bank_product1;
        if ("CBS0002".equals(trxId)) icon = R.drawable.water_bill1;
        else if ("CBS0004".equals(trxId)) icon = R.drawable.power_bill1;
        else if ("CBS0006".equals(trxId)) icon = R.drawable.coal_bill1;
        else if ("CBS0009".equals(trxId)) icon = R.drawable.phonepay_bill1;
        else if ("CNT90034".equals(trxId) || "CNT90035".equals(trxId)) icon = R.drawable.bank_product1;
        else if ("CNT90049".equals(trxId)) icon = R.drawable.police_punish1;
        else if ("OP920003".equals(trxId)) icon = R.drawable.transfer_count1;
        else if ("OP920004".equals(trxId)) icon = R.drawable.life_menu10;
        else if ("OP_9200".equals(trxId)) icon = R.drawable.bank_product2;
        else if ("OP_920001".equals(trxId)) icon = R.drawable.add_money1;
        else if ("OP_920002".equals(trxId)) icon = R.drawable.add_money1;
        else if ("OP_920004".equals(trxId)) icon = R.drawable.life_menu11;
        else if ("TPS0001".equals(trxId)) icon = R.drawable.police_punish1;
        else if ("TPS0011".equals(trxId)) icon = R.drawable.police_punish1;
        else icon = R.drawable.ic_launcher;
        return icon;
    }

    // 每个月份只在该月第一条记录上显示
    private void updateMonthHeaders() {
        // Cleared first because headers are recomputed over the whole list, not just over newly
        // added records.
        shownMonths.clear();
        for (PaymentDetailResponse r: (ArrayList<PaymentDetailResponse>) records) {
            String trxMonth = r.trxDate;
            // A date longer than seven characters is keyed by its first six, so "20240315" becomes
            // "202403" and records of one year and month share a key. Shorter dates are keyed
            // whole. trxDate must not be null, since length() is called on it.
            if (r.trxDate .length() > 7) trxMonth = r.trxDate .substring(0, 6);
            // Only the first record of each key, in list order, gets selected true, which getView
            // turns into a visible month header.
            if (shownMonths.containsKey(trxMonth)) r.selected = false;
            else {
                r.selected = true;
                shownMonths.put(trxMonth, trxMonth);
            }
        }
    }
    
    /**
     * Appends results to records, with the flags deciding which AllBillDao queries run;
     * totalCount2 is passed through to queryBillsByTransName and searchBills. If showAll is false
     * and neither queryMode nor hasBillFilter is set, nothing is added, but headers are still
     * rebuilt and the list refreshed.
     */
    public void loadRecords(int totalCount2) {
    	if (showAll) {
			records.addAll(recordRepository.queryAllBills());
		} else {
			if (queryMode) {
				// A query type of "全部" (all) loads every bill. Any other type, the two named ones
				// included, goes to queryBillsByTransName together with the account-filter flag.
				if ("全部".equals(getQueryType())) {
					records.addAll(recordRepository.queryAllBills());
				} else if ("处理中".equals(getQueryType())) {
					records.addAll(recordRepository.queryBillsByTransName(getQueryType(), totalCount2, hasAccountFilter()));
				} else if ("未成功".equals(getQueryType())) {
					records.addAll(recordRepository.queryBillsByTransName(getQueryType(), totalCount2, hasAccountFilter()));
				} else {
					records.addAll(recordRepository.queryBillsByTransName(getQueryType(), totalCount2, hasAccountFilter()));
				}
			} 
			
			// Runs after the query-mode block rather than instead of it, so with both flags set
			// both result sets are appended.
			if (hasBillFilter) {
				// With an account filter, filterBills receives the account id and query type
				// whether or not the id is empty.
				if (hasAccountFilter) {
					if (StringUtils.isEmpty(getAccountId())) {
						records.addAll(recordRepository.filterBills(getAccountId(), getQueryType()));
					} else {
						records.addAll(recordRepository.filterBills(getAccountId(), getQueryType()));
					}
				} else {
					// Without an account filter, an empty account id loads all bills. Otherwise
					// searchBills looks up that id with the status-filter flag.
					if (StringUtils.isEmpty(getAccountId())) {
						records.addAll(recordRepository.queryAllBills());
					} else {
						records.addAll(recordRepository.searchBills(getAccountId(),totalCount2, hasStatusFilter()));
					}
				}
			}
		}
        // Headers depend on the order of the full list, so they are rebuilt before the list is
        // told to redraw.
        updateMonthHeaders();
        notifyDataSetChanged();
    }
    
    public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setShowAll(boolean shouAll) {
		this.showAll = shouAll;
	}
	
	public boolean isShowAll() {
		return showAll;
	}
	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}
	
	public String getQueryType() {
		return queryType;
	}
	
	public void setOnlyFirstOfMonth(boolean onlyFirstOfMonth) {
        this.onlyFirstOfMonth = onlyFirstOfMonth;
    }
	
	public boolean isQueryMode() {
        return queryMode;
    }
	public void setHasMonthFilter(boolean hasMonthFilter) {
		this.hasMonthFilter = hasMonthFilter;
	}
	
	public boolean hasAccountFilter() {
		return hasAccountFilter;
	}
	public void setQueryMode(boolean queryMode) {
		this.queryMode = queryMode;
	}

	public void setHasBillFilter(boolean hasBillFilter) {
        this.hasBillFilter = hasBillFilter;
    }

	public String getAccountId() {
		return accountId;
	}
	public void setHasAccountFilter(boolean hasAccountFilter) {
		this.hasAccountFilter = hasAccountFilter;
	}
	
	public void setHasStatusFilter(boolean hasStatusFilter) {
		this.hasStatusFilter = hasStatusFilter;
	}
	
	public boolean hasStatusFilter() {
		return hasStatusFilter;
	}
	
	public boolean hasBillFilter() {
        return hasBillFilter;
    }
    public int getCount() {
        return records.size();
    }

    public Object getItem(int position) {
        return records.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a row and looks up its views only when no recycled view is passed in; otherwise it
     * reuses the holder stored in the view's tag. Every field is then set again, because a
     * recycled row still shows its previous record.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new BillRecordHolder2(this);
            convertView = inflater.inflate(R.layout.list_item_select_power_coal_pay_record, null);
            holder.monthView = (TextView) convertView.findViewById(R.id.bill_month);
            holder.nameView = (TextView) convertView.findViewById(R.id.bill_name);
            holder.numView = (TextView) convertView.findViewById(R.id.bill_num);
            holder.moneyView = (TextView) convertView.findViewById(R.id.bill_money);
            holder.timeView = (TextView) convertView.findViewById(R.id.bill_time);
            holder.statusView = (TextView) convertView.findViewById(R.id.bill_status);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            holder.iconView = (ImageView) convertView.findViewById(R.id.bill_icon);
            convertView.setTag(holder);
        } else holder = (BillRecordHolder2) convertView.getTag();
        PaymentDetailResponse record = (PaymentDetailResponse) records.get(position);
        
        // Header text needs at least eight characters. For "20240315" the year is "2024" and the
        // month "03"; the month goes through AppUtils.stripLeadingZeros before 年 and 月 are
        // appended.
        if (StringUtils.isEmpty(record.trxDate) || record.trxDate.length() < 8) {
			holder.monthView.setText("");
		} else if (record.trxDate.length() > 7) {
			String month = record.trxDate.substring(4, 6);
			String year = record.trxDate.substring(0, 4);
            String _month = AppUtils.stripLeadingZeros(month);
			holder.monthView.setText(year + "年" + _month + "月");
		} else {
			holder.monthView.setText("");
		}

        // Hidden on every row; only iconView receives a picture.
        holder.imageView.setVisibility(View.GONE);
        // The icon address is a fixed base path followed by the record's transactionImageUrl,
        // rebuilt for each row.
        recordUrl = "https://web.example/directBank/" + record.transactionImageUrl;

        Picasso.with(context).load(recordUrl).placeholder(iconFor(record.serviceId)).error(iconFor(record.serviceId)).into(holder.iconView);
        holder.nameView.setText(record.transactionNote);
        // The header shows only on rows that updateMonthHeaders marked as the first of their
        // month.
        holder.monthView.setVisibility(record.selected ? View.VISIBLE : View.GONE);
        holder.moneyView.setText(record.amount);
        // Like the header code, an empty date or one shorter than eight characters gets blank text.
        String trxDate = record.trxDate;
        if (StringUtils.isEmpty(trxDate) || trxDate.length() < 8) {
            holder.timeView.setText("");
        } else {
        // Turns a date such as "20240315" into "2024-03-15"; any characters after the eighth are
        // ignored.
        String year = trxDate.substring(0, 4) ;
        String month = trxDate.substring(4, 6);
        String day = trxDate.substring(6, 8);
        
        holder.timeView.setText(year+"-"+month+"-"+day);
        }
        holder.statusView.setText(statusText(record.trxMessage));
        // remark must be non-null, since toString() is called on it.
        holder.numView.setText(record.remark.toString());
        return convertView;
    }
    
    /**
     * Empties the list and redraws. shownMonths is left as it is, because updateMonthHeaders
     * clears it before use.
     */
    public void clear() {
    	records.clear();
        notifyDataSetChanged();
	}
}
