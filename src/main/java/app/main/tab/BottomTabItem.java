package app.main.tab;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sample.xbvideo.R;

/**
 * One bottom tab showing a label and an icon, whose colour and image swap between the active and
 * inactive values set by BottomTabAdapter.
 */
public class BottomTabItem extends j.b.a.a.d.a.e.b_2 {
    public TextView nameView;
    public ImageView iconView;

    public int activeColor;
    public int inactiveColor;
    public int activeIcon;
    public int inactiveIcon;

    public BottomTabItem(Context context, String name) {
        super(context);
        setContentView(R.layout.main_bottom_item);
        nameView = findViewById(R.id.main_bottom_name);
        iconView = findViewById(R.id.main_bottom_img);
        nameView.setText(name);
    }

    @Override
    public void a(int index, int count) {

        // Deselect path: forwards to the listener, then applies the inactive colour and icon.
        if (a != null) {  // 不为空则回调选中监听
            a.a(index, count);
        }
        nameView.setTextColor(getResources().getColor(inactiveColor));
        iconView.setImageResource(inactiveIcon);
    }

    @Override
    public void c(int index, int count) {

        // Select path: same forwarding, then applies the active colour and icon.
        if (a != null) {  // 不为空则回调选中监听
            a.c(index, count);
        }
        nameView.setTextColor(getResources().getColor(activeColor));
        iconView.setImageResource(activeIcon);
    }
}
