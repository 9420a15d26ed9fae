/*
 * Binds live chat messages. The text is the plain sendChatMsg unless msgHtml is non-empty; in that
 * case the HTML is parsed with CustomTagHandler and every link in it is rewired. A rewired link
 * opens an external browser when its URL has the app_open=browser marker and an http or https
 * scheme; otherwise it is handed to JsToJumpUtil.JsTo. The bubble background depends on level and
 * VIP status.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.websocket.ChatBean;
import com.evvivex.tv.widget.CustomTagHandler;

import java.util.List;

public class ChatListAdapter extends BaseQuickAdapter<ChatBean,BaseViewHolder> {
    /**
     * Context passed to the constructor, used for avatar loading and for link jumps.
     */
    private Context mContext;
    public ChatListAdapter(Context context,@Nullable List<ChatBean> data) {
        super(R.layout.item_live_chat, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        if (TextUtils.isEmpty(item.getMsgHtml())){
            helper.setText(R.id.tv_chat_2,item.getSendChatMsg());
        }else {
            setTextViewHTML((TextView) helper.getView(R.id.tv_chat_2),item.getMsgHtml());
        }

        if (!TextUtils.isEmpty(item.getAvatar())) {
            helper.setGone(R.id.iv_head, true);
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), helper.<ImageView>getView(R.id.iv_head));
        } else {
            helper.setGone(R.id.iv_head, false);
        }
        // The plain background applies only when the level is at most 50 and isVip is not 1. A
        // level of 60, or isVip equal to 1, is enough on its own for the decorated background.
        if (item.getLevel() <= 50 && item.getIsVip() != 1) {
            helper.setBackgroundRes(R.id.ll_chatBg, R.drawable.bg_round_chat_black20);
        } else {
            helper.setBackgroundRes(R.id.ll_chatBg, R.drawable.icon_chst_item_bg);
        }

        View viewById = helper.getView(R.id.ll_chatBg);
        // Padding is reapplied after the background because setting a background drawable that has
        // its own padding replaces the view's padding.
        viewById.setPadding(SizeUtils.dp2px(6),SizeUtils.dp2px(2),SizeUtils.dp2px(6),SizeUtils.dp2px(3));

        // This check runs last, so whether chatMsg is null decides the avatar's final visibility,
        // not whether an avatar URL exists.
        if (null != item.getChatMsg()) {
            helper.setGone(R.id.iv_head, true);
        } else {
            helper.setGone(R.id.iv_head, false);
        }
    }

    private void setTextViewHTML(TextView text, String html) {

        CharSequence sequence = Html.fromHtml(html,null,new CustomTagHandler(Utils.getApp(), text.getTextColors()));
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for(URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        // Without LinkMovementMethod the replaced spans would still render but would never receive
        // taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start =strBuilder.getSpanStart(span);
        int end =strBuilder.getSpanEnd(span);
        // Start, end and flags are copied so the replacement span covers exactly the original link
        // text.
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable =new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The marker can appear anywhere in the URL. A null or non-web scheme makes the
                // click do nothing.
                if (span.getURL().contains("app_open=browser")){
                    Uri uri = Uri.parse(span.getURL());
                    String scheme = uri.getScheme();
                    if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(uri);
                    ActivityUtils.startActivity(intent);
                }else {
                    JsToJumpUtil.getInstance().JsTo(span.getURL(), mContext, "",false);
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // Removing the original URLSpan leaves the new ClickableSpan as the only handler for taps
        // on that text.
        strBuilder.removeSpan(span);
    }
}
