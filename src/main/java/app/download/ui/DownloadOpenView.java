/*
 * An entry view with fixed content, inflated from the state-open layout. It shows a placeholder
 * image, the in-progress title and a position text that is filled in elsewhere; tapping anywhere
 * on it opens DownloadStateActivity.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.download.state.DownloadStateActivity;

import app.util.AppHelper;

public class DownloadOpenView extends ConstraintLayout implements View.OnClickListener {

    public ImageView imageView;
    public TextView titleView;
    public TextView positionView;

    public DownloadOpenView(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout's children to this
        // ConstraintLayout, which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.downlaod_layout_state_open, this);
        this.imageView = this.findViewById(R.id.his_item_img);
        AppHelper.loadImage(this.getContext(), R.drawable.home_icon_empty, this.imageView, 9);
        this.titleView = this.findViewById(R.id.his_item_title);
        this.titleView.setText("正在缓存");
        // The whole view is the click target, so a tap on any child that does not handle clicks
        // itself also opens the screen.
        setOnClickListener(this);

        // positionView is only looked up here; the list screen sets its text (the count).
        this.positionView = this.findViewById(R.id.his_item_play_position);
    }

    @Override
    public void onClick(View v) {
        Context context = this.getContext();
        context.startActivity(new Intent(context, DownloadStateActivity.class));
    }
}
