package app.ui.click;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.appcompat.widget.TintContextWrapper;

public final class BackClickListener implements View.OnClickListener {
    public final Context context;

    public BackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // This covers an Activity directly or a TintContextWrapper wrapping one. Any other context does nothing.
        Context context = this.context;
        if (context instanceof Activity) {
            ((Activity) context).finish();
            return;
        }
        // A wrapped context: finish the activity behind it
        if (context instanceof TintContextWrapper) {
            // The base context is cast to Activity, so it must be one, or the cast throws.
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            ((Activity) baseContext).finish();
        }
    }
}
