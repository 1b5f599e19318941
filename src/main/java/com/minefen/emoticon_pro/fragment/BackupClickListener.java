/*
 * Handles taps on the backup and recover buttons of SettingsFragment. Each tap animates the
 * pressed view, shows a progress dialog that cannot be cancelled, and starts a worker thread
 * chosen by the view id. That worker sends its result through the handler built here, and the
 * handler closes the dialog and clears the running flag.
 */
package com.minefen.emoticon_pro.fragment;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.minefen.emoticon_pro.R;

class BackupClickListener implements View.OnClickListener {
    final SettingsFragment outer;
    Handler handler;
    ProgressDialog progressDialog;
    /**
     * Set on a tap and cleared by BackupHandler when a worker reports back, so more taps in
     * between start no second job.
     */
    boolean running;

    BackupClickListener(SettingsFragment outer) {
        this.outer=outer;
        // The Handler binds to the thread that builds this listener, so the workers' messages are
        // handled on that thread.
        handler = new BackupHandler(this);
    }


    @Override
    public void onClick(View view) {
        if (!running) {
            running = true;
            // Honeycomb and later use the fragment's flip animation, and older versions fall back
            // to the scale animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                outer.flipView(view);
            } else {
                view.startAnimation(AnimationUtils.loadAnimation(outer.activity, R.anim.toscale));
            }
            progressDialog = new ProgressDialog(outer.activity);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Only the two known ids start a worker.
            switch (view.getId()) {
                case R.id.set_backup_backup:
                    new BackupThread(this).start();
                    break;
                case R.id.set_backup_recover:
                    new RecoverThread(this).start();
                    break;
                default:
                    break;
            }
        }
    }
}
