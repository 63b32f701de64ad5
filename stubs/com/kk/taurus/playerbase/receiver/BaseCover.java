/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.BaseCover (library not served):
 * a receiver with a view that the video view stacks over the picture by level.
 */
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.view.View;

public abstract class BaseCover extends BaseReceiver {
    public static final int COVER_LEVEL_LOW = 0;
    public static final int COVER_LEVEL_MEDIUM = 32;
    public static final int COVER_LEVEL_HIGH = 64;

    private final View view;

    public BaseCover(Context context) {
        super(context);
        view = onCreateCoverView(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onCoverAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onCoverDetachedToWindow();
            }
        });
    }

    protected abstract View onCreateCoverView(Context context);

    /** Higher levels lie above lower ones. */
    public int getCoverLevel() {
        return COVER_LEVEL_LOW;
    }

    public final View getView() {
        return view;
    }

    protected final void setCoverVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    protected final <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }
}
