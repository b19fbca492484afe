/*
 * Shows a paged product list inside DecorationCalculatorActivity and fetches each page over HTTP
 * from one of two endpoints: the all-products list or a classify-and-brand filtered list.
 * currentTyep ("all" or "brand") picks the endpoint for each pull-up load, and a response is
 * appended only if the mode still matches when it arrives. pageNum moves forward only after a full
 * page of pageSize items; a shorter page turns off loading more. The root view is built once and
 * reused on later onCreateView calls. Quantity changes reported by the adapter are passed on to
 * the host activity's cart.
 */
package com.quanoto.app.home.decoration.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanoto.app.home.R;
import com.quanoto.app.home.config.Constants;
import com.quanoto.app.home.config.InterfaceMethod;
import com.quanoto.app.home.decoration.activity.DecorationCalculatorActivity;
import com.quanoto.app.home.decoration.adapter.CalculatorAdapter;
import com.quanoto.app.home.decoration.bean.CalulatorClassify;
import com.quanoto.app.home.decoration.bean.DecorationOrderBean;
import com.quanoto.app.home.decoration.bean.Product;
import com.quanoto.app.home.decoration.magicdetials.MagicDetailsActivity;
import com.quanoto.app.home.utils.ErrorMessageUtils;
import com.quanoto.app.home.utils.HttpUtil;
import com.quanoto.app.home.utils.NetUtil;
import com.quanoto.app.home.utils.ParserUtils;
import com.quanoto.app.home.view.CustomProgressDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CalculatorFragment extends Fragment implements CalculatorAdapter.OnCountChangeListener, PullToRefreshBase.OnRefreshListener2{

	/**
	 * Cached root; built on the first onCreateView and returned unchanged after that.
	 */
	View view;
	PullToRefreshListView listView;
	CalculatorAdapter adapter;
	List<Product> productList =  new ArrayList<Product>();
	String currentTyep = "all";
	String fromType = "normal";
	/**
	 * One-based number of the next page to request; reset to 1 by both reload methods.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	private String magicType, goodType;
	private CustomProgressDialog mDialog;
	private int position;
	/**
	 * Kept with chooseClassifyId so a pull-up load repeats the last brand query with the same
	 * filters.
	 */
	private String brandId = "";
	private String chooseClassifyId;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(view == null){
			view = View.inflate(getActivity(), R.layout.calculator_fragment_layout, null);
			listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
			// Pull from the end means load more; refresh from the top is never enabled here.
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			listView.setOnRefreshListener(this);
			//Bundle 携带标志 决定显示类型
			Bundle arg = getArguments();
			// Arguments must be present, and they are read before loadData because its URL is
			// built from magicType and goodType.
			position = arg.getInt("position");
			magicType  = arg.getString("magicType");
			goodType = arg.getString("goodType");
			fromType = arg.getString("from_type");
			// The dialog must exist before loadData, because loadData does nothing while mDialog
			// is null.
			mDialog = new CustomProgressDialog(getActivity(), getString(R.string.loading));
			mDialog.show();
			loadData();
			adapter = new CalculatorAdapter(getActivity(), productList);
			listView.setAdapter(adapter);
			adapter.setFromType(fromType);
			adapter.setOnCountChangeListener(this);
			view.setTag(position);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent i = new Intent(getActivity(), MagicDetailsActivity.class);
					Bundle bundle = new Bundle();
					if("JIAZA".equals(goodType)) {
						bundle.putInt(Constants.Tag.Int_Tag, 1);
						bundle.putString(Constants.Tag.String_Tag_Another, magicType);
						// The list's item positions include one leading header row, so tapping the
						// first product gives position 1, which maps to productList index 0.
						bundle.putParcelable(Constants.Tag.Object, productList.get(position - 1));
					}
					bundle.putString(Constants.Tag.String_Tag, productList.get(position - 1).id);
					i.putExtras(bundle);
					startActivity(i);
				}
			});
		}
		// A reused view may still be attached to a previous container, and adding a view that
		// already has a parent throws, so it is detached first.
		ViewParent parent = view.getParent();
		if(parent != null){
			((ViewGroup)parent).removeView(view);
		}
		return view;
	}

	@Nullable
	@Override
	public View getView() {
		return view;
	}

	/**
	 * Switches to "all" mode and starts over: clears the shown items, goes back to page 1 and
	 * fetches again.
	 */
	public void reLoadAllData(String  currentTyep){
		this.currentTyep = currentTyep;
		productList.clear();
		adapter.notifyDataSetChanged();
		pageNum =1;
		loadData();
	}

	public void loadData(){
		if (mDialog != null) {
			// When offline, no request is sent; the dialog and any running pull indicator are
			// closed so the UI does not stay busy.
			if(!NetUtil.isNetworkConnected(getActivity())){
				mDialog.dismiss();
				if(listView.isRefreshing()){
					listView.onRefreshComplete();
				}
				return;
			}
			//  /{pageNum}/{pageSize}/{magicType}/{goodType} 获取全部商品列表接口
			String url = InterfaceMethod.GET_ALL_PRODUCTS + pageNum + "/" + pageSize + "/"+ magicType+"/"+goodType;
			HttpUtil.get(url, new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					// A detached fragment has no activity, so the callback skips all UI work.
					if (getActivity() != null) {
						if(listView.isRefreshing()){
							listView.onRefreshComplete();
						}
						mDialog.dismiss();
						ErrorMessageUtils.taostErrorMessage(getActivity(), responseString);
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					if (getActivity() != null) {
						mDialog.dismiss();
						if(listView.isRefreshing()){
							listView.onRefreshComplete();
						}
						try{
							DecorationOrderBean orderBean = ParserUtils.parser(responseString , DecorationOrderBean.class);
							if(orderBean != null && orderBean.shopGoodsBeans != null){
								//第一次加载需要添加分类
								DecorationCalculatorActivity activity = ((DecorationCalculatorActivity)getActivity());
								// Only the first successful load fills the activity's classifys.
								// It is the same object as orderBean.ShowClass, so the "all
								// classifies" entries added next appear in the activity too.
								if(activity.classifys == null){
									activity.classifys = orderBean.ShowClass;
									// i = 0, 1 and 2 put one selected "all classifies" entry at
									// the head of the JIAZA, JIADE and JIAJU lists.
									for(int i = 0; i  < 3; i++){
										CalulatorClassify cc = new CalulatorClassify();
										cc.className = getString(R.string.decoration_all_classifies);
										cc.selected = true;
										if(i == 0) {
											orderBean.ShowClass.JIAZA.add(0,cc);
										}else if(i== 1) {
											orderBean.ShowClass.JIADE.add(0,cc);
										}else {
											orderBean.ShowClass.JIAJU.add(0,cc);
										}
									}
								}
								// If the mode changed to "brand" while this request was pending,
								// the page is dropped.
								if("all".equals(currentTyep)){
									List<Product> tempProdutList = orderBean.shopGoodsBeans;
									productList.addAll(tempProdutList);
									adapter.notifyDataSetChanged();
									// With pageSize 10, a page of 10 items moves pageNum from 1 to
									// 2 and keeps pull-up on; a page of 7 means the last page was
									// reached, so pull-up is disabled.
									if(tempProdutList.size() == pageSize){
										pageNum++;
										listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
									}else {
										listView.setMode(PullToRefreshBase.Mode.DISABLED);
									}
								}
							}
						}catch (Exception e){

						}
					}
				}
			});
		}
	}

	private void initPrice(List<Product> tempProdutList) {
		for(Product p : tempProdutList){
			p.actualPrice = Double.valueOf(p.price);
		}
	}

	/**
	 * The host must be a DecorationCalculatorActivity, because the cast is not checked.
	 */
	@Override
	public void onCountChange() {
		DecorationCalculatorActivity decorationCalculatorActivity = (DecorationCalculatorActivity)getActivity();
		decorationCalculatorActivity.setShoppingCartChange();
	}

	/**
	 * Same reset as reLoadAllData, but in "brand" mode with a classify and brand filter.
	 */
	public void reLoadBrandData(String currentType,String  chooseClassifyId , String brandId){
		currentTyep = currentType;
		productList.clear();
		adapter.notifyDataSetChanged();
		pageNum =1;
		loadBrandData(chooseClassifyId,brandId);
	}
	private void loadBrandData(String chooseClassifyId , String brandId) {
		this.chooseClassifyId = chooseClassifyId;
		this.brandId = brandId;
		// For page 1 this gives the base path followed by "1/10/", the classify id, "/",
		// magicType, and then "?brandId=" with the brand id.
		String url = InterfaceMethod.CACULATOR_PRODUCTS_LIST + pageNum +  "/"
				+ pageSize + "/" + chooseClassifyId
				+ "/" +magicType+ "?brandId="+brandId;
		HttpUtil.get(url, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				if(getActivity() != null) {
					// This path shows no dialog, so only the pull indicator needs closing.
					listView.onRefreshComplete();
					ErrorMessageUtils.taostErrorMessage(getActivity(), responseString);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (getActivity() != null) {
					listView.onRefreshComplete();
					try {
						// The response is dropped if the mode has since switched back to "all".
						if("brand".equals(currentTyep)){
							List<Product> tempProducts = (List<Product>) ParserUtils.parseArray(responseString,Product.class);
							if(tempProducts!=null){
								productList.addAll(tempProducts);
								adapter.notifyDataSetChanged();
								if (tempProducts.size() == pageSize) {
									pageNum++;
									listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
								} else {
									listView.setMode(PullToRefreshBase.Mode.DISABLED);
								}
							}
						}
					}  catch (Exception e) {

					}
				}
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Sends the pull-up to the endpoint for the current mode; any other mode value loads
		// nothing.
		if("all".equals(currentTyep))
		loadData();
		else if("brand".equals(currentTyep))
			loadBrandData(chooseClassifyId,brandId);
	}
}
