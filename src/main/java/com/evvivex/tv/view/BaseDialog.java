package com.evvivex.tv.view;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
	private int layoutResId;
	/**
	 * 带主题的dialog样式
	 *
	 * @param context
	 *            当前上下文对象
	 * @param theme_style
	 *            样式文件
	 * @param style_dialog_bottom
	 *            layout布局
	 */
	public BaseDialog(Context context, int theme_style, int style_dialog_bottom) {
		super(context, theme_style);
		setContentView(style_dialog_bottom);
		layoutResId=style_dialog_bottom;
		// Only the dialog's own controls can close it; taps outside its window are ignored.
		setCanceledOnTouchOutside(false);
	}
}
