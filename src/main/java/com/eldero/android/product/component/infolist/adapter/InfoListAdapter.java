/*
 * Binds a list of InfoItem records to list rows, choosing one of fifteen row layouts from each
 * item's list type and filling in titles, times, source names, images, a video player or an audio
 * control. getView first calls getItemViewType, which also refreshes the saveFlowOpen preference
 * that the image loaders read. It then either reuses a recycled row through its holder tag or
 * inflates a new one. Audio rows share one static MediaPlayer with playingPosition, playState, the
 * items' selected flags and a one-second Timer that writes elapsed and total time into the row's
 * TextView; playback changes end in notifyDataSetChanged so rows redraw from that shared state.
 * Taps on a more row go to the ColumnClickListener set by the caller.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtil;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.rx.ViewCacheUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 栏目适配器
 */
@SuppressLint("NewApi")
public class InfoListAdapter extends BaseAdapter {

    /**
     * Context used to inflate layouts, resolve colors and post timer ticks to the UI thread
     * through runOnUiThread.
     */
    private Activity activity;
    /**
     * Boxed flag read from the "issetting_saveflowopen" preference in getItemViewType; while it is
     * true the image loaders set only the default drawable and fetch nothing. It starts null, so
     * loadImage and loadBigImage need getItemViewType to have run first, because unboxing null
     * throws.
     */
    private Boolean saveFlowOpen;
    /**
     * Receives the column id when the link on a TYPE_MORE row is tapped; getView calls it without
     * a null check.
     */
    private ColumnClickListener columnClickListener;

    /**
     * View type ids 0 to 14 returned by getItemViewType; they must stay dense and below
     * getViewTypeCount, because ListView uses them as indexes into its recycle bins.
     */
    private final int TYPE_ONLY_TITLE = 0;//标题
    private final int TYPE_TITLE_TIME = 1;//有标题，有时间
    private final int TYPE_NO_PIC = 2;//无图
    private final int TYPE_LEFT_PIC = 3;//左图右文
    private final int TYPE_RIGHT_PIC = 4;//右图左文
    private final int TYPE_THREE_PIC = 5;//三张图片显示
    private final int TYPE_BIG_PIC = 6;//一张大图
    private final int TYPE_LEFT_ONE_RIGHT_TWO = 7;//左一大 右两小
    private final int TYPE_LEFT_TWO_RIGHT_ONE = 8;//左两小 有一大
    private final int TYPE_LEFT_PIC_COUNT = 9;//左图右文 左侧有阅读的数量
    private final int TYPE_BIG_VIDEO = 10;//大视频
    private final int TYPE_LEFT_VIDEO = 11;//左视频
    private final int TYPE_TAG = 12;//有标签
    private final int TYPE_AUDIO = 13;//音频
    private final int TYPE_MORE = 14;//更多
    /**
     * Backing list; setItems replaces the reference and addItems appends to whatever list is held,
     * so after setItems the caller's list itself is changed.
     */
    private List<InfoItem> items = new ArrayList<>();

    /**
     * Static, so one player is shared by every adapter instance; starting a different row's audio
     * releases it and creates a new one.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Index of the row whose audio was last requested, or -1 for none; playAudio compares it with
     * the tapped position to choose between pause/resume and switching tracks.
     */
    private int playingPosition = -1;
    /**
     * Only a tap on the row at playingPosition reads it: 1 pauses, 2 resumes and 0 does nothing.
     */
    private int playState = 0;// 0:未播放 1：播放中 2：暂停中
    /**
     * Timer and task exist together while the progress display runs; stopTimer nulls both so that
     * startTimer can build a fresh pair.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Elapsed and total playback in whole seconds, each from milliseconds divided by 1000;
     * formatTime renders them, and the tick resets the display once the elapsed count reaches the
     * total.
     */
    private int currentSeconds = 0;
    private int totalSeconds;

    public InfoListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Renders two second counts as "mm:ss/mm:ss", padding each part to two digits. Example: 75 and
     * 200 give "01", "15", "03" and "20", so "01:15/03:20". Minutes are not capped at 59, so 6000
     * seconds shows "100:00".
     */
    private String formatTime(int currentTime, int totalTime) {
        String a = String.valueOf(currentTime / 60);
        if (a.length() == 1) {
            a = "0" + a;
        }
        String b = String.valueOf(currentTime % 60);
        if (b.length() == 1) {
            b = "0" + b;
        }
        String c = String.valueOf(totalTime / 60);
        if (c.length() == 1) {
            c = "0" + c;
        }
        String d = String.valueOf(totalTime % 60);
        if (d.length() == 1) {
            d = "0" + d;
        }
        return a + ":" + b + "/" + c + ":" + d;
    }

    /**
     * Loads a thumbnail with the 3:2 default drawable as placeholder and error image. With
     * saveFlowOpen true no request is made and only the default drawable is set, which also
     * replaces whatever a recycled view showed.
     */
    private void loadImage(ImageView mImageView, String url) {//设置加载默认图片
        if (!saveFlowOpen) {
            new ImageLoaderBuilder()
                    .setImageView(mImageView)
                    .setUrl(url)
                    .setPlaceHolder(R.drawable.general_default_imagebg3_2)
                    .setError(R.drawable.general_default_imagebg3_2)
                    .show();
        } else {
            mImageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }

    /**
     * Works like loadImage but with the 2:1 default drawable, used for the full-width picture and
     * the video thumbnail, whose height is half their width.
     */
    private void loadBigImage(ImageView mImageView, String url) {//设置加载默认图片
        if (!saveFlowOpen) {
            new ImageLoaderBuilder()
                    .setImageView(mImageView)
                    .setUrl(url)
                    .setPlaceHolder(R.drawable.general_default_imagebg2_1)
                    .setError(R.drawable.general_default_imagebg2_1)
                    .show();
        } else {
            mImageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    /**
     * Shows either an icon or text in the time view. Info types "5" to "9" show a type icon with
     * empty text, type "7" picks the street icon only when poiType is "3", and any other type
     * shows the given time text with no icon.
     */
    private void setTypeIcon(String infoType, String poiType, String textView, TextView timeImage) {
        if ("5".equals(infoType)) {
            timeImage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_link_icon, 0, 0, 0);
            timeImage.setText("");
        } else if ("6".equals(infoType)) {
            timeImage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_video_icon, 0, 0, 0);
            timeImage.setText("");
        } else if ("7".equals(infoType)) {
            if ("3".equals(poiType)) {
                timeImage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsstreet_icon, 0, 0, 0);
            } else {
                timeImage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsmap_icon, 0, 0, 0);
            }
            timeImage.setText("");
        } else if ("8".equals(infoType) || "9".equals(infoType)) {
            timeImage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_topic_icon, 0, 0, 0);
            timeImage.setText("");
        } else {
            // Clearing the drawable matters because rows are recycled: without it, a row that
            // earlier held a link item would keep the link icon beside plain time text.
            timeImage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            timeImage.setText(textView);
        }
    }

    /**
     * Returns the live list, not a copy, so a caller who changes it must call notifyDataSetChanged
     * for the change to show.
     */
    public List<InfoItem> getItems() {
        return items;
    }

    /**
     * Cancels and nulls both objects; a cancelled Timer cannot schedule again, so startTimer
     * relies on these nulls to create a new one.
     */
    private void stopTimer() {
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
     * Starts a one-second tick that writes progress into the given TextView. Nothing is created
     * while timer and timerTask are non-null, so a second call does not rebind to a new view;
     * getView therefore calls stopTimer first when a redrawn row has a new TextView.
     */
    public void startTimer(TextView time) {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs its task on a background thread, so the view update and the
                    // adapter state changes are posted to the UI thread.
                    activity.runOnUiThread(() -> {
                        if (mediaPlayer != null) {
                            // Reading the position from the player keeps the count right across
                            // pause and resume; for example 61500 ms becomes 61 seconds.
                            currentSeconds = mediaPlayer.getCurrentPosition() / 1000;
                        }
                        String timeFormat = formatTime(currentSeconds, totalSeconds);
                        // While the player is playing, the text keeps updating even if the rounded
                        // count has reached the total; once the count reaches totalSeconds and the
                        // player has stopped, the display is reset instead.
                        if (currentSeconds < totalSeconds || (mediaPlayer != null && mediaPlayer.isPlaying())) {
                            time.setText(timeFormat);
                        } else {
                            // Clearing every selected flag makes the redraw below give each audio
                            // row the idle icon and its own length text.
                            for (InfoItem item : items) {
                                item.selected = false;
                            }
                            stopTimer();
                            currentSeconds = 0;
                            // the next tap starts the finished audio anew
                            playingPosition = -1;
                            notifyDataSetChanged();
                        }

                    });
                }
            };
            // A delay of 0 shows the time at once, then again every 1000 ms.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Handles a tap on an audio row in one of three ways: with no player yet it creates and
     * prepares one; for the row already in playingPosition it toggles pause and resume; for
     * another row it releases the current player and prepares a new one. Preparation is
     * asynchronous, so the icon, state and timer change only in the prepared listener.
     */
    private void playAudio(String audioUrl, int position, ImageView iconView, TextView time) {
        Uri url = Uri.parse(audioUrl);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();//当mediaPlayer对象不存在，那么就创建
            try {
                mediaPlayer.setDataSource(activity, url);//给mediaPlayer对象设置一个url，并不会在这里播放音乐，
                // 这个url必须是能找到音乐的url，否则会出错
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                // A player whose address can't be opened can't be prepared: nothing plays.
                return;
            }
            mediaPlayer.prepareAsync();//准备开始，启动一个线程准备播放，这个后台线程会调用对应的方法onPrepared()
            mediaPlayer.setOnPreparedListener(player -> {
                // Ignores a preparation finishing for a player that has since been replaced, since
                // the static field may already point to a newer one.
                if (player != mediaPlayer) {
                    return;
                }
                mediaPlayer.start();
                // getDuration is in milliseconds; 185000 gives totalSeconds 185, so the first tick
                // shows "00:00/03:05".
                totalSeconds = mediaPlayer.getDuration() / 1000;
                playState = 1;// 播放中
                currentSeconds = 0;
                // This path drives the tapped row's views directly: it starts the timer on that
                // row's TextView and switches its icon, then marks the item selected so later
                // redraws keep that state.
                startTimer(time);
                iconView.setImageResource(R.drawable.audio_state_stop);
                // Guards against the list having been replaced by a shorter one while preparation
                // ran.
                if (position < items.size()) {
                    items.get(position).selected = true;
                }
            });
            // On a playback error the player is reset and every row returns to idle; returning
            // false tells MediaPlayer the error was not handled.
            mediaPlayer.setOnErrorListener((player, i, i1) -> {
                mediaPlayer.reset();
                playState = 0;
                for (InfoItem item : items) {
                    item.selected = false;
                }
                currentSeconds = 0;
                notifyDataSetChanged();
                playingPosition = -1;
                ToastUtils.showShort("");
                return false;
            });
        } else {
            if (position == playingPosition) {// 同一个音频文件在点击播放
                // A tap while playState is 0, as while the first preparation is still running,
                // matches neither branch and changes nothing.
                if (playState == 1) {// 播放中
                    mediaPlayer.pause();
                    playState = 2;
                    iconView.setImageResource(R.drawable.audio_state_initial);
                    // Stopping the tick on pause freezes the shown time; resume restarts it, and
                    // each tick reads the position from the player again.
                    stopTimer();
                } else if (playState == 2) {
                    mediaPlayer.start();
                    playState = 1;
                    iconView.setImageResource(R.drawable.audio_state_stop);
                    startTimer(time);
                }
            } else {// 播放不同的音频文件
                // stop is called only on a playing player; release then frees it whether it was
                // playing, paused or still preparing.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                // The old timer writes into the old row's TextView, so it must stop before the new
                // track starts.
                stopTimer();
                playState = 0;
                mediaPlayer = new MediaPlayer();//为新的音频重新创建mediaPlayer对象
                try {
                    mediaPlayer.setDataSource(activity, url);//给mediaPlayer对象设置一个url，并不会在这里播放音乐，
                    // 这个url必须是能找到音乐的url，否则会出错
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                    // A player whose address can't be opened can't be prepared: nothing plays and
                    // no row stays selected.
                    for (InfoItem item : items) {
                        item.selected = false;
                    }
                    playingPosition = -1;
                    notifyDataSetChanged();
                    return;
                }
                mediaPlayer.prepareAsync();//准备开始，启动一个线程准备播放，这个后台线程会调用对应的方法onPrepared()
                // Unlike the first-player path, this listener starts no timer: it marks only the
                // new row as selected and calls notifyDataSetChanged, so getView finds the
                // selected row playing and starts the timer on that row's current TextView.
                mediaPlayer.setOnPreparedListener(player -> {
                    if (player != mediaPlayer) {
                        return;
                    }
                    mediaPlayer.start();
                    totalSeconds = mediaPlayer.getDuration() / 1000;
                    playState = 1;
                    for (InfoItem item : items) {
                        item.selected = false;
                    }
                    if (position < items.size()) {
                        items.get(position).selected = true;
                    }
                    currentSeconds = 0;
                    notifyDataSetChanged();
                });
                // Does the same reset as the first player's error listener, but shows no toast.
                mediaPlayer.setOnErrorListener((player, i, i1) -> {
                    mediaPlayer.reset();
                    playState = 0;
                    for (InfoItem item : items) {
                        item.selected = false;
                    }
                    currentSeconds = 0;
                    playingPosition = -1;
                    notifyDataSetChanged();
                    return false;
                });
            }
        }
        // Recorded even while preparation is pending, so a second tap on the same row before it is
        // ready finds playState 0 and does nothing; the IOException paths return before reaching
        // this line.
        playingPosition = position;
    }

    /**
     * Must be called before any TYPE_MORE link is tapped, since the click handler calls the
     * listener directly.
     */
    public void setColumnClickListener(ColumnClickListener columnClickListener) {
        this.columnClickListener = columnClickListener;
    }

    /**
     * Entry point for audio row taps: it checks connectivity and a non-empty URL before calling
     * playAudio, and otherwise shows a short toast. The view parameter is not read.
     */
    final void playAudioOnNetwork(String audioUrl, int position, ImageView icon, TextView time, View view) {
        if (NetworkUtils.isConnected()) {// 判断当前网络状况
            if (!StringUtils.isEmpty(audioUrl)) {
                playAudio(audioUrl, position, icon, time);//如果URL不为空 则播放音频
            } else {
                ToastUtils.showShort("音频文件不存在");
            }
        } else {
            ToastUtils.showShort("当前网络不给力");
        }
    }

    /**
     * Replaces the list reference and redraws; playingPosition and the player are left as they
     * are.
     */
    public void setItems(List<InfoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Pauses only a player that is playing and sets state 2, so the next tap on the same row
     * resumes it; the row's icon is not changed here.
     */
    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playState = 2;
            stopTimer();
        }
    }

    /**
     * Appends to the held list, which after setItems is the caller's own list, then redraws.
     */
    public void addItems(List<InfoItem> items2) {
        items.addAll(items2);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable across setItems or addItems.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than the largest type id, 14, because ListView sizes its recycle bins
        // from this count.
        return 15;
    }

    /**
     * Maps the item's list type string to a view type. Types "4" and "5" fall back to
     * TYPE_TITLE_TIME when the image URL is null or empty, a null or empty list type gives
     * TYPE_MORE, and any other unknown string such as "15" gives TYPE_TITLE_TIME. Example: list
     * type "4" with imageUrl "" yields 1.
     */
    @Override
    public int getItemViewType(int position) {
        // Reading the preference once per row lets a changed setting take effect on the next
        // redraw, and sets saveFlowOpen before getView's image calls need it.
        saveFlowOpen = PreferenceHelper.getInstance().getBoolean("issetting_saveflowopen", false);
        InfoItem item = items.get(position);
        String imageUrl = item.getImageUrl();
        String listtype = item.getListType();// 获取类型
        int type;
        if ("1".equals(listtype)) {// 只有标题
            type = TYPE_ONLY_TITLE;
        } else if ("2".equals(listtype)) {// 有标题和时间
            type = TYPE_TITLE_TIME;
        } else if ("3".equals(listtype)) {//无图 有标题 简介 时间
            type = TYPE_NO_PIC;
        } else if ("4".equals(listtype)) {// 左图右文
            if (imageUrl == null || "".equals(imageUrl)) {//没有图片时
                type = TYPE_TITLE_TIME;
            } else {
                type = TYPE_LEFT_PIC;
            }
        } else if ("5".equals(listtype)) {// 右图左文
            if (imageUrl == null || "".equals(imageUrl)) {//没有图片时
                type = TYPE_TITLE_TIME;
            } else {
                type = TYPE_RIGHT_PIC;
            }
        } else if ("6".equals(listtype)) {// 三张图片
            type = TYPE_THREE_PIC;
        } else if ("7".equals(listtype)) {// 一张大图
            type = TYPE_BIG_PIC;
        } else if ("8".equals(listtype)) {// 左一大 右两小
            type = TYPE_LEFT_ONE_RIGHT_TWO;
        } else if ("9".equals(listtype)) {// 左两小  右一大
            type = TYPE_LEFT_TWO_RIGHT_ONE;
        } else if ("10".equals(listtype)) {// 左图右文带阅读计数
            type = TYPE_LEFT_PIC_COUNT;
        } else if ("11".equals(listtype)) {//大视频
            type = TYPE_BIG_VIDEO;
        } else if ("12".equals(listtype)) {//左图右文，下面的时间小图标不一样
            type = TYPE_LEFT_VIDEO;
        } else if ("13".equals(listtype)) {//带标签
            type = TYPE_TAG;
        } else if ("14".equals(listtype)) {//音频
            type = TYPE_AUDIO;
        } else if (listtype == null || "".equals(listtype)) {//没有类型时显示更多
            type = TYPE_MORE;
        } else {
            type = TYPE_TITLE_TIME;
        }
        return type;
    }

    /**
     * Builds one row: it computes the type, reads the item's common fields and splits its image
     * URLs, then, in the matching case, either reuses convertView through its holder tag or
     * inflates the layout and stores a new holder. Reuse works only because ListView passes back a
     * view that was created for the same type from getItemViewType. The tag and audio cases
     * inflate a new view on every call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        int type = getItemViewType(position);
        InfoItem item = items.get(position);
        String title = item.getTitleText();
        String content = item.getSubTitle();
        String publishTime = item.getPublishTime();
        String timeText = "";
        if (!StringUtils.isEmpty(publishTime)) {
            // publishTime must be a decimal long; any other non-empty text makes Long.parseLong
            // throw NumberFormatException.
            timeText = TimeUtil.formatDate(Long.parseLong(publishTime));
        }
        String infoType = item.getInfoType();
        String poiType = item.getPoiType();
        String imageOne = "";
        String imageTwo = "";
        String imageThree = "";
        String imageCover = "";

        String imageUrl = item.getImageUrl();
        // Comma-separated URLs fill up to three slots, and the cover is the first URL with every
        // "_middle" removed. Example: "a_middle.jpg,b.jpg" gives imageCover "a.jpg", imageOne
        // "a_middle.jpg", imageTwo "b.jpg" and imageThree "". A trailing comma, as in "a.jpg,",
        // splits to one element because split drops trailing empty strings.
        if (imageUrl != null && !"".equals(imageUrl)) {// 根据","分割图片url
            if (imageUrl.contains(",")) {
                String[] images = imageUrl.split(",");
                imageCover = images[0].replaceAll("_middle", "");
                if (images.length == 1) {
                    imageOne = images[0];
                } else if (images.length == 2) {
                    imageOne = images[0];
                    imageTwo = images[1];
                } else if (images.length >= 3) {
                    imageOne = images[0];
                    imageTwo = images[1];
                    imageThree = images[2];
                }
            } else {
                imageOne = imageUrl;
                imageCover = imageUrl.replaceAll("_middle", "");
            }
        }
        boolean isRead = item.isRead();// 是否被阅读
        String sourceName = item.getSourceName();// 来源
        int commentCount = item.getCommentCount();// 阅读数目
        String linkUrl = item.getLinkUrl();
        // Each case sets every subview it shows, because a recycled view still holds the previous
        // item's values.
        switch (type) {
            case TYPE_ONLY_TITLE://基本 标题
                final OnlyTitleHolder onlyTitleHolder;
                if (convertView == null) {
                    onlyTitleHolder = new OnlyTitleHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_onlytitle, parent, false);
                    onlyTitleHolder.titleView = (TextView) view.findViewById(R.id.infolist_item_title);
                    //缓存数据
                    view.setTag(onlyTitleHolder);
                } else {
                    view = convertView;
                    onlyTitleHolder = (OnlyTitleHolder) view.getTag();
                }
                onlyTitleHolder.titleView.setText(item.getTitleText());
                // Read rows use list_title_isread and others list_title_color; setting a color in
                // both branches keeps a recycled row from showing the earlier item's read state.
                if (isRead) {
                    onlyTitleHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    onlyTitleHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case TYPE_TITLE_TIME://标题 时间
                final TitleTimeHolder titleTimeHolder;
                if (convertView == null) {
                    titleTimeHolder = new TitleTimeHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_titletime, parent, false);
                    titleTimeHolder.titleView = (TextView) view.findViewById(R.id.infolist_item_title);
                    titleTimeHolder.timeView = (TextView) view.findViewById(R.id.infolist_item_time);
                    titleTimeHolder.sourceView = (TextView) view.findViewById(R.id.infolist_item_source);
                    //缓存数据
                    view.setTag(titleTimeHolder);
                } else {
                    view = convertView;
                    titleTimeHolder = (TitleTimeHolder) view.getTag();
                }
                setTypeIcon(infoType, poiType, timeText, titleTimeHolder.timeView);
                titleTimeHolder.titleView.setText(title);
                titleTimeHolder.sourceView.setText(sourceName);
                if (isRead) {
                    titleTimeHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    titleTimeHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case TYPE_NO_PIC://无图 有标题 简介 时间
                final NoPicHolder noPicHolder;
                if (convertView == null) {
                    noPicHolder = new NoPicHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_nopic, parent, false);
                    noPicHolder.titleView = (TextView) view.findViewById(R.id.infolist_item_title);
                    noPicHolder.contentView = (TextView) view.findViewById(R.id.infolist_item_content);
                    noPicHolder.timeView = (TextView) view.findViewById(R.id.infolist_item_time);
                    //缓存数据
                    view.setTag(noPicHolder);
                } else {
                    view = convertView;
                    noPicHolder = (NoPicHolder) view.getTag();
                }
                setTypeIcon(infoType, poiType, timeText, noPicHolder.timeView);
                // Titles longer than 25 characters are cut to their first 25; appending "" turns
                // the CharSequence into a String.
                if (title.length() > 25) {
                    noPicHolder.titleView.setText(title.subSequence(0, 25) + "");
                } else {
                    noPicHolder.titleView.setText(title);
                }
                noPicHolder.contentView.setText(content);
                if (isRead) {
                    noPicHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    noPicHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_color));
                }
                break;
            case TYPE_LEFT_PIC://左图右文
                final LeftPicHolder leftPicHolder;
                if (convertView == null) {
                    leftPicHolder = new LeftPicHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent, false);
                    leftPicHolder.titleView = (TextView) view.findViewById(R.id.infolist_item_title);
                    leftPicHolder.timeView = (TextView) view.findViewById(R.id.infolist_item_time);
                    leftPicHolder.sourceView = (TextView) view.findViewById(R.id.infolist_item_source);
                    leftPicHolder.imageView = (ImageView) view.findViewById(R.id.infolist_item_image);
                    //缓存数据
                    view.setTag(leftPicHolder);
                } else {
                    view = convertView;
                    leftPicHolder = (LeftPicHolder) view.getTag();
                }
                setTypeIcon(infoType, poiType, timeText, leftPicHolder.timeView);
                leftPicHolder.titleView.setText(title);
                leftPicHolder.sourceView.setText(sourceName);
                if (isRead) {
                    leftPicHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    leftPicHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_color));
                }
                // TYPE_LEFT_PIC is chosen only when the URL is non-empty, so imageOne is always
                // set here.
                loadImage(leftPicHolder.imageView, imageOne);
                break;
            case TYPE_RIGHT_PIC://右图左文
                final RightPicHolder rightPicHolder;
                if (convertView == null) {
                    rightPicHolder = new RightPicHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_rightpic, parent, false);
                    rightPicHolder.titleView = (TextView) view.findViewById(R.id.infolist_item_title);
                    rightPicHolder.timeView = (TextView) view.findViewById(R.id.infolist_item_time);
                    rightPicHolder.sourceView = (TextView) view.findViewById(R.id.infolist_item_source);
                    rightPicHolder.imageView = (ImageView) view.findViewById(R.id.infolist_item_image);
                    //缓存数据
                    view.setTag(rightPicHolder);
                } else {
                    view = convertView;
                    rightPicHolder = (RightPicHolder) view.getTag();
                }
                setTypeIcon(infoType, poiType, timeText, rightPicHolder.timeView);
                rightPicHolder.titleView.setText(title);
                rightPicHolder.sourceView.setText(sourceName);
                if (isRead) {
                    rightPicHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    rightPicHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadImage(rightPicHolder.imageView, imageOne);
                break;
            case TYPE_THREE_PIC://一行三张图
                final ThreePicHolder threePicHolder;
                if (convertView == null) {
                    threePicHolder = new ThreePicHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_threepic, parent, false);
                    threePicHolder.titleView = (TextView) view.findViewById(R.id.infolist_item_title);
                    threePicHolder.imageViewOne = (ImageView) view.findViewById(R.id.imageView1);
                    threePicHolder.imageViewTwo = (ImageView) view.findViewById(R.id.imageView2);
                    threePicHolder.imageViewThree = (ImageView) view.findViewById(R.id.imageView3);
                    threePicHolder.timeView = (TextView) view.findViewById(R.id.infolist_item_time);
                    threePicHolder.sourceView = (TextView) view.findViewById(R.id.infolist_item_source);
                    //缓存数据
                    view.setTag(threePicHolder);
                } else {
                    view = convertView;
                    threePicHolder = (ThreePicHolder) view.getTag();
                }
                setTypeIcon(infoType, poiType, timeText, threePicHolder.timeView);
                threePicHolder.titleView.setText(title);
                if (isRead) {
                    threePicHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    threePicHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_color));
                }
                threePicHolder.sourceView.setText(sourceName);
                //根据屏幕宽度和左右边距设置图片大小
                int marginLeftAndRight = 44;
                // The height is two thirds of one third of the width left after 44 dp of margins.
                // Example: a 1080 px screen where dp2px(44) returns 132 gives (1080 - 132) / 3 =
                // 316, then 316 * 2 / 3 = 210 px; integer division rounds down at each step.
                int imageSize = ((ScreenUtils.getScreenWidth() - DensityUtils.dp2px(marginLeftAndRight)) / 3 * 2 / 3);
                // One LayoutParams object is given to all three image views; only the height is
                // fixed here.
                LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageSize);
                threePicHolder.imageViewOne.setLayoutParams(parmas);
                threePicHolder.imageViewTwo.setLayoutParams(parmas);
                threePicHolder.imageViewThree.setLayoutParams(parmas);

                loadImage(threePicHolder.imageViewOne, imageOne);
                loadImage(threePicHolder.imageViewTwo, imageTwo);
                loadImage(threePicHolder.imageViewThree, imageThree);
                break;
            case TYPE_BIG_PIC://一张大图
                final BigPicHolder bigPicHolder;
                if (convertView == null) {
                    bigPicHolder = new BigPicHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigpic, parent, false);
                    bigPicHolder.titleView = (TextView) view.findViewById(R.id.infolist_item_title);
                    bigPicHolder.imageView = (ImageView) view.findViewById(R.id.infolist_item_image);
                    //缓存数据
                    view.setTag(bigPicHolder);
                } else {
                    view = convertView;
                    bigPicHolder = (BigPicHolder) view.getTag();
                }
                bigPicHolder.titleView.setText(title);
                if (isRead) {
                    bigPicHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    bigPicHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_color));
                }

                // Uses the full screen width with half that height, for example 1080 by 540, which
                // matches the 2:1 default drawable used by loadBigImage.
                int bigImageWidth = ScreenUtils.getScreenWidth();
                int bigImageHeitht = bigImageWidth / 2;
                LinearLayout.LayoutParams bigImageParmas = new LinearLayout.LayoutParams(bigImageWidth, bigImageHeitht);
                bigPicHolder.imageView.setLayoutParams(bigImageParmas);

                // Only the big-picture and video cases use the cover URL, which has "_middle"
                // removed.
                loadBigImage(bigPicHolder.imageView, imageCover);
                break;
            case TYPE_LEFT_ONE_RIGHT_TWO://左一大右两小
                final LeftOneRightTwoHolder leftOneRightTwoHolder;
                if (convertView == null) {
                    leftOneRightTwoHolder = new LeftOneRightTwoHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftonerighttwo, parent, false);
                    leftOneRightTwoHolder.titleView = (TextView) view.findViewById(R.id.infolist_item_title);
                    leftOneRightTwoHolder.timeView = (TextView) view.findViewById(R.id.infolist_item_time);
                    leftOneRightTwoHolder.bigImage = (ImageView) view.findViewById(R.id.bigimage);
                    leftOneRightTwoHolder.smallImageOne = (ImageView) view.findViewById(R.id.small1);
                    leftOneRightTwoHolder.smallImageTwo = (ImageView) view.findViewById(R.id.small2);
                    //缓存数据
                    view.setTag(leftOneRightTwoHolder);
                } else {
                    view = convertView;
                    leftOneRightTwoHolder = (LeftOneRightTwoHolder) view.getTag();
                }
                leftOneRightTwoHolder.titleView.setText(title);
                if (isRead) {
                    leftOneRightTwoHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    leftOneRightTwoHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_color));
                }
                leftOneRightTwoHolder.timeView.setText(timeText);
                // The large image takes two thirds of the width left after a 34 dp margin, at 3:2;
                // each small image is half as wide, and half as tall less a 10 dp gap. Example:
                // width 1080 with margins of 102 and 30 px gives a big image of 652 by 434 and
                // small images of 326 by 202.
                int minMargin = DensityUtils.dp2px(34);//变量的作用是最小边距
                int lottypicImageMargin = DensityUtils.dp2px(10);//变量的作用，是两张小图之间的间距大小
                int bigItemWidth = (ScreenUtils.getScreenWidth() - minMargin) * 2 / 3;//屏幕宽度-边距，*2/3取最终的大小
                int bigItemHeight = bigItemWidth * 2 / 3;
                int smallItemWidth = bigItemWidth / 2;
                int smallItemHeight = (bigItemHeight - lottypicImageMargin) / 2;

                LinearLayout.LayoutParams bigItemParmas = new LinearLayout.LayoutParams(bigItemWidth, bigItemHeight);
                LinearLayout.LayoutParams smallParmas = new LinearLayout.LayoutParams(smallItemWidth, smallItemHeight);
                leftOneRightTwoHolder.bigImage.setLayoutParams(bigItemParmas);
                leftOneRightTwoHolder.smallImageOne.setLayoutParams(smallParmas);
                leftOneRightTwoHolder.smallImageTwo.setLayoutParams(smallParmas);

                // The first URL fills the big image, the second and third the two small ones.
                loadImage(leftOneRightTwoHolder.bigImage, imageOne);
                loadImage(leftOneRightTwoHolder.smallImageOne, imageTwo);
                loadImage(leftOneRightTwoHolder.smallImageTwo, imageThree);
                break;
            case TYPE_LEFT_TWO_RIGHT_ONE://左两小右一大
                final LeftTwoRightOneHolder leftTwoRightOneHolder;
                if (convertView == null) {
                    leftTwoRightOneHolder = new LeftTwoRightOneHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_lefttworightone, parent, false);
                    leftTwoRightOneHolder.titleView = (TextView) view.findViewById(R.id.infolist_item_title);
                    leftTwoRightOneHolder.timeView = (TextView) view.findViewById(R.id.infolist_item_time);
                    leftTwoRightOneHolder.smallImageOne = (ImageView) view.findViewById(R.id.small1);
                    leftTwoRightOneHolder.smallImageTwo = (ImageView) view.findViewById(R.id.small2);
                    leftTwoRightOneHolder.bigImage = (ImageView) view.findViewById(R.id.bigimage);
                    //缓存数据
                    view.setTag(leftTwoRightOneHolder);
                } else {
                    view = convertView;
                    leftTwoRightOneHolder = (LeftTwoRightOneHolder) view.getTag();
                }
                leftTwoRightOneHolder.titleView.setText(title);
                if (isRead) {
                    leftTwoRightOneHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    leftTwoRightOneHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_color));
                }
                leftTwoRightOneHolder.timeView.setText(timeText);

                // Same sizes as the previous case, recomputed into the variables declared there,
                // since all cases share one switch scope.
                minMargin = DensityUtils.dp2px(34);//变量的作用是最小边距
                lottypicImageMargin = DensityUtils.dp2px(10);//变量的作用，是两张小图之间的间距大小
                bigItemWidth = (ScreenUtils.getScreenWidth() - minMargin) * 2 / 3;//屏幕宽度-边距，*2/3取最终的大小
                bigItemHeight = bigItemWidth * 2 / 3;
                smallItemWidth = bigItemWidth / 2;
                smallItemHeight = (bigItemHeight - lottypicImageMargin) / 2;

                bigItemParmas = new LinearLayout.LayoutParams(bigItemWidth, bigItemHeight);
                smallParmas = new LinearLayout.LayoutParams(smallItemWidth, smallItemHeight);
                leftTwoRightOneHolder.bigImage.setLayoutParams(bigItemParmas);
                leftTwoRightOneHolder.smallImageOne.setLayoutParams(smallParmas);
                leftTwoRightOneHolder.smallImageTwo.setLayoutParams(smallParmas);

                // The first URL fills the big image in this layout as well.
                loadImage(leftTwoRightOneHolder.bigImage, imageOne);
                loadImage(leftTwoRightOneHolder.smallImageOne, imageTwo);
                loadImage(leftTwoRightOneHolder.smallImageTwo, imageThree);
                break;
            case TYPE_LEFT_PIC_COUNT://左图右文带阅读计数
                final LeftPicCountHolder leftPicCountHolder;
                if (convertView == null) {
                    leftPicCountHolder = new LeftPicCountHolder();
                    // Uses the same layout as TYPE_LEFT_PIC, but the source view shows the comment
                    // count instead of the source name.
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent, false);
                    leftPicCountHolder.titleView = (TextView) view.findViewById(R.id.infolist_item_title);
                    leftPicCountHolder.timeView = (TextView) view.findViewById(R.id.infolist_item_time);
                    leftPicCountHolder.sourceView = (TextView) view.findViewById(R.id.infolist_item_source);
                    leftPicCountHolder.imageView = (ImageView) view.findViewById(R.id.infolist_item_image);
                    //缓存数据
                    view.setTag(leftPicCountHolder);
                } else {
                    view = convertView;
                    leftPicCountHolder = (LeftPicCountHolder) view.getTag();
                }
                setTypeIcon(infoType, poiType, timeText, leftPicCountHolder.timeView);
                leftPicCountHolder.titleView.setText(title);
                // A zero or negative count shows empty text, which also clears a count left by a
                // recycled row.
                if (commentCount > 0) {
                    leftPicCountHolder.sourceView.setText(commentCount + "");
                } else {
                    leftPicCountHolder.sourceView.setText("");
                }
                if (isRead) {
                    leftPicCountHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    leftPicCountHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadImage(leftPicCountHolder.imageView, imageOne);
                break;
            case TYPE_BIG_VIDEO://大视频
                final BigVideoHolder bigVideoHolder;
                if (convertView == null) {
                    bigVideoHolder = new BigVideoHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigvideo, parent, false);
                    bigVideoHolder.titleView = (TextView) view.findViewById(R.id.infolist_item_title);
                    bigVideoHolder.videoView = (JZVideoPlayerStandard) view.findViewById(R.id.infolist_item_video);
                    //缓存数据
                    view.setTag(bigVideoHolder);
                } else {
                    view = convertView;
                    bigVideoHolder = (BigVideoHolder) view.getTag();
                }
                bigVideoHolder.titleView.setText(title);
                // The field is static, so setting it here affects every player instance, not only
                // this row's.
                JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = 6;
                // For this type the item's link URL is the video source.
                bigVideoHolder.videoView.setUp(linkUrl, 1, new Object[]{});
                bigVideoHolder.videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The cover is requested only when the saving-flow setting is off.
                if (!saveFlowOpen) {
                    loadBigImage(bigVideoHolder.videoView.thumbImageView, imageCover);
                }
                break;
            case TYPE_LEFT_VIDEO://左视频
                final LeftVideoHolder leftVideoHolder;
                if (convertView == null) {
                    leftVideoHolder = new LeftVideoHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftvideo, parent, false);
                    leftVideoHolder.titleView = (TextView) view.findViewById(R.id.infolist_item_title);
                    leftVideoHolder.timeView = (TextView) view.findViewById(R.id.infolist_item_time);
                    leftVideoHolder.sourceView = (TextView) view.findViewById(R.id.infolist_item_source);
                    leftVideoHolder.imageView = (ImageView) view.findViewById(R.id.infolist_item_image);
                    //缓存数据
                    view.setTag(leftVideoHolder);
                } else {
                    view = convertView;
                    leftVideoHolder = (LeftVideoHolder) view.getTag();
                }
                setTypeIcon(infoType, poiType, timeText, leftVideoHolder.timeView);
                leftVideoHolder.titleView.setText(title);
                leftVideoHolder.sourceView.setText(sourceName);
                if (isRead) {
                    leftVideoHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_isread));
                } else {
                    leftVideoHolder.titleView.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.list_title_color));
                }
                loadImage(leftVideoHolder.imageView, imageOne);
                break;
            case TYPE_TAG:
                // This case ignores convertView and inflates a fresh row each time, with subviews
                // looked up through ViewCacheUtils.
                view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_tag, parent, false);
                TextView titleView = (TextView) ViewCacheUtils.findViewCached(view, R.id.infolist_item_title);
                TextView timeView = (TextView) ViewCacheUtils.findViewCached(view, R.id.infolist_item_time);
                TextView tagView = (TextView) ViewCacheUtils.findViewCached(view, R.id.item_tag);
                ImageView imageItemView = (ImageView) ViewCacheUtils.findViewCached(view, R.id.infolist_item_image);
                titleView.setText(title);
                timeView.setText(timeText);
                String color = item.getTagColor();
                String name = item.getTagName();
                loadImage(imageItemView, imageOne);

                // A null or empty tag name hides the tag view; GONE also removes the space it
                // takes up.
                if (name != null && !name.equals("")) {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(name);
                    try {
                        tagView.setTextColor(Color.parseColor(color));
                    } catch (RuntimeException e) {
                        // a missing or malformed color leaves the tag in the layout's color
                    }
                } else {
                    tagView.setVisibility(View.GONE);
                }
                break;
            case TYPE_AUDIO:
                // Like the tag case, this inflates a fresh row each time; the click listener is
                // handed the adapter, URL and position together with this row's icon and time
                // views.
                final String audioUrl = item.getAudioUrl();
                view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic_audio, parent, false);
                titleView = (TextView) ViewCacheUtils.findViewCached(view, R.id.infolist_item_title);
                timeView = (TextView) ViewCacheUtils.findViewCached(view, R.id.infolist_item_time);
                ImageView imageItemView1 = (ImageView) ViewCacheUtils.findViewCached(view, R.id.infolist_item_image);
                RelativeLayout relativeLayout = (RelativeLayout) ViewCacheUtils.findViewCached(view, R.id.rl_iv_audio);
                final ImageView ivAudio = (ImageView) ViewCacheUtils.findViewCached(view, R.id.iv_audio);

                String audioTime = item.getAudioTime();
                final TextView audioLongtime = (TextView) ViewCacheUtils.findViewCached(view, R.id.audio_longtime);
                // The item's own length text is shown first; on the selected row the timer, or the
                // paused time below, overwrites it.
                audioLongtime.setText(audioTime);

                relativeLayout.setOnClickListener(new ItemClickListener(this, audioUrl, position, ivAudio, audioLongtime));
                // Only the selected row shows progress. In this class selected is set only by
                // playAudio's prepared listeners, after a player exists, so mediaPlayer is
                // non-null on this path.
                if (item.selected) {
                    if (mediaPlayer.isPlaying()) {
                        ivAudio.setImageResource(R.drawable.audio_state_stop);
                        // Stopping first is needed because startTimer does nothing while a timer
                        // exists; without this, the tick would keep writing into the TextView of
                        // the row inflated before this redraw.
                        stopTimer();
                        startTimer(audioLongtime);
                    } else {
                        // A selected row whose player is not playing counts as paused: it shows
                        // the frozen elapsed and total time and keeps the timer stopped.
                        ivAudio.setImageResource(R.drawable.audio_state_initial);
                        audioLongtime.setText(formatTime(currentSeconds, totalSeconds));
                        stopTimer();
                    }
                } else {
                    // Unselected rows show the audio_state_playing drawable.
                    ivAudio.setImageResource(R.drawable.audio_state_playing);
                }
                titleView.setText(title);
                timeView.setText(timeText);
                loadImage(imageItemView1, imageOne);
                break;
            case TYPE_MORE:
                // This case stores no holder and looks up its two views on every bind.
                if (convertView == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.infolist_column_more, parent, false);
                } else {
                    view = convertView;
                }
                TextView title1 = (TextView) view.findViewById(R.id.class_title);
                TextView more1 = (TextView) view.findViewById(R.id.class_more);
                title1.setText(item.getDataType());
                // A new listener is set on each bind so that the captured item matches the row now
                // shown; isFastDoubleClick drops quick repeated taps.
                more1.setOnClickListener(view1 -> {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    columnClickListener.onColumnClick(item.getColumnId());
                });
                break;
            default:
                // getItemViewType returns only ids that have a case above, so this branch just
                // passes convertView back unchanged.
                view = convertView;
                break;
        }
        return view;
    }

    /**
     * Holders keep a row's subviews, found once when the row is inflated; each is stored as the
     * row's tag and cast back on reuse, so each holder class must belong to a single view type.
     */
    private class OnlyTitleHolder {
        private TextView titleView = null;
    }

    private class TitleTimeHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView imageView = null;
    }

    private class NoPicHolder {
        private TextView titleView = null;
        private TextView contentView = null;
        private TextView timeView = null;
        private ImageView imageView = null;
    }

    private class LeftPicHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView imageView = null;
        private ImageView coverView = null;
    }

    private class RightPicHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView imageView = null;
        private ImageView coverView = null;
    }

    private class ThreePicHolder {
        private TextView titleView = null;
        private ImageView imageViewOne = null;
        private ImageView imageViewTwo = null;
        private ImageView imageViewThree = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView coverView = null;
    }

    private class BigPicHolder {
        private TextView titleView = null;
        private ImageView imageView = null;
    }

    private class LeftOneRightTwoHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private ImageView smallImageOne = null;
        private ImageView smallImageTwo = null;
        private ImageView bigImage = null;
    }

    private class LeftTwoRightOneHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private ImageView smallImageOne = null;
        private ImageView smallImageTwo = null;
        private ImageView bigImage = null;
    }

    private class LeftPicCountHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView imageView = null;
        private ImageView coverView = null;
    }

    private static class BigVideoHolder {
        private TextView titleView = null;
        private JZVideoPlayerStandard videoView = null;
    }

    private static class LeftVideoHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView imageView = null;
        private ImageView coverView = null;
    }

    /**
     * Callback for the link on a TYPE_MORE row; it receives the item's column id.
     */
    public interface ColumnClickListener{
        void onColumnClick(String columnId);
    }
}
