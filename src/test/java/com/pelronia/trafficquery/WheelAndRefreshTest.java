package com.pelronia.trafficquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelronia.trafficquery.bean.CityBean;
import com.pelronia.trafficquery.bean.ProvinceBean;
import com.pelronia.trafficquery.bean.ProvinceListBean;
import com.pelronia.trafficquery.util.AsyncTaskJsonUtil;
import com.pelronia.trafficquery.util.HttpUtil;
import com.pelronia.trafficquery.util.PullToRefreshView;
import com.pelronia.trafficquery.wheel.WheelView;
import com.pelronia.trafficquery.wheel.city.DialogCityUtils;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelAndRefreshTest extends AppTest {

	private String citiesUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/illegal/cities?appkey=key";
	}

	/** Drags the wheel by that many rows (upwards for positive) and lets go. */
	private static void drag(WheelView wheel, float rows) {
		float row = wheel.getChildAt(2).getMeasuredHeight();
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 500, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 500 - rows * row / 2, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 500 - rows * row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 500 - rows * row, 0));
	}

	private static String shown(WheelView wheel) {
		return ((TextView) wheel.getChildAt(2).findViewById(R.id.txt_wheel)).getText().toString();
	}

	@Test
	public void wheelsPickProvinceAndCity() throws Exception {
		List<ProvinceBean> provinces = new ProvinceListBean(new JSONObject(HttpUtil.HttpURLConnectionDoGet(citiesUrl()))).getResult();
		final Object[] picked = new Object[2];
		DialogCityUtils.OnItemCall call = new DialogCityUtils.OnItemCall() {
			@Override
			public void onItemCall(ProvinceBean provinceBean, CityBean cityBean) {
				picked[0] = provinceBean;
				picked[1] = cityBean;
			}
		};
		Activity activity = launch();
		DialogCityUtils picker = new DialogCityUtils();
		picker.showActionSheet(activity, null, null, provinces, call);
		Dialog sheet = dialog();
		WheelView provinceWheel = (WheelView) sheet.findViewById(R.id.province_view);
		WheelView cityWheel = (WheelView) sheet.findViewById(R.id.city_view);
		assertEquals("北京A", shown(cityWheel));

		drag(provinceWheel, 0.8f);
		assertEquals(1, provinceWheel.getCurrentItem());
		assertEquals("广州", shown(cityWheel));
		drag(cityWheel, 1);
		assertEquals("深圳", shown(cityWheel));

		click(sheet.findViewById(R.id.txt_btn_ok));
		assertFalse(sheet.isShowing());
		assertEquals("广东", ((ProvinceBean) picked[0]).getProvince());
		assertEquals("粤B", ((CityBean) picked[1]).getCarNumberPrefix());

		// Opened again and confirmed without scrolling: the pair shown first is the one picked.
		picker.showActionSheet(activity, null, null, provinces, call);
		click(dialog().findViewById(R.id.txt_btn_ok));
		assertEquals("北京", ((ProvinceBean) picked[0]).getProvince());
		assertEquals("京A", ((CityBean) picked[1]).getCarNumberPrefix());
	}

	@Test
	public void wheelStopsAtItsEndsAndSettlesBackUnderHalfARow() throws Exception {
		new DialogCityUtils().showActionSheet(launch(), null, null,
				new ProvinceListBean(new JSONObject(HttpUtil.HttpURLConnectionDoGet(citiesUrl()))).getResult(), null);
		WheelView wheel = (WheelView) dialog().findViewById(R.id.province_view);
		drag(wheel, -1);
		assertEquals(0, wheel.getCurrentItem());
		drag(wheel, 0.4f);
		assertEquals(0, wheel.getCurrentItem());
		drag(wheel, 5);
		assertEquals(1, wheel.getCurrentItem());
		assertEquals("广东", shown(wheel));
	}

	@Test
	public void refreshModeEndsBothRefreshesAndDeliversTheJson() throws Exception {
		Activity activity = launch();
		PullToRefreshView refreshView = new PullToRefreshView(activity);
		for (int i = 0; i < 3; i++) {
			refreshView.addView(new TextView(activity));
		}
		final JSONObject[] delivered = new JSONObject[1];
		new AsyncTaskJsonUtil(activity, null, refreshView, true, null, false, "正在加载......",
				new AsyncTaskJsonUtil.ResultCallBack() {
					@Override
					public void JSONResult(JSONObject jsonObject) {
						delivered[0] = jsonObject;
					}
				}).execute(citiesUrl());
		idle();
		assertNull(dialog());
		assertEquals("0", delivered[0].getString("status"));
		assertEquals(View.GONE, refreshView.getChildAt(0).getVisibility());
		assertEquals(View.VISIBLE, refreshView.getChildAt(1).getVisibility());
		assertEquals(View.GONE, refreshView.getChildAt(2).getVisibility());
	}
}
