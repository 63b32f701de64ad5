/*
 * Opens the episode list of one downloaded group when its row is tapped. The listener keeps the
 * row's holder and its DownloadRecord, and builds an intent for Download2Activity that carries the
 * record's title and groupId.
 */
package app.ucenter.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.xxx.mainapp.download.activity.Download2Activity;
import com.chad.library.adapter.base.BaseViewHolder;

import d.app.main.module.download.model.DownloadRecord;

/**
 * 下载剧集
 */
public final class DownloadItemClickListener implements View.OnClickListener {
  public final BaseViewHolder holder;

  public final DownloadRecord download;

  public DownloadItemClickListener(BaseViewHolder holder, DownloadRecord download) {
    this.holder = holder;
    this.download = download;
  }

  @Override public final void onClick(View v) {
    RecyclerView.ViewHolder holder = this.holder;
    DownloadRecord download = this.download;
    // The context comes from the row view, so the screen is started from whichever activity hosts
    // the list.
    Context context = holder.itemView.getContext();
    long id = download.groupId;
    String title = download.title;
    Intent intent = new Intent(context, Download2Activity.class);
    intent.putExtra("title", title);
    // groupId is a long, so the extra is stored under "id" as a long.
    intent.putExtra("id", id);
    context.startActivity(intent);
  }
}
