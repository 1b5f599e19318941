package com.minefen.emoticon_pro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTestCase {
	@Test
	public void startsWithFourTabsOverPageZero() {
		A_Main main = Robolectric.buildActivity(A_Main.class).setup().get();
		assertEquals(4, main.getSupportActionBar().getTabCount());
		assertEquals(0, main.getPager().getCurrentItem());
	}
}
