package com.minefen.emoticon_pro;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part for every test: the app data folder a device has, emptied after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected static final File DATA = new File("/data/data/com.minefen.emoticon_pro");

	@Before
	public void makeDataFolder() {
		DATA.mkdirs();
	}

	@After
	public void emptyDataFolder() {
		File[] files = DATA.listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
	}
}
