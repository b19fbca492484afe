/*
 * Shows browsing-history entries in an AdapterView. The type given at construction decides whether
 * rows show the house style, while each entry's own getType picks the price unit. setData replaces
 * the list and redraws. getView reuses rows through a ButterKnife-bound ViewHolder kept in the
 * view tag, and BindData fills the image, title, two badge icons, price and unit, district,
 * description and tag chips split from one string.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.BroseHistory;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.view.AutoNextLineView;

import java.util.List;

public class HomefurnishingBroseHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setData is called. getCount reports 0 for null, so rows are requested only once a
     * list is set.
     */
    private List<BroseHistory> data;
    /**
     * A mode fixed at construction: 0 clears and hides the house style on every row, and any other
     * value shows it when the style is non-null.
     */
    private int type ;
    public HomefurnishingBroseHistoryAdapter(int type,Context context) {
        this.type = type;
        this.context = context;
    }

    public void setData(List<BroseHistory> data){
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data==null?0:data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem reads the list before the holder is resolved, so the position must be within the
        // current list.
        BroseHistory broseHistory = (BroseHistory) getItem(position);
        ViewHolder viewHolder = null;
        if(convertView == null){
            convertView = View.inflate(context,R.layout.item_brose_history,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BindData(broseHistory,viewHolder);
        return convertView;
    }
    private void BindData(BroseHistory broseHistory,ViewHolder viewHolder){
        ImageLoaderManager.getInstance(context).displayImage(InterfaceMethod.TFS_SERVER_URL+broseHistory.getImage(),viewHolder.imageView);
        if(broseHistory.getTitle() !=null){
            viewHolder.tvTtiel.setText(broseHistory.getTitle());
        }
        // Both badges are set on every bind, so a recycled row never keeps its previous item's
        // icons.
        if(broseHistory.isTuan()){
            viewHolder.ivTuan.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivTuan.setVisibility(View.GONE);
        }
        if(broseHistory.isHui()){
            viewHolder.ivHui.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivHui.setVisibility(View.GONE);
        }
        // Both price texts are cleared first, so a null price leaves them empty instead of showing
        // the previous row's value.
        viewHolder.tvPrice.setText("");
        viewHolder.tvPrice2.setText("");
        if(broseHistory.getPrice() !=null){
            // Price unit depends on the item's own type: 0 is average price per square metre, 1 is
            // 万, 2 per month. Other values leave the price empty.
            switch (broseHistory.getType()){
                case 0:
                    // For example, type 0 with price 8000 shows 均价8000 and 元/平米, while type 1 with
                    // price 150 shows 150 and 万.
                    viewHolder.tvPrice.setText("均价"+broseHistory.getPrice());
                    viewHolder.tvPrice2.setText("元/平米");
                    break;
                case 1:
                    viewHolder.tvPrice.setText(broseHistory.getPrice());
                    viewHolder.tvPrice2.setText("万");
                    break;
                case 2:
                    viewHolder.tvPrice.setText(broseHistory.getPrice());
                    viewHolder.tvPrice2.setText("元/月");
                    break;
            }
        }

        // When getHouseStyle is null the row's type text and its visibility are left untouched.
        if(broseHistory.getHouseStyle() !=null){
           if(type ==0){
               viewHolder.tvType.setText("");
               viewHolder.tvType.setVisibility(View.GONE);
           }else{
               viewHolder.tvType.setText(broseHistory.getHouseStyle());
               viewHolder.tvType.setVisibility(View.VISIBLE);
           }
        }

        if(broseHistory.getDistrict() !=null){
            viewHolder.tvPos.setText(broseHistory.getDistrict());
        }

        if(broseHistory.getDescription() !=null){
            viewHolder.tvSellPoint.setText(broseHistory.getDescription());
        }
        // Old tag views are removed for every item, so a null tag shows no tags.
        viewHolder.tag.removeAllViews();
        if(broseHistory.getTag()!=null){
            // The pipe is escaped because split takes a regular expression. A string like A|B|C
            // makes three chips, and split drops trailing empty pieces.
            String[] str = broseHistory.getTag().split("\\|");
            for (int i =0;i < str.length;i++){
                TextView textView = new TextView(context);
                textView.setText(str[i]);
                textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
                textView.setPadding(9, 5, 9, 5);
                textView.setTextColor(context.getResources().getColor(R.color.color_a7a7a7));
                ViewGroup.MarginLayoutParams viewParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                viewParam.setMargins(8,8,8,8);
                viewHolder.tag.addView(textView,viewParam);
            }
        }
    }


    public class ViewHolder{
        @Bind(R.id.review_history_iv)
        ImageView imageView;
        @Bind(R.id.review_history_title)
        TextView tvTtiel;
        @Bind(R.id.tuan)
        ImageView ivTuan;
        @Bind(R.id.huihui)
        ImageView ivHui;
        @Bind(R.id.review_history_price)
        TextView tvPrice;
        @Bind(R.id.review_history_price2)
        TextView tvPrice2;
        @Bind(R.id.review_history_pos)
        TextView tvPos;
        @Bind(R.id.review_history_type)
        TextView tvType;
        @Bind(R.id.review_history_sell_point)
        TextView tvSellPoint;
        @Bind(R.id.review_history_tags)
        AutoNextLineView tag;
        View view;
         public ViewHolder(View view){
             this.view = view;
             ButterKnife.bind(this,view);
         }
     }

}
