/*
 * Reads every unfinished Aria task, turns its extend field back into a DownloadItem and returns
 * one row per task, in Aria's order, for the download state screen. Each item gets the task's
 * DownloadEntity and id. DownloadStateItemClickListener later reads that entity from extra to
 * choose start, resume or stop.
 */
package app.download.ui;

import android.content.Context;
import android.text.TextUtils;

import com.ad.xxx.mainapp.download.data.DownloadItem;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.Gson;

import app.download.edit.SelectableItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds the selectable rows for every unfinished task, each with its entity in extra.
 */
public final class DownloadItemLoader implements Callable<List> {
    public final Context context;

    @Override
    public final List call() {
        Context context = this.context;
        List<SelectableItem> lst = new ArrayList<>();
        List<DownloadItem> ttt = new ArrayList<>();

        // A null or empty task list gives an empty result, never null.
        List<DownloadEntity> mDownloadItems = Aria.download(context).getAllNotCompleteTask();
        if (mDownloadItems == null || mDownloadItems.isEmpty()) {

        } else {
            Gson gson = new Gson();
            for (int i = 0; i < mDownloadItems.size(); i++) {
                DownloadEntity entity = mDownloadItems.get(i);
                // The extend field is reloaded by task id, not read from the entity in hand.
                String entit = Aria.download(context).load(entity.getId()).getExtendField();
                DownloadItem item;
                if (!TextUtils.isEmpty(entit)) {
                    item = gson.fromJson(entit, DownloadItem.class);
                } else {
                    // placeholder for a task whose stored data is missing
                    item = new DownloadItem();
                    // A task without stored data still gets a row, with a fixed title and groupId
                    // -1, so there are as many rows as unfinished tasks.
                    item.groupId = -1L;
                    item.remark = "";
                    item.url = "";
                    item.subtitle = "";
                    item.title = "已失效";
                }
                // These are set after parsing, so the live entity and Aria's id replace whatever
                // the stored JSON held.
                item.entity = entity;
                item.downloadId = entity.getId();
                ttt.add(item);
            }

        }

        for (int i = 0; i < ttt.size(); i++) {
            DownloadItem z = ttt.get(i);
            SelectableItem obj = new SelectableItem<>(z);
            // extra keeps the entity next to the item, and the click listener reads it from there
            // by position.
            obj.extra = z.entity;
            lst.add(obj);
        }
        return lst;
    }

    public DownloadItemLoader(Context context) {
        this.context = context;
    }
}
