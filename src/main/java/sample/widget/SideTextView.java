package sample.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sample.xbvideo.R;

/**
 * One settings-style row: a left label, a content area, a right text, an optional forward arrow
 * and a divider underneath.
 */
public class SideTextView extends LinearLayout {
    public TextView leftText;
    public TextView rightText;
    public LinearLayout contentLayout;

    public SideTextView(Context context) {
        this(context, null);
    }

    /**
     * The leftText attribute gives the label; showArrow shows the forward arrow.
     */
    public SideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_side_text, this);

        leftText = findViewById(R.id.st_left);
        rightText = findViewById(R.id.st_right);
        contentLayout = findViewById(R.id.st_content_container);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SideTextView);
        leftText.setText(a.getString(R.styleable.SideTextView_leftText));
        if (a.getBoolean(R.styleable.SideTextView_showArrow, false)) {
            findViewById(R.id.st_arrow_forward).setVisibility(VISIBLE);
        }
        a.recycle();
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    /**
     * Puts view into the content area with the given width and height.
     */
    public void addContent(View view, int width, int height) {
        contentLayout.addView(view, new LinearLayout.LayoutParams(width, height));
    }

    /**
     * A borderless input for the content area; callers set its hint.
     */
    public static EditText createEditText(Context context) {
        EditText editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextSize(15);
        return editText;
    }
}
