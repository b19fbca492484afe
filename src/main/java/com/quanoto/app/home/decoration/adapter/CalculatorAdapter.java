/*
 * Shows each Product as a row with its picture, its name and its price formatted to two decimals,
 * and lets the user add the product to the choosedList kept by the hosting
 * DecorationCalculatorActivity. An add click does one of two things: it raises the count of the
 * matching chosen entry, up to the product's inventory, or it appends a clone with count 1. It
 * then plays the cart animation and tells the OnCountChangeListener. A type click opens
 * DecorationChooseTypeDialog with the product and fromType, and closing that dialog notifies the
 * listener and redraws the list. Both click paths cast the context to
 * DecorationCalculatorActivity, so the adapter must be built with that activity.
 */
package com.quanoto.app.home.decoration.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanoto.app.home.R;
import com.quanoto.app.home.decoration.activity.DecorationCalculatorActivity;
import com.quanoto.app.home.decoration.bean.Product;
import com.quanoto.app.home.decoration.utils.AddCalculatorAnimator;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.LogUtils;
import com.quanoto.app.home.view.DecorationChooseTypeDialog;

import java.util.List;

public class CalculatorAdapter extends BaseAdapter{
	Context context;
	List<Product> list;

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	/**
	 * Passed unchanged to each DecorationChooseTypeDialog when the type label is clicked, so
	 * setFromType affects only dialogs opened after the call.
	 */
	String fromType;

	public CalculatorAdapter(Context context, List<Product> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
          ViewHolder holder;
		 final ViewHolder h;
          // A row's views are looked up only when it is first inflated; a recycled row gets its
          // holder back from the tag.
          if(convertView == null){
              holder = new ViewHolder();
              convertView = View.inflate(context, R.layout.item_decoration_orders_new, null);
              
              holder.image_order = (ImageView) convertView.findViewById(R.id.image_order);
              holder.tv_order_name = (TextView) convertView.findViewById(R.id.tv_order_name);
              holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
			  holder.tv_choose_type = (TextView) convertView.findViewById(R.id.tv_choose_type);
			  holder.addIv = (ImageView) convertView.findViewById(R.id.add);/**添加到购物车btn**/
              convertView.setTag(holder);
          }else{
              holder = (ViewHolder) convertView.getTag();
          }
        if ("all".equals(list.get(position).inventoryType)) {
        }
        ImageLoaderManager.getInstance(context).displayImage(list.get(position).picPath, holder.image_order);
        holder.tv_order_name.setText(list.get(position).name);
        // currentPrice is turned into a double and shown with two decimals, for example 12.5
        // becomes "12.50".
        holder.tv_goods_price.setText(String.format("%.2f", Double.valueOf(list.get(position).currentPrice)));
		// The click listener needs a final reference to the holder, so h copies it.
		h = holder;

		h.addIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// contains and indexOf go by Product's equals to find the chosen entry that
				// matches this row's product.
				if (((DecorationCalculatorActivity)context).choosedList.contains(list.get(position))//已经存在相同型号的产品
						) {
					int index = ((DecorationCalculatorActivity)context).choosedList.indexOf(list.get(position));
					Product selectP = ((DecorationCalculatorActivity)context).choosedList.get(index);
					// The chosen entry's count may not go past the inventory: with inventory 3, a
					// count of 2 goes up to 3, while a count of 3 shows the over-stock toast and
					// stays at 3.
					if(Double.valueOf(list.get(position).inventory)<=selectP.count){//超过库存了
						Toast.makeText(context, R.string.decoration_product_more_inventory, Toast.LENGTH_SHORT).show();
					}else{//增加已有型号的数量
						selectP.count += 1;
						Toast.makeText(context, R.string.decoration_added_calculator, Toast.LENGTH_SHORT).show();
						if(onCountChangeListener!=null){
							onCountChangeListener.onCountChange();
						}
						// The animation runs from this row's add button to the activity's cart
						// view inside its container view.
						AddCalculatorAnimator add = new AddCalculatorAnimator(h.addIv,((DecorationCalculatorActivity)context).rl_shopping_cart,((DecorationCalculatorActivity)context).containerView);
						add.startAdd(context);
					}
				}else{//不存在相同型号的产品，添加进入已选列表中
					// A product with an inventory of zero or less is never added.
					if(Double.valueOf(list.get(position).inventory)<=0){
						Toast.makeText(context, R.string.decoration_has_no_inventory, Toast.LENGTH_SHORT).show();
					}else{
						/**先把型号的初始数量置0清0**/
						list.get(position).count = 0;
						// The row's product is set to count 1 before cloning, so the clone placed
						// in choosedList starts at 1.
						list.get(position).count += 1;

						AddCalculatorAnimator add = new AddCalculatorAnimator(h.addIv,((DecorationCalculatorActivity)context).rl_shopping_cart,((DecorationCalculatorActivity)context).containerView);
						add.startAdd(context);
						try {
							Product tempAdd = (Product) list.get(position).clone();
							((DecorationCalculatorActivity)context).choosedList.add(tempAdd);
							if(onCountChangeListener!=null){
								onCountChangeListener.onCountChange();
							}
						} catch (CloneNotSupportedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
          
        holder.tv_choose_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
						DecorationChooseTypeDialog chooseTypeDialog = new DecorationChooseTypeDialog((Activity)context,list.get(position),fromType);
						chooseTypeDialog.setCanceledOnTouchOutside(true);
						chooseTypeDialog.show();
						// However the dialog changed the selection, closing it notifies the
						// listener and redraws the rows.
						chooseTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

							@Override
							public void onDismiss(DialogInterface dialog) {
						LogUtils.d("choosedListSize:::" + ((DecorationCalculatorActivity)context).choosedList.size());
								if (onCountChangeListener != null) {
									onCountChangeListener.onCountChange();
								}
								notifyDataSetChanged();
							}
						});
				
			}
		});
		
          return convertView;
	}
	

    class ViewHolder{
        ImageView image_order;
        TextView tv_order_name;
        TextView tv_goods_price;
		TextView tv_choose_type;//选择型号
        EditText edit_count;
        LinearLayout ll_add_and_sub;
		ImageView addIv;
    }

    public interface OnCountChangeListener{
       void onCountChange();
    }
    
    OnCountChangeListener onCountChangeListener;
    /**
     * Optional; while it is null, count changes are not reported.
     */
    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener){
        this.onCountChangeListener = onCountChangeListener;
    }
}
