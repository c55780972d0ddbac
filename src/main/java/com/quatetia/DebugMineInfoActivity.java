/*
 * Shows one user's profile header and a paged list of that user's posted trends. initView fills
 * the header from intent extras, sets up the list and requests the first page. onResume rebuilds
 * the info line from the cached self profile and reloads page 0 while the list is still empty.
 * Fresh loads and scroll-driven load-more both go through getData, and the page counter and
 * freshLoading flag are the state that links them.
 */
package com.quatetia;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;

import java.util.List;

public class DebugMineInfoActivity extends MichatBaseActivity
{


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.user_nick_tv)
    TextView userNickTv;
    @BindView(R.id.user_head_iv)
    ImageView userHeadIv;
    @BindView(R.id.user_age_tv)
    TextView userAgeTv;
    @BindView(R.id.user_sign_tv)
    TextView userSignTv;
    @BindView(R.id.user_info_tv)
    TextView userInfoTv;
    @BindView(R.id.debug_right_tv)
    View rightView;
    @BindView(R.id.debug_left_tv)
    TextView leftView;

    /**
     * Holds the trends list plus the trailing footer row; fresh loads replace its list and
     * load-more appends to it.
     */
    DebugMineInfoAdapter debugMineInfoAdapter;

    /**
     * Scroll listener that calls loadMore; getData reports each finished request to it through
     * setFinish and calls setLoadEnable(false) on an empty page.
     */
    private RecyclerListener recyclerListener;
    /**
     * Taken from the "userId" extra in initView, so it is null when that extra is absent.
     */
    private String userId;
    /**
     * Last self profile parsed by refreshUserInfo; it is overwritten on each resume that finds
     * cached data.
     */
    private PersonalInfo personalInfo;
    private UserService userService = new UserService();

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_debug_mine_info;
    }

    @Override
    protected boolean hasTitleBar()
    {
        return false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The adapter always holds one trailing footer row, so a count of 1 means no trends are
        // shown yet; reload them from page 0 on every return until at least one arrives, unless a
        // fresh load is still running.
        if (debugMineInfoAdapter != null && debugMineInfoAdapter.getItemCount() == 1 && !freshLoading)
        {
            loadData();
        }
        // Runs on every resume, so the info line follows whatever self profile is cached at that
        // moment.
        refreshUserInfo();
    }

    @Override
    protected void initView()
    {
        super.initView();
        // The right header button is hidden; the left one becomes a back label that @OnClick wires
        // to finish.
        rightView.setVisibility(View.GONE);
        leftView.setText("返回");
        debugMineInfoAdapter = new DebugMineInfoAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(debugMineInfoAdapter);
        recyclerListener = new RecyclerListener(new RecyclerListener.ScrollListener()
        {
            @Override
            public void LoadMore()
            {
                loadMore();
            }
        });
        // Every row, the footer included, gets 4dp of space above it and 22dp on both sides.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DimenUtil.dp2px(DebugMineInfoActivity.this, 4);
                int LRpx =DimenUtil.dp2px(DebugMineInfoActivity.this, 22);
                outRect.left = LRpx;
                outRect.right = LRpx;
            }
        });
        recyclerView.addOnScrollListener(recyclerListener);

        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        String userNick = intent.getStringExtra("userNick");
        String userHead = intent.getStringExtra("userHead");
        String age = intent.getStringExtra("age");
        String sex = intent.getStringExtra("sex");
        String memotext = intent.getStringExtra("memotext");
        userSignTv.setText(memotext);
        // Sex "2" maps to 女 and anything else, null included, maps to 男; for example sex "2" with
        // age "21" gives "女，21岁".
        String userInfo = "2".equals(sex) ? "女" : "男";
        userInfo += "，" + age + "岁";
        userAgeTv.setText(userInfo);
        userNickTv.setText(userNick);
        GlideLoadUtil.getInstance().glideGirlDefault(this, userHead, userHeadIv);
        // First page load; onResume may call this again once it has finished and the list is
        // still empty.
        loadData();
    }


    /**
     * Builds the info line from the self profile cached under the GET_USERINFO_BYSELF key, and
     * leaves the text view unchanged when nothing is cached. The cached string is a whole
     * response, so parseResponseResult unwraps it before Gson reads its JSON data into
     * PersonalInfo.
     */
    private void refreshUserInfo()
    {
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        String personalinfo = spUtil.getString(HttpApi.User.GET_USERINFO_BYSELF, "");
        if (!StringUtil.isEmpty(personalinfo))
        {
            ResponseResult result = BaseHttpService.parseResponseResult(personalinfo);
            personalInfo = new Gson().fromJson(result.getJsonData(), PersonalInfo.class);
            String work = personalInfo.work;
            String area = personalInfo.area;
            String info = null;
            // A missing or empty area gives the prompt to complete the profile instead of the
            // sentence.
            if (area == null || area.length() == 0)
            {
                info = "快去补充资料吧";
            } else
            {
                /*
                来自<font color='#3245FF'><big>河北</big></font>的<font color='#3245FF'>男生</font>，
                从事<font color='#3245FF'>工程师</font>工作，也许TA就是你想找的另一半
                 */
                String[] strs = area.split(" ");
                // Only the last space-separated part of the area is kept, so "Hebei Shijiazhuang"
                // becomes "Shijiazhuang"; an area with no spaces is used whole.
                area = strs[strs.length - 1];
                StringBuilder sb = new StringBuilder();
                sb.append("来自");
                sb.append("<font color='#3245FF'><big>")
                        .append(area)
                        .append("</big></font>")
                        .append("的");
                // The gender word comes from the signed-in user's AppConstants.SELF_SEX, not from
                // the sex extra used in the header.
                sb.append("<font color='#3245FF'>")
                        .append("2".equals(AppConstants.SELF_SEX) ? "女生" : "男生")
                        .append("</font>")
                        .append("，");
                // The work clause is left out when work is null or empty, so the sentence runs
                // straight from the gender to the closing phrase.
                if (work != null && work.length() > 0)
                {
                    sb.append("从事");
                    sb.append("<font color='#3245FF'>")
                            .append(work)
                            .append("</font>")
                            .append("工作")
                            .append("，");
                }
                sb.append("也许TA就是你想找的另一半");
                info = sb.toString();
            }
            Spanned result1 = null;
            // FROM_HTML_MODE_LEGACY needs API 24; older devices use the one-argument form to parse
            // the font and big tags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                result1 = Html.fromHtml(info, Html.FROM_HTML_MODE_LEGACY);
            } else
            {
                result1 = Html.fromHtml(info);
            }
            userInfoTv.setText(result1);
        }
    }

    /**
     * Requests the current page without resetting it, so it continues after the last page that
     * succeeded.
     */
    private void loadMore()
    {
        getData(true);
    }

    /**
     * Resets to page 0 and marks a fresh load, so onResume won't start a second one while this
     * request is open.
     */
    private void loadData()
    {
        page = 0;
        freshLoading = true;
        getData(false);
    }

    /**
     * Next page to request. It starts at 0, loadData resets it, and it is incremented after every
     * successful response, empty ones included. A failure leaves it unchanged, so the same page is
     * requested again.
     */
    private int page = 0;

    /**
     * True from loadData until its request succeeds or fails; load-more requests never change it.
     */
    private boolean freshLoading = false;

    private void getData(final boolean isLoadMore)
    {
        // Only load-more shows the loading dialog, but both callbacks call dismissLoading for
        // either kind of request.
        if (isLoadMore)
        {
            showLoading("加载中...");
        }
        userService.getTrendsList(userId, page, new ReqCallback<List<TrendsModel>>()
        {
            @Override
            public void onSuccess(List<TrendsModel> data)
            {
                dismissLoading();
                if (!isLoadMore)
                {
                    freshLoading = false;
                }
                // The scroll listener is told the request finished before the list is changed, on
                // both success and failure.
                recyclerListener.setFinish();
                // A fresh page replaces the adapter list and a later page is appended to it; for
                // example pages 0 and 1 of 10 items each give 20 rows plus the footer.
                if (isLoadMore)
                {
                    debugMineInfoAdapter.addList(data);
                } else
                {
                    debugMineInfoAdapter.setList(data);
                }
                page++;
                // A null or empty page calls setLoadEnable(false), which stops further
                // scroll-driven requests through the listener.
                if (data == null || data.size() == 0)
                {
                    recyclerListener.setLoadEnable(false);
                }
            }

            @Override
            public void onFail(int error, String message)
            {
                dismissLoading();
                if (!isLoadMore)
                {
                    freshLoading = false;
                }
                recyclerListener.setFinish();
            }
        });
    }

    /**
     * The edit link opens DebugChangeUserInfoActivity and closes this screen, so leaving the
     * editor does not return here.
     */
    @OnClick(value = {R.id.debug_left_tv, R.id.edit_info_tv})
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.edit_info_tv:
                startActivity(new Intent(this, DebugChangeUserInfoActivity.class));
                finish();
                break;
            case R.id.debug_left_tv:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back key-down finishes the activity and returns true, so the event is consumed and the
        // base key handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
