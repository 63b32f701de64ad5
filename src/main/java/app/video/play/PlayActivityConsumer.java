package app.video.play;

import com.ad.xxx.mainapp.business.video.PlayActivity;

public final class PlayActivityConsumer implements e.a.k.b_2 {

    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final PlayActivityConsumer INSTANCE = new PlayActivityConsumer();

    @Override public void accept(Object o) {
        Boolean value = (Boolean) o;
        int index = PlayActivity.DEFAULT_INDEX;
    }
}
