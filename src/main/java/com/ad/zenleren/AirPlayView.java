/*
 * Shows a side dialog that lists cast receivers and follows a Lifecycle. Each time the dialog
 * opens, clearDevices empties the list and starts browsing. Found receivers come through
 * browseListener and are posted to the main thread. There addDevices appends only the ones the
 * list does not already show. ON_CREATE registers the view on RxBus. ON_DESTROY unregisters it,
 * closes the dialog and stops browsing. Between those two events, connect events on the
 * "zenleren_tag_connect" tag repaint rows or start the list again. The adapter highlights the row
 * that matches AirPlayManager's current serviceInfo.
 */
package com.ad.zenleren;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import android.util.Log;

import app.airplay.AirPlayManager;
import app.airplay.ConnectEvent;
import app.airplay.DeviceItemClickListener;
import app.airplay.DisconnectClickListener;
import app.airplay.ScanDismissListener;
import app.crash.Logger;
import app.log.AppLogger;
import app.util.AppHelper;
import zenleren.browse.ServiceFoundListener;
import zenleren.callback.PlayerHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Dialog listing cast devices, tied to the given Lifecycle so it registers on the bus on create and
 * unregisters and closes on destroy.
 */
public class AirPlayView implements LifecycleObserver {


    /**
     * A Handler on the main looper, shared by all instances. It lets browse results change the
     * adapter on the main thread whatever thread delivers them.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public AirPlayManager playManager = AirPlayManager.getInstance();

    public Dialog dialog;
    public AirPlayAdapter adapter;

    public AirPlayView(Context context, Lifecycle lifecycle) {
        // Inflated with no parent because the view is passed to AppHelper.sideDialog as its
        // content.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_play_airplay, null);
        TextView title = view.findViewById(R.id.wd_layout_title);
        title.setText("投屏");
        title.setOnClickListener(new DisconnectClickListener(this));

        RecyclerView recyclerView = view.findViewById(R.id.wd_layout_list3);
        // This layout manager logs and swallows exceptions thrown during layout instead of
        // crashing.
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new AirPlayAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DeviceItemClickListener(this));
        dialog = AppHelper.sideDialog(context, view);
        dialog.setOnDismissListener(new ScanDismissListener(this));
        // Opening the dialog lists the receivers afresh.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                clearDevices();
            }
        });

        // Adding the observer makes the lifecycle call onCreate and onDestory. A lifecycle already
        // past CREATED still delivers ON_CREATE when the observer is added.
        lifecycle.addObserver(this);
    }

    /**
     * Each receiver that browsing finds is added to the list on the main thread, once.
     */
    public final ServiceFoundListener browseListener = new ServiceFoundListener() {
        @Override
        public void onServicesFound(final LelinkServiceInfo... services) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    addDevices(services);
                }
            });
        }
    };

    /**
     * Empties the list by giving the adapter a new empty list rather than clearing the current
     * one, then browses afresh.
     */
    public final void clearDevices() {
        // Throws NullPointerException if AirPlayManager.getInstance() returned null; nothing below
        // uses playManager itself.
        Objects.requireNonNull(playManager);
        if (null != adapter) {
            ArrayList<LelinkServiceInfo> emptyList = new ArrayList<>();
            adapter.setNewData(emptyList);
        }
        // Receivers found by this browse reach addDevices through browseListener.
        PlayerHolder.getInstance().startBrowse(browseListener);
    }

    /** Adds the receivers the list does not show yet (same uid, or same ip and name). */
    public final void addDevices(LelinkServiceInfo... services) {
        // A null varargs array or an adapter not yet built leaves the list unchanged.
        if (adapter == null || services == null) {
            return;
        }
        List<LelinkServiceInfo> added = new ArrayList<>();
        for (LelinkServiceInfo service : services) {
            boolean known = false;
            for (LelinkServiceInfo shown : adapter.getData()) {
                // A receiver counts as shown only when uid, ip and name all equal an existing row.
                // Receivers in the same batch are checked against the adapter only, not against
                // each other.
                if (TextUtils.equals(shown.getUid(), service.getUid())
                        && TextUtils.equals(shown.getIp(), service.getIp())
                        && TextUtils.equals(shown.getName(), service.getName())) {
                    known = true;
                }
            }
            if (!known) {
                added.add(service);
            }
        }
        // Skips addData when every receiver was already listed.
        if (!added.isEmpty()) {
            adapter.addData(added);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // From here onUIConnectEvent receives events posted on its tag.
        RxBus.get().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        // Unregistered first, so no bus event arrives while the dialog is being closed.
        RxBus.get().unregister(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Objects.requireNonNull(playManager);
        AppLogger.debug("停止扫描");
        // Stops the browse that clearDevices started, so no more results are posted for this view.
        PlayerHolder.getInstance().stopBrowse();
    }

    /**
     * Receives connection status from the "zenleren_tag_connect" tag; codes other than 10, 11 and 12
     * are ignored.
     */
    @Subscribe(tags = {@Tag("zenleren_tag_connect")})
    public void onUIConnectEvent(ConnectEvent event) {
        // Code 10 lists again, code 11 only repaints the rows so the highlight follows
        // AirPlayManager's current serviceInfo, and code 12 repaints and then lists again.
        switch (event.code) {
            case 10:
                clearDevices();
                break;
            case 11:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 12:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                clearDevices();
                break;
        }
    }

    /**
     * An inner class, not a static one, so it can see the enclosing view's state.
     */
    public class AirPlayAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {

        public AirPlayAdapter() {
            super(R.layout.widget_play_airplay_item);
        }

        @Override
        public void convert(BaseViewHolder helper, LelinkServiceInfo item) {
            if (item == null) {
                return;
            }
            AppLogger.debug("check name:" + item.getAlias()
                    + ",name:" + item.getName()
                    + ",Ip:" + item.getIp());

            helper.setText(R.id.wd_air_name, item.getName());

            boolean check = false;
            // The currently connected receiver, read on each bind; null means no row is
            // highlighted.
            LelinkServiceInfo connectInfo = AirPlayManager.getInstance().serviceInfo;
            try {
                if (connectInfo != null) {
                    String itemUid = item.getUid();
                    String infoUid = connectInfo.getUid();
                    // The match is on the uid when both sides have it; otherwise ip and name must be
                    // equal.
                    if (itemUid != null && infoUid != null && TextUtils.equals(itemUid, infoUid)) {
                        check = true;
                    } else {
                        check = TextUtils.equals(item.getIp(), connectInfo.getIp())
                                && TextUtils.equals(item.getName(), connectInfo.getName());
                    }
                }
            } catch (Exception e) {
                // Any exception while comparing is logged, and the row stays unhighlighted.
                Logger.println(Log.INFO, "AirPlay", Log.getStackTraceString(e));
            }

            if (check) {
                // Highlight colour for the connected receiver; every other row is set back to
                // white, so a recycled row loses an old highlight.
                helper.setTextColor(R.id.wd_air_name, helper.itemView.getResources().getColor(R.color._fcab35));
            } else {
                helper.setTextColor(R.id.wd_air_name, helper.itemView.getResources().getColor(android.R.color.white));
            }

        }
    }

}
