/*
 * Shows the PK mode menu as a full-width bottom sheet built from the "pkconf" list in the fragment
 * arguments. onCreateDialog reads the screen width, binds the views and sets up the window, then
 * initView hands the list to addView. addView inflates one row per config, sizes its image to the
 * screen width less 30dp while keeping the config's width-to-height ratio, and adds it to
 * ll_pkselect in list order. Tapping an image reports a key chosen by the config's pk_type
 * together with that config, and the record and rule buttons report their keys with a null config.
 * The sheet stays open after every click.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.bean.CreateRoomBean;
import com.evvivex.tv.listener.PKDialogListener;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.star.baselibrary.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：pk菜单
 */

public class SetPKDialogFragment extends BaseDialogFragment {
    private PKDialogListener<CreateRoomBean.PkConf> listener;
    @BindView(R.id.tv_pk_record)
    TextView tvPkRecord;
    @BindView(R.id.tv_info_rule)
    TextView tvInfoRule;
    @BindView(R.id.ll_pkselect)
    LinearLayout ll_pkselect;
    Unbinder unbinder;
    int screen_width = 0;
    List<CreateRoomBean.PkConf> pkConfList = new ArrayList<>();

    public void setListener(PKDialogListener<CreateRoomBean.PkConf> listener) {
        this.listener = listener;
    }

    private AppConfig instance;

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_setpk, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Read before initView, because the size of every row in addView is derived from it.
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        unbinder = ButterKnife.bind(this, root);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    /**
     * 初始化View
     */
    private void initView(Dialog dialog) {
        // The pkconf argument must be present: addView iterates it without a null check, and the
        // click handlers index into this same list.
        pkConfList = getArguments().getParcelableArrayList("pkconf");
        addView();
    }

    private void addView() {
        for (int i = 0; i < pkConfList.size(); i++) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_pkselect, null);
            // Height = available width / (width / height). Example: a 1080px screen where 30dp
            // comes to 90px leaves 990px, and a config 750 wide and 375 high gives ratio 2 and a
            // height of 495px.
            int realH = (int) ((screen_width - DimensUtil.dp2px(getActivity(), 30)) / (pkConfList.get(i).getWidth() / pkConfList.get(i).getHeight()));
            //                比例
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screen_width - DimensUtil.dp2px(getActivity(), 30), realH);
            ImageView imageView = (ImageView) ll.findViewById(R.id.iv_pk_allpeople);
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(getActivity(),
                    pkConfList.get(i).getImage(), imageView);
            imageView.setLayoutParams(params);

            // The loop index is copied into an effectively final local so each anonymous listener
            // captures its own row.
            int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // rand, friend and pk_rank map to select.pk_allpeople, select.pk_friend and
                    // select.pk_rank. Any other pk_type does nothing, and nothing is sent when no
                    // listener is set.
                    if (pkConfList.get(finalI).getPk_type().equals("rand")) {
                        if (listener != null) {
                            listener.onCompleteTwo("select.pk_allpeople",
                                    pkConfList.get(finalI));
                        }
                    } else if (pkConfList.get(finalI).getPk_type().equals("friend")) {
                        if (listener != null) {
                            listener.onCompleteTwo("select.pk_friend", pkConfList.get(finalI));
                        }
                    } else if (pkConfList.get(finalI).getPk_type().equals("pk_rank")) {
                        if (listener != null) {
                            listener.onCompleteTwo("select.pk_rank",
                                    pkConfList.get(finalI));
                        }
                    }
                }
            });

            // Rows are appended, so the menu follows the order of the argument list. initView, and
            // so this loop, runs once per created dialog.
            ll_pkselect.addView(ll);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_pk_record, R.id.tv_info_rule})
    public void onViewClicked(View view) {
        // These two keys carry no config, so the listener receives null as the second argument.
        switch (view.getId()) {
            case R.id.tv_pk_record:
                if (listener != null) {
                    listener.onCompleteTwo("select.pk_record", null);
                }
                break;
            case R.id.tv_info_rule:
                if (listener != null) {
                    listener.onCompleteTwo("select.info_rule", null);
                }
                break;
        }
    }

}
