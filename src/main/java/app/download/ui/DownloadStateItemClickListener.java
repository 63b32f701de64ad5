package app.download.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.ad.xxx.mainapp.download.state.DownloadStateActivity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.download.listener.DownloadProgressListener;
import app.download.listener.DownloadStateListener;
import app.download.listener.DownloadTaskListener;
import app.download.edit.SelectableItem;
import d.c.b.a.m.k_2;
import d.c.b.a.p.g_2;

/**
 * Tapping a download row starts, resumes or stops its task, depending on the task state.
 */
public final class DownloadStateItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DownloadStateActivity activity;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        DownloadStateActivity activity = this.activity;
        // Each adapter item has to be a SelectableItem whose extra holds the DownloadEntity; any
        // other type throws ClassCastException.
        DownloadEntity downloadEntity = (DownloadEntity) ((SelectableItem) activity.adapter.getItem(i)).extra;
        switch (downloadEntity.getState()) {
            // Every state other than 1 and 4 that is listed here leads into the same restart path.
            case -1:
            case 0:
            case 2:
            case 3:
            case 5:
            case 6: {
                d.c.b.a.p.k.a_2 option = new d.c.b.a.p.k.a_2();
                AppCompatDelegateImpl.j_2.M(DownloadTaskListener.class);
                AppCompatDelegateImpl.j_2.M(DownloadStateListener.class);
                AppCompatDelegateImpl.j_2.M(DownloadProgressListener.class);

                // tasks without a stored id are started again by their key
                if (downloadEntity.getId() < 0L) {
                    AppCompatDelegateImpl.j_2.i0(activity);
                    String key = downloadEntity.getKey();
                    d.c.b.c.e_2.b().a(1);
                    d.c.b.a.p.l.b_2.a();
                    d.c.b.a.p.l.c_2 keyTarget = new d.c.b.a.p.l.c_2(key);
                    keyTarget.b(option);
                    keyTarget.a();
                    break;
                }

                // A task with a stored id is restarted by id: the size is reset to 0 first, so it
                // is fetched again.
                d.c.b.a.s.b_2 downloadTarget = AppCompatDelegateImpl.j_2.i0(activity).e(downloadEntity.getId());
                d.c.b.a.z.a_2 taskWrapper = downloadTarget.c;
                taskWrapper.b = 7;
                taskWrapper.c.setFileSize(0L);
                ((g_2) downloadTarget.c).c().a(option);
                d.c.b.a.n.f.b_2 command = new d.c.b.a.p.l.e_2((g_2) downloadTarget.c).a();
                // The command is posted only if a() accepts it; otherwise the tap has no effect.
                command.c = 2;
                if (command.a()) {
                    k_2 event = (k_2) AppCompatDelegateImpl.j_2.d0(command.b, 178, command.b());
                    d.c.b.a.q.g_2.a().b(event);
                }
                break;
            }
            // State 1 only logs that the task is complete and starts nothing.
            case 1:
                d.q.a.a_2.c(2, "DownloadState", "任务已完成");
                break;
            // State 4 sends the stop command, type 3 and event 181, for the running task.
            case 4: {
                d.c.b.a.n.f.b_2 dCommand = AppCompatDelegateImpl.j_2.i0(activity).e(downloadEntity.getId()).a();
                dCommand.c = 3;
                if (dCommand.a()) {
                    d.c.b.a.q.g_2.a().b(AppCompatDelegateImpl.j_2.d0(dCommand.b, 181, dCommand.b()));
                }
                break;
            }
            default:
                break;
        }
    }

    public DownloadStateItemClickListener(DownloadStateActivity downloadStateActivity) {
        this.activity = downloadStateActivity;
    }
}
