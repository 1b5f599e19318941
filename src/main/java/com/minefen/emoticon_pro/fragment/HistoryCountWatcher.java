/*
 * Text watcher for the history-count field that parses the text after each change and stores it
 * through owner.settings.setHistoryCount; the other two callbacks do nothing.
 */
package com.minefen.emoticon_pro.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stores the typed history count. Text that is not a number, an empty field among it, changes
 * nothing.
 */
class HistoryCountWatcher implements TextWatcher {
	final SettingsFragment owner;

	HistoryCountWatcher(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable text) {
		try {
			// Example: "15" stores 15 and "-3" stores -3, while "1x" throws and is ignored.
			owner.settings.setHistoryCount(Integer.parseInt(text.toString()));
		} catch (NumberFormatException e) {
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
