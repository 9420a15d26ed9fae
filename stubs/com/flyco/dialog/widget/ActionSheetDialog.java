// Stand-in for FlycoDialog (com.flyco.dialog), not served: a sheet at the bottom of the screen listing items and a
// cancel button; a tapped item goes to the OnOperItemClickL.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {
    private final String[] mItems;
    private boolean mIsTitleShow = true;
    private String mTitle = "提示";
    private int mItemTextColor = Color.parseColor("#44A2FF");
    private int mCancelTextColor = Color.parseColor("#44A2FF");
    private OnOperItemClickL mOnOperItemClickL;

    /** animateView is not used: the sheet rises without moving another view. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
        widthScale(0.95f);
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        return this;
    }

    /** The colour of the cancel button's text. */
    public ActionSheetDialog cancelText(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#ddffffff"), dp2px(5)));
        if (mIsTitleShow) {
            TextView title = text(mTitle, Color.parseColor("#8F8F8F"), 17.5f);
            sheet.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48)));
        }
        ListView list = new ListView(mContext);
        list.setDivider(new android.graphics.drawable.ColorDrawable(Color.parseColor("#D7D7D9")));
        list.setDividerHeight(1);
        list.setAdapter(new ArrayAdapter<String>(mContext, 0, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView
                        : text("", mItemTextColor, 17.5f);
                view.setText(getItem(position));
                view.setMinHeight(dp2px(48));
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        sheet.addView(list);
        root.addView(sheet);
        TextView cancel = text("取消", mCancelTextColor, 17.5f);
        cancel.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#ddffffff"), dp2px(5)));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48));
        lp.topMargin = dp2px(8);
        lp.bottomMargin = dp2px(8);
        root.addView(cancel, lp);
        return root;
    }

    private TextView text(String value, int color, float sizeSp) {
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mLlTop.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
