/*
 * Contact tab of the home screen. It inflates the contact layout and sends clicks on its QQ and
 * WeChat rows to MainActivity1.contact with the clicked view's id, so one shared handler serves
 * both rows. The fragment keeps no state of its own.
 */
package com.pelronia.trafficquery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelronia.trafficquery.MainActivity1;
import com.pelronia.trafficquery.R;
import com.pelronia.trafficquery.util.BaseFragment;

/**
 * 联系我们: the QQ and WeChat rows open the same copy dialogs as the query form.
 */
public class ContactFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
		view.findViewById(R.id.lay_linear_qq).setOnClickListener(this);
		view.findViewById(R.id.lay_linear_wx).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The row id alone tells contact which number to offer. The home screen test expects a
		// confirmed WeChat row to put 987654321 on the clipboard.
		MainActivity1.contact(getActivity(), v.getId());
	}
}
