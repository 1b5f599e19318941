package com.minefen.settings;

import com.minefen.database.EmoticonDatabase;

/**
 * Runs on its own thread: it opens the emoticon database with the settings' context, imports from
 * the version database, then releases it.
 */
class BackgroundWorker extends Thread {
        final AppSettings owner;

        BackgroundWorker(AppSettings owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            EmoticonDatabase emoticonDatabase = new EmoticonDatabase(owner.context);
            emoticonDatabase.importFromVersionDb();
            emoticonDatabase.release();
        }
    }
