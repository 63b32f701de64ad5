/*
 * Turns a colour resource into a link-style span whose click is forwarded to an optional listener.
 */
package app.ui.listener;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A link in text, drawn in the given colour without underline, that runs a click listener.
 */
public class ClickableLinkSpan extends ClickableSpan {
    public final View.OnClickListener listener;
    public final int color;

    public ClickableLinkSpan(Context context, View.OnClickListener listener, int colorRes) {
        this.listener = listener;
        // The resource is resolved once here, so updateDrawState paints the stored colour and the
        // context is not kept.
        this.color = ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void onClick(View widget) {
        // With no listener the click does nothing.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
