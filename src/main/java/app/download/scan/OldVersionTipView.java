/*
 * A banner that inflates its own layout into itself and opens OldVersionDownloadActivity when
 * tapped anywhere.
 */
package app.download.scan;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ad.xxx.mainapp.R;
import com.ad.xxx.mainapp.download2.oldversion.OldVersionDownloadActivity;

public class OldVersionTipView extends FrameLayout implements View.OnClickListener {

    public OldVersionTipView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.download_old_tip_layout, this);
        TextView marqueeText = findViewById(R.id.download_txt_marquee);
        // A TextView marquee scrolls only while it is selected, so selecting it starts the
        // scrolling text without needing focus.
        marqueeText.setSelected(true);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        context.startActivity(new Intent(context, OldVersionDownloadActivity.class));
    }
}
