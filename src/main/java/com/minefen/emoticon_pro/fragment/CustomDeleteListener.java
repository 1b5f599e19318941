/*
 * Asks before deleting a custom entry. One instance is shared by all rows, so it finds the row's
 * text through the clicked view's parent. Only when that text is not empty does it vibrate for 10
 * ms and show a dialog whose OK passes the clicked view on to CustomDeleteConfirmListener.
 */
package com.minefen.emoticon_pro.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.minefen.emoticon_pro.R;

class CustomDeleteListener implements View.OnClickListener {
	final CustomFragment outer;

	CustomDeleteListener(CustomFragment fragment) {
		outer = fragment;
	}

	@Override
	public void onClick(View v) {
		// Works only when the clicked view and custom_textview sit under the same parent.
		TextView text = (TextView) ((View) v.getParent()).findViewById(R.id.custom_textview);
		if (!text.getText().equals("")) {
			Vibrator vibrator = (Vibrator) CustomFragment.mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(10);
			AlertDialog.Builder builder = new AlertDialog.Builder(CustomFragment.mainActivity);

			builder.setTitle(R.string.universal_remove);

			builder.setIcon(R.drawable.ic_delete);
			NoOpDialogListener noOp = new NoOpDialogListener(this);
			// OK in the negative slot hands the clicked delete view to CustomDeleteConfirmListener.
			// Cancel uses noOp.
			builder.setNegativeButton(R.string.universal_ok, new CustomDeleteConfirmListener(this, v));

			builder.setNeutralButton(R.string.universal_cancel, noOp);

			builder.show();
		}
	}
}
