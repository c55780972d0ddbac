/*
 * Fragment form of the same feed-and-profile pager, built with childFragmentManager. The first
 * load waits until the fragment is visible, using the isLoader flag. A loading dialog covers both
 * chained requests: the video list and then the profile of its first user. Every callback first
 * checks that the fragment is still attached. On success the profile is stored under "other", and
 * the pager is built with the system parameters taken from the arguments. Page changes record the
 * index, post stop or play events on EventBus, and show the back icon only on the profile page.
 */
package com.lanlanix.youtan.douyin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView

import com.lanlanix.youtan.R
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.chat.event.SendGiftsEvent
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.douyin.entity.SVList
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam
import com.lanlanix.youtan.personal.model.SysParamBean
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.LifeCycleUtil
import com.lanlanix.youtan.utils.ToastUtil
import com.mm.framework.base.BaseFragment

import org.greenrobot.eventbus.EventBus

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ShortVedioFragment : BaseFragment() {

    /**
     * True while the first load is still pending.
     */
    var isLoader = false

    /**
     * If this is called before onCreate, isLoader is still false and nothing runs; onCreate then
     * checks userVisibleHint itself, so the load happens once either way.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (isLoader) {
                getDefultUserId()
                isLoader = false
            }
        }
    }

    /**
     * Passed to the feed page as its system parameters; it stays null when the fragment has no
     * arguments.
     */
    private var param1: SysParamBean? = null
    private var param2: String? = null
    /**
     * Looked up in onCreate; its visibility is switched in onPageSelected.
     */
    var iv_back: ImageView?=null

    /**
     * Set only when the host context implements the interface, and cleared in onDetach, so
     * onButtonPressed does nothing otherwise.
     */
    private var listener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getParcelable(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Marks the first load as pending; it runs now if the fragment is already visible, else
        // the next time it becomes visible, then the flag is cleared so it runs only once.
        isLoader = true
        if (userVisibleHint) {
            getDefultUserId()
            isLoader = false
        }
        iv_back=findViewById<ImageView>(R.id.iv_back)


    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun initData() {

    }

    override fun getContentView(): Int {
        return R.layout.fragment_short_vedio
    }

    override fun initView() {

    }

    private fun getDefultOtherInfo(userid: String) {
        val otherUserInfoReqParam = OtherUserInfoReqParam()
        otherUserInfoReqParam.userid = userid
        UserService().getUserinfo(otherUserInfoReqParam, object : ReqCallback<OtherUserInfoReqParam> {
            override fun onSuccess(data: OtherUserInfoReqParam) {
                // A reply can arrive after the fragment has detached; the early return then leaves
                // the views and the dialog untouched.
                if (!LifeCycleUtil.isAttach(this@ShortVedioFragment)) return
                MiChatApplication.getContext().setDate("other", data)
                initVp(data)

                // Closed only after the pager is built, so one dialog spans both requests.
                dismissLoading()

            }
            override fun onFail(error: Int, message: String?) {
                if (!LifeCycleUtil.isAttach(this@ShortVedioFragment)) return
                // The server message is shown as a centered toast, and the dialog is closed
                // because the chain ends here.
                ToastUtil.showShortToastCenter(message);
                dismissLoading()
            }

        })
    }

    private fun getDefultUserId() {
        val sMeiUserListService = UserService()
        // Every path that ends the chain closes this dialog: an empty list, a failure in either
        // request, or a built pager.
        showLoading("加载中")
        sMeiUserListService.getSVMainList("", "new", 1, object : ReqCallback<SVList> {
            override fun onSuccess(data: SVList) {
                if (!LifeCycleUtil.isAttach(this@ShortVedioFragment)) return
                if (data.data.size > 0) {
                    // Only the first entry of the list is used, and its user becomes the profile
                    // page.
                    getDefultOtherInfo(data.data.get(0).userid)
                }else{
                    // An empty list ends the chain without building a pager.
                    dismissLoading()
                }

            }

            override fun onFail(error: Int, message: String?) {
                if (!LifeCycleUtil.isAttach(this@ShortVedioFragment)) return
                ToastUtil.showShortToastCenter(message)
                dismissLoading()
            }

        })
    }


    private fun initVp(data: OtherUserInfoReqParam) {
        // Kept in a field so onActivityResult can reach the profile page.
        otherUserInfoFragment4 = OtherUserInfoFragmentSlide.getInstance(data.userid, data)
        val fragments = arrayListOf<Fragment>(
                SVMainFragment.newInstance(param1, ""),
                otherUserInfoFragment4!!
        )
        // The pager is looked up in this fragment's own layout each time initVp runs.
        val pager = findViewById<View>(R.id.vp) as ViewPager
        // This adapter uses childFragmentManager, so the child pages are tracked by this
        // fragment.
        pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

        }
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                MiChatApplication.getContext().setDate("isChooseSv", position)
                if (position == 1) {
                    EventBus.getDefault().post(SendGiftsEvent.StopEvent("-1"))
                    // For example, swiping to page 1 shows the back icon, and returning to page 0
                    // hides it again.
                    iv_back?.visibility=View.VISIBLE
                } else {
                    EventBus.getDefault().post(SendGiftsEvent.PlayEvent("-1"))
                    iv_back?.visibility=View.GONE
                }
            }

        })


    }

    /**
     * Optional callback implemented by the hosting context.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        @JvmStatic
        fun newInstance(param1: SysParamBean, param2: String) =
                ShortVedioFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    /**
     * Stays null until the profile request succeeds.
     */
    var otherUserInfoFragment4: OtherUserInfoFragmentSlide? = null
    /**
     * Relays results to the profile page, which is a nested page and may not
     * get them otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        otherUserInfoFragment4?.onActivityResult(requestCode, resultCode, data)
    }
}
