/*
 * Lists settlement records in a RecyclerView with sticky month headers. The sticky-header library
 * groups rows whose getHeaderId values match and creates a header view for each group. It binds
 * that header with a row position, and this adapter fills the header with that row's income and
 * exchange totals and its month. Ordinary rows show the payout account, status, time and amount.
 * Both bind methods read data directly, so the list passed in is shared with the caller.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.FlowLogInfo;
import com.evvivex.tv.listener.OnItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class SettlementRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FlowLogInfo> data;
    private OnItemClickListener<Integer> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SettlementRecordsAdapter(Context context, List<FlowLogInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose month strings are equal get equal hash codes and so share one header; for
        // example, two records with the same month value sit under a single header.
        return getItem(position).getMonth().hashCode();
    }

    public FlowLogInfo getItem(int position) {
        // Gives an empty record when data is null; with null data getItemCount is 0, so no row
        // position reaches this.
        return data == null ? new FlowLogInfo() : data.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Derived from the record's hashCode rather than from its position.
        return getItem(position).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_settlement_head, parent, false);
        return new ViewHeadHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_settlement_records, parent, false);
        return new ViewItemHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHeadHolder) {
            ViewHeadHolder viewHeadHolder = (ViewHeadHolder) holder;
            // The header shows totals from the record at the given position, so records of one
            // month are expected to carry the same totals and month.
            FlowLogInfo flowLogInfo = data.get(position);
            viewHeadHolder.textIncome.setText("收入 ¥ " + flowLogInfo.getTotal_rmb());
            // The unit label is a property looked up from the application at each bind.
            viewHeadHolder.textExchange.setText("兑换" + MyApplication.getInstance().getProperty("app_balance_unit") + "：" + flowLogInfo.getTotal_millet());
            viewHeadHolder.textTime.setText(flowLogInfo.getMonth());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewItemHolder) {
            ViewItemHolder viewItemHolder = (ViewItemHolder) holder;
            FlowLogInfo flowLogInfo = data.get(position);
            // Account type "0" picks one cash icon; every other value picks the other.
            if (flowLogInfo.getAccount_type().equals("0")) {
                viewItemHolder.ivAvatar.setImageResource(R.mipmap.icon_alipay_cash);
            } else {
                viewItemHolder.ivAvatar.setImageResource(R.mipmap.icon_wechat_cash);
            }
            viewItemHolder.textPayName.setText(flowLogInfo.getCard_name());
            // An empty or null account clears the text, so a recycled holder does not keep the
            // previous row's account.
            if (!TextUtils.isEmpty(flowLogInfo.getAccount())) {
                viewItemHolder.textAccount.setText("账号 " + flowLogInfo.getAccount());
            } else {
                viewItemHolder.textAccount.setText("");
            }
            viewItemHolder.textState.setText(flowLogInfo.getStatus_str());
            // Status "success" maps to #EFF7F7, "wait" to #01D0C4, and anything else, including
            // null, to #D44958; TextUtils.equals accepts null.
            viewItemHolder.textState.setTextColor(Color.parseColor(TextUtils.equals(flowLogInfo.getStatus(), "success") ? "#EFF7F7" : TextUtils.equals(flowLogInfo.getStatus(), "wait") ? "#01D0C4" : "#D44958"));
            viewItemHolder.textTime.setText(flowLogInfo.getCreate_time_str());
            viewItemHolder.textMoney.setText("+ ¥" + flowLogInfo.getRmb());
        }
    }


    @Override
    public int getItemCount() {
        // Zero rows when no list was given.
        return data == null ? 0 : data.size();
    }


    /**
     * Views for a month header, injected by ButterKnife.bind in the constructor.
     */
    class ViewHeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.ll_choiceTime)
        LinearLayout llChoiceTime;
        @BindView(R.id.text_exchange)
        TextView textExchange;
        @BindView(R.id.text_income)
        TextView textIncome;

        public ViewHeadHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views for one record row, bound the same way as the header's views.
     */
    class ViewItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.text_payName)
        TextView textPayName;
        @BindView(R.id.text_account)
        TextView textAccount;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_money)
        TextView textMoney;
        @BindView(R.id.text_state)
        TextView textState;

        public ViewItemHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
