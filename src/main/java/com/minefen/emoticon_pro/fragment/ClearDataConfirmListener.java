/*
 * Confirm handler that clears either the favorite marks or the whole history table. The choice
 * comes from the id of the settings row saved at construction. It then reloads the matching page
 * in the activity it reaches through outer.outer. Each database is opened, used and released
 * within the one click.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.minefen.database.EmoticonDatabase;
import com.minefen.database.HistoryDatabase;
import com.minefen.emoticon_pro.R;

/**
 * Confirm-button handler for the clear-data dialog. The settings row that opened the dialog
 * decides what is cleared, not the dialog button.
 */
class ClearDataConfirmListener implements DialogInterface.OnClickListener {
    final ClearDataClickListener outer;
    private final View view;

    ClearDataConfirmListener(ClearDataClickListener outer,View view) {
        this.outer=outer;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so every dialog button that reaches this listener runs
        // the same clear.
        switch (view.getId()) {
            case R.id.set_clear_favorites:
                // Each database is cleared and released before its list is refreshed, so the
                // refresh reads the emptied table.
                EmoticonDatabase emoticonDatabase = new EmoticonDatabase(outer.outer.activity);
                emoticonDatabase.clearFavorites();
                emoticonDatabase.release();
                outer.outer.activity.refreshFavoritesTab();
                break;
            case R.id.set_clear_commonly:
                HistoryDatabase historyDatabase = new HistoryDatabase(outer.outer.activity);
                historyDatabase.clearAll();
                historyDatabase.release();
                outer.outer.activity.refreshHistoryTab();
                break;
            // Any other row id clears nothing.
            default:
                break;
        }
    }
}
