/*
 * Shows an invitation card (nickname, an ID line and a square code image) in one of two modes,
 * chosen by the "qrcode" extra read in parseInt. When that extra is empty, initData loads the card
 * through getData and the share text through getShareParams. In that mode the toolbar's right text
 * opens InviteFriendListActivity, and the share buttons build a UMWeb link from url plus the
 * current anchor. When the extra is non-empty, the card comes from generate and the bottom bar is
 * hidden. In both modes, a successful response with an image URL arms the Save button through
 * saveQrImg, which downloads the image off the main thread and copies it into DCIM/Camera. The
 * anchor field is shared state: each card response overwrites it with the returned user id, and
 * onClick reads it when building the link.
 */
package com.evvivex.tv.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.InviteFriendResponse;
import com.evvivex.tv.entity.response.MyCodeResponse;
import com.evvivex.tv.entity.response.ShareResponse;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.FileUtils;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.utils.UMengUtil;
import com.evvivex.tv.utils.Util;
import com.evvivex.tv.view.InviteFriendDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One onClick handles the four share buttons and the toolbar's right text, so each needs only this
 * listener registered in initListener.
 */
public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.tv_nick_name)
	TextView mNickName;
	@BindView(R.id.tv_cklive_num)
	TextView mTvckliveNum;
	@BindView(R.id.squareImageView)
	ImageView mSquareIv;
	@BindView(R.id.tv_wx)
	TextView mTvWx;
	@BindView(R.id.tv_circle)
	TextView mTvCircle;
	@BindView(R.id.tv_qq)
	TextView mTvQq;
	@BindView(R.id.tv_qq_zone)
	TextView mTvQqZone;
	@BindView(R.id.tv_bar_right)
	TextView tv_bar_right;
	@BindView(R.id.title_txt)
	TextView mTitleTv;
	@BindView(R.id.tv_save)
	TextView mTvSave;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.ll_bottom)
	View ll_bottom;

	/**
	 * Display width in pixels, read once in initView and used only to size the square image.
	 */
	private int width;
	/**
	 * Mode switch: null or empty selects the invite mode, and any other value selects the own-code
	 * mode.
	 */
	private String qrcode;
	private String title;
	private String descr;
	private String url;
	private String thumb;
	/**
	 * Passed unchanged to UMengUtil.sharePlatform with every share, together with a short platform
	 * tag.
	 */
	private String shareKey;
	/**
	 * Created only in the invite mode, which is why onDestroy checks it for null before releasing
	 * it.
	 */
	private UMShareAPI umShareAPI;
	/**
	 * Starts empty, so the first getData and getShareParams requests both send an empty anchor.
	 * Card responses replace it with the returned user id, and the long-press dialog replaces it
	 * with the typed text.
	 */
	private String anchor = "";
	/**
	 * Side length in pixels of the square image view, computed in initView.
	 */
	private int image_width = 0;
	/**
	 * 被邀请人数
	 */
	private int invitePeopleNum;
	/**
	 * 奖励米粒数
	 */
	private int reward_millet;
	/***
	 * 邀请申请链接
	 */
	private String inviteAppplyUrl;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on to UMShareAPI after the base class has handled it.
		umShareAPI.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected int getInflaterLayout() {
		return R.layout.activity_invitefriend;
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar.titleBar(R.id.toolbar)
				.statusBarColor(R.color._121A1E)
				.statusBarDarkFont(false)
				.navigationBarColor(R.color.white)
				.init();
	}

	@Override
	protected void parseInt(Bundle bundle) {
		super.parseInt(bundle);
		qrcode = bundle.getString("qrcode");
	}

	@Override
	protected void initView() {
		super.initView();
		// Only the invite mode gets the right-hand toolbar text and a UMShareAPI instance.
		if (TextUtils.isEmpty(qrcode)) {
			setUpBackToolbar(getString(R.string.invite_friend));
			tv_bar_right.setTextColor(getResources().getColor(R.color._A8AFAF));
			tv_bar_right.setVisibility(View.VISIBLE);
			tv_bar_right.setText("我的邀请");
			umShareAPI = UMShareAPI.get(this);
		} else {
			setUpBackToolbar("我的" + AppConfig.APP_PREFIX_NAME + "码");
			// INVISIBLE rather than GONE, so the bar stays hidden but still takes up its space in
			// the layout.
			ll_bottom.setVisibility(View.INVISIBLE);
		}
		mToolbar.setBackgroundColor(getResources().getColor(R.color._121A1E));
		mTitleTv.setTextColor(getResources().getColor(R.color.white));
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		// The square is the display width minus 160dp on both sides combined; for example, a
		// 1080-pixel display where 160dp is 480 pixels gives a 600 by 600 image.
		image_width = width - DimensUtil.dp2px(this, 160f);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(image_width, image_width);
		mSquareIv.setLayoutParams(params);
	}

	@Override
	protected void initData() {
		super.initData();
		if (TextUtils.isEmpty(qrcode)) {
			// Loads the card with the current anchor, which is still empty at this point.
			getData(anchor);
			Map<String, Object> map = new HashMap<>();
			map.put("type", "invite");
			map.put("anchor", anchor);
			// The share text is requested once, with the anchor at this moment. Later anchor
			// changes only alter the "&anchor=" suffix that onClick appends.
			AppApiService.getInstance().getShareParams(map, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {
				@Override
				public void disposable(Disposable disposable) {
					addCompositeDisposable(disposable);
				}

				@Override
				public void onSuccess(BaseResponse<ShareResponse> response) {
					ShareResponse data = response.getData();
					title = data.getTitle();
					descr = data.getDescr();
					url = data.getUrl();
					thumb = data.getThumb();
					// Until this response arrives, title, descr, url, thumb and shareKey stay
					// null, and onClick skips the null title, description and thumb.
					shareKey = data.getShare_key();
				}

				@Override
				public void onError(int code, String error) {
				}
			});
		} else {
			// Fetches the user's own code with no parameters; errors are ignored, leaving the card
			// empty.
			AppApiService.getInstance().generate(null, new NetObserver<BaseResponse<MyCodeResponse>>(mthis, false) {
				@Override
				public void disposable(Disposable disposable) {
					addCompositeDisposable(disposable);
				}

				@Override
				public void onSuccess(BaseResponse<MyCodeResponse> response) {
					MyCodeResponse data = response.getData();
					mNickName.setText(data.getNickname());
					// Stored so the ID line and any later share link use the returned user id.
					anchor = data.getUser_id();
					mTvckliveNum.setText(AppConfig.APP_PREFIX_NAME + "ID：" + anchor);
					GlideUtil.getInstance().loadSquareCustomCorner(mthis, data.getImg_url(), mSquareIv, 1.0f);
					// The Save button is wired only when an image URL came back.
					if (!TextUtils.isEmpty(data.getImg_url())) {
						saveQrImg(data.getImg_url());
					}
				}

				@Override
				public void onError(int code, String error) {
				}
			});
		}
	}

	@Override
	protected void initListener() {
		super.initListener();
		mTvWx.setOnClickListener(this);
		mTvCircle.setOnClickListener(this);
		mTvQq.setOnClickListener(this);
		mTvQqZone.setOnClickListener(this);
		tv_bar_right.setOnClickListener(this);
		// Long-pressing the image to look up another anchor is offered only in the invite mode.
		if (TextUtils.isEmpty(qrcode)) {
			mSquareIv.setOnLongClickListener(v -> {
				InviteFriendDialog dialog = new InviteFriendDialog(mthis);
				dialog.setPositiveButton(v1 -> {
					// The typed text becomes the anchor immediately, before any response;
					// getData's success then replaces it with the returned user id.
					anchor = dialog.mTxtEdit.getText().toString();
					if (!TextUtils.isEmpty(anchor)) {
						getData(anchor);
						dialog.dismiss();
					} else {
						// An empty entry keeps the dialog open and only shows a hint.
						Toasty.info(mthis, getString(R.string.not_fill_in)).show();
					}
				})
						.setNegativeButton(v12 -> dialog.dismiss());
				dialog.show();
				// Returning true consumes the long press, so no ordinary click follows it.
				return true;
			});
		}
	}

	/**
	 * Requests the invite card for the given anchor, and on success refreshes the card and the
	 * statistics that the invite list screen receives.
	 */
	private void getData(String mangocode) {
		Map<String, Object> map = new HashMap<>();
		map.put("anchor", mangocode);
		AppApiService.getInstance().inviteGenerate(map, new NetObserver<BaseResponse<InviteFriendResponse>>(mthis, false) {

			@Override
			public void disposable(Disposable disposable) {
				addCompositeDisposable(disposable);
			}

			@Override
			public void onSuccess(BaseResponse<InviteFriendResponse> response) {
				InviteFriendResponse data = response.getData();
				mNickName.setText(data.getNickname());
				anchor = data.getUser_id();
				mTvckliveNum.setText(AppConfig.APP_PREFIX_NAME + "ID：" + anchor);
				GlideUtil.getInstance().loadSquareCustomCorner(mthis, data.getImg_url(), mSquareIv, 1.0f);
				// These three values are only forwarded through the Bundle built in onClick for
				// InviteFriendListActivity; before a successful response they are 0, 0 and null.
				invitePeopleNum = data.getInvite_people_num();
				reward_millet = data.getReward_millet();
				inviteAppplyUrl = data.getInvite_apply_url();
				if (!TextUtils.isEmpty(data.getImg_url())) {
					saveQrImg(data.getImg_url());
				}
			}

			@Override
			public void onError(int code, String error) {
				// Failures are only logged, so the card keeps whatever it showed before.
				Log.d("ckl", "邀请好友失败" + error);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Appends the current anchor as a query parameter; for example, anchor "123" adds
		// "&anchor=123" to url.
		String shareUrl = url + "&anchor=" + anchor;
		UMWeb web = new UMWeb(shareUrl);
		// A thumbnail is attached only when the share response provided one.
		web.setThumb(!TextUtils.isEmpty(thumb) ? new UMImage(mthis, thumb) : null);
		if (!TextUtils.isEmpty(title)) {
			web.setTitle(title);
		}
		if (!TextUtils.isEmpty(descr)) {
			web.setDescription(descr);
		}
		// The UMWeb above is built for every click, including the toolbar text, where it goes
		// unused.
		switch (v.getId()) {
			case R.id.tv_bar_right:
				Bundle bundle = new Bundle();
				bundle.putInt("invite_people_num", invitePeopleNum);
				bundle.putInt("reward_millet", reward_millet);
				bundle.putString("invite_apply_url", inviteAppplyUrl);
				gotoActivity(InviteFriendListActivity.class, false, bundle);
				break;
			case R.id.tv_wx:
				// Only this branch checks that the app is installed before sharing; the other
				// three platforms are called directly.
				if (Util.isWeixinAvilible()) {
					Toasty.info(mthis, "正在打开微信请稍后").show();
					UMengUtil.sharePlatform(mthis, SHARE_MEDIA.WEIXIN, web, shareKey, "wx");
				} else {
					Toasty.info(mthis, "你没有安装微信").show();
				}
				break;
			case R.id.tv_circle:
				UMengUtil.sharePlatform(mthis, SHARE_MEDIA.WEIXIN_CIRCLE, web, shareKey, "friends");
				break;
			case R.id.tv_qq:
				UMengUtil.sharePlatform(mthis, SHARE_MEDIA.QQ, web, shareKey, "qq");
				break;
			case R.id.tv_qq_zone:
				UMengUtil.sharePlatform(mthis, SHARE_MEDIA.QZONE, web, shareKey, "qzone");
				break;
		}
	}

	private void saveQrImg(String imgUrl) {
		// Each call replaces the Save listener, so Save always downloads the most recent image
		// URL. Until the first successful response with an image, no listener is set here.
		mTvSave.setOnClickListener(v -> Flowable.create((FlowableOnSubscribe<File>) emitter -> {
					// Glide's get() blocks until the file is downloaded or found in the cache,
					// which is why the work is subscribed on the io scheduler.
					emitter.onNext(Glide.with(mthis)
							.asFile()
							.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
							.load(imgUrl)
							.downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
							.get());
					// A single file is emitted per click, so the BUFFER strategy never holds more
					// than one item.
					emitter.onComplete();
				}, BackpressureStrategy.BUFFER)
						.subscribeOn(Schedulers.io())
						.observeOn(Schedulers.newThread())
						.subscribe(file -> {
							try {
								File appDir = new File(Environment.getExternalStorageDirectory()
										+ File.separator
										+ Environment.DIRECTORY_DCIM
										+ File.separator
										+ "Camera" + File.separator);
								if (!appDir.exists()) {
									appDir.mkdirs();
								}
								// A millisecond timestamp name means repeated saves create new
								// files instead of overwriting earlier ones.
								String fileName = System.currentTimeMillis() + ".jpg";
								File desFile = new File(appDir, fileName);
								// When copyFile reports failure, nothing is registered and the
								// failure toast is shown.
								if (FileUtils.copyFile(file, desFile)) {
									ContentValues values = new ContentValues(2);
									values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
									values.put(MediaStore.Images.Media.DATA, desFile.getAbsolutePath());
									// Registers the copy with MediaStore by path and MIME type, so
									// media queries on external images can find it.
									getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
									// The subscriber runs on a new thread with no Looper, so the
									// toast is shown from the main thread.
									runOnUiThread(() -> Toasty.info(mthis, "保存成功！").show());
								} else {
									// As with the success toast, this runs on the main thread.
									runOnUiThread(() -> Toasty.info(mthis, "保存失败！").show());
								}
							} catch (Exception e) {
								runOnUiThread(() -> Toasty.info(mthis, "保存失败！").show());
							}
						}, throwable -> runOnUiThread(() -> Toasty.info(mthis, "保存失败！").show())));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null in the own-code mode, because initView creates it only for the invite mode.
		if (umShareAPI != null) {
			umShareAPI.release();
		}
	}
}
