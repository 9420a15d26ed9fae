/*
 * Lyrics and controls panel that plays a backing track through a TXLivePusher and reacts to its
 * background-music callbacks. Progress callbacks are turned into messages for a Handler bound to
 * the constructing thread's looper. That Handler moves the progress bar, the time text and the two
 * alternating lyric lines. Messages with what 2 hide the control bar 3 seconds after playback
 * starts or after the last touch up, and a touch down brings the bar back. Button clicks and
 * play-state changes go to an LrcControllerListener. Callers supply the pusher and link with
 * setTXLivePusher, the lyrics with setLrcRows, or a message in place of lyrics with setTvEmpty.
 */
package com.evvivex.tv.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.LrcRow;
import com.evvivex.tv.entity.MusicPlayProgress;
import com.evvivex.tv.utils.Toasty;
import com.tencent.rtmp.TXLivePusher;

import java.util.List;

public class RecordLrcView extends TranslationLayout implements TXLivePusher.OnBGMNotify {

    /**
     * Pusher that plays the track and sends this view its BGM callbacks.
     */
    private TXLivePusher mTXLivePusher;
    /**
     * True when no touch is in progress; a delayed hide message only hides the bar while this
     * holds.
     */
    private boolean mBoolean = true;
    /**
     * Auto-hide is scheduled and cancelled only while this is true.
     */
    private boolean mIsPlaying;
    /**
     * Message code for progress updates; 2 is used directly for the hide message.
     */
    private static final int PROGRESS_INFO = 1;
    /**
     * Newest progress snapshot, kept so reloadLrc can redraw the lyrics without waiting for the
     * next callback.
     */
    private MusicPlayProgress mPlayProgress = null;

    /**
     * Stops any current track before registering for callbacks and playing the new link, and shows
     * the control bar with its background if it was gone. The empty-text view is hidden only when
     * setTvEmpty has stored a message.
     */
    public void setTXLivePusher(TXLivePusher txLivePusher, String musicLink) {
        mTXLivePusher = txLivePusher;
        mTXLivePusher.stopBGM();
        mTXLivePusher.setBGMNofify(this);
        mMusicLink = musicLink;
        mTXLivePusher.playBGM(musicLink);
        if (mLLrcController.getVisibility() == GONE) {
            mLlRootLrc.setBackgroundResource(R.drawable.bg_live_lrc);
            mLLrcController.setVisibility(VISIBLE);

        }

        if (!TextUtils.isEmpty(mLrcInfo)) {
            if (mTvEmpty.getVisibility() == View.VISIBLE) {
                mTvEmpty.setVisibility(GONE);
            }
        }
    }

    private String mMusicLink;

    public void setLrcRows(List<LrcRow> rows) {
        // A different list replaces the old one: both lines are blanked and the previous list
        // object is cleared in place. Passing the same list again keeps its contents.
        if (mLrcRows != null && mLrcRows != rows) {
            mLtvLrcFirst.setText("");
            mLtvLrcSecond.setText("");
            mLrcRows.clear();
        }
        this.mLrcRows = rows;
        if (mTvEmpty.getVisibility() == View.VISIBLE) {
            mTvEmpty.setVisibility(GONE);
        }
    }

    public void setListener(LrcControllerListener listener) {
        this.mListener = listener;
    }

    /**
     * The message text is only written when the view is currently GONE, so a visible message keeps
     * its old text. The rows are cleared and the text stored either way.
     */
    public void setTvEmpty(String text) {
        if (mTvEmpty.getVisibility() == View.GONE) {
            mTvEmpty.setVisibility(VISIBLE);
            mTvEmpty.setText(text);
            mLtvLrcFirst.setText("");
            mLtvLrcSecond.setText("");
        }
        if (mLrcRows != null) {
            mLrcRows.clear();
        }
        mLrcInfo = text;

    }

    @BindView(R.id.ll_root_lrc)
    LinearLayout mLlRootLrc;
    @BindView(R.id.l_lrc_controller)
    LinearLayout mLLrcController;
    @BindView(R.id.lottie_playing)
    LottieAnimationView mLottiePlaying;
    @BindView(R.id.tv_lrc_first)
    AppCompatTextView mLtvLrcFirst;
    @BindView(R.id.tv_lrc_second)
    AppCompatTextView mLtvLrcSecond;
    @BindView(R.id.l_lrc)
    LinearLayout mLLrc;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.pb_music)
    ProgressBar mPbMusic;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.r_song_again)
    RelativeLayout mRSongAgain;
    @BindView(R.id.r_sound_effect)
    RelativeLayout mRSoundEffect;
    @BindView(R.id.r_song_lrc_error)
    RelativeLayout mRSongLrcError;
    @BindView(R.id.r_song_end)
    RelativeLayout mRSoundEnd;

    private List<LrcRow> mLrcRows;
    private int mFirst = 0;

    public RecordLrcView(Context context) {
        this(context, null);
    }

    public RecordLrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordLrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }


    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates the layout into this view itself and binds the annotated fields from it; the
        // fields are null until this runs.
        View rootView = inflater.inflate(R.layout.view_record_lrc, this, true);
        ButterKnife.bind(this, rootView);
        mLottiePlaying.setAnimation("record_playing.json");

    }

    /**
     * Each of the four buttons maps to one listener call; without a listener a click does nothing.
     */
    @OnClick({R.id.r_song_again, R.id.r_song_end, R.id.r_sound_effect, R.id.r_song_lrc_error})
    public void onClick(View view) {
        switch (view.getId()) {
            //重唱
            case R.id.r_song_again: {
                if (mListener != null) {
                    mListener.onClickSongAgain();
                }
            }
            break;
            //结束演唱
            case R.id.r_song_end: {
                if (mListener != null) {
                    mListener.onClickSongEnd();
                }
            }
            break;
            //音效
            case R.id.r_sound_effect: {
                if (mListener != null) {
                    mListener.onClickSoundEffect();
                }
            }
            break;
            //歌词错误
            case R.id.r_song_lrc_error: {
                if (mListener != null) {
                    mListener.onClickLrcError();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move mark a touch in progress and cancel any pending hide. Down also restores a
        // hidden bar, and up schedules a new hide 3000 ms later. All of this happens only during
        // playback.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mBoolean = false;
                if (mIsPlaying) {
                    mHandler.removeMessages(2);
                    if (mLLrcController.getVisibility() == INVISIBLE) {
                        mLLrcController.setVisibility(VISIBLE);
                        mLlRootLrc.setBackgroundResource(R.drawable.bg_live_lrc);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mBoolean = false;
                if (mIsPlaying) {
                    mHandler.removeMessages(2);
                }

                break;
            case MotionEvent.ACTION_UP:
                if (mIsPlaying) {
                    mHandler.removeMessages(2);
                    mBoolean = true;
                    mHandler.sendEmptyMessageDelayed(2, 3 * 1000);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBGMStart() {
        // The first auto-hide is scheduled 3000 ms after the track starts.
        mHandler.sendEmptyMessageDelayed(2, 3 * 1000);
        mLottiePlaying.playAnimation();
        mIsPlaying = true;
        if (mListener != null) {
            mListener.isPlaying(true);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBGMProgress(long progress, long duration) {
        // A new snapshot goes out per callback. Posting it lets the views change on the Handler's
        // looper rather than inside the callback.
        mPlayProgress = new MusicPlayProgress(progress, duration);
        Message message = Message.obtain();
        message.what = PROGRESS_INFO;
        message.obj = mPlayProgress;
        mHandler.sendMessage(message);
    }

    private String mLrcInfo;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBGMComplete(int errorCode) {
        // Error code 0 counts as normal completion and resets the animation, lyrics, bar and time.
        // Any other code shows a toast and leaves the display as it was.
        if (errorCode == 0) {
            mLottiePlaying.cancelAnimation();
            mLtvLrcFirst.setText("");
            mLtvLrcSecond.setText("");
            mPbMusic.setProgress(0);
            mTvPlayTime.setText("00:00/00:00");
        } else {
            Toasty.info(getContext(), "播放错误").show();
        }
        mIsPlaying = false;
        if (mListener != null) {
            mListener.isPlaying(false);
        }
        // Once playback stops the bar stays visible, so any pending hide is cancelled.
        mHandler.removeMessages(2);
        mLLrcController.setVisibility(VISIBLE);
        // The completion text only replaces a message view that is INVISIBLE; a GONE or VISIBLE
        // view is left alone.
        if (mTvEmpty.getVisibility() == INVISIBLE) {
            mTvEmpty.setText("播放完成");
            mTvEmpty.setVisibility(VISIBLE);
        }

        if (mListener != null) {
            mListener.playFinish();
        }

    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @SuppressLint("SetTextI18n")
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case PROGRESS_INFO: {
                    MusicPlayProgress info = (MusicPlayProgress) (message.obj);
                    long duration = info.getDuration();
                    long progress = info.getProgress();
                    seekLrcToTime(progress);
                    // Percent of the track played: 45000 ms of 180000 ms gives 25.
                    mPbMusic.setProgress((int) (progress * 100f / duration));
                    String s = timeParse(info.getProgress());
                    String max = timeParse(info.getDuration());
                    // Shows, for example, "00:45/03:00".
                    mTvPlayTime.setText(s + "/" + max);

                }
                break;
                case 2: {
                    // 无操作时隐藏控制栏
                    if (mBoolean) {
                        mLLrcController.setVisibility(INVISIBLE);
                        mLlRootLrc.setBackgroundResource(R.drawable.bg_no_live_lrc);
                    } else {
                        mHandler.removeMessages(2);
                    }
                }
                break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Text last recorded as the current line and as the following line, compared so that the views
     * are only swapped when the line really changes.
     */
    private String mLrcFirst;
    private String mLrcSecond;

    public void reloadLrc() {
        if (mPlayProgress != null) {
            seekLrcToTime(mPlayProgress.getProgress());
        }
    }

    /**
     * Finds the row whose interval holds the progress: at or after its start and before the next
     * row's start, or strictly after the last row's start. With starts 0, 5000 and 9000, progress
     * 6000 picks the second row with the third as next. Progress before the first start matches
     * nothing and leaves the display unchanged.
     */
    public void seekLrcToTime(long progress) {
        if (mLrcRows == null || mLrcRows.size() == 0)
            return;
        for (int i = 0; i < mLrcRows.size(); i++) {
            LrcRow current = mLrcRows.get(i);
            LrcRow next = i == mLrcRows.size() - 1 ? null : mLrcRows.get(i + 1);
            //居于中间  或者晚于最后一个
            if (!(progress >= current.startTime && next != null && progress < next.startTime)
                    && !(progress > current.startTime && next == null)) {
                continue;
            }
            //上一个tag
            Object firstTag = mLtvLrcFirst.getTag();
            Object secondTag = mLtvLrcSecond.getTag();
            String seekContent = current.content;

            //首次显示
            if (firstTag == null && secondTag == null) {
                mLtvLrcFirst.setTag(1);
                mLtvLrcSecond.setTag(0);
                LogUtils.wTag("显示歌词===", current.content);
            } else {
                Integer firstIndex = (Integer) firstTag;
                Integer secondIndex = (Integer) secondTag;
                // The two views leapfrog. When the first view is marked current and the line has
                // changed, the second view takes the current line and is selected, and the first
                // shows the next line.
                if (firstIndex != null && firstIndex == 1 && !TextUtils.equals(mLrcFirst, seekContent)) {
                    //第一个歌词存在，并且不等于最新的滚动歌词
                    mLtvLrcFirst.setTag(0);
                    mLtvLrcSecond.setTag(1);
                    mLtvLrcFirst.setSelected(false);
                    //替换第一条歌词，递补
                    mLtvLrcSecond.setText(current.content);

                    if (next != null) {

                        mLtvLrcFirst.setText(next.content);
                        mLtvLrcSecond.setSelected(true);
                    }
                } else {
                    //第一个歌词如果被滚走了。  或者第一次执行
                    if (next != null && !TextUtils.equals(mLrcSecond, next.content) && secondIndex != null && secondIndex == 1) {
                        mLtvLrcFirst.setTag(1);
                        mLtvLrcSecond.setTag(0);
                        mLtvLrcFirst.setSelected(true);

                        //替换并递补歌词
                        mLtvLrcFirst.setText(current.content);
                        mLtvLrcSecond.setText(next.content);
                        mLtvLrcSecond.setSelected(false);

                    }
                }
                //记录当前显示的歌词
                if (!TextUtils.equals(mLrcFirst, seekContent)) {
                    mLrcFirst = seekContent;
                }
                if (next != null && !TextUtils.equals(mLrcSecond, next.content)) {
                    mLrcSecond = next.content;
                }
            }
            break;
        }
    }

    /**
     * Rounds to the nearest second and formats as mm:ss, zero-padding each part. For example,
     * 125600 ms becomes 126 s and "02:06". Minutes are not capped, so 6000000 ms gives "100:00".
     */
    public String timeParse(long duration) {
        String time = "";
        long totalSeconds = Math.round((double) duration / 1000);
        long minute = totalSeconds / 60;
        long second = totalSeconds % 60;
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    /**
     * Lets callers change the play state, which gates auto-hide, and passes it on to the listener.
     */
    public void isPlaying(boolean isPlaying) {
        mIsPlaying = isPlaying;
        if (mListener != null) {
            mListener.isPlaying(isPlaying);
        }
    }

    private LrcControllerListener mListener;

    /**
     * Receives the four button clicks, the end of playback and each change of play state.
     */
    public interface LrcControllerListener {

        void onClickSongAgain();

        void onClickSongEnd();

        void onClickSoundEffect();

        void onClickLrcError();

        void playFinish();

        void isPlaying(boolean isPlaying);
    }


}
