package com.ad.zenleren;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import d.l.b.d.q.d_2;
import zenleren.callback.o_2;
import d.q.a.a_2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Dialog listing cast devices, tied to the given Lifecycle so it registers with d_2 on create and
 * unregisters and closes on destroy.
 */
public class AirPlayView implements LifecycleObserver {


    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public AirPlayManager playManager = AirPlayManager.getInstance();

    public Dialog dialog;
    public AirPlayAdapter adapter;

    public AirPlayView(Context context, Lifecycle lifecycle) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_play_airplay, null);
        TextView title = view.findViewById(R.id.wd_layout_title);
        title.setText("投屏");
        title.setOnClickListener(new DisconnectClickListener(this));

        RecyclerView recyclerView = view.findViewById(R.id.wd_layout_list3);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new AirPlayAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DeviceItemClickListener(this));
        // The dismiss listener is set after the dialog is built, so it applies to this dialog
        // only.
        dialog = AppCompatDelegateImpl.j_2.f0(context, view);
        dialog.setOnDismissListener(new ScanDismissListener(this));

        // Registered last, so lifecycle callbacks only ever see a fully built view and adapter.
        lifecycle.addObserver(this);
    }

    /**
     * Empties the list by giving the adapter a new empty list rather than clearing the current
     * one.
     */
    public final void clearDevices() {
        Objects.requireNonNull(playManager);
        Objects.requireNonNull(o_2.a());
        if (null != adapter) {
            ArrayList<LelinkServiceInfo> emptyList = new ArrayList<>();
            adapter.setNewData(emptyList);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        d_2.s().c(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        d_2.s().d(this);
        // Dismissing a dialog that is not showing is skipped, so destroy is safe after the user
        // has closed it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Objects.requireNonNull(playManager);
        a_2.b("停止扫描");
        Objects.requireNonNull(o_2.a());
    }

    /**
     * Receives connection status from the "zenleren_tag_connect" tag; codes other than 10, 11 and 12
     * are ignored.
     */
    @d.m.a.b.b_2(tags = {@d.m.a.b.c_2("zenleren_tag_connect")})
    public void onUIConnectEvent(int status) {
        switch (status) {
            case 10:
                clearDevices();
                break;
            case 11:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            // Status 12 redraws the rows first, so highlight colours are refreshed, then clears
            // the list.
            case 12:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                clearDevices();
                break;
        }
    }

    /**
     * Shows each device name and highlights the currently connected device.
     */
    public class AirPlayAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {

        public AirPlayAdapter() {
            super(R.layout.widget_play_airplay_item);
        }

        @Override
        public void convert(BaseViewHolder helper, LelinkServiceInfo item) {
            // Null entries bind nothing, so the row keeps whatever a recycled holder last showed.
            if (item == null) {
                return;
            }
            a_2.b("check name:" + item.a.b
                    + ",name:" + item.a.a
                    + ",Ip:" + item.a.c);

            helper.setText(R.id.wd_air_name, item.a.a);

            boolean check = false;
            LelinkServiceInfo connectInfo = AirPlayManager.getInstance().connectInfo;
            try {
                if (connectInfo != null) {
                    String itemUid = item.a.e;
                    String infoUid = connectInfo.a.e;
                    // The match is on e when both sides have it; otherwise both c and a must be
                    // equal.
                    if (itemUid != null && infoUid != null && TextUtils.equals(itemUid, infoUid)) {
                        check = true;
                    } else {
                        check = TextUtils.equals(item.a.c, connectInfo.a.c)
                                && TextUtils.equals(item.a.a, connectInfo.a.a);
                    }
                }
            } catch (Exception e) {
                a_2.c(4, "AirPlay", e);
            }

            if (check) {
                helper.setTextColor(R.id.wd_air_name, helper.itemView.getResources().getColor(R.color._fcab35));
            } else {
                helper.setTextColor(R.id.wd_air_name, helper.itemView.getResources().getColor(android.R.color.white));
            }

        }
    }

}
