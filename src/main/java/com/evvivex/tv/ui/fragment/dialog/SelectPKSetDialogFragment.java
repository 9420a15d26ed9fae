/*
 * Shows a small list dialog in the bottom-right corner that lets the user pick one string from a
 * list passed in the fragment arguments. onCreateDialog inflates the layout, binds lvSelect
 * through ButterKnife and sets up the transparent wrap-content window. initView then loads the
 * "type" and "list" arguments into the adapter. Picking a row posts a MessageEvent on the default
 * EventBus whose key is "return_" followed by the type and whose value is the chosen string, so
 * any subscriber to that key receives the choice.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.ui.adapter.PkSelectBaseAdapter;
import com.star.baselibrary.interf.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：PK选边  次数
 */

public class SelectPKSetDialogFragment extends BaseDialogFragment {
    private DialogListener listener;
    @BindView(R.id.lv_select)
    ListView lvSelect;
    Unbinder unbinder;
    private PkSelectBaseAdapter adapter;

    private ArrayList<String> list = new ArrayList<>();

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    ValueAnimator objectAnimator;
    String type;

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkselectset, null);
        // Binding must happen before initView, which uses lvSelect. The Unbinder is kept so
        // onDestroyView can release the bound view.
        unbinder = ButterKnife.bind(this, root);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimationRightFade);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM; // 显示在右下角
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        objectAnimator = ObjectAnimator.ofFloat(0, 1000);

        initView(dialog);

        return dialog;
    }

    /**
     * 初始化View
     */
    private void initView(Dialog dialog) {
        // Both arguments are expected. The "list" argument replaces the empty field list, and the
        // click handler later indexes into it by row position.
        type = getArguments().getString("type");
        list = getArguments().getStringArrayList("list");
        adapter = new PkSelectBaseAdapter(dialog.getContext());
        lvSelect.setAdapter(adapter);
        adapter.setData(list, type);
        adapter.notifyDataSetChanged();
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with type "side" and the row "3" tapped, subscribers receive key
                // "return_side" and value "3". The dialog is not dismissed here, so it stays open
                // after a pick.
                EventBus.getDefault().post(new MessageEvent("return_" + type, list.get(position)));

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {

    }
}
