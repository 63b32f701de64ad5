/*
 * Opens MoreActivity for one section, using the clicked view's context, with the section's header
 * as the "title" extra and its specialId as the "id" extra.
 */
package app.home.hot;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ad.xxx.mainapp.business.feed.more.MoreActivity;

public final class MoreEntranceClickListener implements View.OnClickListener {
    /**
     * The section is fixed when the listener is built, so each entrance needs its own listener.
     */
    public final SpecialSectionEntity section;

    @Override
    public final void onClick(View view) {
        SpecialSectionEntity specialSectionEntity = this.section;
        Context context = view.getContext();
        String str = specialSectionEntity.header;
        int i = specialSectionEntity.specialId;
        int i2 = MoreActivity.DEFAULT_ID;
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("title", str);
        intent.putExtra("id", i);
        context.startActivity(intent);
    }

    public MoreEntranceClickListener(SpecialSectionEntity section) {
        this.section = section;
    }
}
