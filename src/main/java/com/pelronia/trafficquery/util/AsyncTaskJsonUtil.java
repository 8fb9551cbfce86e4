/*
 * Fetches a URL off the main thread and hands the reply, parsed as a JSON object, to a callback.
 * It uses GET when no parameters are given and POST otherwise. While the request runs it shows the
 * given progress bar, or a progress dialog if none is given, unless it was started as a
 * pull-to-refresh. In that case it completes the view's header and footer refresh afterwards.
 * Network and parse failures show toasts through a handler.
 */
package com.pelronia.trafficquery.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncTaskJsonUtil extends AsyncTask<String, Void, String> {

	/**
	 * Static, so every instance shares the most recently passed context; the handler's toasts use
	 * it.
	 */
	private static Context context;//上下文
	private ResultCallBack resultCallBack;//结果回调
	private Map<String, String> pairs;//传递参数
	private ProgressUtil progressUtil;//加载环境
	private ProgressBar progressBar;
	private boolean cancelable;//是否可取消
	private String message;//加载信息
	private View mRefreshView;
	private boolean mRefreshFlag;
	// 1：网络异常；2：解析异常；
	private static final int IO_EXCEPTION = 1;
	private static final int JSON_EXCEPTION = 2;
	/**
	 * Created on the thread that builds the task. doInBackground sends IO_EXCEPTION here, so the
	 * toast is shown on that thread instead of the worker thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case IO_EXCEPTION:
					ToastUtil.showToast(context, "网络异常！");
					break;
				case JSON_EXCEPTION:
					ToastUtil.showToast(context, "数据解析异常！");
					break;
				default:
					break;
			}
		}
	};

	public AsyncTaskJsonUtil(Context context, Map<String, String> pairs, View mPullToRefreshView, boolean mRefreshFlag, ProgressBar progressBar, boolean cancelable, String message, ResultCallBack resultCallBack) {
		this.resultCallBack = resultCallBack;
		this.pairs = pairs;
		this.progressBar = progressBar;
		AsyncTaskJsonUtil.context = context;
		this.cancelable = cancelable;
		this.message = message;
		mRefreshView = mPullToRefreshView;
		this.mRefreshFlag = mRefreshFlag;
	}

	@Override
	protected void onPreExecute() {
		if (!mRefreshFlag) {
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			} else {
				// progressUtil is created only on this path, and onPostExecute hides the dialog
				// under the same flag and null checks.
				progressUtil = new ProgressUtil();
				progressUtil.ShowProgress(context, true, cancelable, message);
			}
		}
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// params[0] is the URL, so execute must be given at least one string.
			if (pairs == null)
				return HttpUtil.HttpURLConnectionDoGet(params[0]);
			else
				return HttpUtil.net(params[0], pairs, "POST");
		} catch (IOException e) {
			Message message = new Message();
			message.what = IO_EXCEPTION;
			handler.sendMessage(message);
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Every failure returns null, so onPostExecute skips parsing and never calls the callback.
		// Only an IOException produces a toast.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (mRefreshFlag) {
			if (mRefreshView instanceof PullToRefreshView) {
				((PullToRefreshView) mRefreshView).onHeaderRefreshComplete();
				((PullToRefreshView) mRefreshView).onFooterRefreshComplete();
			}
		} else {
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			} else {
				progressUtil.ShowProgress(context, false, cancelable, message);
			}

		}
		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				resultCallBack.JSONResult(jsonObject);
			} catch (JSONException e) {
				Message message = new Message();
				message.what = JSON_EXCEPTION;
				handler.sendMessage(message);
				e.printStackTrace();
			}
		}
		super.onPostExecute(result);
	}

	public interface ResultCallBack {
		void JSONResult(JSONObject jsonObject);
	}
}
