// Stand-in for textUtilsLib (com.shuyu.textutillib), not served: styles a text for a TextView: "@name" of the
// listed users and "#name#" of the listed topics in their colours and tappable (to the callbacks), the first
// setUserLenght characters tappable (to the start callback), web links tappable (setNeedUrl), the replied-to name
// coloured, the trailing time in grey, an "广告" mark in front (setNeedAd), emoji at the emoji size; build2 adds an
// anchor badge before the colon of the leading "name  ：".
package com.shuyu.textutillib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanStartCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;
import java.util.regex.Matcher;

public class RichTextBuilder {
    private static final String AD_MARK = "广告";

    private final Context context;
    private String content = "";
    private int atColor = Color.BLUE;
    private int topicColor = Color.BLUE;
    private int emojiSize;
    private List<UserModel> listUser;
    private List<TopicModel> listTopic;
    private boolean needUrl;
    private boolean needAd;
    private String time;
    private String repleyUser;
    private int userLenght;
    private TextView textView;
    private SpanAtUserCallBack spanAtUserCallBack;
    private SpanTopicCallBack spanTopicCallBack;
    private SpanStartCallBack spanStartCallback;

    public RichTextBuilder(Context context) {
        this.context = context;
    }

    public RichTextBuilder setContent(String content) {
        this.content = content == null ? "" : content;
        return this;
    }

    public RichTextBuilder setAtColor(int atColor) {
        this.atColor = atColor;
        return this;
    }

    public RichTextBuilder setTopicColor(int topicColor) {
        this.topicColor = topicColor;
        return this;
    }

    public RichTextBuilder setEmojiSize(int emojiSize) {
        this.emojiSize = emojiSize;
        return this;
    }

    public RichTextBuilder setListUser(List<UserModel> listUser) {
        this.listUser = listUser;
        return this;
    }

    public RichTextBuilder setListTopic(List<TopicModel> listTopic) {
        this.listTopic = listTopic;
        return this;
    }

    public RichTextBuilder setNeedUrl(boolean needUrl) {
        this.needUrl = needUrl;
        return this;
    }

    public RichTextBuilder setNeedAd(boolean needAd) {
        this.needAd = needAd;
        return this;
    }

    public RichTextBuilder setTime(String time) {
        this.time = time;
        return this;
    }

    public RichTextBuilder setRepleyUser(String repleyUser) {
        this.repleyUser = repleyUser;
        return this;
    }

    public RichTextBuilder setUserLenght(int userLenght) {
        this.userLenght = userLenght;
        return this;
    }

    public RichTextBuilder setTextView(TextView textView) {
        this.textView = textView;
        return this;
    }

    public RichTextBuilder setSpanAtUserCallBack(SpanAtUserCallBack spanAtUserCallBack) {
        this.spanAtUserCallBack = spanAtUserCallBack;
        return this;
    }

    public RichTextBuilder setSpanTopicCallBack(SpanTopicCallBack spanTopicCallBack) {
        this.spanTopicCallBack = spanTopicCallBack;
        return this;
    }

    public RichTextBuilder setSpanStartCallback(SpanStartCallBack spanStartCallback) {
        this.spanStartCallback = spanStartCallback;
        return this;
    }

    public void build() {
        if (textView == null) {
            return;
        }
        textView.setText(styled());
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** build(), and for an anchor a badge (drawableRes, width x height px) in place of the space before the colon. */
    public void build2(boolean isAnchor, int badgeWidth, int badgeHeight, int drawableRes) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder text = styled();
        int badgeAt = (needAd ? AD_MARK.length() + 1 : 0) + userLenght - 2;
        Drawable badge = isAnchor ? ContextCompat.getDrawable(context, drawableRes) : null;
        if (badge != null && badgeAt >= 0 && badgeAt < text.length()) {
            badge.setBounds(0, 0, badgeWidth, badgeHeight);
            int alignment = textView instanceof RichTextView ? ((RichTextView) textView).getEmojiVerticalAlignment()
                    : ImageSpan.ALIGN_BOTTOM;
            text.setSpan(new ImageSpan(badge, alignment), badgeAt, badgeAt + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableStringBuilder styled() {
        SpannableStringBuilder text = new SpannableStringBuilder(content);
        if (userLenght > 0 && userLenght <= text.length()) {
            text.setSpan(new TapSpan(topicColor) {
                @Override
                public void onClick(View widget) {
                    if (spanStartCallback != null) {
                        spanStartCallback.onClick(widget);
                    }
                }
            }, 0, userLenght, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (repleyUser != null && !repleyUser.isEmpty()) {
            int at = content.indexOf(repleyUser);
            if (at >= 0) {
                text.setSpan(new ForegroundColorSpan(atColor), at, at + repleyUser.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (listUser != null) {
            for (final UserModel user : listUser) {
                String mention = "@" + user.getUser_name();
                for (int at = content.indexOf(mention); at >= 0; at = content.indexOf(mention, at + mention.length())) {
                    text.setSpan(new TapSpan(atColor) {
                        @Override
                        public void onClick(View widget) {
                            if (spanAtUserCallBack != null) {
                                spanAtUserCallBack.onClickCall(widget, user);
                            }
                        }
                    }, at, at + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (listTopic != null) {
            for (final TopicModel topic : listTopic) {
                String tag = "#" + topic.getTopicName() + "#";
                for (int at = content.indexOf(tag); at >= 0; at = content.indexOf(tag, at + tag.length())) {
                    text.setSpan(new TapSpan(topicColor) {
                        @Override
                        public void onClick(View widget) {
                            if (spanTopicCallBack != null) {
                                spanTopicCallBack.onClickCall(widget, topic);
                            }
                        }
                    }, at, at + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (needUrl) {
            Matcher matcher = Patterns.WEB_URL.matcher(content);
            while (matcher.find()) {
                final String url = matcher.group();
                text.setSpan(new TapSpan(atColor) {
                    @Override
                    public void onClick(View widget) {
                        Uri uri = Uri.parse(url.contains("://") ? url : "http://" + url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        widget.getContext().startActivity(intent);
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (time != null && !time.isEmpty() && content.endsWith(time)) {
            int at = content.length() - time.length();
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), at, content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(0.85f), at, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (emojiSize > 0) {
            for (int i = 0; i < content.length(); ) {
                int codePoint = content.codePointAt(i);
                int length = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    text.setSpan(new AbsoluteSizeSpan(emojiSize), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                i += length;
            }
        }
        if (needAd) {
            text.insert(0, AD_MARK + " ");
            text.setSpan(new BackgroundColorSpan(Color.parseColor("#66000000")), 0, AD_MARK.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(0.8f), 0, AD_MARK.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F300 && codePoint <= 0x1FAFF) || (codePoint >= 0x2600 && codePoint <= 0x27BF);
    }

    /** A tappable span in a colour, without underline. */
    private abstract static class TapSpan extends ClickableSpan {
        private final int color;

        TapSpan(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
