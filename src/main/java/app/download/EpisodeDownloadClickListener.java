/*
 * Handles a tap in the episode list: it looks up the tapped position in the popup's download
 * helper, then either shows a toast or starts DownloadService for that position.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ad.xxx.mainapp.download.DownloadPopupWindow;
import com.ad.xxx.mainapp.download2.DownloadService;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on an episode in the download picker: an episode already added only says so; a new one is
 * handed to DownloadService under the extra "index".
 */
public final class EpisodeDownloadClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DownloadPopupWindow popupWindow;
    public final Context context;

    public EpisodeDownloadClickListener(DownloadPopupWindow popupWindow, Context context) {
        this.popupWindow = popupWindow;
        this.context = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A non-null entity means the episode is already queued, so no second request goes out.
        if (popupWindow.downloadHelper.findEntity(position) != null) {
            ToastUtils.showShort("已在缓存列表中");
            return;
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("index", position);
        // Each tap is a separate start request to the service; the adapter position is passed on
        // unchanged as the index.
        context.startService(intent);
    }
}
