/*
 * Robolectric tests of the violation query form MainActivity1 and the results screen. They cover
 * the default province and city, the province and city pickers and which vehicle number field each
 * city asks for, the form's behaviour when the city list cannot load, remembering the last query,
 * input checks, the posted plate, result rows in both handled states, contact copy dialogs and
 * back navigation. Responses come from the server that AppTest starts, so the expected texts and
 * numbers match its answers.
 */
package com.pelronia.trafficquery;

import static com.pelronia.trafficquery.HomeScreenTest.clipboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelronia.trafficquery.bean.CityBean;
import com.pelronia.trafficquery.bean.SubmitBean;
import com.pelronia.trafficquery.util.DialogUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QueryTest extends AppTest {

	/**
	 * Each form is opened fresh from a newly launched home screen.
	 */
	private static Activity openForm() throws Exception {
		Activity home = launch();
		click(home, R.id.lay_linear_btn_1);
		return next(home);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the text directly instead of typing keys.
	 */
	private static void type(Activity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	/**
	 * A null hint skips the hint check, which suits hidden fields.
	 */
	private static void assertInput(Activity form, int id, int visibility, String hint) {
		EditText input = (EditText) form.findViewById(id);
		assertEquals(visibility, input.getVisibility());
		if (hint != null) {
			assertEquals(hint, input.getHint().toString());
		}
	}

	/** Picks tile `index` of the grid sheet that the row `row` opens. */
	private static void pick(Activity form, int row, int index) {
		// The tile is built through the grid adapter's getView and then clicked. This works only
		// if the adapter attaches the click handler to lay_rela_item of each tile it returns.
		click(form, row);
		GridView grid = (GridView) dialog().findViewById(R.id.grid_sheet);
		click(grid.getAdapter().getView(index, null, grid).findViewById(R.id.lay_rela_item));
	}

	private static Activity search(Activity form, String plate, String frame) throws Exception {
		type(form, R.id.edt_car_id, plate);
		type(form, R.id.edt_car_jia, frame);
		// The click sends the query; next opens whichever screen the form starts once the response
		// has been handled.
		click(form, R.id.btn_search);
		return next(form);
	}

	private static int icon(Activity form) {
		// The remember state is read from the icon resource: normal_icon means off and select_icon
		// means on.
		return shadowOf(((ImageView) form.findViewById(R.id.img_remember)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void formLoadsTheFirstProvinceAndCity() throws Exception {
		Activity form = openForm();
		assertTrue(form instanceof MainActivity1);
		// The form defaults to the first province, 京, and its first city letter, A.
		assertEquals("京", text(form, R.id.txt_province));
		assertEquals("A", text(form, R.id.txt_latter));
		// For 京A the form asks for the last 6 frame characters and hides the engine field.
		assertInput(form, R.id.edt_car_fadongji, View.GONE, null);
		assertInput(form, R.id.edt_car_jia, View.VISIBLE, "请输入后6位车架号");
	}

	@Test
	public void pickersSetProvinceAndCity() throws Exception {
		Activity form = openForm();
		// Tile 1 of the province sheet is 粤, and the city resets to that province's first letter,
		// A.
		pick(form, R.id.lay_linear_province, 1);
		assertEquals("粤", text(form, R.id.txt_province));
		assertEquals("A", text(form, R.id.txt_latter));
		// 粤A asks for the last 4 engine characters instead of a frame number.
		assertInput(form, R.id.edt_car_jia, View.GONE, null);
		assertInput(form, R.id.edt_car_fadongji, View.VISIBLE, "请输入后4位发动机号");

		pick(form, R.id.lay_linear_letter, 1);
		assertEquals("B", text(form, R.id.txt_latter));
		// 粤B asks for the full frame number, which shows that each city sets its own field and
		// hint.
		assertInput(form, R.id.edt_car_jia, View.VISIBLE, "请输入车架号");
		assertInput(form, R.id.edt_car_fadongji, View.GONE, null);

		// OK without tapping a tile reports the city shown as picked, with its text.
		final String[] reported = new String[1];
		// The expected reported text "B" is the prefix "粤B" without its first character.
		CityBean city = new CityBean(null, null, null, "粤B", "99", "0");
		new DialogUtils().showCitySheet(form, Arrays.asList(city), city, null, new DialogUtils.CityItemCall() {
			@Override
			public void onIndexCall(CityBean selectCity, String text) {
				reported[0] = text;
			}
		});
		// txt_btn_ok confirms the sheet without any tile having been tapped.
		click(dialog().findViewById(R.id.txt_btn_ok));
		assertEquals("B", reported[0]);
	}

	@Test
	public void formWithoutTheCityListSaysSoInsteadOfCrashing() throws Exception {
		Activity home = launch();
		// Stopping the server before the form opens makes its city list fail to load.
		server.stop(0);
		click(home, R.id.lay_linear_btn_1);
		Activity form = next(home);
		// A failed load shows the network toast, and the form still opens.
		assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
		// A plate is typed so that the search button fails on the missing list, not on an empty
		// plate.
		type(form, R.id.edt_car_id, "12345");
		for (int id : new int[] { R.id.lay_linear_province, R.id.lay_linear_letter, R.id.btn_search }) {
			// The reset makes each click raise the toast itself instead of finding an earlier one.
			ShadowToast.reset();
			click(form, id);
			assertEquals("城市列表未加载", ShadowToast.getTextOfLatestToast());
		}
		// None of the three clicks started a screen.
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void rememberRestoresTheFormOnTheNextLaunch() throws Exception {
		Activity form = openForm();
		assertEquals(R.drawable.normal_icon, icon(form));
		click(form, R.id.lay_linear_remember);
		// One tap toggles the icon.
		assertEquals(R.drawable.select_icon, icon(form));
		// The form is left here; the remember setting must last until the next form opens.
		click(form, R.id.btnHeadBack);

		form = openForm(); // remembering is on, but no search has stored a query yet
		// Only the remember flag is restored; the fields keep their defaults because no query has
		// been saved yet.
		assertEquals(R.drawable.select_icon, icon(form));
		assertEquals("京", text(form, R.id.txt_province));
		assertEquals("A", text(form, R.id.txt_latter));
		assertInput(form, R.id.edt_car_jia, View.VISIBLE, "请输入后6位车架号");
		// A search with remember on stores the province, city, plate and frame number.
		search(form, "12345", "7890AB");

		Activity again = openForm();
		assertEquals(R.drawable.select_icon, icon(again));
		assertEquals("京", text(again, R.id.txt_province));
		assertEquals("A", text(again, R.id.txt_latter));
		assertEquals("12345", text(again, R.id.edt_car_id));
		assertEquals("7890AB", text(again, R.id.edt_car_jia));
		// Picking city tile 1 shows that the restored province also loaded its city list, not just
		// its label.
		pick(again, R.id.lay_linear_letter, 1); // the restored province lists its cities
		assertEquals("B", text(again, R.id.txt_latter));

		click(again, R.id.lay_linear_remember);
		assertEquals(R.drawable.normal_icon, icon(again));
		click(again, R.id.btn_search);
		// Once remember is off, a new form no longer restores the plate, even after this search.
		assertEquals("", text(openForm(), R.id.edt_car_id));
	}

	@Test
	public void searchPostsTheFullPlateAndOpensTheResults() throws Exception {
		Activity form = openForm();
		// An empty plate fails the input check before any request is made.
		click(form, R.id.btn_search);
		assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());

		type(form, R.id.edt_car_id, "12345");
		type(form, R.id.edt_car_jia, "7890ab");
		EditText frame = (EditText) form.findViewById(R.id.edt_car_jia);
		// Checks the displayed text: the typed lowercase frame number is shown in capitals.
		assertEquals("7890AB", frame.getTransformationMethod().getTransformation(frame.getText(), frame).toString());
		// performClick without idle lets the test see the loading dialog while the response
		// callback is still queued on the main looper.
		form.findViewById(R.id.btn_search).performClick();
		Dialog loading = dialog();
		assertEquals("正在查询......", ((TextView) loading.findViewById(R.id.tipTextView)).getText().toString());
		assertTrue(loading.isShowing());
		// Running the queued callback hides the dialog and starts the results screen.
		idle();
		assertFalse(loading.isShowing());
		Activity results = next(form);
		assertTrue(results instanceof ResultActivity);
		// The posted plate joins the province, the city letter and the typed number.
		assertEquals("京A12345", ((SubmitBean) results.getIntent().getSerializableExtra("submitbean")).getHphm());

		// With this frame number, the response leads to an error toast and no results screen.
		type(form, R.id.edt_car_jia, "000000");
		click(form, R.id.btn_search);
		assertEquals("发动机号或车架号不正确", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());

		// An unreachable server during a search gives the network toast.
		server.stop(0);
		click(form, R.id.btn_search);
		assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resultsListUnhandledThenHandledRecords() throws Exception {
		Activity results = search(openForm(), "12345", "7890AB");
		assertEquals("京A12345", text(results, R.id.txt_car_id));
		ListView list = (ListView) results.findViewById(R.id.list_result);
		// The unhandled list holds a single record.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("长安街", ((TextView) row.findViewById(R.id.txt_address)).getText().toString());
		assertEquals("违反禁令标志", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
		assertEquals("3", ((TextView) row.findViewById(R.id.txt_fen)).getText().toString());
		assertEquals("200", ((TextView) row.findViewById(R.id.txt_money)).getText().toString());
		TextView status = (TextView) row.findViewById(R.id.txt_status);
		assertEquals("未处理", status.getText().toString());
		// Unhandled rows are shown in red_color.
		assertEquals(results.getResources().getColor(R.color.red_color), status.getCurrentTextColor());

		// Switching to handled records refills the same adapter, again with one record.
		click(results, R.id.txt_btn_yichuli);
		assertEquals(1, list.getAdapter().getCount());
		status = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_status);
		assertEquals("已处理", status.getText().toString());
		assertEquals(results.getResources().getColor(R.color.text_color), status.getCurrentTextColor());
		// The empty placeholder stays hidden while rows exist.
		assertEquals(View.GONE, results.findViewById(R.id.lay_linear_empty).getVisibility());

		// This plate returns no records, so the list is empty and the placeholder is shown.
		Activity none = search(openForm(), "00000", "000000");
		assertEquals(0, ((ListView) none.findViewById(R.id.list_result)).getAdapter().getCount());
		assertEquals(View.VISIBLE, none.findViewById(R.id.lay_linear_empty).getVisibility());
	}

	@Test
	public void contactRowsCopyOnlyWhenConfirmed() throws Exception {
		Activity form = openForm();
		click(form, R.id.lay_linear_qq);
		// The QQ dialog shows the number it would copy.
		assertEquals("复制QQ号：123456789", ((TextView) dialog().findViewById(R.id.message)).getText().toString());
		click(dialog().findViewById(R.id.negativeButton));
		// Cancelling leaves the clipboard empty.
		assertNull(clipboard(form));
		click(form, R.id.lay_linear_wx);
		click(dialog().findViewById(R.id.positiveButton));
		assertEquals("987654321", clipboard(form));

		Activity results = search(form, "12345", "7890AB");
		click(results, R.id.lay_linear_qq);
		click(dialog().findViewById(R.id.positiveButton));
		// The results screen copies a different QQ number from the form's.
		assertEquals("100000001", clipboard(results));
	}

	@Test
	public void backClosesEachScreen() throws Exception {
		Activity form = openForm();
		Activity results = search(form, "12345", "7890AB");
		click(results, R.id.btnHeadBack);
		// The header back button on the results screen finishes only that screen.
		assertTrue(results.isFinishing());

		form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The form, like the home screen, needs two back presses to close.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(form.isFinishing());

		Activity other = openForm();
		// The header back button closes the form at once, unlike the back key.
		click(other, R.id.btnHeadBack);
		assertTrue(other.isFinishing());
	}
}
