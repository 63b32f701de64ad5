package app.vod.history;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

/**
 * Shows a short "deleted" toast once history rows are removed; the emitted list is not used.
 */
public final class HistoryDeleteSuccessConsumer implements e.a.k.b_2 {
    public static final HistoryDeleteSuccessConsumer INSTANCE = new HistoryDeleteSuccessConsumer();

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        ToastUtils.showShort("删除成功");
    }
}
