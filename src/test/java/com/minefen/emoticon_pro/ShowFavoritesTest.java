/*
 * Drives the favorites window under Robolectric. Once it settles, the first row must list two
 * emoticons and the second row one long entry. A click on an emoticon must copy it, send the task
 * to the back and later add it to history. generic_btn01 then marks itself with the theme text
 * color and shows only that emoticon, and generic_btn00 brings back three entries.
 */
package com.minefen.emoticon_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.minefen.emoticon_pro.view.MyFocusBtnView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShowFavoritesTest extends AppTestCase {
	@Test
	public void opensOnFavoritesSwapsToHistoryAndCopies() throws Exception {
		final A_ShowFavorites window = Robolectric.buildActivity(A_ShowFavorites.class).setup().get();
		idle(500);
		ViewGroup rows = (ViewGroup) window.findViewById(R.id.generic_lay);
		assertEquals(Arrays.asList("(^_^)", "ʕ•ᴥ•ʔ"), texts(rows.getChildAt(0)));
		assertEquals(Arrays.asList("(￣▽￣)ノ Hello there, friend!"), texts(rows.getChildAt(1)));

		((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
		assertEquals("ʕ•ᴥ•ʔ", clipboard(window));
		assertTrue(shadowOf(window).isTaskMovedToBack());
		// The history write is awaited rather than asserted at once, since it may land after the
		// click has returned.
		await(() -> history(window).contains("ʕ•ᴥ•ʔ"));

		window.findViewById(R.id.generic_btn01).performClick();
		idle(500);
		int textColor = window.settings.getThemeTextColor();
		// The chosen button is told apart only by its remembered back color, compared with the
		// theme's text color.
		assertEquals(textColor, ((MyFocusBtnView) window.findViewById(R.id.generic_btn01)).getMemBackColor());
		assertTrue(textColor != ((MyFocusBtnView) window.findViewById(R.id.generic_btn00)).getMemBackColor());
		assertEquals(Arrays.asList("ʕ•ᴥ•ʔ"), texts(rows));
		window.findViewById(R.id.generic_btn00).performClick();
		idle(500);
		assertEquals(3, texts(rows).size());
	}
}
