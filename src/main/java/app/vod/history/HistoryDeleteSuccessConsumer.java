/*
 * Stateless consumer, shared through INSTANCE, that ignores the list it receives and shows one
 * fixed short toast.
 */
package app.vod.history;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class HistoryDeleteSuccessConsumer implements Consumer<List> {
    public static final HistoryDeleteSuccessConsumer INSTANCE = new HistoryDeleteSuccessConsumer();

    @Override
    public final void accept(List list) {
        ToastUtils.showShort("删除成功");
    }
}
