/*
 * Lets the user pick a province and a plate-prefix city, enter plate, frame and engine numbers,
 * and query traffic violations from a remote service. onCreate reads the remember flag, findView
 * wires the views and may restore the last query from preferences, and initData loads the province
 * and city list asynchronously. The pickers and the search depend on that list: until it arrives
 * selectProvince may be null, and the handlers show a toast instead. searchAction saves or clears
 * the remembered fields, builds the plate number, posts the query and opens ResultActivity with
 * the handled and unhandled violations in two lists.
 */
package com.pelronia.trafficquery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelronia.trafficquery.bean.CityBean;
import com.pelronia.trafficquery.bean.ProvinceBean;
import com.pelronia.trafficquery.bean.ProvinceListBean;
import com.pelronia.trafficquery.bean.QueryResultListBean;
import com.pelronia.trafficquery.bean.SubmitBean;
import com.pelronia.trafficquery.util.A2bigA;
import com.pelronia.trafficquery.util.AsyncTaskJsonUtil;
import com.pelronia.trafficquery.util.BaseActivity;
import com.pelronia.trafficquery.util.DialogUtils;
import com.pelronia.trafficquery.util.SharedPreferencesUtil;
import com.pelronia.trafficquery.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity1 extends BaseActivity implements View.OnClickListener {
	private TextView mTxt_province, mTxt_letter;
	private EditText mEdt_car_id, mEdt_car_jia, mEdt_car_fadongji;
	private ImageView mImgRemember;

	/**
	 * Filled only by initData's callback on success; stays null before that or after a failed
	 * load, which the province click checks.
	 */
	private List<ProvinceBean> mProvinceList;

	/**
	 * Sent as appkey in two ways: in the city URL's query string, and as a query parameter carried
	 * through SubmitBean.
	 */
	private final String key = "YOUR_APP_KEY";
	private final String HOST = "http://api.chuxingdata.com";

	private DialogUtils dialogUtils;
	/**
	 * The current choice comes from preferences in findView, from the loaded list in initData, or
	 * from the pickers. Both stay null until one of these runs, and searchAction needs both.
	 */
	private ProvinceBean selectProvince;
	private CityBean selectCity;

	private Context context;

	// 是否保存车牌信息
	private boolean save;
	private SharedPreferencesUtil preferencesUtil;
	/**
	 * Name of the preference file; the k* strings below are keys within it, and deleteShared
	 * clears them all when remembering is off at search time.
	 */
	private String REMEMBER = "Remember";
	private String kC_carjiancheng = "c_carjiacheng";
	private String kC_carletter = "c_carletter";
	private String kC_carId = "c_carid";
	private String kC_carjiaNum = "c_carjianum";
	private String kC_carfadongjiNum = "c_carfadongjinum";
	private String kC_carjia = "c_carjia";
	private String kC_carfadongji = "c_carfadongji";
	private String kIsSave = "is_save";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;

		// 是否记住车牌数据
		preferencesUtil = new SharedPreferencesUtil(context);
		// 是否保存车牌信息
		save = preferencesUtil.getBoolean(REMEMBER, kIsSave, false);

		dialogUtils = new DialogUtils();
		findView();
		// initData must run after findView: its callback reads save, which findView may have
		// turned off, and writes to the views found there.
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void findView() {
		mTxt_province = (TextView) findViewById(R.id.txt_province);
		mTxt_letter = (TextView) findViewById(R.id.txt_latter);

		mEdt_car_id = (EditText) findViewById(R.id.edt_car_id);
		mEdt_car_jia = (EditText) findViewById(R.id.edt_car_jia);
		mEdt_car_fadongji = (EditText) findViewById(R.id.edt_car_fadongji);

		// searchAction upper-cases the entered text itself, so the query does not rely on this
		// display transformation.
		mEdt_car_id.setTransformationMethod(new A2bigA());
		mEdt_car_jia.setTransformationMethod(new A2bigA());
		mEdt_car_fadongji.setTransformationMethod(new A2bigA());

		mImgRemember = (ImageView) findViewById(R.id.img_remember);
		if (save) {
			mImgRemember.setImageResource(R.drawable.select_icon);
			// Until a search has stored a query there is nothing to restore, and the server's
			// first city applies as when nothing is remembered.
			save = preferencesUtil.getString(REMEMBER, kC_carletter, "").length() > 0;
		}
		if (save) {
			String provincePrefix = preferencesUtil.getString(REMEMBER,
					kC_carjiancheng, "");
			mTxt_province.setText(provincePrefix);
			String carNumberPrefix = preferencesUtil.getString(REMEMBER,
					kC_carletter, "");
			// The stored car-letter prefix keeps a leading character that is not shown. The label
			// shows everything after it; the check above makes sure a prefix was stored.
			mTxt_letter.setText(carNumberPrefix.substring(1));
			mEdt_car_id.setText(preferencesUtil
					.getString(REMEMBER, kC_carId, ""));
			mEdt_car_fadongji.setText(preferencesUtil.getString(REMEMBER,
					kC_carfadongji, ""));
			mEdt_car_jia.setText(preferencesUtil.getString(REMEMBER,
					kC_carjia, ""));
			// The rebuilt beans carry only the stored prefixes and length rules; initData later
			// swaps the province for the loaded one with the same prefix.
			selectProvince = new ProvinceBean(null, null, provincePrefix);
			selectCity = new CityBean(null, null, null, carNumberPrefix,
					preferencesUtil.getString(REMEMBER, kC_carjiaNum, ""),
					preferencesUtil.getString(REMEMBER, kC_carfadongjiNum, ""));
			// Uses the stored length rules, so the fields are set up correctly before the city
			// list has loaded.
			setEditTextVisibilityAndGone(selectCity);
		}

		findViewById(R.id.btnHeadBack).setOnClickListener(this);
		findViewById(R.id.lay_linear_province).setOnClickListener(this);
		findViewById(R.id.lay_linear_letter).setOnClickListener(this);
		findViewById(R.id.lay_linear_remember).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);

		// 联系我们
		findViewById(R.id.lay_linear_qq).setOnClickListener(this);
		findViewById(R.id.lay_linear_wx).setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The key travels in the URL here, while searchAction sends it in the parameter map.
		String path = HOST + "/illegal/cities?appkey=" + key;
		AsyncTaskJsonUtil jsonUtil = new AsyncTaskJsonUtil(context, null, null,
				false, null, false, "正在加载......",
				new AsyncTaskJsonUtil.ResultCallBack() {
					@Override
					public void JSONResult(JSONObject jsonObject) {
						ProvinceListBean listBean = new ProvinceListBean(
								jsonObject);
						// Any status other than "0" leaves mProvinceList null, so the province
						// picker keeps showing the not-loaded toast.
						if (listBean.getStatus().equals("0")) {
							mProvinceList = listBean.getResult();
							// Without a restored query, the first city of the first province
							// becomes the default, and its length rules set up the input fields.
							if (!save) {
								mTxt_province.setText(mProvinceList.get(0)
										.getProvincePrefix());

								selectProvince = mProvinceList.get(0);
								selectCity = selectProvince.getCitys().get(0);
								// The label drops the first character of the prefix: a prefix "QA"
								// shows "A".
								mTxt_letter.setText(selectCity.getCarNumberPrefix().substring(1));
								setEditTextVisibilityAndGone(selectCity);
							} else {
								// findView() restored only the province's prefix: take the loaded
								// province with that prefix, so that the letter picker lists its cities.
								for (ProvinceBean province : mProvinceList) {
									// If several provinces match, the last one wins; if none
									// matches, selectProvince stays the prefix-only bean built in
									// findView.
									if (province.getProvincePrefix().equals(selectProvince.getProvincePrefix())) {
										selectProvince = province;
									}
								}
							}
						}

					}
				});
		jsonUtil.execute(path);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnHeadBack:
			finish();
			break;
		case R.id.lay_linear_qq:
		case R.id.lay_linear_wx:
			contact(context, view.getId());
			break;
		case R.id.lay_linear_province:
			// Before the city list has loaded, or when loading failed, there is nothing to pick.
			if (mProvinceList == null) {
				ToastUtil.showToast(context, "城市列表未加载");
				break;
			}
			// The sheet marks the current province. Picking a province resets the city to its
			// first entry, because the old city belongs to the old province.
			dialogUtils.showProvinceSheet(context, this.mProvinceList,
					selectProvince, new DialogUtils.ProvinceItemCall() {
						@Override
						public void onIndexCall(ProvinceBean selectProvince) {
							MainActivity1.this.selectProvince = selectProvince;
							mTxt_province.setText(MainActivity1.this.selectProvince
									.getProvincePrefix());
							selectCity = MainActivity1.this.selectProvince
									.getCitys().get(0);
							mTxt_letter.setText(MainActivity1.this.selectCity
									.getCarNumberPrefix().substring(1));
							setEditTextVisibilityAndGone(MainActivity1.this.selectCity);
						}
					});

			break;
		case R.id.lay_linear_letter:
			// This checks selectProvince, not mProvinceList: after a restore it is already set, so
			// this check passes even before loading finishes.
			if (selectProvince == null) {
				ToastUtil.showToast(context, "城市列表未加载");
				break;
			}
			dialogUtils.showCitySheet(context,
					MainActivity1.this.selectProvince.getCitys(),
					MainActivity1.this.selectCity, null,
					new DialogUtils.CityItemCall() {
						@Override
						public void onIndexCall(CityBean selectCity,
								String selectText) {
							MainActivity1.this.selectCity = selectCity;
							mTxt_letter.setText(MainActivity1.this.selectCity
									.getCarNumberPrefix().substring(1));
							setEditTextVisibilityAndGone(MainActivity1.this.selectCity);
						}

					});
			break;
		case R.id.lay_linear_remember:
			// The click toggles the stored flag: it reads the flag, shows the icon for the new
			// state, then stores the inverse. searchAction reads the flag again, so the field's
			// value here does not decide what is saved.
			save = preferencesUtil.getBoolean(REMEMBER, kIsSave, false);
			if (save) {
				mImgRemember.setImageResource(R.drawable.normal_icon);
			} else {
				mImgRemember.setImageResource(R.drawable.select_icon);
			}

			preferencesUtil.putBoolean(REMEMBER, kIsSave, !save);

			break;
		case R.id.btn_search:
			searchAction();
			break;
		default:
			break;
		}
	}

	/**
	 * 联系我们: the QQ and WeChat rows open a dialog that copies the number when confirmed. The
	 * home screen's contact tab uses it too.
	 */
	public static void contact(final Context context, int id) {
		switch (id) {
		case R.id.lay_linear_qq:
			// 联系qq
			DialogUtils.alertDialog(context, null, "复制QQ号：123456789", "确定", "取消",
					true, new DialogUtils.ReshActivity() {
						@Override
						public void reshActivity() {
							copy("123456789", context);
						}
					});
			break;
		case R.id.lay_linear_wx:
			DialogUtils.alertDialog(context, null, "复制微信号：987654321", "确定", "取消",
					true, new DialogUtils.ReshActivity() {
						@Override
						public void reshActivity() {
							copy("987654321", context);
						}
					});

			break;
		// Any id other than the two contact rows does nothing.
		default:
			break;
		}
	}

	/**
	 * Maps the city's length strings to field state: "0" hides the field, "99" asks for the whole
	 * number, and any other value N asks for the last N characters. For example, "6" gives a hint
	 * for the last 6 engine digits. A hidden field keeps its text, and searchAction still reads
	 * it.
	 */
	private void setEditTextVisibilityAndGone(CityBean selectCity) {
		// 控制发动机号的显示
		if (selectCity.getCarEngineLen().equals("0")) {
			mEdt_car_fadongji.setVisibility(View.GONE);
		} else if (selectCity.getCarEngineLen().equals("99")) {
			mEdt_car_fadongji.setVisibility(View.VISIBLE);
			mEdt_car_fadongji.setHint("请输入发动机号");
		} else {
			mEdt_car_fadongji.setVisibility(View.VISIBLE);
			mEdt_car_fadongji.setHint("请输入后" + selectCity.getCarEngineLen()
					+ "位发动机号");
		}

		// 控制车架号显示
		if (selectCity.getCarCodeLen().equals("0")) {
			mEdt_car_jia.setVisibility(View.GONE);
		} else if (selectCity.getCarCodeLen().equals("99")) {
			mEdt_car_jia.setVisibility(View.VISIBLE);
			mEdt_car_jia.setHint("请输入车架号");
		} else {
			mEdt_car_jia.setVisibility(View.VISIBLE);
			mEdt_car_jia.setHint("请输入后" + selectCity.getCarCodeLen() + "位车架号");

		}
	}

	/**
	 * 查询
	 */
	private void searchAction() {
		// Plate, frame and engine input are trimmed and upper-cased. Only the plate is checked for
		// emptiness, so the frame and engine numbers may be sent empty.
		String carId = mEdt_car_id.getText().toString().trim();
		carId = carId.toUpperCase();
		String chejia = mEdt_car_jia.getText().toString().trim();
		chejia = chejia.toUpperCase();
		String fadongji = mEdt_car_fadongji.getText().toString().trim();
		fadongji = fadongji.toUpperCase();
		if (carId.equals("")) {
			ToastUtil.showToast(context, "请输入正确的车牌号");
			return;
		} else if (selectProvince == null) {
			// No province and city were picked, as the city list has not loaded: no plate prefix.
			ToastUtil.showToast(context, "城市列表未加载");
			return;
		} else {

			// 是否保存车牌信息
			save = preferencesUtil.getBoolean(REMEMBER, kIsSave, false);
			// With remembering on, the whole query is stored, including the city's length rules
			// that findView needs to set up the fields without the list. Otherwise the whole
			// preference file is deleted.
			if (save) {
				preferencesUtil.putString(REMEMBER, kC_carjiancheng,
						selectProvince.getProvincePrefix());
				preferencesUtil.putString(REMEMBER, kC_carletter,
						selectCity.getCarNumberPrefix());
				preferencesUtil.putString(REMEMBER, kC_carId, carId);
				preferencesUtil.putString(REMEMBER, kC_carfadongji, fadongji);
				preferencesUtil.putString(REMEMBER, kC_carjia, chejia);
				preferencesUtil.putString(REMEMBER, kC_carjiaNum,
						selectCity.getCarCodeLen());
				preferencesUtil.putString(REMEMBER, kC_carfadongjiNum,
						selectCity.getCarEngineLen());

			} else {
				preferencesUtil.deleteShared(REMEMBER);
			}

			// Created empty here and filled inside the callback, which is why they are final.
			final List<QueryResultListBean.QueryResultBean> allChuliList = new ArrayList<QueryResultListBean.QueryResultBean>();
			final List<QueryResultListBean.QueryResultBean> weiChuliList = new ArrayList<QueryResultListBean.QueryResultBean>();
			// The plate is the province prefix, then the city prefix without its first character,
			// then the typed plate: with "P", "QA" and "123" it is "PA123". The cartype is always
			// "02".
			final SubmitBean submitBean = new SubmitBean(null, key,
					selectProvince.getProvincePrefix()
							+ selectCity.getCarNumberPrefix().substring(1)
							+ carId, "02", fadongji, chejia);
			String path = HOST + "/illegal/query";
			// Each value is read back out of submitBean, which also goes to ResultActivity as an
			// extra.
			Map<String, String> parames = new HashMap<String, String>();
			parames.put("appkey", submitBean.getKey());
			parames.put("carnumber", submitBean.getHphm());
			parames.put("cartype", submitBean.getHpzl());
			parames.put("cardrivenumber", submitBean.getEngineno());
			parames.put("carcode", submitBean.getClassno());
			AsyncTaskJsonUtil jsonUtil = new AsyncTaskJsonUtil(context, parames,
					null, false, null, true, "正在查询......",
					new AsyncTaskJsonUtil.ResultCallBack() {
						@Override
						public void JSONResult(JSONObject jsonObject) {
							QueryResultListBean listBean = new QueryResultListBean(
									jsonObject);
							// Result code "0" marks success; only then is the result list read.
							if (listBean.getResultcode().equals("0")) {
								List<QueryResultListBean.QueryResultBean> resultList = listBean
										.getList();
								for (QueryResultListBean.QueryResultBean resultBean : resultList) {
									// Handled "1" goes to the first list and "0" to the second; a
									// violation with any other value is dropped.
									if (resultBean.getHandled().equals("1")) {
										allChuliList.add(resultBean);
									} else if (resultBean.getHandled().equals(
											"0")) {
										weiChuliList.add(resultBean);
									}
								}
								Intent intent = new Intent(context,
										ResultActivity.class);
								// ArrayList is Serializable, so the cast lets both lists be passed
								// as extras.
								intent.putExtra("allchulilist",
										(Serializable) allChuliList);
								intent.putExtra("weichulilist",
										(Serializable) weiChuliList);
								intent.putExtra("submitbean", submitBean);
								startActivity(intent);
							} else {
								// A non-"0" result code shows the server's "msg"; optString gives
								// "" when there is none.
								ToastUtil.showToast(context,
										jsonObject.optString("msg"));
							}
						}
					});
			jsonUtil.execute(path);

		}
	}

	/**
	 * Static like contact so the dialogs can call it with only a Context; the content is trimmed
	 * before it goes to the clipboard.
	 */
	public static void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(content.trim());
	}

	// 退出应用
	long exitTime = 0;

	/**
	 * A back press more than 2000 ms after the last recorded press shows a toast and records the
	 * time; a press within 2000 ms finishes. For example, presses at 10000 and 11500 ms: the
	 * second one finishes. Only ACTION_DOWN is consumed, so the back key's up event and all other
	 * keys go to super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// 将返回键设置为按两回退出程序
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					finish();
				}
				return true;

			}

		}
		return super.dispatchKeyEvent(event);
	}
}
