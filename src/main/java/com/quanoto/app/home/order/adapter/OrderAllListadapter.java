/*
 * Binds a list of orders to rows of a ListView, picking one of two row types by the order's
 * industry code. For type 0 it shows a status label and a set of action buttons chosen by order
 * status; for type 1 it shows only the status label and goods. getView first builds or recycles
 * the row through initType0 or intiType1, then fills the parts both types share: the order name,
 * its jump listener and the item count and total summary. Button clicks go to the single
 * OnOderLickAction listener with a tag, the row position and the OrderListData.
 */
package com.quanoto.app.home.order.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.app.home.R;
import com.quanoto.app.home.index.OrderEnum;
import com.quanoto.app.home.order.bean.OrderConstants;
import com.quanoto.app.home.order.bean.OrderListData;
import com.quanoto.app.home.order.bean.OrderListItemInfo;
import com.quanoto.app.home.order.bean.ProductBean;
import com.quanoto.app.home.utils.JumpFowardNewsUtils;
import com.quanoto.app.home.utils.StringUtil;
import com.quanoto.app.home.view.AutoListView;

import java.util.List;

public class OrderAllListadapter extends BaseAdapter {
	/**
	 * Activity used both to inflate row layouts and as the context passed to
	 * JumpFowardNewsUtils.jump.
	 */
	private Activity mContent;
	/**
	 * Current data source; may be null, and getCount and getItem then report an empty list.
	 */
	private OrderListItemInfo listinfo;

	public OrderAllListadapter(Activity mContent, OrderListItemInfo listinfo) {
		this.mContent = mContent;
		this.listinfo = listinfo;
	}

	/**
	 * Swaps in a new data holder and calls notifyDataSetChanged so the ListView rebuilds its
	 * visible rows from it.
	 */
	public void update(OrderListItemInfo listinfo) {
		this.listinfo = listinfo;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Returns 0 when either listinfo or its data list is null, so the ListView asks for no
		// rows.
		return listinfo != null && listinfo.data != null ? listinfo.data.size()
				: 0;
	}

	@Override
	public OrderListData getItem(int position) {
		// Returns null under the same conditions that make getCount return 0.
		return listinfo != null && listinfo.data != null ? listinfo.data
				.get(position) : null;
	}

	/**
	 * Returns the list held by listinfo itself, not a copy, so changes made through it show only
	 * after the adapter is notified.
	 */
	public List<OrderListData> getData() {
		return listinfo.data;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns (0 and 1), so the
		// ListView keeps a separate recycle pool for each type.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The industry code is turned into a string and compared with "2" to "7". For example,
		// industry 5 gives type 0 and industry 1 gives type 1. Any other value also gives type 1,
		// and a null listinfo gives type 0.
		if (listinfo != null) {
			// industries 2-7 use the layout with action buttons
			String s = "" + listinfo.data.get(position).orderIndustry;
			if ("2".equals(s) || "3".equals(s) || "4".equals(s) || "6".equals(s)
					|| "7".equals(s) || "5".equals(s)) {
				return 0;
			} else {
				return 1;
			}
		}
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Picks the row builder from the same type used for recycling, so the tag cast inside each
		// builder gets a holder of the matching class. The default branch is not reached because
		// getItemViewType returns only 0 or 1.
		switch (getItemViewType(position)) {
		case 0:
			convertView = initType0(position, convertView, parent);
			break;
		case 1:
			convertView = intiType1(position, convertView, parent);
			break;
		default:
			break;
		}
		final com.quanoto.app.home.order.bean.OrderListData info = listinfo.data
				.get(position);
		// The listener is set again on each bind so that a recycled row jumps for its current
		// order and not for the one it showed before.
		convertView.findViewById(R.id.tv_order_name).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int rule = -1;
						int ruleChiledType = -1;
						// Maps industry to a child type with rule 1: 1→0, 2→1, 3→3, 4→2, 5→4, 6→5,
						// 7→6. Note that 3 and 4 are swapped. Any other industry keeps rule and
						// child type at -1.
						switch (info.orderIndustry) {
						case 1:
							rule = 1;
							ruleChiledType = 0;
							break;
						case 2:
							rule = 1;
							ruleChiledType = 1;
							break;
						case 3:
							rule = 1;
							ruleChiledType = 3;
							break;
						case 4:
							rule = 1;
							ruleChiledType = 2;
							break;
						case 5:
							rule = 1;
							ruleChiledType = 4;
							break;
						case 6:
							rule = 1;
							ruleChiledType = 5;
							break;
						case 7:
							rule = 1;
							ruleChiledType = 6;
							break;
						default:
							break;
						}
						JumpFowardNewsUtils.jump(mContent, rule, ruleChiledType,
								null, null, null, null, null, null, null);
					}
				});

		TextView tv_order_msg = (TextView) convertView
				.findViewById(R.id.tv_order_msg);
		// e.g. 共5件商品 合计:¥89.0(含运费¥10.0)
		int num = 0;
		// Adds up the count of every product, so two products with counts 2 and 3 give num 5. With
		// no product list, num stays 0.
		if (info.productList != null) {
			int len = info.productList.size();
			for (int i = 0; i < len; i++) {
				ProductBean productBean = info.productList.get(i);
				num = num + productBean.count;
			}
		}
		String msg = "共" + num + "件商品 合计:¥"
				+ StringUtil.getDoubleTwo(info.actualCost) + "(含运费¥"
				+ StringUtil.getDoubleTwo(info.freight) + ")";
		tv_order_msg.setText(msg);
		TextView tv_order_name = (TextView) convertView
				.findViewById(R.id.tv_order_name);
		// Uses the name and icon of the OrderEnum entry returned for the industry code. Both row
		// types show this name in tv_order_name.
		String orderName = OrderEnum.getOrderEnum(info.orderIndustry).name;
		tv_order_name.setText(orderName);
		return convertView;
	}

	private View initType0(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder0 viewHolder0;
		// A new row inflates the layout, caches every child view in a ViewHolder0 and stores it as
		// the tag. A recycled row reuses the tag instead of searching the views again.
		if (convertView == null) {
			viewHolder0 = new ViewHolder0();
			convertView = View.inflate(mContent,
					R.layout.order_fragment_orderall_item, null);
			viewHolder0.mlv_goods = (AutoListView) convertView
					.findViewById(R.id.mlv_goods);
			// Turns off clicking, pressed state and enabling on the nested goods list.
			viewHolder0.mlv_goods.setClickable(false);
			viewHolder0.mlv_goods.setPressed(false);
			viewHolder0.mlv_goods.setEnabled(false);
			viewHolder0.tv_orderstate = (TextView) convertView
					.findViewById(R.id.tv_orderstate);
			viewHolder0.tv_del_Order = (TextView) convertView
					.findViewById(R.id.tv_del_Order);
			viewHolder0.tv_queRenShouHuo = (TextView) convertView
					.findViewById(R.id.tv_queRenShouHuo);// 确认收货
			viewHolder0.tv_ordercancel = (TextView) convertView
					.findViewById(R.id.tv_ordercancel);
			viewHolder0.tv_waitpay = (TextView) convertView
					.findViewById(R.id.tv_waitpay);
			viewHolder0.tv_reshopping = (TextView) convertView
					.findViewById(R.id.tv_reshopping);
			viewHolder0.tv_comment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			viewHolder0.tv_lookattranslate = (TextView) convertView
					.findViewById(R.id.tv_lookattranslate);
			viewHolder0.view_line = convertView.findViewById(R.id.view_line);
			viewHolder0.rl_actions = (RelativeLayout) convertView
					.findViewById(R.id.rl_actions);
			// Both are shown by default here because type-1 rows hide them at creation time. The
			// action bar's real visibility is set again below on each bind.
			viewHolder0.view_line.setVisibility(View.VISIBLE);
			viewHolder0.rl_actions.setVisibility(View.VISIBLE);

			viewHolder0.img_orderType = (ImageView) convertView
					.findViewById(R.id.img_orderType);

			convertView.setTag(viewHolder0);
		} else {
			viewHolder0 = (ViewHolder0) convertView.getTag();
		}
		final OrderListData info = listinfo.data.get(position);
		if (info != null) {

			// Made visible on each bind because handleButtons hides it for an unknown status.
			// Without this step, a recycled row would keep the label hidden.
			viewHolder0.tv_orderstate.setVisibility(View.VISIBLE);

			switchOrderTypeIcon(viewHolder0.img_orderType, info);

			// handleButtons sets the visibility of all seven buttons, so the check below can read
			// their state. The check must stay after this call.
			handleButtons(viewHolder0, info);

			// The action bar is hidden only when all seven buttons are GONE. For example, status
			// 20 hides every button and so the whole bar, while status 30 shows the transport and
			// confirm-receipt buttons and so keeps the bar visible.
			boolean isGone_rl_actions = (viewHolder0.tv_queRenShouHuo.getVisibility() == View.GONE
					&& viewHolder0.tv_del_Order.getVisibility() == View.GONE
					&& viewHolder0.tv_lookattranslate.getVisibility() == View.GONE
					&& viewHolder0.tv_reshopping.getVisibility() == View.GONE
					&& viewHolder0.tv_comment.getVisibility() == View.GONE
					&& viewHolder0.tv_ordercancel.getVisibility() == View.GONE && viewHolder0.tv_waitpay
					.getVisibility() == View.GONE);
			if (isGone_rl_actions) {
				viewHolder0.rl_actions.setVisibility(View.GONE);
			} else {
				viewHolder0.rl_actions.setVisibility(View.VISIBLE);

			}

			// A new goods adapter is made for each bind with mode 0 and this order's industry,
			// then update is given the same order, mode and industry before it is attached to the
			// nested list.
			GoodsAdapter goodsAdapter = new GoodsAdapter(mContent, info,
					0, info.orderIndustry);
			goodsAdapter.update(info, 0,
					info.orderIndustry);
			viewHolder0.mlv_goods.setAdapter(goodsAdapter);

			// All action listeners are set again on each bind so that the captured position and
			// info belong to the row's current order. Each one reads onOderLickAction when
			// clicked, so a listener set after binding still receives the events, and a null
			// listener means clicks are ignored.
			viewHolder0.tv_ordercancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onOderLickAction != null) {
						onOderLickAction.onAction(v, OrderConstants.TAGS.CANCLE, position,
								info);
					}
				}
			});
			viewHolder0.tv_reshopping.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onOderLickAction != null) {
						onOderLickAction.onAction(v, OrderConstants.TAGS.REBUY, position, info);
					}
				}
			});
			viewHolder0.tv_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onOderLickAction != null) {
						onOderLickAction.onAction(v, OrderConstants.TAGS.COMMENT, position,
								info);
					}
				}
			});
			viewHolder0.tv_lookattranslate
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (onOderLickAction != null) {
								onOderLickAction.onAction(v, OrderConstants.TAGS.TRANSPORT,
										position, info);
							}
						}
					});
			viewHolder0.tv_waitpay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onOderLickAction != null) {
						onOderLickAction.onAction(v, OrderConstants.TAGS.PAY, position, info);
					}
				}
			});

			viewHolder0.tv_del_Order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onOderLickAction != null) {
						onOderLickAction.onAction(v, OrderConstants.TAGS.DEL_ORDER, position,
								info);
					}
				}
			});

			viewHolder0.tv_queRenShouHuo
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (onOderLickAction != null) {
								onOderLickAction.onAction(v,
										OrderConstants.TAGS.querenshouhuo, position, info);
							}
						}
					});
		}
		return convertView;
	}

	/**
	 * Order status is compared as a string. Each known status sets the label text and sets the
	 * visibility of all seven buttons, so nothing is left over from a recycled row. Shown buttons
	 * per status: 10 → cancel and pay; 30 → transport and confirm receipt; 40 → rebuy; 70 →
	 * delete. Statuses -1, 14 and 20 show no buttons.
	 */
	private void handleButtons(ViewHolder0 viewHolder0, OrderListData info) {
		String orderState = info.orderStatus + "";
		if ("10".equals(orderState)) {
			// 待付款-配送
			viewHolder0.tv_orderstate
					.setText(R.string.order_stat_to_pay);
			viewHolder0.tv_ordercancel.setVisibility(View.VISIBLE);
			viewHolder0.tv_waitpay.setVisibility(View.VISIBLE);

			viewHolder0.tv_reshopping.setVisibility(View.GONE);
			viewHolder0.tv_comment.setVisibility(View.GONE);
			viewHolder0.tv_lookattranslate.setVisibility(View.GONE);
			viewHolder0.tv_del_Order.setVisibility(View.GONE);
			viewHolder0.tv_queRenShouHuo.setVisibility(View.GONE);
		} else if ("-1".equals(orderState)) {
			// 已取消
			viewHolder0.tv_orderstate
					.setText(R.string.order_stat_canceled);
			viewHolder0.tv_ordercancel.setVisibility(View.GONE);
			viewHolder0.tv_waitpay.setVisibility(View.GONE);

			viewHolder0.tv_reshopping.setVisibility(View.GONE);
			viewHolder0.tv_comment.setVisibility(View.GONE);
			viewHolder0.tv_lookattranslate.setVisibility(View.GONE);
			viewHolder0.tv_del_Order.setVisibility(View.GONE);
			viewHolder0.tv_queRenShouHuo.setVisibility(View.GONE);
		} else if ("14".equals(orderState)) {
			// 待付款-分期
			viewHolder0.tv_orderstate
					.setText(R.string.order_stat_to_pay_fenqi);
			viewHolder0.tv_ordercancel.setVisibility(View.GONE);
			viewHolder0.tv_waitpay.setVisibility(View.GONE);

			viewHolder0.tv_reshopping.setVisibility(View.GONE);
			viewHolder0.tv_comment.setVisibility(View.GONE);
			viewHolder0.tv_lookattranslate.setVisibility(View.GONE);
			viewHolder0.tv_del_Order.setVisibility(View.GONE);
			viewHolder0.tv_queRenShouHuo.setVisibility(View.GONE);
		} else if ("20".equals(orderState)) {
			// 待发货
			viewHolder0.tv_orderstate
					.setText(R.string.order_stat_to_deliver);
			viewHolder0.tv_ordercancel.setVisibility(View.GONE);
			viewHolder0.tv_waitpay.setVisibility(View.GONE);

			viewHolder0.tv_reshopping.setVisibility(View.GONE);
			viewHolder0.tv_comment.setVisibility(View.GONE);
			viewHolder0.tv_lookattranslate.setVisibility(View.GONE);
			viewHolder0.tv_del_Order.setVisibility(View.GONE);
			viewHolder0.tv_queRenShouHuo.setVisibility(View.GONE);
		} else if ("30".equals(orderState)) {
			// 待收货
			viewHolder0.tv_orderstate.setText("等待收货");
			viewHolder0.tv_ordercancel.setVisibility(View.GONE);
			viewHolder0.tv_waitpay.setVisibility(View.GONE);

			viewHolder0.tv_reshopping.setVisibility(View.GONE);
			viewHolder0.tv_comment.setVisibility(View.GONE);
			viewHolder0.tv_lookattranslate.setVisibility(View.VISIBLE);
			viewHolder0.tv_del_Order.setVisibility(View.GONE);
			viewHolder0.tv_queRenShouHuo.setVisibility(View.VISIBLE);
		} else if ("40".equals(orderState)) {
			// 交易完成
			viewHolder0.tv_orderstate
					.setText(R.string.order_stat_finished);
			viewHolder0.tv_ordercancel.setVisibility(View.GONE);
			viewHolder0.tv_waitpay.setVisibility(View.GONE);

			// With status 40, industry 5 gets no rebuy button while other industries do.
			if (5 != info.orderIndustry) {
				// industry 5 gets no rebuy button
				viewHolder0.tv_reshopping.setVisibility(View.VISIBLE);
			} else {
				viewHolder0.tv_reshopping.setVisibility(View.GONE);
			}
			viewHolder0.tv_comment.setVisibility(View.GONE);
			viewHolder0.tv_lookattranslate.setVisibility(View.GONE);
			viewHolder0.tv_del_Order.setVisibility(View.GONE);
			viewHolder0.tv_queRenShouHuo.setVisibility(View.GONE);
		} else if ("70".equals(orderState)) {
			// 关闭
			viewHolder0.tv_orderstate
					.setText(R.string.order_stat_cloed);
			viewHolder0.tv_ordercancel.setVisibility(View.GONE);
			viewHolder0.tv_waitpay.setVisibility(View.GONE);

			viewHolder0.tv_reshopping.setVisibility(View.GONE);
			viewHolder0.tv_comment.setVisibility(View.GONE);
			viewHolder0.tv_lookattranslate.setVisibility(View.GONE);
			viewHolder0.tv_del_Order.setVisibility(View.VISIBLE);
			viewHolder0.tv_queRenShouHuo.setVisibility(View.GONE);
		} else {
			// An unknown status hides the label and every button, which then leads initType0 to
			// hide the whole action bar.
			viewHolder0.tv_orderstate.setVisibility(View.GONE);
			viewHolder0.tv_ordercancel.setVisibility(View.GONE);
			viewHolder0.tv_waitpay.setVisibility(View.GONE);

			viewHolder0.tv_reshopping.setVisibility(View.GONE);
			viewHolder0.tv_comment.setVisibility(View.GONE);
			viewHolder0.tv_lookattranslate.setVisibility(View.GONE);
			viewHolder0.tv_del_Order.setVisibility(View.GONE);
			viewHolder0.tv_queRenShouHuo.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the icon only when the OrderEnum entry gives a non-zero resource. Otherwise the
	 * ImageView keeps the image it already has.
	 */
	public void switchOrderTypeIcon(ImageView img_orderType, OrderListData info) {
		int imgRes = OrderEnum.getOrderEnum(info.orderIndustry).imgRes;
		if (imgRes != 0) {
			img_orderType.setImageResource(imgRes);
		}
	}

	/**
	 * Type-1 rows inflate the same layout as type 0 but hide the divider and the action area once,
	 * when the view is created. They never touch the button visibilities after that.
	 */
	private View intiType1(int position, View convertView, ViewGroup parent) {
		ViewHolder1 viewHolder1;
		if (convertView == null) {
			viewHolder1 = new ViewHolder1();
			convertView = View.inflate(mContent,
					R.layout.order_fragment_orderall_item, null);
			viewHolder1.img_orderType = (ImageView) convertView
					.findViewById(R.id.img_orderType);

			viewHolder1.mlv_goods = (AutoListView) convertView
					.findViewById(R.id.mlv_goods);
			viewHolder1.mlv_goods.setClickable(false);
			viewHolder1.mlv_goods.setPressed(false);
			viewHolder1.mlv_goods.setEnabled(false);
			viewHolder1.tv_orderstate = (TextView) convertView
					.findViewById(R.id.tv_orderstate);
			viewHolder1.tv_ordercancel = (TextView) convertView
					.findViewById(R.id.tv_ordercancel);
			viewHolder1.tv_waitpay = (TextView) convertView
					.findViewById(R.id.tv_waitpay);
			viewHolder1.tv_reshopping = (TextView) convertView
					.findViewById(R.id.tv_reshopping);
			viewHolder1.tv_comment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			viewHolder1.tv_lookattranslate = (TextView) convertView
					.findViewById(R.id.tv_lookattranslate);
			viewHolder1.view_line = convertView.findViewById(R.id.view_line);
			viewHolder1.rl_actions = (RelativeLayout) convertView
					.findViewById(R.id.rl_actions);
			viewHolder1.view_line.setVisibility(View.GONE);
			viewHolder1.rl_actions.setVisibility(View.GONE);
			convertView.setTag(viewHolder1);
		} else {
			viewHolder1 = (ViewHolder1) convertView.getTag();
		}
		final OrderListData info = listinfo.data.get(position);
		if (info != null) {
			// The goods adapter is built with a null order, then update gives it this row's order,
			// mode 1 and real industry before it is attached.
			GoodsAdapter goodsAdapter = new GoodsAdapter(mContent, null, 1, 1);
			goodsAdapter.update(info, 1, info.orderIndustry);
			viewHolder1.mlv_goods.setAdapter(goodsAdapter);
			switchOrderTypeIcon(viewHolder1.img_orderType, info);

			// The label is set visible before the status check so that a recycled row hidden by an
			// unknown status shows it again. Unlike type 0, status 30 uses a string resource here.
			viewHolder1.tv_orderstate.setVisibility(View.VISIBLE);
			String orderState = info.orderStatus + "";
			if ("10".equals(orderState)) {
				viewHolder1.tv_orderstate
						.setText(R.string.order_stat_to_pay);
			} else if ("-1".equals(orderState)) {
				// 已取消
				viewHolder1.tv_orderstate
						.setText(R.string.order_stat_canceled);
			} else if ("14".equals(orderState)) {
				viewHolder1.tv_orderstate
						.setText(R.string.order_stat_to_pay_fenqi);
			} else if ("20".equals(orderState)) {
				viewHolder1.tv_orderstate
						.setText(R.string.order_stat_to_deliver);
			} else if ("30".equals(orderState)) {
				viewHolder1.tv_orderstate
						.setText(R.string.order_stat_delivered);
			} else if ("40".equals(orderState)) {
				viewHolder1.tv_orderstate
						.setText(R.string.order_stat_finished);
			} else if ("70".equals(orderState)) {
				viewHolder1.tv_orderstate
						.setText(R.string.order_stat_cloed);
			} else {
				viewHolder1.tv_orderstate.setVisibility(View.GONE);

			}
		}
		return convertView;
	}

	/**
	 * Callback for row action buttons. tag names the action, position is the row index at bind
	 * time, and object is that row's OrderListData.
	 */
	public static interface OnOderLickAction {
		void onAction(View v, OrderConstants.TAGS tag, int position, Object object);
	}

	/**
	 * One listener shared by all rows. It is read when a click happens, not when the row is bound.
	 */
	private OnOderLickAction onOderLickAction;

	public void setOnOderLickAction(OnOderLickAction onOderLickAction) {
		this.onOderLickAction = onOderLickAction;
	}

	/**
	 * Caches the child views of a type-0 row, including the delete and confirm-receipt buttons
	 * that handleButtons toggles.
	 */
	private class ViewHolder0 {
		public AutoListView mlv_goods;
		public TextView tv_orderstate;
		public TextView tv_ordercancel;
		public TextView tv_waitpay;
		public TextView tv_reshopping;
		public TextView tv_comment;
		public TextView tv_lookattranslate;
		public View view_line;
		public RelativeLayout rl_actions;
		public ImageView img_orderType;
		public TextView tv_del_Order;
		public TextView tv_queRenShouHuo;
	}

	/**
	 * Caches the child views of a type-1 row. It has no delete or confirm-receipt fields, and its
	 * button references are stored but never changed after creation.
	 */
	private class ViewHolder1 {
		public AutoListView mlv_goods;
		public TextView tv_orderstate;
		public TextView tv_ordercancel;
		public TextView tv_waitpay;
		public TextView tv_reshopping;
		public TextView tv_comment;
		public TextView tv_lookattranslate;
		public View view_line;
		public RelativeLayout rl_actions;
		public ImageView img_orderType;
	}
}
