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

import com.ad.zenleren.AirPlayView;
import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.entity.play.VodHistory;
import com.blankj.utilcode.util.ToastUtils;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.common.DeviceUtils2;
import app.data.history.HistoryFlags;
import app.data.history.VodHistoryItem;
import app.log.AppLogger;
import app.play.select.PlaySelectView;
import app.player.VideoPlayerPresenter;
import app.ucenter.common.SectionItemDecoration;
import app.util.ActivityNavigator;
import app.video.play.DownloadPermissionClickListener;
import app.video.play.IntroTextUpdater;
import app.video.play.NoopConsumer;
import app.video.play.PlayActivityConsumer;
import app.video.play.PlayCacheHolder;
import app.video.play.PlayCallable;
import app.video.play.PlayClickListener;
import app.video.play.PlayIntroView;
import app.video.play.PlayLayoutRunnable;
import app.video.play.RequestHelper;

import e.a.l.e.a.g_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

/**
 * 播放
 */
public class PlayActivity extends BaseActivity implements VideoPlayerPresenter.PlayerHost {
    /**
     * Online playback screen: episode list, intro header, casting, and a saved watch history entry
     * per session.
     */
    public static final int DEFAULT_INDEX = 0;

    private static final String DEFAULT_PLAY_KEY = "default_play_list";

    /**
     * nameCode travels as the "vod" extra; history is only attached when non-null, so readers must
     * allow a missing "key_history".
     */
    public static void start(Context context, int nameCode, VodHistory history) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("vod", nameCode);
        if (null != history) intent.putExtra("key_history", history);
        context.startActivity(intent);
    }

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

    public VodHistoryItem pendingPlayItem = null;

    @Override
    public BasePresenter createPresenter() {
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
        // An item deferred while paused is bound first; in that case playback is not resumed here.
        if (pendingPlayItem != null) {
            bindVodInfo(pendingPlayItem);
            pendingPlayItem = null;
        } else if (!this.playController.receiverGroup.groupValue.getBoolean("key_controller_in_air_play", false)) {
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
        // -1 marks a missing "vod" extra.
        this.vodIndex = this.getIntent().getIntExtra("vod", -1);

        PlayCacheHolder holder = PlayCacheHolder.getInstance();
        final PlayCacheHolder.Entry2 entry2 = new PlayCacheHolder.Entry2(vodIndex);
        // The entry is kept under one fixed key, so only one play session is tracked at a time;
        // onDestroy removes it.
        holder.entries.put(DEFAULT_PLAY_KEY, entry2);
        Objects.requireNonNull((RequestHelper) presenter);
        throw null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.play_activity;
    }

    @Override
    public void initViews() {
        this.airPlayView = new AirPlayView(this, getLifecycle());
        DeviceUtils2.get().register(this);
        this.loadingView = this.findViewById(R.id.first_enter_loading);

        this.playerView = this.findViewById(R.id.pl_video_view);
        this.playController = new VideoPlayerPresenter();
        this.playController.attach(this, this.playerView, false);
        this.playController.playerHost = this;

        this.recyclerView = this.findViewById(R.id.pl_video_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // This linear manager is replaced at once by the grid manager below, which is the one in
        // effect.
        this.recyclerView.setLayoutManager(linearLayoutManager);

        // Three columns of episode items; the decoration spaces them 10 left/right, 0 top and 15
        // bottom.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.g(new SectionItemDecoration(10.0F, 10.0F, 0.0F, 15.0F));
        this.adapter = new PlayAdapter(R.layout.common_adapter_item, R.layout.play_sesion_title,
                new ArrayList<>());
        this.detailView = new PlayIntroView(this);
        this.detailView.setDownloadClickListener(new DownloadPermissionClickListener(this));
        this.detailView.setAddCollectionListener(new PlayClickListener(this));
        // The intro view is added as a header before the adapter is set; the selection view
        // follows as a second header.
        this.adapter.addHeaderView(this.detailView);
        this.recyclerView.post(new PlayLayoutRunnable(this));
        this.recyclerView.setAdapter(this.adapter);

        this.headerView = new PlaySelectView(this);
        this.adapter.addHeaderView(this.headerView);


        // Asks for storage and network-state permissions; the subscription is tracked so it ends
        // with the screen.
        e.a.i.b_2 disposable = new d.s.a.e_2(this).a(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE)
                .i(PlayActivityConsumer.INSTANCE,
                        e.a.l.b.a_2.e, e.a.l.b.a_2.c, e.a.l.b.a_2.d_4);
        this.disposableManager.disposables.c(disposable);
    }

    @Override
    public void onStop() {
        PlayCacheHolder holder = PlayCacheHolder.getInstance();
        // Position and duration are read before super.onStop so they reflect where the viewer
        // stopped.
        int currentPosition = this.playController.videoView.getCurrentPosition();
        int totalDuration = this.playController.videoView.getDuration();

        PlayCacheHolder.Entry2 entry2 = holder.entries.get(DEFAULT_PLAY_KEY);
        // History is saved only when the session has a bound item.
        if (null != entry2 && null != entry2.item) {
            VodHistory vodHistory = new VodHistory();
            vodHistory.watchTime = System.currentTimeMillis();
            // Example: a watch time at noon on a given day is stored as that day in yyyy-MM-dd
            // form, using the device time zone.
            vodHistory.watchDate = new SimpleDateFormat("yyyy-MM-dd").format(vodHistory.watchTime);
            vodHistory.sourcePosition = entry2.sourcePosition;
            vodHistory.chapterPosition = entry2.chapterPosition;
            vodHistory.position = currentPosition;
            vodHistory.duration = totalDuration;
            vodHistory.vodId = entry2.vodId;

            VodHistoryItem vodHistoryItem = entry2.item;
            vodHistoryItem.history = vodHistory;
            Objects.requireNonNull(holder.historyStore);
            PlayCallable callable = new PlayCallable(vodHistoryItem);
            // The history write runs on a background scheduler; success is ignored and failures
            // are only printed.
            new g_2<>(callable).k(e.a.o.a_2.b).g(e.a.h.a.a_2.a())
                    .i(NoopConsumer.INSTANCE, Throwable::printStackTrace, e.a.l.b.a_2.c, e.a.l.b.a_2.d_4);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the shared entry so a later screen does not inherit this session's state.
        PlayCacheHolder.getInstance().entries.remove(DEFAULT_PLAY_KEY);
        this.playController.detach();
        DeviceUtils2.get().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.playController.onConfigChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLogger.log(Log.INFO, "123", "我就不信了");
        // Set before super.onCreate so the player built during creation sees true;
        // OfflinePlayActivity sets it false.
        d.n.a.a.c.a_2.c = true;
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @d.m.a.b.b_2(tags = @d.m.a.b.c_2("event_item_chatper_select"))
    public void onChapterChange(HistoryFlags.Status status) {
        VideoPlayerPresenter controller = this.playController;
        if (null != controller) {
            Objects.requireNonNull(status);
            // A chapter change restarts playback with no explicit source and -1 for the position.
            controller.startPlayback(null, null, -1);
        }
    }


    @d.m.a.b.b_2(tags = @d.m.a.b.c_2("event_item_select"))
    public void onSelectSource(HistoryFlags event) {
        if (null != this.playController) {
            Objects.requireNonNull(event);
            throw null;
        }
    }

    /**
     * 绑定界面
     */
    public final void bindVodInfo(final VodHistoryItem info) {
        // A null item is ignored, so the intro keeps its previous content.
        if (null == info) return;
        PlayIntroView introView = this.detailView;
        introView.titleView.setText(null);
        // The content text is set 100 ms later, after the intro view has had time to lay out.
        introView.contentView.postDelayed(new IntroTextUpdater(introView, info), 100L);
        // Fields with no value show "暂无".
        introView.directorView.setText(ActivityNavigator.builderOf("导演：").append(TextUtils.isEmpty(null) ? "暂无" : null)
                .toString());
        TextView actorView = introView.actorView;
        TextUtils.isEmpty("暂无");
        actorView.setText("主演：暂无");
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty("暂无")) {
            builder.append((String) null);
        } else {
            ActivityNavigator.appendAll(builder, null, "/", "暂无");
        }
        introView.infoView.setText(builder.toString());

        VodHistory vod = this.getIntent().getParcelableExtra("key_history");
        Objects.requireNonNull((RequestHelper) presenter);
        ToastUtils.showLong("无可用播放源");
    }
}
