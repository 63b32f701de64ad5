/*
 * Side dialog with five aspect-ratio options that highlights the tapped one and reports its code.
 * The constructor inflates the layout, attaches onClick to every option and builds the dialog
 * through AppHelper.sideDialog. onClick recolours the options and maps the tapped view to a code
 * that notifyRatioChanged sends. It does not close itself after a choice.
 */
package app.player.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ad.xxx.medialib.R;

import app.player.cover.ControllerCover;
import app.util.AppHelper;

public class RatioDialog implements View.OnClickListener {
    public Dialog dialog;
    public TextView[] ratioViews;
    public RatioListener listener;
    public Context context;

    public RatioDialog(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_play_ratio, null);

        // The array runs from play_ra_1 to play_ra_5 in the same order as the branches in onClick.
        ratioViews = new TextView[5];
        ratioViews[0] = view.findViewById(R.id.play_ra_1);
        ratioViews[1] = view.findViewById(R.id.play_ra_2);
        ratioViews[2] = view.findViewById(R.id.play_ra_3);
        ratioViews[3] = view.findViewById(R.id.play_ra_4);
        ratioViews[4] = view.findViewById(R.id.play_ra_5);
        for (TextView ratioView : ratioViews) {
            ratioView.setOnClickListener(this);
        }
        dialog = AppHelper.sideDialog(context, view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Colours only the view whose id matches and resets the rest to white, so exactly one
        // option stays marked after a tap.
        for (int i = 0; i < ratioViews.length; i++) {
            if (ratioViews[i].getId() == id) {
                ratioViews[i].setTextColor(context.getResources().getColor(R.color._fcab35));
            } else {
                ratioViews[i].setTextColor(context.getResources().getColor(android.R.color.white));
            }
        }
        // The options map to codes in order: 1 to 304, 2 to 303, 3 to 302, 4 to 300 and 5 to 301.
        if (v.getId() == R.id.play_ra_1) {
            notifyRatioChanged(304);
        } else if (v.getId() == R.id.play_ra_2) {
            notifyRatioChanged(303);
        } else if (v.getId() == R.id.play_ra_3) {
            notifyRatioChanged(302);
        } else if (v.getId() == R.id.play_ra_4) {
            notifyRatioChanged(300);
        } else if (v.getId() == R.id.play_ra_5) {
            notifyRatioChanged(301);
        }
    }

    /**
     * Does nothing until listener is set. The listener is cast to ControllerCover, which then
     * sends event -109 with the code stored under ratio.
     */
    public final void notifyRatioChanged(int ratio) {
        if (listener != null) {
            ControllerCover receiver = (ControllerCover) listener;
            Bundle bundle = new Bundle();
            bundle.putInt("ratio", ratio);
            receiver.sendEvent(-109, bundle);
        }
    }

    /**
     * Marker interface with no methods; it only gives the listener field its type.
     */
    public interface RatioListener {
    }
}
