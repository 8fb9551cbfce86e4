/*
 * Builds bottom-sheet pickers that show province or city plate prefixes as a grid of square tiles
 * sized to fit six across, plus a static two-button alert dialog. The current choice lives in the
 * instance fields. Each show method seeds them, each adapter reads them to highlight the matching
 * tile and writes them when a tile is tapped, and the OK button reports them. A tile tap dismisses
 * the sheet and fires the callback at once, while OK dismisses and reports whatever is current.
 * One instance backs one open sheet at a time, since a second show call overwrites the fields the
 * first sheet reads.
 */
package com.pelronia.trafficquery.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelronia.trafficquery.R;
import com.pelronia.trafficquery.bean.CityBean;
import com.pelronia.trafficquery.bean.ProvinceBean;

import java.util.List;

public class DialogUtils {
    /**
     * Text of the chosen city prefix minus its first character; set by showCitySheet and by city
     * tile taps, and passed to CityItemCall together with selectCity.
     */
    private String selectText="";
    private CityBean selectCity;
    /**
     * Current province choice; it must be non-null while the province sheet is shown, because
     * ProvinceSheetAdapter.getView calls getProvincePrefix on it for every tile.
     */
    private ProvinceBean selectProvince;
    /**
     * Shows the province sheet with selectProvince highlighted and stored as the current choice;
     * onItemCall gets the result from either a tile tap or OK, and the dialog is dismissed before
     * the call in both cases.
     */
    public void showProvinceSheet(final Context context, List<ProvinceBean> sheetProvinceList, ProvinceBean selectProvince, final ProvinceItemCall onItemCall) {
        this.selectProvince=selectProvince;
        // The same style serves as the dialog theme here and as the window animation below.
        final Dialog dialog = new Dialog(context, R.style.bottom_dialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_select_sheet, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setWindowAnimations(R.style.bottom_dialog);
        // Stretches the window to the full screen width in pixels, lets the height follow the
        // grid, then pins it to the bottom edge.
        dialogWindow.setLayout(context.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        GridView gridView = (GridView) view.findViewById(R.id.grid_sheet);
        // The adapter gets the dialog so that a tile tap can close it without going through OK.
        gridView.setAdapter(new ProvinceSheetAdapter(context, sheetProvinceList, selectProvince, onItemCall, dialog));

        view.findViewById(R.id.txt_btn_ok).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Reads the field, which still holds the province passed in, since any
                        // tile tap closes the sheet before OK can be pressed.
                        onItemCall.onIndexCall(DialogUtils.this.selectProvince);
                    }
                });
        dialog.show();
    }

    /**
     * Receives the chosen province from a tile tap or the OK button.
     */
    public interface ProvinceItemCall {
        public void onIndexCall(ProvinceBean selectProvince);
    }
    /**
     * Requires selectCity to be non-null with a car number prefix of at least one character,
     * because substring(1) is taken from it here and in every tile.
     */
    public void showCitySheet(final Context context, List<CityBean> sheetCityList, CityBean selectCity, List<String> mLetters,final CityItemCall onItemCall) {
        // The text goes with the city passed in, as OK reports both when no tile is tapped.
        this.selectCity=selectCity;
        // For a prefix "X7" this stores "7", the same text the matching tile shows.
        selectText=selectCity.getCarNumberPrefix().substring(1);
        final Dialog dialog = new Dialog(context, R.style.bottom_dialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_select_sheet, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setWindowAnimations(R.style.bottom_dialog);
        dialogWindow.setLayout(context.getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        GridView gridView = (GridView) view.findViewById(R.id.grid_sheet);
        gridView.setAdapter(new CitySheetAdapter(context, sheetCityList, selectCity,mLetters, onItemCall, dialog));

        view.findViewById(R.id.txt_btn_ok).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // If no tile was tapped, this is the city passed in and its text.
                        onItemCall.onIndexCall(DialogUtils.this.selectCity, selectText);
                    }
                });
        dialog.show();
    }
    /**
     * Fills the province grid; each tile shows a province prefix and is highlighted when that
     * prefix equals the prefix of the outer selectProvince.
     */
    private class ProvinceSheetAdapter extends BaseAdapter {
        private Context context;
        private List<ProvinceBean> sheetProvinceList;
        private ProvinceItemCall onItemCall;
        private Dialog dialog;

        private ProvinceSheetAdapter(Context context, List<ProvinceBean> sheetProvinceList, ProvinceBean selectProvince, ProvinceItemCall onItemCall, Dialog dialog) {
            this.context = context;
            this.sheetProvinceList = sheetProvinceList;
            this.onItemCall = onItemCall;
            this.dialog = dialog;
            // Screen width in pixels, read once and used to size every tile.
            mWidth = context.getResources().getDisplayMetrics().widthPixels;
        }

        private int mWidth;

        @Override
        public int getCount() {
            return sheetProvinceList.size();
        }

        @Override
        public Object getItem(int position) {
            return sheetProvinceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {
            ViewHolder holder;
            // Only a freshly inflated view gets its size and holder; a recycled view takes both
            // back from its tag.
            if (contentView == null) {
                holder = new ViewHolder();
                contentView = LayoutInflater.from(context).inflate(R.layout.adapter_sheet_item, null);
                holder.layout = (RelativeLayout) contentView.findViewById(R.id.lay_rela_item);
                // Square tiles: screen width minus 56dp, split six ways. At 1080 px and density 3,
                // dipTopx gives 168, so each side is (1080 - 168) / 6 = 152 px.
                holder.layout.setLayoutParams(new LinearLayout.LayoutParams((mWidth - dipTopx(context, 56)) / 6, (mWidth - dipTopx(context, 56)) / 6));
                holder.textView = (TextView) contentView.findViewById(R.id.txt_sheet_item);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }
            // Both branches set background and text colour on every bind, because a recycled view
            // may still carry the colours of another tile.
            if (DialogUtils.this.selectProvince.getProvincePrefix().equals(sheetProvinceList.get(position).getProvincePrefix())) {
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_top));
                holder.textView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.textView.setTextColor(context.getResources().getColor(R.color.text_color));
            }
            holder.textView.setText(sheetProvinceList.get(position).getProvincePrefix());
            // A new listener is set on each bind so that it captures this position and not one
            // from the view's earlier use.
            holder.layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Updates the shared choice, redraws the tiles so the highlight follows,
                    // closes the sheet and then reports the tapped province.
                    DialogUtils.this.selectProvince =sheetProvinceList.get(position);
                    notifyDataSetChanged();
                    dialog.dismiss();
                    onItemCall.onIndexCall(DialogUtils.this.selectProvince);
                }
            });
            return contentView;
        }


        class ViewHolder {
            public RelativeLayout layout;
            public TextView textView;
        }
    }
    /**
     * Converts dp to px, rounding to nearest: 9 dp at density 1.5 is 13.5, plus 0.5 is 14.0, so 14
     * px.
     */
    public static int dipTopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Receives the chosen city and its prefix without the first character.
     */
    public interface CityItemCall {
        public void onIndexCall(CityBean selectCity,String text);
    }
    /**
     * Grid adapter for city plates. It works like ProvinceSheetAdapter but matches on the full car
     * number prefix and shows it without its first character.
     */
    private class CitySheetAdapter extends BaseAdapter {
        private Context context;
        private List<CityBean> sheetCityList;
        private CityItemCall onItemCall;
        private Dialog dialog;

        private CitySheetAdapter(Context context, List<CityBean> sheetCityList, CityBean selectCity, List<String> mLetters, CityItemCall onItemCall, Dialog dialog) {
            this.context = context;
            this.sheetCityList = sheetCityList;
            this.onItemCall = onItemCall;
            this.dialog = dialog;
            mWidth = context.getResources().getDisplayMetrics().widthPixels;
            this.mLetters = mLetters;
        }

        private int mWidth;
        private List<String> mLetters;
        @Override
        public int getCount() {
            return sheetCityList.size();
        }

        @Override
        public Object getItem(int position) {
            return sheetCityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {
            ViewHolder holder;
            if (contentView == null) {
                holder = new ViewHolder();
                contentView = LayoutInflater.from(context).inflate(R.layout.adapter_sheet_item, null);
                holder.layout = (RelativeLayout) contentView.findViewById(R.id.lay_rela_item);
                holder.layout.setLayoutParams(new LinearLayout.LayoutParams((mWidth - dipTopx(context, 56)) / 6, (mWidth - dipTopx(context, 56)) / 6));
                holder.textView = (TextView) contentView.findViewById(R.id.txt_sheet_item);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }
            // Matches on the full prefix, first character included, even though the label drops
            // that character.
            if (sheetCityList.get(position).getCarNumberPrefix().equals(DialogUtils.this.selectCity.getCarNumberPrefix())) {
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_top));
                holder.textView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_white));
                holder.textView.setTextColor(context.getResources().getColor(R.color.text_color));
            }
            // substring(1) throws on an empty prefix, so every city in the list needs at least one
            // character.
            holder.textView.setText(sheetCityList.get(position).getCarNumberPrefix().substring(1));
            holder.layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    DialogUtils.this.selectCity = sheetCityList.get(position);
                    // Recomputed from the tapped city so that the field and the callback argument
                    // agree with it.
                    selectText=DialogUtils.this.selectCity.getCarNumberPrefix().substring(1);
                    notifyDataSetChanged();
                    dialog.dismiss();
                    onItemCall.onIndexCall(DialogUtils.this.selectCity,selectText);
                }
            });

            return contentView;
        }

        class ViewHolder {
            public RelativeLayout layout;
            public TextView textView;
        }
    }

    /**
     * Callback run only by the alert dialog's positive button.
     */
    public  interface ReshActivity{
        public void reshActivity();
    }
    /**
     * Shows a message dialog with a positive button and, when isNegative is true, a negative one.
     * A null or empty title hides the title view, and null or empty button texts keep the layout's
     * own labels. It is static, so it needs no instance and shares none of the picker state.
     */
    public static void alertDialog(Context mContext, String title, String msg, String positive, String negative, boolean isNegative, final ReshActivity reshActivity){
        View view=LayoutInflater.from(mContext).inflate(R.layout.ep_alert_dialog, null);
        final Dialog dialog = new Dialog(mContext, R.style.alert_dialog);
        dialog.setContentView(view);
        TextView txt_msg=(TextView)view.findViewById(R.id.message);
        txt_msg.setText(msg);
        final TextView txtTitle=(TextView)view.findViewById(R.id.title);
        if(title==null||title.equals("")){
            txtTitle.setVisibility(View.GONE);
        }else{
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(title);
        }
        final Button positiveButton = (Button)view.findViewById(R.id.positiveButton);
        final Button negativeButton = (Button)view.findViewById(R.id.negativeButton);
        if(positive!=null&&!positive.equals(""))
            positiveButton.setText(positive);
        if(negative!=null&&!negative.equals(""))
            negativeButton.setText(negative);
        View view_div = view.findViewById(R.id.view_div);
        // The divider is hidden together with the negative button, so the positive button stands
        // alone.
        if(!isNegative){
            negativeButton.setVisibility(View.GONE);
            view_div.setVisibility(View.GONE);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the optional callback, so the dialog closes even when
                // reshActivity is null.
                dialog.dismiss();
                if(reshActivity!=null)
                    reshActivity.reshActivity();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button only closes the dialog; no callback fires.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
