/*
 * Sets or clears the favorite flag for one text in EmoticonDatabase. EmoticonAdapter runs it on
 * its pool rather than starting it as a thread.
 */
package com.minefen.emoticon_pro.fragment;

import com.minefen.database.EmoticonDatabase;

class SaveFavoriteThread extends Thread {


    final EmoticonAdapter owner;
    private String text;
    private Boolean isFavorite;

    public SaveFavoriteThread(EmoticonAdapter owner, String text, boolean selected) {
        super();
        this.owner = owner;
        this.text = text;
        this.isFavorite = selected;
    }

    @Override
    public synchronized void run() {
        EmoticonDatabase database = new EmoticonDatabase(owner.context);
        database.setFavorite(text,isFavorite);
        database.release();
    }
}
