/*
 * Lists product filter options, each row showing an option name, a grid of its values and the
 * currently chosen value. addData takes the caller's list as backing data, and getView builds a
 * fresh GridAdapter for each row over that option's values. Tapping a value in the grid, or the
 * row's select text, changes the shared GoodsFilterInfo objects (checked, show, tag name and
 * expand flags) and then calls refresh. The outer list then redraws every row from that changed
 * state. The outer adapter and its grids share only these option objects; no selection is held
 * anywhere else.
 */
package com.quanoto.app.home.appliances.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.appliances.bean.GoodsFilterInfo;
import com.quanoto.app.home.view.AutoGridView;

import java.util.ArrayList;
import java.util.List;

public class GoodsFilterAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so getCount works before addData; addData replaces it with the caller's list,
     * not a copy.
     */
    private List<GoodsFilterInfo> mList = new ArrayList<>();

    public GoodsFilterAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list itself, so later changes by the caller show after the next refresh.
     * Options with a null show flag get "1", which getView treats as no chosen value, and this
     * keeps getIsShow().equals from being called on null. A null list fails at size().
     */
    public void addData(List<GoodsFilterInfo> list) {
        this.mList = list;
        for (int i = 0; i < mList.size(); i++) {
            GoodsFilterInfo ginfo = mList.get(i);
            if (ginfo.getIsShow() == null) {
                ginfo.setIsShow("1");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties whatever list addData stored, which is the caller's own list. It does not notify, so
     * a refresh is needed to redraw.
     */
    public void clearData() {
        mList.clear();
    }

    /**
     * Redraws all rows; the grid taps and the expand toggle call it after changing option state.
     */
    public void refresh() {
        GoodsFilterAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the row holder through the view tag, then rebuilds the whole row from the option. A
     * new GridAdapter is set whenever the option has values, so the grid's item count follows the
     * current expand flag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.appliances_item_filter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.select.setText("");
        }
        GoodsFilterInfo info = (GoodsFilterInfo) getItem(position);
        GridAdapter adapter;
        // Cleared before the chosen value is written at the end, so a reused row never shows
        // another option's selection.
        viewHolder.select.setText("");
        viewHolder.name.setText(info.getOptionName());
        if (info.getValueList() != null) {
            if (info.getValueList().size() != 0) {
                adapter = new GridAdapter(info);
                adapter.notifyDataSetChanged();
                viewHolder.gridView.setAdapter(adapter);
            } else {
                viewHolder.gridView.setAdapter(null);
            }
            // The expand icon appears only for more than six values, matching GridAdapter's
            // collapsed cap of six. For example, 8 values show the icon and 6 do not.
            if (info.getValueList().size() > 6) {
                viewHolder.exp.setVisibility(View.VISIBLE);
            } else {
                viewHolder.exp.setVisibility(View.GONE);
            }
        } else {
            viewHolder.gridView.setAdapter(null);
            viewHolder.exp.setVisibility(View.GONE);
        }
        // The icon image follows the expand flag even when the icon is hidden.
        if (info.getExpand()) {
            viewHolder.exp.setImageResource(R.mipmap.icon_drop_up);
        } else {
            viewHolder.exp.setImageResource(R.mipmap.icon_drop_down);
        }
        // The option is stored on the tag and read back in the listener, so a click flips the
        // expand flag of the option the row shows at click time.
        viewHolder.select.setTag(info);
        viewHolder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsFilterInfo info = (GoodsFilterInfo) v.getTag();
                if (!info.getExpand()) {
                    info.setExpand(true);
                } else {
                    info.setExpand(false);
                }
                refresh();
            }
        });
        // A show flag of "0" means a value was chosen in the grid; any other value leaves the
        // select text empty.
        if (info.getIsShow().equals("0")) {
            viewHolder.select.setText(info.getTagName());
        } else {
            viewHolder.select.setText("");
        }

        return convertView;
    }

    /**
     * Shows one option's values as tags. It reads the option live, so its count and highlights
     * change once the option is mutated and the outer list refreshes.
     */
    public class GridAdapter extends BaseAdapter {
        GoodsFilterInfo info;

        public GridAdapter(GoodsFilterInfo info) {
            this.info = info;
        }

        /**
         * Caps the count at six while collapsed. With 10 values: 6 collapsed, 10 expanded. With 4
         * values: 4 either way.
         */
        @Override
        public int getCount() {
            int i = 6;
            if (info.getExpand()) {
                i = info.getValueList().size();
            } else {
                if (info.getValueList().size() < 6) {
                    i = info.getValueList().size();
                }
            }

            return i;
        }

        @Override
        public Object getItem(int position) {
            return info.getValueList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new tag view on every call and ignores convertView, so each tag gets a
            // fresh listener bound to its own position.
            View view = View.inflate(mContext, R.layout.appliances_item_filter_tag, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_tag);
            final GoodsFilterInfo.ValueListBean tt = info.getValueList().get(position);

            if (tt != null) {
                tv.setText(tt.getOptionName());
                if (tt.getIsChecked()) {

                    tv.setBackgroundResource(R.drawable.small_orange_rounded_shape);
                    tv.setTextColor(mContext.getResources().getColor(R.color.orange));
                } else {

                    tv.setBackgroundResource(R.drawable.filter_tag_unchose_shape);
                    tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsFilterInfo.ValueListBean tt = info.getValueList().get(position);

                        // Tapping a checked value unchecks it and sets the show flag back to "1".
                        // The stored value name is left as it was.
                        if (tt.getIsChecked()) {
                            tt.setIsChecked(false);
                            info.setIsShow("1");
                        } else {
                            /*遍历list，选择一个后再设置其他
                            标识为false*/
                            for (GoodsFilterInfo.ValueListBean tinfo : info.getValueList()
                                    ) {
                                tinfo.setIsChecked(false);
                            }
                            tt.setIsChecked(true);
                            info.setValueName("|" + tt.getOptionId() + "_" + tt.getId());
                            info.setIsShow("0");
                            info.setTagName(tt.getOptionName());
                        }
                        // Redraws the outer list so both the tag highlight and the row's select
                        // text reflect the new state.
                        refresh();
                    }
                });
            }

            return view;
        }
    }

    public class ViewHolder {
        View view;
        @Bind(R.id.type_name)
        TextView name;
        @Bind(R.id.tv_seletect)
        TextView select;
        @Bind(R.id.gridView)
        AutoGridView gridView;
        @Bind(R.id.container)
        LinearLayout container;
        @Bind(R.id.exp_icon)
        ImageView exp;

        public ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

    }
}
