/*
 * Shows a rounded dark dialog with a grid of purchase options, taken from the list passed to the
 * constructor, and buys the chosen option when the confirm view is pressed. The grid adapter reads
 * the shared list and the shared selectorPosition; a tap updates that position and then the
 * adapter redraws the grid. Confirm posts the selected item's id through AppApiService.payProps.
 * On success it opens MyHonorabbleCarActivity and dismisses the dialog. The request's Disposable
 * is collected in mDisposables, and dismiss disposes whatever has been collected.
 */
package com.evvivex.tv.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.HonorableCarBean;
import com.evvivex.tv.ui.activity.MyHonorabbleCarActivity;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class HonorableCarBuyDialog extends BaseAlertDialog<HonorableCarBuyDialog> {
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    private List<HonorableCarBean.ListBean.ItemBean> itemBeansList;
    @BindView(R.id.gridview)
    public GridView gridview;
    private HonorableDialogAdapter honorableDialogAdapter;
    /**
     * Index into itemBeansList of the chosen option; it starts at 0, so the first option counts as
     * selected until the user taps another.
     */
    private int selectorPosition;
    /**
     * Null until the first request subscribes, and reset to null on each dismiss.
     */
    private CompositeDisposable mDisposables;

    public HonorableCarBuyDialog(Context context, List<HonorableCarBean.ListBean.ItemBean> itemBeansList) {
        super(context);
        this.itemBeansList = itemBeansList;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_honorablecarbuy, null);
        ButterKnife.bind(this, inflate);
        // Dark background color with 5dp rounded corners, converted to pixels by dp2px.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#121A1E"), dp2px(5)));
        initView();
        initClick();
        return inflate;
    }

    private void initView() {
        honorableDialogAdapter = new HonorableDialogAdapter();
        gridview.setAdapter(honorableDialogAdapter);
    }

    private void initClick() {
        // changeState stores the tapped position and redraws every visible cell, so only the
        // tapped one keeps the selected style.
        gridview.setOnItemClickListener((parent, view, position, id) -> {
            honorableDialogAdapter.changeState(position);
            selectorPosition = position;
        });

        tv_cancel.setOnClickListener(v -> dismiss());

        tv_sure.setOnClickListener(v -> {
            HashMap<String, Object> map = new HashMap<>();
            // Requires itemBeansList to hold an element at selectorPosition; with the default of
            // 0, the list needs at least one option.
            map.put("id", itemBeansList.get(selectorPosition).getItem_id());
            // The (Activity) cast needs the dialog to have been built with an Activity context;
            // any other context throws ClassCastException when confirm is tapped.
            AppApiService.getInstance().payProps(map, new NetObserver<BaseResponse>((Activity) mContext, false) {

                @Override
                public void disposable(Disposable d) {
                    // Keeps the subscription so that dismiss can dispose it.
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    // Opens the purchased-items screen from the dialog's context, then closes the
                    // dialog, which also disposes the finished request.
                    Intent intent = new Intent(mContext, MyHonorabbleCarActivity.class);
                    mContext.startActivity(intent);
                    dismiss();
                }

                @Override
                public void onError(int type, String msg) {

                }
            });

        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window is closed, so the cancel button and the success callback both end
        // the tracked subscriptions on the way out.
        cancelCompositeDisposable();
    }

    /**
     * Created lazily because cancelCompositeDisposable nulls the field; a disposed
     * CompositeDisposable disposes anything added later straight away, so each new request after a
     * dismiss needs a fresh container.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            // Nulling the field lets the next addCompositeDisposable start a new container if the
            // dialog is shown again.
            mDisposables = null;
        }
    }

    /**
     * Supplies one cell per entry of the outer list and styles each cell from the outer
     * selectorPosition; getItemId returns the position itself.
     */
    class HonorableDialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemBeansList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemBeansList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new cell on every call and does not reuse convertView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_honorable_item, null);
            LinearLayout ll = view.findViewById(R.id.ll);
            TextView buy_tv_month = view.findViewById(R.id.buy_tv_month);
            TextView tv_bean_num = view.findViewById(R.id.tv_bean_num);
            TextView tv_discount = view.findViewById(R.id.tv_discount);
            buy_tv_month.setText(itemBeansList.get(position).getUnit());
            tv_bean_num.setText(itemBeansList.get(position).getPrice());
            // Hides the discount label when the discount text is null or empty, and shows it with
            // that text otherwise.
            if (TextUtils.isEmpty(itemBeansList.get(position).getDiscount())) {
                tv_discount.setVisibility(View.GONE);
            } else {
                tv_discount.setVisibility(View.VISIBLE);
                tv_discount.setText(itemBeansList.get(position).getDiscount());
            }
            if (position == 0) {
                buy_tv_month.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                tv_bean_num.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                ll.setBackgroundResource(R.drawable.background_blue_no_20);
            } else {
                buy_tv_month.setTextColor(mContext.getResources().getColor(R.color.textColor1));
                tv_bean_num.setTextColor(mContext.getResources().getColor(R.color.textColor1));
                ll.setBackgroundResource(R.drawable.background_gray_no_20);
            }
            // This check runs after the first-cell one and sets both text colors and the
            // background again, so the final look depends only on selection. Example: with
            // selectorPosition 2, cell 0 ends gray with text_select color and cell 2 ends blue.
            if (selectorPosition == position) {
                buy_tv_month.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                tv_bean_num.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                ll.setBackgroundResource(R.drawable.background_blue_no_20);

            } else {
                buy_tv_month.setTextColor(mContext.getResources().getColor(R.color.text_select));
                tv_bean_num.setTextColor(mContext.getResources().getColor(R.color.text_select));
                ll.setBackgroundResource(R.drawable.background_gray_no_20);
            }
            return view;
        }

        /**
         * Stores the new selection and calls notifyDataSetChanged, so the GridView calls getView
         * again for every visible cell.
         */
        public void changeState(int position) {
            selectorPosition = position;
            notifyDataSetChanged();
        }
    }

}
