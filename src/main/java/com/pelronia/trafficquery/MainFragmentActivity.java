/*
 * Hosts two footer tabs, vehicle query and contact, and swaps a fragment for each into lay_home.
 * findView wires both tab layouts and clicks the first, so showView(0) runs at startup. showView
 * styles the chosen tab, resets the previously current one and commits a replace transaction. Both
 * fragments are created lazily and then reused.
 */
package com.pelronia.trafficquery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelronia.trafficquery.fragment.ContactFragment;
import com.pelronia.trafficquery.fragment.ServerSelectFragment;

/**
 * 
 * 使用碎片的主页 1车辆信息查询 2联系我们
 */
public class MainFragmentActivity extends FragmentActivity implements
		View.OnClickListener {

	// 下面菜单
	private TextView mTxt_1, mTxt_2;
	private ImageView mImg_1, mImg_2;
	private View mView_1, mView_2;
	private RelativeLayout mLayout_1;

	private Fragment mServerSelectFragment, mContactUsFragment;

	/**
	 * -1 means no tab is shown yet, so the first showView(0) is not skipped.
	 */
	private int currIndex = -1;
	private FragmentManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_fragment);

		manager = getSupportFragmentManager();
		findView();
	}

	private void findView() {
		mTxt_1 = (TextView) findViewById(R.id.txt_1);
		mTxt_2 = (TextView) findViewById(R.id.txt_2);

		mImg_1 = (ImageView) findViewById(R.id.imageview1);
		mImg_2 = (ImageView) findViewById(R.id.imageview2);

		mView_1 = findViewById(R.id.view_1);
		mView_2 = findViewById(R.id.view_2);

		mLayout_1 = (RelativeLayout) findViewById(R.id.layout1);
		mLayout_1.setOnClickListener(this);
		findViewById(R.id.layout2).setOnClickListener(this);

		// 设置初始界面
		 mLayout_1.performClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout1:
			showView(0);
			break;
		case R.id.layout2:
			showView(1);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示切换
	 * 
	 * @param tag
	 */
	private void showView(int tag) {
		// Tapping the current tab again does nothing, which avoids a redundant replace.
		if (currIndex == tag) {
			return;
		}
		FragmentTransaction transaction = manager.beginTransaction();

		switch (tag) {
		case 0:
			mImg_1.setImageResource(R.drawable.footer_icon01_on);
			mView_1.setVisibility(View.VISIBLE);
			mTxt_1.setTextColor(getResources().getColor(R.color.topColor));
			// Only the tab that was current gets reset; on the first call no tab is current, so
			// nothing is reset.
			if (currIndex == 1) {
				mImg_2.setImageResource(R.drawable.footer_icon02);
				mView_2.setVisibility(View.GONE);
				mTxt_2.setTextColor(getResources().getColor(R.color.black));
			}
			// The fragment is created once and kept in this field, so later replaces put back the
			// same instance.
			if (mServerSelectFragment == null) {
				mServerSelectFragment = new ServerSelectFragment();
				transaction.replace(R.id.lay_home, mServerSelectFragment);
			} else {
				transaction.replace(R.id.lay_home, mServerSelectFragment);
			}
			break;

		case 1:
			mImg_2.setImageResource(R.drawable.footer_icon02_on);
			mView_2.setVisibility(View.VISIBLE);
			mTxt_2.setTextColor(getResources().getColor(R.color.topColor));
			if (currIndex == 0) {
				mImg_1.setImageResource(R.drawable.footer_icon01);
				mView_1.setVisibility(View.GONE);
				mTxt_1.setTextColor(getResources().getColor(R.color.black));
			}
			if (mContactUsFragment == null) {
				mContactUsFragment = new ContactFragment();
				transaction.replace(R.id.lay_home, mContactUsFragment);
			} else {
				transaction.replace(R.id.lay_home, mContactUsFragment);
			}
			break;

		default:
			break;
		}
		// Recorded before the commit; any other tag still commits an empty transaction and updates
		// currIndex.
		currIndex = tag;
		transaction.commit();
	}

	// 退出应用
		long exitTime = 0;
		/**
		 * Same double-press exit as the query screen: a second back press within 2000 ms of the
		 * recorded one finishes. Only ACTION_DOWN is consumed.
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
