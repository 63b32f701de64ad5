/*
 * Side dialog with six playback-speed options. On a tap it highlights the chosen option, passes
 * the matching speed to the controller and cancels itself 150 ms later through DialogDismisser.
 * The constructor wires every option to onClick and builds the dialog through
 * AppHelper.sideDialog, which owns how the dialog is shown.
 */
package app.player.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ad.xxx.medialib.R;

import app.player.cover.ControllerCover;
import app.util.AppHelper;

public class SpeedDialog implements View.OnClickListener {
    public Dialog dialog;
    public TextView[] speedViews;
    public SpeedListener listener;
    public Context context;

    public SpeedDialog(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_play_speed, null);
        // The options play_sp_1 to play_sp_6 map in onClick to the speeds 0.5, 0.75, 1.0, 1.25,
        // 1.5 and 2.0.
        speedViews = new TextView[6];
        speedViews[0] = view.findViewById(R.id.play_sp_1);
        speedViews[1] = view.findViewById(R.id.play_sp_2);
        speedViews[2] = view.findViewById(R.id.play_sp_3);
        speedViews[3] = view.findViewById(R.id.play_sp_4);
        speedViews[4] = view.findViewById(R.id.play_sp_5);
        speedViews[5] = view.findViewById(R.id.play_sp_6);
        for (int i = 0; i < speedViews.length; i++) {
            speedViews[i].setOnClickListener(this);
        }
        dialog = AppHelper.sideDialog(context, view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Colours only the tapped option and resets the others to white, so the current choice
        // stays marked.
        for (int i = 0; i < speedViews.length; i++) {
            if (speedViews[i].getId() == id) {
                speedViews[i].setTextColor(context.getResources().getColor(R.color._fcab35));
            } else {
                speedViews[i].setTextColor(context.getResources().getColor(android.R.color.white));
            }
        }

        // Each branch calls setSpeed only when a listener is set, casting the listener to
        // ControllerCover.
        if (v.getId() == R.id.play_sp_1) {
            if (listener != null)
                ((ControllerCover) listener).setSpeed(0.5f);
        } else if (v.getId() == R.id.play_sp_2) {
            if (listener != null) ((ControllerCover) listener).setSpeed(0.75f);
        } else if (v.getId() == R.id.play_sp_3) {
            if (listener != null) ((ControllerCover) listener).setSpeed(1.0f);
        } else if (v.getId() == R.id.play_sp_4) {
            if (listener != null) ((ControllerCover) listener).setSpeed(1.25f);
        } else if (v.getId() == R.id.play_sp_5) {
            if (listener != null) ((ControllerCover) listener).setSpeed(1.5f);
        } else if (v.getId() == R.id.play_sp_6) {
            if (listener != null) ((ControllerCover) listener).setSpeed(2.0f);
        }
        // The dialog is cancelled 150 ms later on the main looper, so the new highlight stays on
        // screen briefly. The cancel is posted even when no listener is set.
        new Handler(Looper.getMainLooper()).postDelayed(new DialogDismisser(this), 150);
    }

    /**
     * Marker interface with no methods; it only gives the listener field its type.
     */
    public interface SpeedListener {
    }
}
