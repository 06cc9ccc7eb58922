/*
 * Binds a list of InfoItem rows into one section of a vlayout DelegateAdapter, choosing one of
 * fourteen row styles from each item's listType string and mapping that style to a layout resource
 * and a holder class. Holders fill titles, sources, publish times and pictures, and picture
 * loading gives way to a fixed placeholder when the data-saving preference read at construction is
 * on. Voice rows share one MediaPlayer, one Timer-driven progress label and the fields
 * playingPosition, playState and playedSeconds. Each tap goes through playAudio, which creates,
 * pauses, resumes or replaces the player. The per-second task (when playback ends) and the player
 * error callbacks clear every item's selected flag and redraw the list, and row clicks go to an
 * optional OnItemClickListener.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtil;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.rx.CenteredImageSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each row's style is resolved in three steps: getItemViewType maps the item, getItemLayoutRes
 * picks the layout and createViewHolder picks the holder class. Adding or renumbering a style
 * means changing all three together.
 */
public class InfoListNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setOnItemClickListener is called, and row clicks are dropped while it is null.
     */
    protected OnItemClickListener itemClickListener = null;

    /**
     * setItems replaces this reference with the caller's own list, while addItems appends to
     * whichever list is held at the time.
     */
    protected List<InfoItem> items = new ArrayList<>();

    /**
     * Read once in the constructor, so a later change to the preference does not reach an adapter
     * that already exists.
     */
    private boolean saveFlowEnabled;//是否开启设置流量模式
    /**
     * Created on the first voice tap and replaced when a different row is tapped; a single player
     * serves every voice row of this adapter.
     */
    private MediaPlayer mediaPlayer;//语音播放器
    /**
     * Created together with timer by startProgressTimer and cleared together with it by
     * stopTimers; while it is non-null, startProgressTimer schedules nothing new.
     */
    private TimerTask timerTask;//语音条播放进度
    private Timer timer;
    private Activity activity;
    /**
     * Length of the held audio in whole seconds, taken when the player is prepared: getDuration in
     * milliseconds divided by 1000, so 95800 gives 95.
     */
    private int audioDuration;
    /**
     * Adapter position whose audio the player holds, or -1 for none; playAudio compares it with
     * the tapped position to choose between pause/resume and replacing the player.
     */
    private int playingPosition = -1;
    /**
     * playAudio pauses only from 1 and resumes only from 2; with 0 a repeat tap on the same row
     * changes nothing.
     */
    private int playState = 0;//0代表未播放，1代表正在播放，2代表播放暂停
    /**
     * Refreshed on each timer tick from the player position and kept while paused, so a redraw of
     * the selected row can show the frozen progress.
     */
    private int playedSeconds = 0;//播放了多少秒
    /**
     * Handed back unchanged by onCreateLayoutHelper, which is how vlayout learns the layout of
     * this section.
     */
    protected LayoutHelper layoutHelper;

    //MIS定义的信息列表样式
    private final int TYPE_ONLY_TITLE = 0; //仅标题1
    /**
     * The constants run from 0 to 13, each one less than the listType string it comes from, so
     * listType "2" gives TYPE_TIME = 1, as the trailing numbers in these comments show.
     */
    private final int TYPE_TIME = 1;//标题+发布时间2
    private final int TYPE_SUBTEXT = 2;//标题+发布时间+子信息3
    private final int TYPE_ONE_PIC = 3;//标题+来源+发布时间+1图(左)4
    private final int TYPE_RIGHT_PIC = 4;//标题+来源+发布时间+1图(右)5
    private final int TYPE_THREE_PIC = 5;//标题+来源+发布时间+3图6
    private final int TYPE_BIG_PIC = 6;//标题+来源+发布时间+1大图7
    private final int TYPE_LEFT_ONE_RIGHT_TWO = 7;//标题+来源+发布时间+1大图(左)2小图(右)8
    private final int TYPE_LEFT_TWO_RIGHT_ONE = 8;//标题+来源+发布时间+2小图(左)1大图(右)9
    private final int TYPE_LEFT_PIC_ALT = 9;//标题+来源+发布时间+1图(左)+评论数10
    private final int TYPE_BIG_VIDEO = 10;//标题+来源+发布时间+1视频（宽满屏）11
    private final int TYPE_LEFT_VIDEO = 11;//标题+来源+发布时间+1视频(左)12
    private final int TYPE_TAG = 12;//标题+来源+发布时间+1图(左)+tag标签13
    private final int TYPE_VOICE = 13;//标题+来源+发布时间+1图(左)+语音播放14

    /**
     * activity supplies drawables and the data source context for the player, and it posts timer
     * ticks to the UI thread.
     */
    public InfoListNewAdapter(LayoutHelper layoutHelper, Activity activity) {
        this.layoutHelper = layoutHelper;
        this.activity = activity;
        // A missing preference counts as false, so pictures are loaded by default.
        saveFlowEnabled = PreferenceHelper.getInstance().getBoolean("issetting_saveflowopen", false);
    }

    /**
     * Builds mm:ss/mm:ss with each part padded to two digits; 75 and 200 seconds give 01:15/03:20.
     * Minutes never roll into hours, so 6000 seconds gives 100:00.
     */
    private String formatTime(int currentSeconds, int totalSeconds) {
        String currentMinuteString = String.valueOf(currentSeconds / 60);
        String currenMinute = currentMinuteString.length() == 1 ? "0" + currentMinuteString : currentMinuteString;
        String currentSecondString = String.valueOf(currentSeconds % 60);
        String currenSecond = currentSecondString.length() == 1 ? "0" + currentSecondString : currentSecondString;
        String totalMinuteString = String.valueOf(totalSeconds / 60);
        String totalMinute = totalMinuteString.length() == 1 ? "0" + totalMinuteString : totalMinuteString;
        String totalSecondString = String.valueOf(totalSeconds % 60);
        String totalSecond = totalSecondString.length() == 1 ? "0" + totalSecondString : totalSecondString;
        String playString = currenMinute + ":" + currenSecond + "/" + totalMinute + ":" + totalSecond;
        return playString;
    }

    /**
     * With data saving off, the URL goes to ImageLoaderBuilder with general_default_imagebg3_2 as
     * placeholder and error image; with it on, no request is made and that drawable is set
     * directly. Holders pass an empty string, not null, when an item has no picture.
     */
    private void loadImage(ImageView imageView, String url) {
        if (!saveFlowEnabled) {
            new ImageLoaderBuilder().into(imageView)
                    .load(url)
                    .defaultOptions()
                    .placeholder(R.drawable.general_default_imagebg3_2)
                    .error(R.drawable.general_default_imagebg3_2)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * Same flow as loadImage but with general_default_imagebg2_1; used for the large picture row
     * and for the video thumbnail.
     */
    private void loadThumbnail(ImageView imageView, String url) {
        if (!saveFlowEnabled) {
            new ImageLoaderBuilder().into(imageView)
                    .load(url)
                    .defaultOptions()
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .error(R.drawable.general_default_imagebg2_1)
                    .show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    /**
     * Handles a tap on a voice row in three ways. With no player yet, it creates one and prepares
     * it. On the row already held, it toggles pause and resume. On another row, it releases the
     * old player and prepares a new one. Every path that does not return early ends by recording
     * the tapped position.
     */
    private void playAudio(String audioUrl, int position, ImageView playIv, TextView playTime) {
        Uri audioHttp = Uri.parse(audioUrl);
        // First tap ever: preparation is asynchronous, so starting playback, the progress timer
        // and marking the row selected all wait for the prepared callback.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(activity, audioHttp);
            } catch (IOException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                // A player whose address can't be opened can't be prepared: nothing plays.
                return;
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                // Skips a callback from a player that a tap on another row has already replaced,
                // so an old prepare cannot start or change the state of the current one.
                if (mediaPlayer != this.mediaPlayer) {
                    return;
                }
                this.mediaPlayer.start();
                // Integer division drops the fraction, so a 95800 ms clip counts as 95 seconds,
                // and the timer task compares against that truncated value.
                audioDuration = this.mediaPlayer.getDuration() / 1000;
                playState = 1;
                playedSeconds = 0;
                startProgressTimer(playTime);
                // A playing row shows audio_state_stop; VoiceHolder.bind gives paused selected
                // rows audio_state_initial and unselected rows audio_state_playing.
                playIv.setImageResource(R.drawable.audio_state_stop);
                // The bound check skips selection if the list shrank below the tapped position
                // while the player was preparing.
                if (position < items.size()) {
                    items.get(position).selected = true;
                }
            });
            // On any player error the player is reset, every row is deselected and redrawn, and
            // playingPosition is cleared, so the next tap on any row takes the replace path.
            // Returning false also lets MediaPlayer call its completion listener, which none of
            // this code sets.
            mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
                this.mediaPlayer.reset();
                playState = 0;
                for (InfoItem item : items) {
                    item.selected = false;
                }
                playedSeconds = 0;
                notifyDataSetChanged();
                playingPosition = -1;
                ToastUtils.showShort("音频播放失败");
                return false;
            });
        } else {
            // Same row tapped again: state 1 pauses and state 2 resumes. State 0 here means
            // preparation has not finished yet, and the tap is ignored.
            if (position == playingPosition) {
                if (playState == 1) {
                    mediaPlayer.pause();
                    playState = 2;
                    playIv.setImageResource(R.drawable.audio_state_initial);
                    // Pausing cancels and nulls the timer, so the resume branch gets a fresh Timer
                    // from startProgressTimer; a cancelled java.util.Timer cannot schedule again.
                    stopTimers();
                } else if (playState == 2) {
                    mediaPlayer.start();
                    playState = 1;
                    playIv.setImageResource(R.drawable.audio_state_stop);
                    startProgressTimer(playTime);
                }
            } else {
                // A different row was tapped. The old player is stopped if it is currently
                // playing and then released, and a fresh player is then prepared for the new URL.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // The new instance is assigned before its listeners are attached, so the identity
                // checks in those listeners ignore anything the released player still reports.
                mediaPlayer.release();
                // Stops the progress task that was writing into the previous row's label.
                stopTimers();
                playState = 0;
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(activity, audioHttp);
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    // A player whose address can't be opened can't be prepared: nothing plays and
                    // no row stays selected.
                    for (InfoItem item : items) {
                        item.selected = false;
                    }
                    // With playingPosition -1, the next tap on any row takes this replace path
                    // again and releases the unprepared player left here.
                    playingPosition = -1;
                    notifyDataSetChanged();
                    return;
                }
                mediaPlayer.prepareAsync();
                // Unlike the first-tap callback, this one starts no timer itself: it deselects
                // every item, marks only the tapped one, and redraws. VoiceHolder.bind then sees
                // the selected row while the player is playing and starts the progress timer on
                // that row's label.
                mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    if (mediaPlayer != this.mediaPlayer) {
                        return;
                    }
                    this.mediaPlayer.start();
                    audioDuration = this.mediaPlayer.getDuration() / 1000;
                    playState = 1;
                    for (InfoItem item : items) {
                        item.selected = false;
                    }
                    if (position < items.size()) {
                        items.get(position).selected = true;
                    }
                    playedSeconds = 0;
                    notifyDataSetChanged();
                });
                // Same recovery as the first-tap error listener, without the toast.
                mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
                    this.mediaPlayer.reset();
                    playState = 0;
                    for (InfoItem item : items) {
                        item.selected = false;
                    }
                    playedSeconds = 0;
                    playingPosition = -1;
                    notifyDataSetChanged();
                    return false;
                });
            }
        }
        // Stored as soon as the tap is handled, before preparation finishes, so a second tap on
        // the same row during preparation finds state 0 and does nothing.
        playingPosition = position;
    }

    /**
     * Adds two leading spaces to the title and, for infoType strings "5" through "9", puts an icon
     * span over the first space, which leaves one space between the icon and the text. For "7" the
     * icon depends on whether poiType is "3". Any other infoType, including null, gets the bare
     * title without the spaces.
     */
    private void setTitleWithIcon(String infoType, String poiType, String title, TextView titleTv) {
        String titleText = "  " + title;
        SpannableString spannableString = new SpannableString(titleText);
        Drawable iconDrawable;
        if ("5".equals(infoType)) {
            iconDrawable = ContextCompat.getDrawable(activity, R.drawable.info_link_icon);
        } else if ("6".equals(infoType)) {
            iconDrawable = ContextCompat.getDrawable(activity, R.drawable.info_video_icon);
        } else if ("7".equals(infoType)) {
            if ("3".equals(poiType)) {
                iconDrawable = ContextCompat.getDrawable(activity, R.drawable.info_lbsstreet_icon);
            } else {
                iconDrawable = ContextCompat.getDrawable(activity, R.drawable.info_lbsmap_icon);
            }
        } else if ("8".equals(infoType) || "9".equals(infoType)) {
            iconDrawable = ContextCompat.getDrawable(activity, R.drawable.info_topic_icon);
        } else {
            iconDrawable = null;
            titleTv.setText(title);
        }
        if (iconDrawable != null) {
            // ImageSpan draws its drawable inside its bounds, so they are set to the drawable's
            // intrinsic size before the span is made.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            CenteredImageSpan ispan = new CenteredImageSpan(iconDrawable, -100);
            // The span covers index 0 only, the first of the two added spaces.
            spannableString.setSpan(ispan, 0, " ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            titleTv.setText(spannableString);
        }
    }

    /**
     * Cancels and nulls both objects so that the next startProgressTimer builds new ones; when
     * both are already null it does nothing.
     */
    private void stopTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * TYPE_ONE_PIC and TYPE_LEFT_PIC_ALT share the left-picture layout, and any value outside the
     * constants falls back to the title-only layout.
     */
    public int getItemLayoutRes(int viewType) {
        if (viewType == TYPE_ONLY_TITLE) { //仅标题1
            return R.layout.infolist_item_onlytitle;
        } else if (viewType == TYPE_TIME) {//标题+发布时间2
            return R.layout.infolist_item_titletime;
        } else if (viewType == TYPE_SUBTEXT) {//标题+发布时间+子信息3
            return R.layout.infolist_item_nopic;
        } else if (viewType == TYPE_ONE_PIC || viewType == TYPE_LEFT_PIC_ALT) {//标题+来源+发布时间+1图(左)4,10
            return R.layout.infolist_item_leftpic;
        } else if (viewType == TYPE_RIGHT_PIC) {//标题+来源+发布时间+1图(右)5
            return R.layout.infolist_item_rightpic;
        } else if (viewType == TYPE_THREE_PIC) {//标题+来源+发布时间+3图6
            return R.layout.infolist_item_threepic;
        } else if (viewType == TYPE_BIG_PIC) {//标题+来源+发布时间+1大图7
            return R.layout.infolist_item_bigpic;
        } else if (viewType == TYPE_LEFT_ONE_RIGHT_TWO) {//标题+来源+发布时间+1大图(左)2小图(右)8
            return R.layout.infolist_item_leftonerighttwo;
        } else if (viewType == TYPE_LEFT_TWO_RIGHT_ONE) {//标题+来源+发布时间+2小图(左)1大图(右)9
            return R.layout.infolist_item_lefttworightone;
        } else if (viewType == TYPE_BIG_VIDEO) {//标题+来源+发布时间+1大视频11
            return R.layout.infolist_item_bigvideo;
        } else if (viewType == TYPE_LEFT_VIDEO) {//标题+来源+发布时间+1视频(左)12
            return R.layout.infolist_item_leftvideo;
        } else if (viewType == TYPE_TAG) {//标题+来源+发布时间+1图(左)+tag标签13
            return R.layout.infolist_item_tag;
        } else if (viewType == TYPE_VOICE) {//标题+来源+发布时间+1图(左)+语音播放14
            return R.layout.infolist_item_leftpic_audio;
        } else { //仅标题
            return R.layout.infolist_item_onlytitle;
        }
    }

    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == TYPE_ONLY_TITLE) { //仅标题1
            return new OnlyTitleHolder(itemView);
        } else if (viewType == TYPE_TIME) {//标题+发布时间2
            return new TimeHolder(itemView);
        } else if (viewType == TYPE_SUBTEXT) {//标题+发布时间+子信息3
            return new SubtextHolder(itemView);
        } else if (viewType == TYPE_ONE_PIC || viewType == TYPE_RIGHT_PIC || viewType == TYPE_LEFT_PIC_ALT) {//标题+来源+发布时间+1图4,5,10
            return new OnePicHolder(itemView);
        } else if (viewType == TYPE_THREE_PIC) {//标题+来源+发布时间+3图6
            return new ThreePicHolder(itemView);
        } else if (viewType == TYPE_BIG_PIC) {//标题+来源+发布时间+1大图7
            return new BigPicHolder(itemView);
        } else if (viewType == TYPE_LEFT_ONE_RIGHT_TWO || viewType == TYPE_LEFT_TWO_RIGHT_ONE) {//标题+来源+发布时间+1大图2小图8,9
            return new OneAndTwoPicHolder(itemView);
        } else if (viewType == TYPE_BIG_VIDEO) {//标题+来源+发布时间+1大视频11
            return new BigVideoHolder(itemView);
        } else if (viewType == TYPE_LEFT_VIDEO) {//标题+来源+发布时间+1视频(左)12
            return new LeftVideoHolder(itemView);
        } else if (viewType == TYPE_TAG) {//标题+来源+发布时间+1图(左)+tag标签13
            return new TagHolder(itemView);
        } else if (viewType == TYPE_VOICE) {//标题+来源+发布时间+1图(左)+语音播放14
            return new VoiceHolder(itemView);
        } else { //仅标题
            return new OnlyTitleHolder(itemView);
        }
    }

    /**
     * Returns the held list itself; changes made through it reach the RecyclerView only with a
     * later notify call.
     */
    public List<InfoItem> getItems() {
        return items;
    }

    //定时器。每隔一秒获取播放器的播放进度
    public void startProgressTimer(TextView playTime) {
        // Nothing is scheduled while a task exists, so a caller that wants progress written to
        // another label must call stopTimers first, as VoiceHolder.bind does. The task keeps
        // writing to the playTime view given when it was created.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's own thread, so reading the player,
                    // changing adapter state and touching views are all posted to the UI thread.
                    activity.runOnUiThread(() -> {
                        if (mediaPlayer != null) {
                            playedSeconds = mediaPlayer.getCurrentPosition() / 1000;
                        }
                        // For example, 30 seconds played of a 95-second clip gives 00:30/01:35.
                        String text = formatTime(playedSeconds, audioDuration);
                        // Both values are whole seconds. Playback counts as finished once the
                        // player is no longer playing and the position has reached the truncated
                        // duration, and then every row is deselected and redrawn.
                        if (playedSeconds < audioDuration || (mediaPlayer != null && mediaPlayer.isPlaying())) {
                            playTime.setText(text);
                        } else {
                            for (InfoItem item : items) {
                                item.selected = false;
                            }
                            stopTimers();
                            playedSeconds = 0;
                            // the next tap starts the finished audio anew
                            playingPosition = -1;
                            // The redraw gives every voice row the unselected icon, and its label
                            // shows the item's getAudioTime text again.
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            // Runs first without delay and then once per second, so the label moves in
            // whole-second steps.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every row.
     */
    public void setItems(List<InfoItem> infoitems) {
        items = infoitems;
        notifyDataSetChanged();
    }

    /**
     * Acts only while audio is playing; state 2 lets a later tap on the same row resume through
     * playAudio. No row is redrawn here.
     */
    public void pauseAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playState = 2;
            stopTimers();
        }
    }

    /**
     * Appends in place, so existing rows keep their positions and playingPosition still points at
     * the same item.
     */
    public void addItems(List<InfoItem> infos) {
        items.addAll(infos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps listType "1" through "14" to the constants above, and null or any other value gives
        // TYPE_ONLY_TITLE. Only "4" and "5" check the picture: a null or empty imageUrl turns them
        // into TYPE_TIME, so listType "5" with imageUrl "" is drawn as title plus time. The other
        // picture styles keep their type with empty picture slots.
        InfoItem infoItem = items.get(position);
        String piclist = infoItem.getImageUrl();
        //MIS端定义的样式规则

        String listType = infoItem.getListType();
        if ("1".equals(listType)) {
            return TYPE_ONLY_TITLE;
        } else if ("2".equals(listType)) {
            return TYPE_TIME;
        } else if ("3".equals(listType)) {
            return TYPE_SUBTEXT;
        } else if ("4".equals(listType)) {
            if (piclist == null || "".equals(piclist)) {
                return TYPE_TIME;
            }
            return TYPE_ONE_PIC;
        } else if ("5".equals(listType)) {
            if (piclist == null || "".equals(piclist)) {
                return TYPE_TIME;
            }
            return TYPE_RIGHT_PIC;
        } else if ("6".equals(listType)) {
            return TYPE_THREE_PIC;
        } else if ("7".equals(listType)) {
            return TYPE_BIG_PIC;
        } else if ("8".equals(listType)) {
            return TYPE_LEFT_ONE_RIGHT_TWO;
        } else if ("9".equals(listType)) {
            return TYPE_LEFT_TWO_RIGHT_ONE;
        } else if ("10".equals(listType)) {
            return TYPE_LEFT_PIC_ALT;
        } else if ("11".equals(listType)) {
            return TYPE_BIG_VIDEO;
        } else if ("12".equals(listType)) {
            return TYPE_LEFT_VIDEO;
        } else if ("13".equals(listType)) {
            return TYPE_TAG;
        } else if ("14".equals(listType)) {
            return TYPE_VOICE;
        } else {
            return TYPE_ONLY_TITLE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder class rather than on the view type, so one holder binds all of
        // its styles the same way; OnePicHolder reads listType itself to tell "10" apart.
        if (holder instanceof OnlyTitleHolder) {
            ((OnlyTitleHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof TimeHolder) {
            ((TimeHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof SubtextHolder) {
            ((SubtextHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof OnePicHolder) {
            ((OnePicHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof ThreePicHolder) {
            ((ThreePicHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof BigPicHolder) {
            ((BigPicHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof OneAndTwoPicHolder) {
            ((OneAndTwoPicHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof BigVideoHolder) {
            ((BigVideoHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof LeftVideoHolder) {
            ((LeftVideoHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof TagHolder) {
            ((TagHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof VoiceHolder) {
            ((VoiceHolder) holder).bind(items.get(position), position);
        }

        // position is captured at bind time. Clicks are ignored while it is past the end of a
        // list that shrank since the bind.
        holder.itemView.setOnClickListener((view) -> {
            if (itemClickListener != null && position < items.size()) {
                itemClickListener.onItemClick(items.get(position), position);
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView attach the row itself while the parent's layout
        // params still apply to the inflated root.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutRes(viewType), parent, false);
        return createViewHolder(itemView, viewType);
    }

    //仅标题 MIS-1
    class OnlyTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv; // 标题

        public OnlyTitleHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view, so the inflated layout must contain
            // each of those ids.
            ButterKnife.bind(this, view);
        }

        /**
         * Plain text only: this row shows no type icon, unlike the holders that call
         * setTitleWithIcon.
         */
        public void bind(InfoItem item, int position) {
            titleTv.setText(item.getTitleText());
        }
    }

    //标题+发布时间 MIS-2
    class TimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv; // 标题
        @BindView(R.id.infolist_item_source)
        TextView sourceTv; // 来源
        @BindView(R.id.infolist_item_time)
        TextView timeTv;//时间

        public TimeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoItem item, int position) {

            setTitleWithIcon(item.getInfoType(), item.getPoiType(), item.getTitleText(), titleTv);

            // The source view is hidden for a null or empty source name and shown otherwise.
            sourceTv.setVisibility(StringUtils.isEmpty(item.getSourceName()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(item.getSourceName());

            if (!StringUtils.isEmpty(item.getPublishTime())) {
                // publishTime has to hold a decimal long, because Long.parseLong throws on
                // anything else; when it is empty the time view is not set in this bind.
                String publishTime = TimeUtil.formatTime(Long.parseLong(item.getPublishTime()));
                timeTv.setText(publishTime);
            }
        }
    }

    //标题+发布时间+子信息 MIS-3
    class SubtextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv; // 标题
        @BindView(R.id.infolist_item_content)
        TextView contentTv; //子信息
        @BindView(R.id.infolist_item_time)
        TextView timeTv;//时间

        public SubtextHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        public void bind(InfoItem item, int position) {

            String titleText = item.getTitleText();
            // Titles over 25 chars keep their first 25 plus an ellipsis, before setTitleWithIcon
            // adds its prefix; a 30-char title becomes 26 chars.
            if (titleText.length() > 25) {
                titleText = titleText.subSequence(0, 25) + "…";
            }

            contentTv.setText(item.getSubTitle());

            setTitleWithIcon(item.getInfoType(), item.getPoiType(), titleText, titleTv);

            if (!StringUtils.isEmpty(item.getPublishTime())) {
                String publishTime = TimeUtil.formatTime(Long.parseLong(item.getPublishTime()));
                timeTv.setText(publishTime);
            }
        }
    }

    //标题+来源+发布时间+1图 MIS-4,MIS-5,MIS-10
    class OnePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv; // 标题
        @BindView(R.id.infolist_item_source)
        TextView sourceTv; // 来源
        @BindView(R.id.infolist_item_time)
        TextView timeTv;//时间
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;//封面

        public OnePicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoItem item, int position) {

            setTitleWithIcon(item.getInfoType(), item.getPoiType(), item.getTitleText(), titleTv);

            sourceTv.setVisibility(StringUtils.isEmpty(item.getSourceName()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(item.getSourceName());

            // listType "10" uses the time view for a comment count: 3 shows "3评", and 0 or less
            // shows empty text. Every other style served by this holder shows the publish time.
            if ("10".equals(item.getListType())) {
                if (item.getCommentCount() > 0) {
                    timeTv.setText(item.getCommentCount() + "评");
                } else {
                    timeTv.setText("");
                }
            } else {
                if (!StringUtils.isEmpty(item.getPublishTime())) {
                    String publishTime = TimeUtil.formatTime(Long.parseLong(item.getPublishTime()));
                    timeTv.setText(publishTime);
                }
            }

            // Only the first of several comma-separated URLs is used, so "a.jpg,b.jpg" loads
            // a.jpg; a null or empty value becomes "".
            String picUrl = item.getImageUrl();
            if (!StringUtils.isEmpty(picUrl)) {
                if (picUrl.contains(",")) {
                    String[] split = picUrl.split(",");
                    picUrl = split[0];
                }
            } else {
                picUrl = "";
            }
            loadImage(mImageView, picUrl);
        }
    }

    //标题+来源+发布时间+3图 MIS-6
    class ThreePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv; // 标题
        @BindView(R.id.infolist_item_source)
        TextView sourceTv; // 来源
        @BindView(R.id.infolist_item_time)
        TextView timeTv;//时间
        @BindView(R.id.imageView1)
        ImageView mImageView1;//封面
        @BindView(R.id.imageView2)
        ImageView mImageView2;//封面
        @BindView(R.id.imageView3)
        ImageView mImageView3;//封面

        public ThreePicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoItem item, int position) {

            setTitleWithIcon(item.getInfoType(), item.getPoiType(), item.getTitleText(), titleTv);

            if (!StringUtils.isEmpty(item.getPublishTime())) {
                String publishTime = TimeUtil.formatTime(Long.parseLong(item.getPublishTime()));
                timeTv.setText(publishTime);
            }
            sourceTv.setVisibility(StringUtils.isEmpty(item.getSourceName()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(item.getSourceName());

            // Height only, since width is MATCH_PARENT: a third of the screen width less 44dp,
            // then two thirds of that. On a 1080 px screen at density 3, (1080 - 132) / 3 = 316
            // and 316 * 2 / 3 = 210 px high. All three views share one params object.
            int imageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44.0F)) / 3;
            imageWidth = imageWidth * 2 / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageWidth);
            mImageView1.setLayoutParams(params);
            mImageView2.setLayoutParams(params);
            mImageView3.setLayoutParams(params);

            // Up to three URLs come from the comma-separated list. Extra ones are ignored, and
            // missing ones are passed as empty strings. A value without a comma goes whole to the
            // first view. Because split drops trailing empty parts, a value like "a.jpg," gives
            // one part and clears the first URL as well.
            String imglist = item.getImageUrl();
            String img0 = imglist;
            String img1 = "";
            String img2 = "";
            if (!StringUtils.isEmpty(imglist) && imglist.contains(",")) {
                String[] splits = imglist.split(",");
                if (splits.length == 2) {
                    img0 = splits[0];
                    img1 = splits[1];
                } else if (splits.length > 2) {
                    img0 = splits[0];
                    img1 = splits[1];
                    img2 = splits[2];
                } else {
                    img0 = "";
                }
            }
            loadImage(mImageView1, img0);
            loadImage(mImageView2, img1);
            loadImage(mImageView3, img2);
        }
    }

    //标题+来源+发布时间+1大图2小图 MIS-8,MIS-9
    class OneAndTwoPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv; // 标题
        @BindView(R.id.infolist_item_source)
        TextView sourceTv; // 来源
        @BindView(R.id.infolist_item_time)
        TextView timeTv;//时间
        @BindView(R.id.bigimage)
        ImageView bigImageView;//封面图1
        @BindView(R.id.small1)
        ImageView smallOneIv;//封面图2
        @BindView(R.id.small2)
        ImageView smallTwoIv;//封面图3

        public OneAndTwoPicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoItem item, int position) {
            setTitleWithIcon(item.getInfoType(), item.getPoiType(), item.getTitleText(), titleTv);
            if (!StringUtils.isEmpty(item.getPublishTime())) {
                String publishTime = TimeUtil.formatTime(Long.parseLong(item.getPublishTime()));
                timeTv.setText(publishTime);
            }
            sourceTv.setVisibility(StringUtils.isEmpty(item.getSourceName()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(item.getSourceName());

            // The big image is two thirds of the screen width less 34dp, with height two thirds of
            // its width. Each small image is half that width and half of (big height less 10dp),
            // so two small heights plus 10dp equal the big height. At 1080 px, density 3: big 652
            // x 434, small 326 x 202.
            int bigImageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34.0F)) * 2 / 3;
            int bigImageHeiget = bigImageWidth * 2 / 3;
            int smallImageWidth = bigImageWidth / 2;
            int smallImageHeight = (bigImageHeiget - DensityUtils.dp2px(10.0F)) / 2;

            LinearLayout.LayoutParams bigParams = new LinearLayout.LayoutParams(bigImageWidth, bigImageHeiget);
            LinearLayout.LayoutParams smallParams = new LinearLayout.LayoutParams(smallImageWidth, smallImageHeight);
            bigImageView.setLayoutParams(bigParams);
            smallOneIv.setLayoutParams(smallParams);
            smallTwoIv.setLayoutParams(smallParams);

            // Same split rule as ThreePicHolder: the first URL goes to the big view, the second
            // and third to the small ones.
            String imglist = item.getImageUrl();
            String img0 = imglist;
            String img1 = "";
            String img2 = "";
            if (!StringUtils.isEmpty(imglist) && imglist.contains(",")) {
                String[] splits = imglist.split(",");
                if (splits.length == 2) {
                    img0 = splits[0];
                    img1 = splits[1];
                } else if (splits.length > 2) {
                    img0 = splits[0];
                    img1 = splits[1];
                    img2 = splits[2];
                } else {
                    img0 = "";
                }
            }
            loadImage(bigImageView, img0);
            loadImage(smallOneIv, img1);
            loadImage(smallTwoIv, img2);
        }
    }

    //标题+来源+发布时间+1大图 MIS-7
    class BigPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv; // 标题
        @BindView(R.id.infolist_item_source)
        TextView sourceTv; // 来源
        @BindView(R.id.infolist_item_time)
        TextView timeTv;//时间
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;//封面
        public BigPicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        public void bind(InfoItem item, int position) {
            // Plain title, with no type icon.
            titleTv.setText(item.getTitleText());
            sourceTv.setVisibility(StringUtils.isEmpty(item.getSourceName()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(item.getSourceName());
            if (!StringUtils.isEmpty(item.getPublishTime())) {
                String publishTime = TimeUtil.formatTime(Long.parseLong(item.getPublishTime()));
                timeTv.setText(publishTime);
            }
            String picUrl = item.getImageUrl();
            if (!StringUtils.isEmpty(picUrl)) {
                if (picUrl.contains(",")) {
                    String[] split = picUrl.split(",");
                    picUrl = split[0];
                }
                // Every "_middle" in the chosen URL becomes "_big", so x_middle.jpg loads as
                // x_big.jpg; an empty value is left as "".
                picUrl = picUrl.replaceAll("_middle", "_big");
            } else {
                picUrl = "";
            }
            // Changes the existing layout params in place, giving a height of half the screen
            // width, 540 px on a 1080 px screen.
            mImageView.getLayoutParams().height = ScreenUtils.getScreenWidth() / 2;
            loadThumbnail(mImageView, picUrl);
        }
    }

    //标题+来源+发布时间+1视频(宽满屏) MIS-11
    class BigVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv; // 标题
        @BindView(R.id.infolist_item_source)
        TextView sourceTv; // 来源
        @BindView(R.id.infolist_item_time)
        TextView timeTv;//时间
        @BindView(R.id.infolist_item_video)
        JZVideoPlayerStandard mVideo;//视频

        public BigVideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoItem item, int position) {
            titleTv.setText(item.getTitleText());
            sourceTv.setVisibility(StringUtils.isEmpty(item.getSourceName()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(item.getSourceName());
            if (!StringUtils.isEmpty(item.getPublishTime())) {
                String publishTime = TimeUtil.formatTime(Long.parseLong(item.getPublishTime()));
                timeTv.setText(publishTime);
            }
            String pciUrl = item.getImageUrl();
            if (!StringUtils.isEmpty(pciUrl)) {
                if (pciUrl.contains(",")) {
                    String[] split = pciUrl.split(",");
                    pciUrl = split[0];
                }
                pciUrl = pciUrl.replaceAll("_middle", "_big");
            } else {
                pciUrl = "";
            }
            // Player height is half of the screen width less 24dp: (1080 - 72) / 2 = 504 px at
            // density 3.
            mVideo.getLayoutParams().height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(24.0F)) / 2;
            // FULLSCREEN_ORIENTATION is a static field of the player class, so this assignment
            // applies to every JZVideoPlayerStandard in the app, not only this row.
            JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = 6;
            // The video source is the item's link URL, and the cover picture goes only to the
            // player's thumbnail view.
            mVideo.setUp(item.getLinkUrl(), 1, "");
            mVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadThumbnail(mVideo.thumbImageView, pciUrl);
        }
    }

    //标题+来源+发布时间+1视频(左) MIS-12
    class LeftVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv; // 标题
        @BindView(R.id.infolist_item_source)
        TextView sourceTv; // 来源
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;//封面
        @BindView(R.id.infolist_item_time)
        TextView timeTv;//时间

        public LeftVideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoItem item, int position) {
            // Plain title; this row has no player view and shows only the first picture URL.
            titleTv.setText(item.getTitleText());
            sourceTv.setVisibility(StringUtils.isEmpty(item.getSourceName()) ? View.GONE : View.VISIBLE);
            sourceTv.setText(item.getSourceName());
            if (!StringUtils.isEmpty(item.getPublishTime())) {
                String publishTime = TimeUtil.formatTime(Long.parseLong(item.getPublishTime()));
                timeTv.setText(publishTime);
            }

            String picUrl = item.getImageUrl();
            if (!StringUtils.isEmpty(picUrl)) {
                if (picUrl.contains(",")) {
                    String[] split = picUrl.split(",");
                    picUrl = split[0];
                }
            } else {
                picUrl = "";
            }
            loadImage(mImageView, picUrl);
        }
    }

    //标题+来源+发布时间+1图(左)+tag标签 MIS-13
    class TagHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv; // 标题
        @BindView(R.id.infolist_item_time)
        TextView timeTv;//时间
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;//封面
        @BindView(R.id.item_tag)
        TextView tagTv;//tag标签
        public TagHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(InfoItem item, int position) {
            titleTv.setText(item.getTitleText());
            if (!StringUtils.isEmpty(item.getPublishTime())) {
                String publishTime = TimeUtil.formatTime(Long.parseLong(item.getPublishTime()));
                timeTv.setText(publishTime);
            }
            String tagColor = item.getTagColor();
            String tagName = item.getTagName();
            // The tag shows only for a non-null, non-empty name. Color.parseColor accepts forms
            // such as "#RRGGBB" and "#AARRGGBB", and null or any other text throws and is caught
            // below.
            if (tagName != null && !tagName.equals("")) {
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText(tagName);
                try {
                    tagTv.setTextColor(Color.parseColor(tagColor));
                } catch (RuntimeException e) {
                    // a missing or malformed color leaves the tag in the layout's color
                }
            } else {
                tagTv.setVisibility(View.GONE);
            }
            String picUrl = item.getImageUrl();
            if (!StringUtils.isEmpty(picUrl)) {
                if (picUrl.contains(",")) {
                    String[] split = picUrl.split(",");
                    picUrl = split[0];
                }
            } else {
                picUrl = "";
            }
            loadImage(mImageView, picUrl);
        }
    }

    //标题+来源+发布时间+1图(左)+语音播放 MIS-14
    class VoiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv; // 标题
        @BindView(R.id.infolist_item_time)
        TextView timeTv;//时间
        @BindView(R.id.infolist_item_image)
        ImageView mImageView;//封面
        @BindView(R.id.iv_audio)
        ImageView iv_audio;//音频图标
        @BindView(R.id.audio_longtime)
        TextView longtime;//音频时长
        @BindView(R.id.rl_iv_audio)
        RelativeLayout rl_iv_audio;//点击区域

        public VoiceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The click handler captures position and this holder's icon and label views, and
         * playAudio and the progress timer then update those views directly.
         */
        public void bind(InfoItem item, int position) {
            titleTv.setText(item.getTitleText());
            if (!StringUtils.isEmpty(item.getPublishTime())) {
                String publishTime = TimeUtil.formatTime(Long.parseLong(item.getPublishTime()));
                timeTv.setText(publishTime);
            }
            String picUrl = item.getImageUrl();
            if (!StringUtils.isEmpty(picUrl)) {
                if (picUrl.contains(",")) {
                    String[] split = picUrl.split(",");
                    picUrl = split[0];
                }
            } else {
                picUrl = "";
            }
            loadImage(mImageView, picUrl);
            longtime.setText(item.getAudioTime());
            // Network and URL are checked on every tap, and when either is missing a toast is
            // shown and no player state changes.
            rl_iv_audio.setOnClickListener((v) -> {
                String dialogMes = "";
                if (NetworkUtils.isConnected()) {
                    if (!StringUtils.isEmpty(item.getAudioUrl())) {
                        playAudio(item.getAudioUrl(), position, iv_audio, longtime);
                    } else {
                        dialogMes = "音频文件不存在";
                        ToastUtils.showShort(dialogMes);
                    }
                } else {
                    dialogMes = "当前网络不给力";
                    ToastUtils.showShort(dialogMes);
                }
            });
            // Selected marks the held row. While it plays, the timer is stopped and restarted so
            // it writes into this holder's label. While paused, the label shows the frozen
            // mm:ss/mm:ss built from playedSeconds and audioDuration.
            if (item.selected) {
                if (mediaPlayer.isPlaying()) {
                    iv_audio.setImageResource(R.drawable.audio_state_stop);
                    stopTimers();
                    startProgressTimer(longtime);
                } else {
                    iv_audio.setImageResource(R.drawable.audio_state_initial);
                    String text = formatTime(playedSeconds, audioDuration);
                    longtime.setText(text);
                    stopTimers();
                }
            } else {
                // An unselected row keeps the audio time text set above, with the
                // audio_state_playing icon.
                iv_audio.setImageResource(R.drawable.audio_state_playing);
            }
        }
    }

    /**
     * Gets the item and the adapter position captured when its row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(InfoItem item, int position);
    }
}
