/*
 * Click handler for one adapter row's favorite check box. It writes the new state into
 * owner.favorites at the row's position and passes the text at the same position to
 * owner.saveFavorite.
 */
package com.minefen.emoticon_pro.fragment;

import android.view.View;
import android.widget.CheckBox;

/**
 * Listens for clicks, not checked changes, so only user taps are saved. The in-memory flag is set
 * before the async write.
 */
class EmoticonFavoriteCheckListener implements View.OnClickListener {
    final EmoticonAdapter owner;
    private final int position;

    EmoticonFavoriteCheckListener(EmoticonAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Boolean checked = ((CheckBox) view).isChecked();
        owner.favorites.set(position, checked);
        owner.saveFavorite((String)owner.texts.get(position), checked);
    }
}
