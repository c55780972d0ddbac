/*
 * Shows one user's medals. initData reads the user id, getData fetches that user's medals, and
 * setData flattens the categories into one list that a three-column grid shows through
 * MedalInfoManAdapter. initView sets up the transparent status bar, span sizes, per-type spacing
 * and the collapsing header. The header's offset listener fades the top bar in and decides whether
 * the title shows the fixed page title or, through setTitle, the category near the top of the
 * grid.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.adapter.MedalInfoManAdapter;
import com.lanlanix.youtan.home.entity.MedalInfoManBean;
import com.lanlanix.youtan.home.entity.MedalInfoMultiManBean;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MedalInfoManActivity extends MichatBaseActivity {
	@BindView(R.id.title_layout)
	View title_layout;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.title_view)
	View titleView;
	@BindView(R.id.statusbar_view)
	View statusView;
	@BindView(R.id.app_bar_layout)
	AppBarLayout appBarLayout;
	@BindView(R.id.title_tv)
	TextView title_tv;
	@BindView(R.id.tv_cup_num)
	TextView cupNumTv;

	private MedalInfoManAdapter adapter;
	private UserService service = UserService.getInstance();

	/**
	 * Flat rows for the grid, each tagged with its category name. setData refills this same object
	 * in place and then notifies the adapter, which was given it at construction. Type 1 is a
	 * category header, 2 a separator before each later category, and 3 a single medal.
	 */
	private List<MedalInfoMultiManBean> list;
	private String userId;
	private String title = "";
	/**
	 * True while the header is mostly expanded (percent below 1.8); setTitle only changes the text
	 * when this is false.
	 */
	private boolean isShowTitle;

	@OnClick(R.id.back_iv)
	public void OnBack() {
		onBackPressed();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_medal_info;
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected void initView() {
		super.initView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(
			  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		//设置状态栏颜色
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		//设置要偏移的高度
		final int statusBarHeight =
		  DimenUtil.getStatusBarHeight(MedalInfoManActivity.this);
		// The layout now draws under the transparent status bar, so the title row is pushed down
		// and the placeholder view is sized by the status bar height.
		CoordinatorLayout.LayoutParams lp =
		  (CoordinatorLayout.LayoutParams) title_layout.getLayoutParams();
		lp.topMargin = statusBarHeight;
		title_layout.setLayoutParams(lp);
		ViewGroup.LayoutParams params = statusView.getLayoutParams();
		params.height = statusBarHeight;
		statusView.setLayoutParams(params);

		list = new ArrayList<>();
		adapter = new MedalInfoManAdapter(list);
		recyclerView.setAdapter(adapter);
		final GridLayoutManager manager = new GridLayoutManager(this, 3);

		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int i) {
				// 类别和分隔占满一行，勋章占一列
				int type = adapter.getItemViewType(i);
				if (type == 1 ||
				  type == 2) {
					return 3;
				}
				return 1;
			}
		});
		recyclerView.setLayoutManager(manager);
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
									   RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				int position = parent.getChildAdapterPosition(view);
				// Spacing depends on row type: 12dp above headers, 20dp above medals, and 30dp
				// above separators plus 22dp on each side; any other type keeps zero offsets.
				switch (adapter.getItemViewType(position)) {
					case 1:
						outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 12);
						break;
					case 3:
						outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
						break;
					case 2:
						outRect.left = DimenUtil.dp2px(MiChatApplication.getContext(), 22);
						outRect.right = DimenUtil.dp2px(MiChatApplication.getContext(), 22);
						outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 30);
						break;
				}
				// The final row gets an extra 50dp below it.
				if (adapter.getItemCount() - 1 == position) {
					outRect.bottom = DimenUtil.dp2px(MiChatApplication.getContext(), 50);
				}
			}
		});
		appBarLayout.addOnOffsetChangedListener((appBarLayout, i) -> {
			// The offset is 0 when fully expanded and negative while collapsing, so the ratio is
			// flipped and doubled to a 0..2 range. For example, height 400 and offset -100 give
			// -0.25, then 0.5, so both bars get alpha 0.5.
			float percent = (float) i / appBarLayout.getHeight();
			if (percent < 0) {
				percent *= -2;
			}
			// Below 0.2, which is a tenth of the height scrolled, the bars stay fully transparent.
			if (percent > 0.2f) {
				statusView.setAlpha(percent);
				titleView.setAlpha(percent);
			} else {
				titleView.setAlpha(0);
				statusView.setAlpha(0);
			}
			// Past 1.8, which is 90% of the height, the title switches from the fixed page title
			// to the category taken from the grid.
			isShowTitle = percent < 1.8f;
			if (isShowTitle) {
				title_tv.setText(title);
			} else {
				setTitle();
			}
		});
		// Keeps the category title in step with the grid while it scrolls.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				setTitle();
			}
		});
		adapter.setOnClickListener(medalBean -> {
			String url = medalBean.getUrl();
			PaseJsonData.parseWebViewTag(url, MedalInfoManActivity.this);
		});
	}

	/**
	 * Takes the title from the row two below the first visible one, or from the first visible row
	 * when that is too near the end. For example, first visible 4 with 10 rows shows row 6's
	 * category. Any exception, such as a bad index, restores the fixed title.
	 */
	private void setTitle() {
		try {
			GridLayoutManager layout = (GridLayoutManager) recyclerView.getLayoutManager();
			int position = layout.findFirstVisibleItemPosition();
			if (position < list.size() && !isShowTitle) {
				if (position + 2 < list.size()) {
					title_tv.setText(list.get(position + 2).itemTitle);
				} else {
					title_tv.setText(list.get(position).itemTitle);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			title_tv.setText(title);
		}

	}

	@Override
	protected void initData() {
		super.initData();
		// getData sends this id, so it must run after the id is read.
		userId = getIntent().getStringExtra("userId");
		getData();
	}


	private void getData() {
		ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.loading));
		service.getManMedals(userId, new ReqCallback<MedalInfoManBean>() {
			@Override
			public void onSuccess(MedalInfoManBean medalInfoManBean) {
				// Results that arrive once the activity is finishing are dropped, dialog close
				// included.
				if (LifeCycleUtil.isFinishing(MedalInfoManActivity.this)) {
					return;
				}
				ProgressDialogUtils.closeProgressDialog();
				MedalInfoManBean.DataBean.UserInfoBean userInfo = medalInfoManBean.getData().getUser_info();
				// The title becomes "我的勋章" when the returned user id equals AppConstants.SELF_ID;
				// otherwise it is the nickname followed by "的勋章".
				if (AppConstants.SELF_ID.equals(userInfo.getUser_id())) {
					title = "我的勋章";
				} else {
					title = userInfo.getNickname() + "的勋章";
				}
				title_tv.setText(title);
				String cup = "已获得：" + userInfo.getHave_total_num() + "枚勋章";
				cupNumTv.setText(cup);
				setData(medalInfoManBean.getData().getMedal());
			}

			@Override
			public void onFail(int errCode, String errString) {
				if (LifeCycleUtil.isFinishing(MedalInfoManActivity.this)) {
					return;
				}
				ProgressDialogUtils.closeProgressDialog();
				ToastUtil.showShortToastCenter(errString);
			}
		});
	}

	/**
	 * For example, category A with 2 medals and category B with 1 give header A, medal, medal,
	 * separator B, header B, medal: six rows. Null or empty input returns before clearing, so the
	 * old rows stay.
	 */
	private void setData(List<MedalInfoManBean.DataBean.MedalBean> wrap) {
		if (wrap == null || wrap.size() == 0) {
			return;
		}
		list.clear();

		for (MedalInfoManBean.DataBean.MedalBean wd : wrap) {
			String  category = wd.getName();
			if (list.size() > 0) {
				// 分隔
				MedalInfoMultiManBean wrapBean1 = new MedalInfoMultiManBean(2);
				wrapBean1.itemTitle = category;
				list.add(wrapBean1);
			}
			// 类别
			MedalInfoMultiManBean wb = new MedalInfoMultiManBean(1);
			wb.itemTitle = category;
			wb.have_total = String.valueOf(wd.getHave_total());
			wb.medal_total = String.valueOf(wd.getMedal_total());
			list.add(wb);

			List<MedalInfoManBean.DataBean.MedalBean.ListBean> medalBeans = wd.getList();
			for (MedalInfoManBean.DataBean.MedalBean.ListBean bean : medalBeans) {
				MedalInfoMultiManBean multiWall = new MedalInfoMultiManBean(3);
				multiWall.medalBean = bean;
				multiWall.itemTitle = category;
				list.add(multiWall);
			}
		}
		adapter.notifyDataSetChanged();
	}
}
