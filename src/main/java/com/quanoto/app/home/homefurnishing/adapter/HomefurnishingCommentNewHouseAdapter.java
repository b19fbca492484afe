/*
 * Lists houses as rows with image, name, county, price, area, sale state, a coupon marker and
 * feature tags. setData stores the list together with a type string, which bindData reads to
 * choose name truncation and the price unit, then refreshes. getView reuses rows through a
 * ViewHolder kept as the view tag. bindData fills each field, and bindTags rebuilds the tag chips.
 * A null list gives a count of zero.
 */
package com.quanoto.app.home.homefurnishing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.homefurnishing.bean.CommentNewHouseBean;
import com.quanoto.app.home.utils.ImageLoaderManager;
import com.quanoto.app.home.utils.UIUtil;
import com.quanoto.app.home.view.AutoNextLineView;

import java.util.List;

public class HomefurnishingCommentNewHouseAdapter extends BaseAdapter {
	Context context;
	List<CommentNewHouseBean.NewHouseDetail> data;
	/**
	 * 0.新房，1.二手房，2.租房
	 */
	private String type;

	public List<CommentNewHouseBean.NewHouseDetail> getData() {
		return data;
	}

	public HomefurnishingCommentNewHouseAdapter(Context context) {

		this.context = context;
	}

	/**
	 * The type is stored before the refresh so that rows bound by it see the new type.
	 */
	public void setData(List<CommentNewHouseBean.NewHouseDetail> data, String type) {
		this.type = type;
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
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
		CommentNewHouseBean.NewHouseDetail house = data.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.adapter_layout_of_comment_newhouse, null);
			convertView.setTag(viewHolder);
			findViews(convertView, viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		bindData(house, viewHolder);
		return convertView;
	}

	class ViewHolder {
		ImageView imageView;
		TextView tvName, tvName2, tvPrice,tv_area;
		AutoNextLineView atTags;
		LinearLayout ll_huihui,ll_tuantuan;
		TextView tv_youhui,tv_tuangou,sellSate;
		RelativeLayout ll_price;
		ImageView hui;
	}

	private void findViews(View convertView, ViewHolder viewHolder) {
		viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
		viewHolder.sellSate=(TextView)convertView.findViewById(R.id.tv_tag_saling);
		viewHolder.tvName = (TextView) convertView.findViewById(R.id.name);
		viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.name2);
		viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.price);
		viewHolder.atTags = (AutoNextLineView) convertView.findViewById(R.id.house_tags);
		viewHolder.tv_youhui = (TextView) convertView.findViewById(R.id.tv_youhui);
		viewHolder.tv_tuangou = (TextView) convertView.findViewById(R.id.tv_tuangou);
		viewHolder.ll_huihui=(LinearLayout)convertView.findViewById(R.id.ll_huihui);
		viewHolder.ll_tuantuan=(LinearLayout)convertView.findViewById(R.id.ll_tuantuan);
		viewHolder.ll_price=(RelativeLayout) convertView.findViewById(R.id.ll_price);
		viewHolder.tv_area=(TextView) convertView.findViewById(R.id.tv_area);
		viewHolder.hui=(ImageView) convertView.findViewById(R.id.hui);
	}

	private void bindData(CommentNewHouseBean.NewHouseDetail house, ViewHolder viewHolder) {
		// The placeholder is set first so that a recycled row does not show the previous house's
		// photo while the new image loads.
		viewHolder.imageView.setImageResource(R.drawable.image_default);
		String url=InterfaceMethod.TFS_SERVER_URL + UIUtil.getScaleImageUrl(house.goodsMainPhotoPath,"500:375");
		ImageLoaderManager.getInstance(context).displayImage(url,viewHolder.imageView);
		// 显示小区名称
		if (!TextUtils.isEmpty(house.houseName)) {
			// This applies only to type "0": a name over 11 characters keeps its first 10 plus
			// "...", so a 12-character name becomes 10 characters and the ellipsis. Other names
			// rely on single-line end ellipsizing.
			if (house.houseName.length() > 11 && type.equals("0")) {// 新房名称过长时截断
				viewHolder.tvName.setText(house.houseName.substring(0, 10) + "...");
			} else {
				viewHolder.tvName.setSingleLine(true);
				viewHolder.tvName.setEllipsize(TextUtils.TruncateAt.END);
				viewHolder.tvName.setText(house.houseName);
			}

		} else {
			viewHolder.tvName.setText("");
		}
		// 县城
		if (null != house.countyName && !house.countyName.equals("")) {
			viewHolder.tvName2.setText(house.countyName);
			viewHolder.tvName2.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvName2.setVisibility(View.GONE);
		}
		// 价格
		if (!TextUtils.isEmpty(house.skuSellPrice)) {
			String unit = "";
			// Type "0" takes the unit from the data, "1" uses 万 and "2" uses 元/月; any other type
			// adds no unit. Example: price "120" with type "1" shows as 120万.
			if (type.equals("0")) {
				unit = house.skuAverPriceUnit;
			} else if (type.equals("1")) {
				unit = "万";
			} else if (type.equals("2")) {
				unit = "元/月";
			}
			viewHolder.tvPrice.setText(house.skuSellPrice + unit);
			viewHolder.ll_price.setVisibility(View.VISIBLE);

		} else {
			viewHolder.ll_price.setVisibility(View.GONE);
		}
		// 户型
		if(!TextUtils.isEmpty(house.houseArea)){
			// The area is formatted to two decimals, so "89.5" shows as houseType + "  89.50㎡"; if
			// parsing fails, the raw text is shown. String.format uses the default locale, so the
			// decimal separator follows it.
			try {
				viewHolder.tv_area.setText(house.houseType + "  "
						+ String.format("%.2f", Double.parseDouble(house.houseArea)) + "㎡");
			} catch (Exception ex) {
				viewHolder.tv_area.setText(house.houseType + "  " + house.houseArea + "㎡");
			}
		} else {
			viewHolder.tv_area.setText("");
		}
		if (!TextUtils.isEmpty(house.ecouponMsgs)) {
			viewHolder.hui.setVisibility(View.VISIBLE);
		} else {
			viewHolder.hui.setVisibility(View.GONE);
		}
		//销售状态标签
		if(!TextUtils.isEmpty(house.saleState)){
			// Codes 1, 2 and 3 map to on sale, pending and sold out. Any other non-empty code
			// leaves the label visible but blank.
			viewHolder.sellSate.setText("1".equals(house.saleState)?"在售":"2".equals(house.saleState)?"待售":"3".equals(house.saleState)?"售罄":"");
			viewHolder.sellSate.setVisibility(View.VISIBLE);
		}else{
			viewHolder.sellSate.setVisibility(View.GONE);
		}
		bindTags(house, viewHolder);
	}

	private void bindTags(CommentNewHouseBean.NewHouseDetail house, ViewHolder holder) {
		// The tag view is hidden first so that a row without features shows no tags. Old chips are
		// cleared only when new ones are added, since a hidden row's chips are not seen.
		holder.atTags.setVisibility(View.GONE);
		if (null != house.features && house.features.size() > 0) {
			holder.atTags.removeAllViews();
			holder.atTags.setVisibility(View.VISIBLE);
			for (CommentNewHouseBean.Features tag : house.features) {
				final TextView textView = new TextView(context);
				textView.setText(tag.name);
				textView.setTextSize(12.0f);
				textView.setBackgroundResource(R.drawable.bg_lightgray_conner);
				// setPadding and setMargins take pixels, while setTextSize(float) takes sp, so
				// chip spacing does not scale with screen density.
				textView.setPadding(6, 0, 6, 0);
				textView.setTextColor(context.getResources().getColor(R.color.color_999999));
				final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.setMargins(8, 8, 8, 8);
				holder.atTags.addView(textView, lp);
			}
		}
	}

}
