/*
 * Searches the merchant list endpoint by name, ten rows per page, with pull-up loading for later
 * pages. start passes mode 0 or 1 in the intent flags. initViews maps the mode to initType "" or
 * "web-c", shows the matching heading and installs an AgentMangerAdapter. Each text change stores
 * the trimmed keyword, resets paging and calls loadData, whose callback replaces the items on page
 * 1 or appends them on later pages. onLoadMore advances the page and reuses the stored keyword,
 * and a failed later page rolls the counter back.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.AgentMangerAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AgencyBean;
import com.sytebex.chuangjieyun.model.AgentManager;
import com.sytebex.chuangjieyun.model.MerchantBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 类描述：进件搜索结果页
 *
 */

public class SearchResultActivity extends BaseActivity implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
	@Bind(R.id.iv_search)
	ImageView ivSearch;
	@Bind(R.id.et_content)
	EditText etContent;
	@Bind(R.id.tv_cancel)
	TextView tvCancel;
	@Bind(R.id.tv_agency)
	TextView tvAgency;
	@Bind(R.id.tv_merchant)
	TextView tvMerchant;
	@Bind(R.id.rv)
	RecyclerView rv;
	@Bind(R.id.iv_empty)
	ImageView ivEmpty;
	@Bind(R.id.tv_empty)
	TextView tvEmpty;
	@Bind(R.id.ll_empty)
	LinearLayout llEmpty;
	@Bind(R.id.ll_status)
	LinearLayout llStatus;
	@Bind(R.id.srl)
	SmartRefreshLayout srl;
	private Intent intent;
	/**
	 * Read from the intent flags; any value other than 0 or 1 leaves initType empty, as for mode
	 * 0, and leaves both headings as the layout set them.
	 */
	private int mode;

	/**
	 * Starts at 1. It is reset to 1 on each text change and incremented by onLoadMore before the next page
	 * loads.
	 */
	private int currentPage = 1;
	private String TAG = SearchResultActivity.class.getSimpleName();

	/**
	 * Holds the rows shown in rv; loadData's callback replaces its items for page 1 and appends
	 * items for later pages.
	 */
	private AgentMangerAdapter adapter;
	/**
	 * Holds the latest trimmed keyword; loadData sends it, and the callback compares it with the
	 * keyword captured when the request was made.
	 */
	private String keyword;
	private List<AgencyBean.DataBean> agencies = new ArrayList<>();
	private List<MerchantBean.DataBean> merchants = new ArrayList<>();
	/**
	 * Sent as initType on every request: empty for mode 0, "web-c" for mode 1.
	 */
	private String initType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_item);
		StatusBarUtils.setStatusBar(this, true, 1);
		ButterKnife.bind(this);

		initViews();
		initSearch();
	}

	private void initViews() {
		ivEmpty.setImageResource(R.drawable.partner_empty_icon);
		tvEmpty.setText("暂无数据");
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.height = MyApplication.getStatusBarHeight();
		llStatus.setLayoutParams(layoutParams);

		intent = getIntent();
		mode = intent.getFlags();

		tvAgency.setText("非完整进件");
		tvMerchant.setText("完整进件");
		if (mode == 0) {
			tvAgency.setVisibility(View.VISIBLE);
			tvMerchant.setVisibility(View.GONE);

			initType = "";
		} else if (mode == 1) {
			tvAgency.setVisibility(View.GONE);
			tvMerchant.setVisibility(View.VISIBLE);

			initType = "web-c";
		}

		rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		adapter = new AgentMangerAdapter(this);
		rv.setAdapter(adapter);
	}

	private void initSearch(){
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Stored in a field because onLoadMore reloads later pages with the same keyword.
				keyword = etContent.getText().toString().trim();
				currentPage = 1;
				// Clears a no-more-data mark left by the previous keyword, so pull-up loading
				// works again for the new one.
				srl.resetNoMoreData();
				// A blank box hides both the list and the empty panel and sends nothing, though
				// currentPage and the no-more-data mark have already been reset.
				if (TextUtils.isEmpty(keyword)){
					rv.setVisibility(View.GONE);
					llEmpty.setVisibility(View.GONE);
				}else {
					rv.setVisibility(View.VISIBLE);
					loadData();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Pull-up loading on srl calls onLoadMore on this activity.
		srl.setOnLoadMoreListener(this);
	}

	private void loadData() {
		HashMap<String, String> params = new HashMap<>();
		params.put("currentPage", String.valueOf(currentPage));
		// Page size 10, so each call to onLoadMore asks for the next 10 rows for the current keyword.
		params.put("pageSize", String.valueOf(10));
		params.put("initType", initType);
		params.put("merName", keyword);
		params.put("merNo", MyApplication.getMerchantNo(SearchResultActivity.this));
		// Captured per request so the callback can tell whether the box has changed since; for
		// example, a reply for "ab" that arrives after the user typed "abc" is dropped.
		final String requestKeyword = keyword;
		new BaseRequest(SearchResultActivity.this, ApiConfig.getMerListUrl, params) {
			@Override
			public void onResult(String response, String code, String error) throws JSONException {
				LogUtils.log(TAG, response);
				// The loading indicator is dismissed before the keyword check, so even a dropped
				// reply ends it.
				SearchResultActivity.this.dismissLoading();
				// A later edit has already asked for its own keyword.
				if (!TextUtils.equals(requestKeyword, keyword)) {
					return;
				}
				Type type = new TypeToken<Result<AgentManager>>() {
				}.getType();
				Result<AgentManager> result = new Gson().fromJson(response, type);
				// The reply is applied only when the code equals ApiConfig.platformType.
				if (ApiConfig.platformType.equals(code)) {
					List<AgentManager.DataBean> dataBeen = result.data.getData();
					if (dataBeen != null && dataBeen.size() != 0) {
						llEmpty.setVisibility(View.GONE);
						rv.setVisibility(View.VISIBLE);
						// Ends the load-more animation after a 1000 ms delay; it is also called
						// for page 1.
						srl.finishLoadMore(1000);

						// Page 1 replaces what the adapter shows and later pages add to it; for
						// example, 23 matches come as pages of 10, 10 and 3, and a fourth pull
						// gets an empty page.
						if (currentPage == 1) {
							adapter.setItems(dataBeen);
						} else {
							adapter.appendItems(dataBeen);
						}
					} else {
						// An empty first page shows the empty panel, while an empty later page
						// keeps the rows already shown.
						if (currentPage == 1) {
							llEmpty.setVisibility(View.VISIBLE);
							rv.setVisibility(View.GONE);
						}
						// Marks the end of the data, so further pulls stop calling onLoadMore
						// until the next text change resets it.
						srl.finishLoadMoreWithNoMoreData();
					}
				}
			}

			@Override
			public void onFailure(Exception e) {
				SearchResultActivity.this.dismissLoadingOnError();
				// A failed next page is asked for again on the next pull.
				if (currentPage > 1) {
					currentPage--;
				}
				// Ends the pull-up load as failed.
				srl.finishLoadMore(false);
			}
		};
	}

	@OnClick({R.id.tv_cancel})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				finish();
				break;
		}
	}

	/**
	 * Launches the screen with the mode carried in the intent flags, which initViews reads back
	 * with getFlags; mode 0 searches with an empty initType and mode 1 with "web-c".
	 */
	public static void start(Context context, int mode) {
		Intent intent = new Intent(context, SearchResultActivity.class);
		intent.setFlags(mode);
		context.startActivity(intent);
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// The counter is raised before loading so that loadData sends the next page number;
		// onFailure lowers it again if that page fails.
		currentPage++;
		loadData();
	}

}
