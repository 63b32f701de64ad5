/*
 * Play screen for one video, given by an int "vod" extra and an optional VodHistory to resume.
 * initData puts a new PlayCacheHolder.Entry2 under a fixed key and loads the video's details, and
 * bindVodInfo then fills the intro, related list and source panels and starts the chosen episode.
 * That shared entry holds the playing source index (status), the episode index (count), the url,
 * the item and the sources. The RxBus handlers for picking a source or an episode read it, and
 * onStop turns it into a VodHistory saved off the main thread. VideoPlayerPresenter drives the
 * player and calls back through PlayerHost for the episode panel, casting and completion.
 */
package com.ad.xxx.mainapp.business.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Lifecycle;

import com.ad.zenleren.AirPlayView;
import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.entity.play.VodHistory;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.base.BaseActivity;
import app.crash.Logger;
import app.data.history.HistoryFlags;
import app.data.history.VodHistoryItem;
import app.net.callback.ResponseObserver;
import app.net.callback.Result;
import app.play.select.PlaySelectView;
import app.player.VideoPlayerPresenter;
import app.text.ActivityNavigator;
import app.ucenter.common.SectionItemDecoration;
import app.video.play.DownloadPermissionClickListener;
import app.video.play.IntroTextUpdater;
import app.video.play.NoopConsumer;
import app.video.play.PlayActivityConsumer;
import app.video.play.PlayCacheHolder;
import app.video.play.PlayCallable;
import app.video.play.PlayClickListener;
import app.video.play.PlayIntroView;
import app.video.play.PlayLayoutRunnable;
import app.video.play.PlaySectionEntity;
import app.video.play.RequestHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 播放
 */
public class PlayActivity extends BaseActivity<RequestHelper> implements VideoPlayerPresenter.PlayerHost {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Key of the current session's entry in the process-wide PlayCacheHolder map. Every handler
     * here reads the entry through it, so it is shared by any play screens open at once.
     */
    private static final String DEFAULT_PLAY_KEY = "default_play_list";

    /**
     * nameCode travels as the int "vod" extra and is read back as vodIndex. When a history is
     * given, bindVodInfo resumes its source, episode and position.
     */
    public static void start(Context context, int nameCode, VodHistory history) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("vod", nameCode);
        if (null != history) intent.putExtra("key_history", history);
        context.startActivity(intent);
    }

    /**
     * Video id from the intent, or -1 when the extra is missing.
     */
    public int vodIndex;
    public PlaySelectView headerView;

    /**
     * 播放控制
     */
    public VideoPlayerPresenter playController;
    public PlayAdapter adapter;
    public PlayIntroView detailView;
    public View loadingView;
    public RecyclerView recyclerView;
    public BaseVideoView playerView;
    public AirPlayView airPlayView;

    /**
     * Details that arrived while the screen was not resumed. onResume binds them and clears this
     * field.
     */
    public VodHistoryItem pendingPlayItem = null;

    /**
     * This screen's own entry, kept so onStart can put it back under the key and onDestroy can
     * remove it only while it is still the one stored there.
     */
    private PlayCacheHolder.Entry2 playEntry = null;

    @Override
    public RequestHelper createPresenter() {
        return new RequestHelper();
    }

    @Override
    public void onBackPressed() {
        if (!this.playController.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending item is bound instead of resuming, because bindVodInfo starts playback itself
        // when the video has a playable source.
        if (pendingPlayItem != null) {
            bindVodInfo(pendingPlayItem);
            pendingPlayItem = null;
        } else if (!this.playController.receiverGroup.getGroupValue().getBoolean(VideoPlayerPresenter.KEY_IN_AIR_PLAY, false)) {
            this.playController.resumePlayback(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.playController.pausePlayback();
    }

    @Override
    public void initData() {
        this.vodIndex = this.getIntent().getIntExtra("vod", -1);

        PlayCacheHolder holder = PlayCacheHolder.getInstance();
        final PlayCacheHolder.Entry2 entry2 = new PlayCacheHolder.Entry2(vodIndex);
        // A fresh entry replaces whatever was stored under the key, so no earlier screen's source,
        // episode or url carries over.
        holder.entries.put(DEFAULT_PLAY_KEY, entry2);
        this.playEntry = entry2;
        Objects.requireNonNull(presenter);
        presenter.loadVodDetail(vodIndex, new ResponseObserver<Result<VodHistoryItem>>() {
            @Override
            public void handleData(Result<VodHistoryItem> data) {
                // The loading view is hidden both on data and on an error message.
                loadingView.setVisibility(View.GONE);
                // An item that arrives while the screen is paused is bound by onResume.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    bindVodInfo(data.value);
                } else {
                    pendingPlayItem = data.value;
                }
            }

            @Override
            public void showMessage(String msg) {
                loadingView.setVisibility(View.GONE);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The request's disposable joins the presenter's disposables.
                presenter.disposables.add(d);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.play_activity;
    }

    @Override
    public void initViews() {
        this.airPlayView = new AirPlayView(this, getLifecycle());
        // Registration lets the @Subscribe methods below receive source and episode events.
        // onDestroy unregisters.
        RxBus.get().register(this);
        this.loadingView = this.findViewById(R.id.first_enter_loading);

        this.playerView = this.findViewById(R.id.pl_video_view);
        this.playController = new VideoPlayerPresenter();
        this.playController.attach(this, this.playerView, false);
        // Setting the host routes the controller's episode, cast and completion callbacks to this
        // screen.
        this.playController.playerHost = this;

        this.recyclerView = this.findViewById(R.id.pl_video_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(new SectionItemDecoration(10.0F, 10.0F, 0.0F, 15.0F));
        this.adapter = new PlayAdapter(R.layout.common_adapter_item, R.layout.play_sesion_title,
                new ArrayList<>());
        this.detailView = new PlayIntroView(this);
        this.detailView.setDownloadClickListener(new DownloadPermissionClickListener(this));
        this.detailView.setAddCollectionListener(new PlayClickListener(this));
        // The intro header is added before headerView, so it sits above the source and episode
        // panels.
        this.adapter.addHeaderView(this.detailView);
        this.recyclerView.post(new PlayLayoutRunnable(this));
        this.recyclerView.setAdapter(this.adapter);
        // A related video's poster opens its own play screen.
        this.adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            PlaySectionEntity entity = this.adapter.getItem(position);
            if (entity != null && !entity.isHeader) {
                // A null history makes the related video start from its first source and episode.
                start(this, ((VodHistoryItem) entity.t).id, null);
            }
        });

        this.headerView = new PlaySelectView(this);
        this.adapter.addHeaderView(this.headerView);


        // Asks for storage and network-state permissions. The grant result goes to
        // PlayActivityConsumer, and the subscription is kept with the screen's disposables.
        Disposable disposable = new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE)
                .subscribe(PlayActivityConsumer.INSTANCE, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        this.presenterHolder.disposables.add(disposable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A related video opened from here stores its own entry under the same key in its
        // initData. Putting this screen's entry back on return means the events that follow act on
        // this video. That other screen's onDestroy then finds this entry and leaves it in place.
        if (this.playEntry != null) PlayCacheHolder.getInstance().entries.put(DEFAULT_PLAY_KEY, this.playEntry);
    }

    @Override
    public void onStop() {
        PlayCacheHolder holder = PlayCacheHolder.getInstance();
        // Position and duration are read from the player before super.onStop runs.
        int currentPosition = this.playController.videoView.getCurrentPosition();
        int totalDuration = this.playController.videoView.getDuration();

        PlayCacheHolder.Entry2 entry2 = this.playEntry;
        // A history is saved only once bindVodInfo has set the entry's item.
        if (null != entry2 && null != entry2.item) {
            VodHistory vodHistory = new VodHistory();
            vodHistory.watchTime = System.currentTimeMillis();
            vodHistory.watchDate = new SimpleDateFormat("yyyy-MM-dd").format(vodHistory.watchTime);
            // Source index and episode index are saved as sourcePosition and chapterPosition,
            // which bindVodInfo reads back when the screen is reopened from the history.
            vodHistory.sourcePosition = entry2.status;
            vodHistory.chapterPosition = entry2.count;
            vodHistory.position = currentPosition;
            vodHistory.duration = totalDuration;
            vodHistory.vodId = entry2.id;
            vodHistory.playUrl = entry2.url;

            VodHistoryItem vodHistoryItem = entry2.item;
            vodHistoryItem.history = vodHistory;
            Objects.requireNonNull(holder.historyStore);
            PlayCallable callable = new PlayCallable(vodHistoryItem);
            // PlayCallable saves the item on an io thread, its result is ignored and errors are
            // printed. The subscription is not tied to the screen's disposables, so the save goes
            // on after the screen stops.
            Observable.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NoopConsumer.INSTANCE, Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the shared entry, when it is still this screen's, so a later screen does not inherit this session's state.
        if (PlayCacheHolder.getInstance().entries.get(DEFAULT_PLAY_KEY) == this.playEntry) PlayCacheHolder.getInstance().entries.remove(DEFAULT_PLAY_KEY);
        this.playController.detach();
        RxBus.get().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.playController.onConfigChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.println(Log.INFO, "123", "我就不信了");
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * An episode was picked (in a selection panel, or the next one after the end): play it from
     * its start, with its source's encrypt type as tag and the video id.
     */
    @Subscribe(tags = @Tag("event_item_chatper_select"))
    public void onChapterChange(HistoryFlags.Status status) {
        VideoPlayerPresenter controller = this.playController;
        // Events are ignored until the screen is started, such as while another play screen owns
        // the shared entry.
        if (null != controller && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Objects.requireNonNull(status);
            PlayCacheHolder.Entry2 entry2 = PlayCacheHolder.getInstance().entries.get(DEFAULT_PLAY_KEY);
            // Returns when no sources have been bound yet or the stored source index is out of
            // range.
            if (entry2 == null || entry2.items == null || entry2.status >= entry2.items.size()) return;
            // A chapter change restarts playback from the start (-1).
            playChapter(entry2, entry2.items.get(entry2.status), status, -1);
        }
    }


    /**
     * Another source was picked: its episode list is shown and its selected episode (the first)
     * plays.
     */
    @Subscribe(tags = @Tag("event_item_select"))
    public void onSelectSource(HistoryFlags event) {
        if (null != this.playController && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Objects.requireNonNull(event);
            PlayCacheHolder.Entry2 entry2 = PlayCacheHolder.getInstance().entries.get(DEFAULT_PLAY_KEY);
            if (entry2 == null) return;
            if (event.chapters == null || event.chapters.isEmpty()) {
                ToastUtils.showLong("无可用播放源");
                return;
            }
            // The current episode index is clamped to the new source's list. For example, count 5
            // with 3 episodes plays index 2, and count 1 plays index 1.
            int chapter = Math.min(entry2.count, event.chapters.size() - 1);
            playChapter(entry2, event, event.chapters.get(chapter), -1);
        }
    }

    /**
     * Plays one episode of a source of the session's video from position (ms; below 0 from the
     * start).
     */
    public final void playChapter(PlayCacheHolder.Entry2 entry2, HistoryFlags source, HistoryFlags.Status chapter, int position) {
        // The url is recorded so onStop saves the one that is playing.
        entry2.url = chapter.url;
        DataSource dataSource = new DataSource(chapter.url);
        dataSource.setTag(source.playerEncryptType);
        dataSource.setId(entry2.id);
        // The title is the video name and the episode name, for example "name episode", or the
        // episode name alone before an item is bound.
        dataSource.setTitle(entry2.item == null ? chapter.name : entry2.item.name + " " + chapter.name);
        this.playController.startPlayback(dataSource, entry2.item, position);
    }

    /** The controller's episode button in full screen shows the landscape episode panel. */
    @Override
    public void onShowChapters() {
        // The landscape dialog may not exist yet, in which case the button does nothing.
        if (this.headerView != null && this.headerView.landscapePanel.dialog != null) {
            this.headerView.landscapePanel.dialog.show();
        }
    }

    /** The controller's cast button shows the receivers' list. */
    @Override
    public void onShowAirPlay() {
        this.airPlayView.dialog.show();
    }

    /** At the end of an episode the next one of the source plays, if there is one. */
    @Override
    public void onPlayComplete() {
        PlayCacheHolder.Entry2 entry2 = PlayCacheHolder.getInstance().entries.get(DEFAULT_PLAY_KEY);
        if (entry2 == null || entry2.items == null || entry2.status >= entry2.items.size()) return;
        List<HistoryFlags.Status> chapters = entry2.items.get(entry2.status).chapters;
        // Example: count 2 in a list of 5 gives next 3, so the normal panel moves its selection to
        // index 3. For the last episode (count 4), next is 5 and nothing happens.
        int next = entry2.count + 1;
        if (chapters != null && next < chapters.size()) {
            this.headerView.updateSelection(this.headerView.normalChapterPanel.adapter, next);
        }
    }

    /**
     * 绑定界面
     */
    public final void bindVodInfo(final VodHistoryItem info) {
        // A null result binds nothing and leaves the screen as it is.
        if (null == info) return;
        PlayIntroView introView = this.detailView;
        introView.titleView.setText(info.name);
        // The intro text is set by IntroTextUpdater 100 ms later, on the intro view's queue.
        introView.introText.postDelayed(new IntroTextUpdater(introView, info), 100L);
        // An empty director or actor is shown as "暂无".
        introView.directorView.setText(ActivityNavigator.newBuilder("导演：").append(TextUtils.isEmpty(info.director) ? "暂无" : info.director)
                .toString());
        TextView actorView = introView.actorView;
        actorView.setText("主演：" + (TextUtils.isEmpty(info.actor) ? "暂无" : info.actor));
        // Year, then area and type when known: "2019/大陆/动作".
        StringBuilder builder = new StringBuilder(TextUtils.isEmpty(info.year) ? "暂无" : info.year);
        if (!TextUtils.isEmpty(info.area)) {
            ActivityNavigator.appendTwoStrings(builder, "/", info.area);
        }
        if (!TextUtils.isEmpty(info.type)) {
            ActivityNavigator.appendTwoStrings(builder, "/", info.type);
        }
        introView.yearView.setText(builder.toString());
        // The completion text is shown when present, otherwise the remarks.
        introView.isOverView.setText(TextUtils.isEmpty(info.isOver) ? info.remarks : info.isOver);

        // Related videos under the selection, as one section.
        List<PlaySectionEntity> rows = new ArrayList<>();
        if (info.related != null && !info.related.isEmpty()) {
            // A title row comes first, then one row per related video. With no related videos the
            // list is empty.
            rows.add(new PlaySectionEntity(true, "相关推荐"));
            for (VodHistoryItem related : info.related) {
                rows.add(new PlaySectionEntity(related));
            }
        }
        // setNewData replaces all rows, so a rebind does not duplicate the related list.
        this.adapter.setNewData(rows);

        // The saved place, when the screen was opened from the history.
        VodHistory vod = this.getIntent().getParcelableExtra("key_history");
        List<HistoryFlags> sources = info.sources == null ? new ArrayList<>() : info.sources;
        int sourcePosition = vod == null ? 0 : vod.sourcePosition;
        // Saved indexes outside the lists fall back to 0. For example, saved source 4 with 2
        // sources becomes source 0.
        if (sourcePosition < 0 || sourcePosition >= sources.size()) sourcePosition = 0;
        HistoryFlags source = sources.isEmpty() ? null : sources.get(sourcePosition);
        int chapterPosition = vod == null ? 0 : vod.chapterPosition;
        // The episode index is only clamped when the chosen source has an episode list.
        if (source != null && source.chapters != null && (chapterPosition < 0 || chapterPosition >= source.chapters.size())) chapterPosition = 0;

        PlayCacheHolder.Entry2 entry2 = PlayCacheHolder.getInstance().entries.get(DEFAULT_PLAY_KEY);
        // The entry is normally created in initData. A new one is made here only if the key was
        // emptied in the meantime.
        if (entry2 == null) {
            entry2 = new PlayCacheHolder.Entry2(info.id);
            PlayCacheHolder.getInstance().entries.put(DEFAULT_PLAY_KEY, entry2);
            this.playEntry = entry2;
        }
        entry2.item = info;
        entry2.items = sources;
        entry2.status = sourcePosition;
        entry2.count = chapterPosition;

        Objects.requireNonNull(presenter);
        // The panels get all sources and the starting selection before the playable check, so they
        // are filled even when nothing plays.
        this.headerView.bindSources(info, sources, sourcePosition, chapterPosition);
        if (source == null || source.chapters == null || source.chapters.isEmpty()) {
            ToastUtils.showLong("无可用播放源");
            return;
        }
        // Resumes at the saved position only for the saved episode of the saved source.
        int position = vod == null ? -1 : vod.position;
        // Without a history the position is -1, and the episode starts at its beginning.
        playChapter(entry2, source, source.chapters.get(chapterPosition), position);
    }
}
