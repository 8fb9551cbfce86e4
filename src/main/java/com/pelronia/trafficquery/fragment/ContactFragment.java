package com.pelronia.trafficquery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelronia.trafficquery.MainActivity1;
import com.pelronia.trafficquery.R;
import com.pelronia.trafficquery.util.BaseFragment;
import com.pelronia.trafficquery.util.DialogUtils;

/**
 * 联系我们: the QQ and WeChat rows open the same copy dialogs as the query form.
 */
public class ContactFragment extends BaseFragment implements View.OnClickListener {

	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
		view.findViewById(R.id.lay_linear_qq).setOnClickListener(this);
		view.findViewById(R.id.lay_linear_wx).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lay_linear_qq:
				DialogUtils.alertDialog(context, null, "复制QQ号：123456789", "确定", "取消",
						true, new DialogUtils.ReshActivity() {
							@Override
							public void reshActivity() {
								MainActivity1.copy("123456789", context);
							}
						});
				break;
			case R.id.lay_linear_wx:
				DialogUtils.alertDialog(context, null, "复制微信号：987654321", "确定", "取消",
						true, new DialogUtils.ReshActivity() {
							@Override
							public void reshActivity() {
								MainActivity1.copy("987654321", context);
							}
						});
				break;
			default:
				break;
		}
	}
}
