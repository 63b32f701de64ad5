/*
 * Intro panel of the play screen. It inflates its layout, looks up its child views and limits the
 * expandable intro to two collapsed lines. A click on share opens a bottom dialog that
 * ShareDialogClickListener builds once and caches in shareDialog. The panel dismisses that dialog
 * when it is detached. The collection and download buttons get their click handlers from outside
 * through the two setters.
 */
package app.video.play;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.widget.ExpandTextView;

public class PlayIntroView extends RelativeLayout {

    public TextView downloadButton;
    public TextView titleView;
    /** "完结", or the update text while the video is running. */
    public TextView isOverView;
    public TextView shareView;
    public TextView yearView;
    public TextView directorView;
    public TextView actorView;
    public ExpandTextView introText;
    public View collectionButton;

    /**
     * Null until the first click on share; after that it holds the same dialog, so the sheet is
     * built only once.
     */
    public Dialog shareDialog;

    public PlayIntroView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.play_introduct, this);
        downloadButton = findViewById(R.id.pl_in_download);
        titleView = findViewById(R.id.pl_in_title);
        isOverView = findViewById(R.id.pl_in_is_over);
        shareView = findViewById(R.id.pl_in_share);
        yearView = findViewById(R.id.pl_in_year);
        directorView = findViewById(R.id.pl_in_director);
        actorView = findViewById(R.id.pl_in_actor);
        introText = findViewById(R.id.pl_in_in);
        introText.setMaxLines(2);

        shareView.setOnClickListener(new ShareDialogClickListener(this));
        collectionButton = findViewById(R.id.pl_in_collection);
    }

    @Override public void onDetachedFromWindow() {
        // A dialog that is still showing is dismissed before the panel leaves its window, so it is
        // not left up after the panel is gone.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        super.onDetachedFromWindow();
    }

    public void setAddCollectionListener(OnClickListener addCollectionListener) {
        collectionButton.setOnClickListener(addCollectionListener);
    }

    public void setDownloadClickListener(OnClickListener downloadListener) {
        downloadButton.setOnClickListener(downloadListener);
    }
}
