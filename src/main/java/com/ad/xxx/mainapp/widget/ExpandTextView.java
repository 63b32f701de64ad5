/*
 * Shows text cut to a line limit with "..." and a clickable "  全部" label, and on that click
 * expands to the full text followed by a clickable "  收起" label. setCloseText does the cutting by
 * laying the text out with StaticLayout at layoutWidth, setExpandText builds the expanded form,
 * and collapsing goes through ExpandToggleListener. maxLinesLimit keeps the limit passed to
 * setMaxLines, while expanding lifts only the parent's limit, so the collapsed limit survives the
 * expand.
 */
package com.ad.xxx.mainapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ad.xxx.mainapp.R;

import app.ui.listener.ClickableLinkSpan;
import app.ui.listener.ExpandTextLongClickListener;
import app.ui.listener.ExpandToggleListener;

/**
 * 描述	     展开收起的TextView
 */
@SuppressLint("AppCompatCustomView")
public class ExpandTextView extends TextView {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Width for every trial layout instead of the measured width; callers set it before
     * setCloseText so the line counts match what is drawn.
     */
    public int layoutWidth = 0;
    /**
     * The limit last passed to setMaxLines; expanding and resetMaxLines leave it unchanged.
     */
    public int maxLinesLimit = 2;
    public String originalText;
    public SpannableString expandSpan = null;
    public SpannableString collapseSpan = null;
    public String expandLabel = "  全部";
    public String collapseLabel = "  收起";

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupExpandSpans();
    }

    // 绕过重写的 setMaxLines，直接设置父类的最大行数
    public static void resetMaxLines(ExpandTextView view, int maxLines) {
        // Going through the private helper keeps maxLinesLimit at its collapsed value.
        view.superSetMaxLines(maxLines);
    }

    public final Layout createLayout(String text) {
        // Padding is subtracted so the trial layout wraps like the text area does.
        int width = layoutWidth - getPaddingLeft() - getPaddingRight();
        return new StaticLayout(text, getPaint(), width, android.text.Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }

    public final void setupExpandSpans() {
        setOnLongClickListener(ExpandTextLongClickListener.INSTANCE);

        expandSpan = new SpannableString(expandLabel);
        ClickableLinkSpan span = new ClickableLinkSpan(getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the parent directly so maxLinesLimit keeps the collapsed limit while every
                // line is shown.
                ExpandTextView.super.setMaxLines(Integer.MAX_VALUE);
                setExpandText(originalText);
            }
        }, R.color._248cff);
        expandSpan.setSpan(span, 0, expandLabel.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void setCloseText(CharSequence text) {
        if (expandSpan == null) {
            setupExpandSpans();
        }

        originalText = text.toString();
        // getMaxLines gives -1 when no line limit is set, and the text is then shown whole.
        int maxLines = getMaxLines();
        boolean overLines = false;
        String tempText = new StringBuilder(originalText).toString();
        if (maxLines != -1) {
            android.text.Layout layout = createLayout(tempText);
            if (layout.getLineCount() > maxLines) {
                tempText = originalText.substring(0, layout.getLineEnd(maxLines - 1))
                        .trim();
                // Drops one trailing character at a time until the text plus "..." plus the label
                // fits in the limit; the break stops the loop once the text is empty.
                while (createLayout(tempText + "..." + expandSpan).getLineCount() > maxLines) {
                    if (tempText.length() - 1 == -1) {
                        break;
                    }
                    int lastIndex = tempText.length() - 1;
                    tempText = tempText.substring(0, lastIndex);
                }
                tempText = tempText + "...";
                overLines = true;
            }
        }
        setText(tempText);

        if (!overLines) {
            return;
        }

        append(expandSpan);
        // The movement method lets the appended span receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setExpandText(String textTmp) {
        // Built once and reused on later expands.
        if (collapseSpan == null) {
            collapseSpan = new SpannableString(collapseLabel);
            ClickableLinkSpan span = new ClickableLinkSpan(getContext(), new ExpandToggleListener(this), R.color._248cff);
            collapseSpan.setSpan(span, 0, collapseLabel.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        Layout textLayout = createLayout(textTmp);
        Layout closeLayout = createLayout(new StringBuilder(textTmp)
                .append(collapseLabel).toString());
        // If adding the label costs one more line, e.g. 3 lines become 4, a newline puts the whole
        // label on its own line instead of splitting it across two.
        if (closeLayout.getLineCount() > textLayout.getLineCount()) {
            setText(originalText + "\n");
        } else {
            setText(originalText);
        }

        append(collapseSpan);
        setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void setMaxLines(int maxLines) {
        maxLinesLimit = maxLines;
        super.setMaxLines(maxLines);
    }

    private void superSetMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
    }
}
