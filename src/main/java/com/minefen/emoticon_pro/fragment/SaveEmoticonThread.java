/*
 * Inserts one emoticon into EmoticonDatabase on a background thread. It stores the escaped text, a
 * message made of the escaped message plus a needs-edit note, and a favorite flag.
 */
package com.minefen.emoticon_pro.fragment;

import com.minefen.database.EmoticonDatabase;
import com.minefen.emoticon_pro.R;

class SaveEmoticonThread extends Thread {

    final EmoticonAdapter owner;
    private String text;
    private String message;
    private Boolean isFavorite;

    public SaveEmoticonThread(EmoticonAdapter owner,String text, String message, Boolean fav) {
        this.owner = owner;
        this.text = escapeQuotes(text);
        this.message = escapeQuotes(message) + "\n"
                + owner.context.getString(R.string.category_need_edit);
        isFavorite = fav;
    }

    /**
     * Single quotes become backticks in both text and message, so the stored text can differ from
     * the input; for example, a'b is saved as a`b.
     */
    private String escapeQuotes(String str) {
        return str.replace("'", "`");
    }

    @Override
    public synchronized void run() {
        EmoticonDatabase database = new EmoticonDatabase(owner.context);
        database.addEmoticon(text, message, isFavorite);
        database.release();
    }
}
