/*
 * Robolectric tests of the home screen. They cover the launcher target and its first tab,
 * switching between the service tab and the contact tab, the six service buttons, the shop link,
 * the share sheet and the double-back exit. assertTab checks a tab's state through three things
 * together: its icon resource, its bar visibility and its text colour. clipboard is also used by
 * QueryTest.
 */
package com.pelronia.trafficquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelronia.trafficquery.fragment.ContactFragment;
import com.pelronia.trafficquery.fragment.OtherWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTest {

	/** Also the README's start command: it prints what the home screen shows. */
	@Test
	public void launcherOpensTheServiceMenu() throws Exception {
		Activity home = launch();
		assertTrue(home instanceof MainFragmentActivity);
		// Finding the first service button shows the service tab's fragment is displayed.
		assertNotNull(home.findViewById(R.id.lay_linear_btn_1));
		// A selected tab shows its "on" icon, a visible bar and topColor text.
		assertTab(home, R.id.imageview1, R.drawable.footer_icon01_on, R.id.view_1, View.VISIBLE, R.id.txt_1, R.color.topColor);
		System.out.println("Home screen shows: " + texts(home.getWindow().getDecorView()));
	}

	@Test
	public void tabsSwitchBetweenServiceMenuAndContact() throws Exception {
		FragmentActivity home = (FragmentActivity) launch();
		// Kept so the test can later prove that returning to tab 1 shows this same fragment
		// instance.
		Fragment services = home.getSupportFragmentManager().findFragmentById(R.id.lay_home);
		click(home, R.id.layout2);
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.lay_home) instanceof ContactFragment);
		assertTab(home, R.id.imageview2, R.drawable.footer_icon02_on, R.id.view_2, View.VISIBLE, R.id.txt_2, R.color.topColor);
		// Selecting tab 2 returns tab 1 to its plain icon, hidden bar and black text.
		assertTab(home, R.id.imageview1, R.drawable.footer_icon01, R.id.view_1, View.GONE, R.id.txt_1, R.color.black);

		// The contact row opens a dialog, and only its positive button copies the number.
		click(home, R.id.lay_linear_wx);
		click(dialog().findViewById(R.id.positiveButton));
		assertEquals("987654321", clipboard(home));

		click(home, R.id.layout1);
		// Clicking the already selected tab a second time must not replace the fragment.
		click(home, R.id.layout1);
		assertSame(services, home.getSupportFragmentManager().findFragmentById(R.id.lay_home));
		assertTab(home, R.id.imageview2, R.drawable.footer_icon02, R.id.view_2, View.GONE, R.id.txt_2, R.color.black);
	}

	@Test
	public void serviceButtonsOpenTheFormAndThePages() throws Exception {
		Activity home = launch();
		click(home, R.id.lay_linear_btn_1);
		// The first button only starts the query form; the test checks the intent without building
		// that screen.
		assertEquals(MainActivity1.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		int[] buttons = {R.id.lay_linear_btn_2, R.id.lay_linear_btn_3, R.id.lay_linear_btn_4, R.id.lay_linear_btn_5, R.id.lay_linear_btn_6};
		String[] titles = {"驾照查分", "驾照补换审", "车辆年审", "年审委托书", "官方查询"};
		// Each button opens the same web page activity with its own title and "?id=" value; the
		// three arrays are matched by position.
		String[] ids = {"46", "45", "15", "47", "48"};
		for (int i = 0; i < buttons.length; i++) {
			click(home, buttons[i]);
			// next takes the intent off the queue, so each pass through the loop sees only its
			// own.
			Activity page = next(home);
			assertTrue(page instanceof OtherWebViewActivity);
			assertEquals(titles[i], ((TextView) page.findViewById(R.id.txt_title_name)).getText().toString());
			assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("?id=" + ids[i]));
			// The header back button finishes the page, leaving home ready for the next button.
			click(page, R.id.btnHeadBack);
			assertTrue(page.isFinishing());
		}
	}

	@Test
	public void shopButtonViewsTheShop() throws Exception {
		Activity home = launch();
		click(home, R.id.btn_txt_gotoshop);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://shop.carservice.example", intent.getDataString());
	}

	@Test
	public void shareHandsTheAppToEachPlatform() throws Exception {
		Activity home = launch();
		int[] targets = {R.id.lay_rela_wechat, R.id.lay_rela_wechatmoments, R.id.lay_rela_qq};
		String[] platforms = {"Wechat", "WechatMoments", "QQ"};
		for (int i = 0; i < targets.length; i++) {
			// The sheet is reopened on each pass because choosing a target closes it.
			click(home, R.id.btn_share);
			Dialog sheet = dialog();
			click(sheet.findViewById(targets[i]));
			assertFalse(sheet.isShowing());
			// ShareSDK log entries accumulate over the loop, so entry i belongs to the i-th share.
			String posted = ShadowLog.getLogsForTag("ShareSDK").get(i).msg;
			// The logged message must start with the platform name and the title and end with the
			// shared address.
			assertTrue(posted, posted.startsWith(platforms[i] + ": 安行车务 | 安行车务代办全国车辆违章"));
			assertTrue(posted, posted.endsWith(" | http://m.carservice.example/"));
		}
	}

	@Test
	public void backTwiceClosesTheHome() throws Exception {
		Activity home = launch();
		// The first back press only shows a toast; the activity stays open.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// A second back press straight after finishes the activity.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	static String clipboard(Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Returns null when nothing has been copied, which QueryTest uses to prove that a
		// cancelled dialog copied nothing.
		return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
	}

	private static void assertTab(Activity home, int image, int icon, int bar, int barVisibility, int text, int color) {
		// getCreatedFromResId tells which drawable resource the ImageView currently holds.
		assertEquals(icon, shadowOf(((ImageView) home.findViewById(image)).getDrawable()).getCreatedFromResId());
		assertEquals(barVisibility, home.findViewById(bar).getVisibility());
		// Compares resolved colour values, not resource ids.
		assertEquals(home.getResources().getColor(color), ((TextView) home.findViewById(text)).getCurrentTextColor());
	}

	private static String texts(View view) {
		// A TextView, including subclasses such as Button and EditText, prints as "[text] ", and
		// its children are not visited.
		if (view instanceof TextView) {
			return "[" + ((TextView) view).getText() + "] ";
		}
		StringBuilder shown = new StringBuilder();
		// Hidden groups are skipped together with all their children, while a hidden TextView
		// inside a visible group is still printed.
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				shown.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return shown.toString();
	}
}
