/*
 * Shared Boolean consumer that reads PlayActivity.DEFAULT_INDEX into a local and leaves the
 * received value and all state untouched.
 */
package app.video.play;

import com.ad.xxx.mainapp.business.video.PlayActivity;

import io.reactivex.functions.Consumer;

public final class PlayActivityConsumer implements Consumer<Boolean> {

    public static final PlayActivityConsumer INSTANCE = new PlayActivityConsumer();

    @Override public void accept(Boolean value) {
        int index = PlayActivity.DEFAULT_INDEX;
    }
}
