/*
 * Tests the online-update services S_UpdateEmo and S_CheckLatestVer against an UpdateSite serving
 * files from stubs/update-site. It also tests importing an older version's database on start. Each
 * service is built by a Robolectric ServiceController and gets its contentUrl or versionUrl
 * pointed at the site between create and startCommand. The tests then poll with await for toasts,
 * dialogs, visibility changes or stopSelf rather than asserting at once. startSite and stopSite
 * bracket every test, so each one gets its own site.
 */
package com.minefen.emoticon_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.minefen.database.EmoticonDatabase;

import java.io.File;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import updatesite.UpdateSite;

public class OnlineUpdateTest extends AppTestCase {
	UpdateSite site;

	@Before
	public void startSite() throws Exception {
		// The site's files are resolved from the working directory, so the tests expect to run
		// from the project root.
		site = new UpdateSite(new File(System.getProperty("user.dir"), "stubs/update-site"), 0);
	}

	@After
	public void stopSite() {
		site.stop();
	}

	@Test
	public void refreshItemAsksThenUpdatesAndReportsNewEmoticonsPerClass() throws Exception {
		final A_Main main = startMain();
		// With update notices on, the stop control asks first. After confirm, notices are off and
		// an update service start is queued.
		main.findViewById(R.id.progress_stop).performClick();
		confirm();
		assertFalse(main.getSettings().isNotiUpdate());
		assertEquals(View.VISIBLE, main.findViewById(R.id.progress_start).getVisibility());
		Intent start = shadowOf(main).getNextStartedService();
		// The queued start intent is replayed on a service aimed at the stub site's content page.
		final S_UpdateEmo service = update(start, site.url("/site/content009"));
		await(() -> main.findViewById(R.id.progress_start).getVisibility() == View.INVISIBLE);
		// Once the progress view hides, the service must have stopped itself and the activity must
		// no longer report an update in progress.
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertFalse(main.isUpdating());
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New emoticons: 4", ((TextView) result.findViewById(R.id.service_update_content_cnt)).getText());
		// One new emoticon per class, listed in the order Happy, Sad, Cat, Rabbit, adds up to the
		// 4 reported in the count line.
		assertEquals("Happy : 1\nSad : 1\nCat : 1\nRabbit : 1\n",
				((TextView) result.findViewById(R.id.service_update_content)).getText());
		assertTrue(classContains(main, 15, "(\\_/)\n(=`.`=)\n"));

		// Notices are off now: the next update starts at once, and finds nothing new.
		main.findViewById(R.id.progress_stop).performClick();
		// Same content page as before, so nothing is new and the "already newest" toast is
		// expected.
		update(shadowOf(main).getNextStartedService(), site.url("/site/content009"));
		await(() -> main.getString(R.string.service_update_now_is_new).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void pageThatFailsToLoadReportsFailureOrMissingNetwork() throws Exception {
		final Context app = RuntimeEnvironment.getApplication();
		// A null start intent is accepted. A page the site does not serve ends in the failure
		// toast.
		update(null, site.url("/site/missing"));
		await(() -> app.getString(R.string.service_update_fail).equals(ShadowToast.getTextOfLatestToast()));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Same missing page, but with no active network the expected toast changes from the
		// failure text to the no-network text.
		update(null, site.url("/site/missing"));
		await(() -> app.getString(R.string.service_update_no_net).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void newDayChecksVersionAndOffersStorePage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Stored day d % 28 + 1 always differs from today's day of month d. For example 5 gives 6,
		// and 28 gives 1. Start therefore treats the last check as made on another day and queues
		// S_CheckLatestVer.
		int yesterday = Calendar.getInstance().get(Calendar.DATE) % 28 + 1;
		app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("KEY_CHECK_LATEST_VER", yesterday).commit();
		A_Main main = startMain();
		Intent start = shadowOf(main).getNextStartedService();
		assertEquals(S_CheckLatestVer.class.getName(), start.getComponent().getClassName());

		final S_CheckLatestVer check = checkVersion(start);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.latest_noti_msg, 9, 10), shadowOf(offer).getMessage().toString());
		// The negative button is the one that opens the store page, started from the check service
		// itself.
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		Intent store = shadowOf(check).getNextStartedActivity();
		assertEquals("market://details?id=com.minefen.emoticon_pro", store.getDataString());

		// A second run of the same start intent must show a new dialog. The await compares by
		// identity with offer, so it waits for the second dialog rather than matching the first.
		S_CheckLatestVer again = checkVersion(start);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
		// The neutral button dismisses the offer, and the service must stop itself.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);
		assertTrue(shadowOf(again).isStoppedBySelf());
	}

	@Test
	public void sameVersionStopsTheCheck() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// With emoticonVersion stored as 10, the check is expected to stop without showing any
		// dialog.
		app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("emoticonVersion", 10).commit();
		final S_CheckLatestVer check = checkVersion(new Intent(app, S_CheckLatestVer.class));
		await(() -> shadowOf(check).isStoppedBySelf());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newVersionImportsVersionDatabaseAndShowsWhatIsNew() throws Exception {
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(new File(DATA, "emoticon_ver_08.db"), null);
		old.execSQL("create table emoticon_ver_08 (content text, category integer, length integer, favorites integer)");
		// Three rows cover the import cases: a non-favorite custom entry, and two favorites in
		// different categories. After start, both favorites are expected in favorites and the
		// custom entry in the custom category.
		old.execSQL("insert into emoticon_ver_08 values ('kept from 0.8', 0, 13, 0), ('(T_T)', 6, 5, 1), ('gone', 3, 4, 1)");
		old.close();
		Context app = RuntimeEnvironment.getApplication();
		// Storing an older emoticonVersion makes start show A_NewVerInfo and run the import.
		app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("emoticonVersion", 8).commit();
		final A_Main main = startMain();
		assertEquals(A_NewVerInfo.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Waits for one imported favorite first; the other checks follow directly once the import
		// has shown up.
		await(() -> favorites(main).contains("gone"));
		assertTrue(favorites(main).contains("(T_T)"));
		assertTrue(CategoryPageTest.custom(main).contains("kept from 0.8"));
	}

	S_UpdateEmo update(Intent start, String url) {
		// contentUrl is set after create but before startCommand, so the command already uses the
		// stub site's address.
		ServiceController<S_UpdateEmo> controller = Robolectric.buildService(S_UpdateEmo.class, start).create();
		controller.get().contentUrl = url;
		return controller.startCommand(0, 1).get();
	}

	S_CheckLatestVer checkVersion(Intent start) {
		ServiceController<S_CheckLatestVer> controller = Robolectric.buildService(S_CheckLatestVer.class, start).create();
		controller.get().versionUrl = site.url("/site/proversion");
		// startCommand(0, 1) passes flags 0 and start id 1, and get returns the running service
		// for shadow checks.
		return controller.startCommand(0, 1).get();
	}

	static boolean classContains(A_Main main, int category, String text) {
		// Opens its own EmoticonDatabase, reads the category's contents and releases it before
		// returning.
		EmoticonDatabase database = new EmoticonDatabase(main);
		boolean found = contents(database.queryByCategory(category)).contains(text);
		database.release();
		return found;
	}
}
