/*
 * Shows the results of a traffic-violation query for one vehicle. The query bean and two lists of
 * records arrive as Intent extras; the unhandled list is shown first. Two tab views pick which
 * list resultList points at, and the inner adapter reads resultList on every call, so a tab click
 * only needs to swap the reference and call notifyDataSetChanged. Two contact rows open a confirm
 * dialog whose callback copies a number to the clipboard through copy().
 */
package com.pelronia.trafficquery;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelronia.trafficquery.bean.QueryResultListBean;
import com.pelronia.trafficquery.bean.SubmitBean;
import com.pelronia.trafficquery.util.BaseActivity;
import com.pelronia.trafficquery.util.DialogUtils;

import java.util.List;

public class ResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds no data of its own: it reads resultList each time it is called, so it must be created
     * after onCreate has set resultList.
     */
    private ResultAdapter adapter;
    /**
     * Records from the "allchulilist" extra; shown when txt_btn_yichuli is tapped.
     */
    private List<QueryResultListBean.QueryResultBean> chuliList;
    private Context context;
    private ListView mList_result;
    private TextView mTxt_address;
    private TextView mTxt_btn_weichuli;
    private TextView mTxt_btn_yichuli;
    private TextView mTxt_car_id;
    // List currently shown by the adapter: either the unhandled or the handled records
    private List<QueryResultListBean.QueryResultBean> resultList;
    private SubmitBean submitBean;
    /**
     * Records from the "weichulilist" extra; shown at start and when txt_btn_weichuli is tapped.
     */
    private List<QueryResultListBean.QueryResultBean> weiList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        this.context = this;
        // These extras must be read before initView(), because initView() reads submitBean for the
        // plate number and city address.
        this.submitBean = (SubmitBean) getIntent().getSerializableExtra("submitbean");
        this.chuliList = (List) getIntent().getSerializableExtra("allchulilist");
        this.weiList = (List) getIntent().getSerializableExtra("weichulilist");
        // Starts on the unhandled list, the one that belongs to txt_btn_weichuli.
        this.resultList = this.weiList;
        initView();
    }

    private void initView() {
        findViewById(R.id.btnHeadBack).setOnClickListener(this);
        findViewById(R.id.lay_linear_qq).setOnClickListener(this);
        findViewById(R.id.lay_linear_wx).setOnClickListener(this);
        this.mTxt_btn_weichuli = (TextView) findViewById(R.id.txt_btn_weichuli);
        this.mTxt_btn_yichuli = (TextView) findViewById(R.id.txt_btn_yichuli);
        this.mTxt_btn_weichuli.setOnClickListener(this);
        this.mTxt_btn_yichuli.setOnClickListener(this);
        this.mTxt_car_id = (TextView) findViewById(R.id.txt_car_id);
        this.mTxt_address = (TextView) findViewById(R.id.txt_address);
        this.mList_result = (ListView) findViewById(R.id.list_result);
        LinearLayout mLay_linear_empty = (LinearLayout) findViewById(R.id.lay_linear_empty);
        // The ListView shows lay_linear_empty instead of rows whenever getCount() returns 0, so an
        // empty list gets a placeholder with no extra code.
        this.mList_result.setEmptyView(mLay_linear_empty);
        this.mTxt_car_id.setText(this.submitBean.getHphm());
        this.mTxt_address.setText(this.submitBean.getCityAddress());
        this.adapter = new ResultAdapter();
        this.mList_result.setAdapter(this.adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnHeadBack:
                finish();
                return;
            case R.id.lay_linear_qq:
                // The copy runs inside the ReshActivity callback given to DialogUtils.alertDialog,
                // so when it runs is decided by DialogUtils.
                DialogUtils.alertDialog(this.context, null, "复制QQ号：100000001", "确定", "取消", true, new DialogUtils.ReshActivity() {
                    @Override
                    public void reshActivity() {
                        ResultActivity.copy("100000001", ResultActivity.this.context);
                    }
                });
                return;
            case R.id.lay_linear_wx:
                DialogUtils.alertDialog(this.context, null, "复制微信号：1000000002", "确定", "取消", true, new DialogUtils.ReshActivity() {
                    @Override
                    public void reshActivity() {
                        ResultActivity.copy("1000000002", ResultActivity.this.context);
                    }
                });
                return;
            case R.id.txt_btn_weichuli:
                // The list is swapped first and notifyDataSetChanged() is called after, so the
                // ListView rebuilds its rows from the new list; the two tabs then trade colors and
                // left/right shapes so the selected one uses topColor and a "press" shape.
                this.resultList = this.weiList;
                this.adapter.notifyDataSetChanged();
                this.mTxt_btn_weichuli.setTextColor(getResources().getColor(R.color.topColor));
                this.mTxt_btn_weichuli.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_select_press_left));
                this.mTxt_btn_yichuli.setTextColor(getResources().getColor(R.color.white));
                this.mTxt_btn_yichuli.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_select_normal_right));
                return;
            case R.id.txt_btn_yichuli:
                // Mirror of the case above: the handled list, with the right-hand tab drawn as
                // selected.
                this.resultList = this.chuliList;
                this.adapter.notifyDataSetChanged();
                this.mTxt_btn_weichuli.setTextColor(getResources().getColor(R.color.white));
                this.mTxt_btn_weichuli.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_select_normal_left));
                this.mTxt_btn_yichuli.setTextColor(getResources().getColor(R.color.topColor));
                this.mTxt_btn_yichuli.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_select_press_right));
                return;
            default:
                return;
        }
    }

    /**
     * Static so the anonymous dialog callbacks can call it with the activity's context; the text
     * is trimmed first, so " 123 " is stored as "123".
     */
    public static void copy(String content, Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }

    private class ResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ResultActivity.this.resultList.size();
        }

        @Override
        public Object getItem(int position) {
            return ResultActivity.this.resultList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id, so ids follow the current list and change when
            // the tab changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and its eight TextViews looked up only when
            // no old view is passed in; later calls reuse the holder stored as the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ResultActivity.this.context).inflate(R.layout.adapter_result_item, null);
                holder.mTxt_fen = (TextView) convertView.findViewById(R.id.txt_fen);
                holder.mTxt_money = (TextView) convertView.findViewById(R.id.txt_money);
                holder.mTxt_time = (TextView) convertView.findViewById(R.id.txt_time);
                holder.mTxt_address = (TextView) convertView.findViewById(R.id.txt_address);
                holder.mTxt_content = (TextView) convertView.findViewById(R.id.txt_content);
                holder.mTxt_code = (TextView) convertView.findViewById(R.id.txt_code);
                holder.mTxt_status = (TextView) convertView.findViewById(R.id.txt_status);
                holder.mTxt_daiban = (TextView) convertView.findViewById(R.id.txt_daiban);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every field, including the status color, is set on each call, so a recycled row
            // never keeps text or color from the record it showed before.
            QueryResultListBean.QueryResultBean resultBean = ResultActivity.this.resultList.get(position);
            holder.mTxt_fen.setText(resultBean.getFen());
            holder.mTxt_money.setText(resultBean.getMoney());
            holder.mTxt_time.setText(resultBean.getDate());
            holder.mTxt_address.setText(resultBean.getArea());
            holder.mTxt_code.setText(resultBean.getCode());
            holder.mTxt_content.setText(resultBean.getAct());
            holder.mTxt_daiban.setText("本违章可代办，如需代办联系客服");
            // The handled flag is compared as a string: "1" shows the handled label in text_color,
            // "0" the unhandled label in red_color, and any other value an unknown label in
            // topColor.
            if (resultBean.getHandled().equals("1")) {
                holder.mTxt_status.setText("已处理");
                holder.mTxt_status.setTextColor(ResultActivity.this.getResources().getColor(R.color.text_color));
            } else if (resultBean.getHandled().equals("0")) {
                holder.mTxt_status.setText("未处理");
                holder.mTxt_status.setTextColor(ResultActivity.this.getResources().getColor(R.color.red_color));
            } else {
                holder.mTxt_status.setText("未知");
                holder.mTxt_status.setTextColor(ResultActivity.this.getResources().getColor(R.color.topColor));
            }
            return convertView;
        }
    }

    /**
     * Caches the row's TextViews so getView does not repeat findViewById for recycled rows.
     */
    private class ViewHolder {
        TextView mTxt_address;
        TextView mTxt_code;
        TextView mTxt_content;
        TextView mTxt_daiban;
        TextView mTxt_fen;
        TextView mTxt_money;
        TextView mTxt_status;
        TextView mTxt_time;
    }
}
