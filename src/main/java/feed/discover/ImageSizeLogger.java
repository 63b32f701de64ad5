/*
 * Logs the held ImageView's width and height at the moment it runs, as "check image:" followed by
 * width,height. Before layout both values are 0.
 */
package feed.discover;

import android.widget.ImageView;

import app.log.AppLogger;
import app.text.ActivityNavigator;

public final class ImageSizeLogger implements Runnable {
    public final ImageView imageView;

    public ImageSizeLogger(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        ImageView imageView = this.imageView;
        AppLogger.debug(ActivityNavigator.newBuilder("check image:").append(imageView.getWidth()).append(",").append(imageView.getHeight()).toString());
    }
}
