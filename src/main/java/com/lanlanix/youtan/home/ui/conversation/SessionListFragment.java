/*
 * A two-tab container: a radio group switches between ConversationFragment and ZifuFragment, which
 * live in the child fragment manager. Each child is created the first time its tab is chosen and
 * is then shown or hidden, never replaced. The chosen tab's label animates from 14 to 20 and turns
 * bold and black, while the other label shrinks back. The second tab needs a login, and without
 * one the selection falls back to the first tab. A matching_view icon bounces in a loop while the
 * fragment is resumed, and tapping it hands an in-app link to PaseJsonData when the user is logged
 * in.
 */
package com.lanlanix.youtan.home.ui.conversation;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.home.ui.conversation.left.ConversationFragment;
import com.lanlanix.youtan.home.ui.conversation.right.ZifuFragment;
import com.lanlanix.youtan.home.ui.widget.MlppGuideDialog;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.speed_call.entity.SpringScaleInterpolator;
import com.lanlanix.youtan.utils.ClickUtil;
import com.lanlanix.youtan.utils.SpTimeUtil;

import java.util.List;

public class SessionListFragment extends MichatBaseFragment {
    /**
     * Arguments key for the SysParamBean, which is later passed on to ConversationFragment.
     */
    public static final String SYS_PARAMS = "sysParams";
    @BindView(R.id.tab_radio_button1)
    RadioButton tabRadioButton1;
    @BindView(R.id.tab_radio_button2)
    RadioButton tabRadioButton2;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.matching_view)
    View matching_view;
    @BindView(R.id.tab_radio_group)
    RadioGroup tabRadioGroup;

    /**
     * Read in initView, and used only when ConversationFragment is first created.
     */
    private SysParamBean sysParamBean;

    public static SessionListFragment getInstance(SysParamBean sysParamBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(SYS_PARAMS, sysParamBean);
        SessionListFragment sessionListFragment = new SessionListFragment();
        sessionListFragment.setArguments(bundle);
        return sessionListFragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // This must run before the first initRadio, because switchFragment passes sysParamBean to
        // a new ConversationFragment.
        sysParamBean = getArguments().getParcelable(SYS_PARAMS);
        tabRadioGroup.setOnCheckedChangeListener((group,checkedId) -> {
            initRadio(checkedId);
        });
        // initRadio is called directly, so the first tab is styled and its fragment added even if
        // the group fires no change event.
        initRadio(tabRadioButton1.getId());
    }

    private void initRadio(int checkedId) {
        if (checkedId == tabRadioButton1.getId()) {
            // The two animators run at the same time for 300 ms: tab 1 goes 14→20 and tab 2 goes
            // 20→14. This also happens on the first call, when tab 2 has never been enlarged.
            showAnimator(tabRadioButton1,14,20);
            showAnimator(tabRadioButton2,20,14);

            // The size is set at once, and the running animator then overwrites it each frame
            // until it settles at 14.
            tabRadioButton2.setTextSize(14);
            tabRadioButton1.getPaint().setFakeBoldText(true);
            tabRadioButton2.getPaint().setFakeBoldText(false);
            tabRadioButton1.setTextColor(Color.BLACK);
            tabRadioButton2.setTextColor(0xFF343434);

            switchFragment(ConversationFragment.class.getSimpleName());
        } else if (checkedId == tabRadioButton2.getId()) {
            // Without a login the first tab is checked again in the radio group, which selects it
            // through the change listener.
            if (!UserLoginHelper.isLogin(getActivity())) {
                tabRadioGroup.check(tabRadioButton1.getId());
                return;
            }

            // The mirror of the first branch, with the roles of the two buttons swapped.
            showAnimator(tabRadioButton2,14,20);
            showAnimator(tabRadioButton1,20,14);

            tabRadioButton1.setTextSize(14);
            tabRadioButton1.setTextColor(0xFF343434);
            tabRadioButton2.getPaint().setFakeBoldText(true);
            tabRadioButton1.getPaint().setFakeBoldText(false);
            tabRadioButton2.setTextColor(Color.BLACK);
            switchFragment(ZifuFragment.class.getSimpleName());
        }
    }


    /**
     * Each frame passes the animated value to setTextSize(float), which reads it in scaled pixels.
     */
    private void showAnimator(final RadioButton view, float start, float end) {
        ValueAnimator textSizeAnim = ValueAnimator.ofFloat(start,end);
        textSizeAnim.addUpdateListener(animation -> {
            float textSize = (float) animation.getAnimatedValue();
            view.setTextSize(textSize);
        });
        textSizeAnim.setDuration(300);
        textSizeAnim.start();
    }

    /**
     * Every child fragment is hidden first, and then only the tagged one is shown or added. Adding
     * with the tag lets a later switch find the same instance again.
     */
    private void switchFragment(String tag) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        List<Fragment> fragments = fm.getFragments();
        // Guards against a null or empty fragment list.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            if (ConversationFragment.class.getSimpleName().equals(tag)) {
                fragment = ConversationFragment.newInstance(sysParamBean);
            } else {
                fragment = new ZifuFragment();
            }

            transaction.add(frameLayout.getId(), fragment,tag);
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets the tab switch go through even after the state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound here, after the base class inflates the layout, so showIconAnimation on
        // the next line sees a bound matching_view.
        unbinder = ButterKnife.bind(this, view);
        showIconAnimation();

        return view;
    }
    @Override
    protected void lazyFetchData() {
        // Visitors never see the guide and do not use up the flag; for other users the flag is
        // saved before the dialog is shown, so it appears only once.
        if (!UserLoginHelper.isVisitor()) {
            if (SpTimeUtil.getInstance().isFirst("key_is_show_mlpp")) {
                SpTimeUtil.getInstance().saveFirst("key_is_show_mlpp");

                MlppGuideDialog mlppGuideDialog = new MlppGuideDialog();
                mlppGuideDialog.showDialog(getChildFragmentManager(), "MlppGuideDialog");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Clearing first keeps a restart, for example from onResume after onCreateView, from leaving
     * an old animation running. The null check covers calls after unbind.
     */
    private void showIconAnimation() {
        if (matching_view != null) {
            matching_view.clearAnimation();
            matching_view.startAnimation(getAnimation());
        }
    }


    private Animation getAnimation(){
        // Width stays at 1.0 while height grows from 0.8 to 1.0, pivoting on the horizontal centre
        // and bottom edge, so the icon stretches up from its base.
        Animation animation = new ScaleAnimation(1.0f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(1500);//设置动画持续时间
        animation.setFillAfter(false);
        // The loop never ends on its own, so onPause stops it and onResume starts it again.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new SpringScaleInterpolator(0.6f));
        return animation;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_new_session_list;
    }

    private void clearIconAnimation() {
        if (matching_view != null) {
            matching_view.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        // Restarted here because onPause clears it.
        showIconAnimation();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stopped while paused, so the infinite animation does not keep running off-screen.
        clearIconAnimation();
        super.onPause();
    }

    @OnClick(R.id.matching_view)
    public void onViewClicked() {
        // Without a login the tap does nothing.
        if (!UserLoginHelper.isLogin(getActivity())) {
            return;
        }

        // isFastClick adds a throttle on top of Butter Knife's click debounce.
        if (!ClickUtil.isFastClick()) {
            PaseJsonData.parseWebViewTag("in://charm_matching", getActivity());
        }
    }
}
