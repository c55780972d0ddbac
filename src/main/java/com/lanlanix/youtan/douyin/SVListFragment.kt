/*
 * Shows one user's short videos in a two-column paged grid, and lets the list's owner delete them
 * with a long press. newInstance stores the user id in the arguments, and onCreate reads it back.
 * The first onCreateView inflates the layout, wires the adapter and requests page 1. Load-more
 * requests and deletions both go through addDate, which either replaces or appends the adapter
 * data. mPage is shared by these callbacks as the current page number.
 */
package com.lanlanix.youtan.douyin

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.constants.AppConstants
import com.lanlanix.youtan.douyin.adapter.SVItemAdapter
import com.lanlanix.youtan.douyin.entity.SResult
import com.lanlanix.youtan.douyin.entity.SVMyList
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.personal.ui.widget.GridSpacingItemDecoration
import com.lanlanix.youtan.utils.DimenUtil
import com.lanlanix.youtan.utils.LifeCycleUtil
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.dialog.DialogUtil

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A [Fragment] showing a user's short videos in a grid.
 * Use the [SVListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SVListFragment : Fragment() {
    /**
     * Read from ARG_PARAM1 in onCreate and passed to every list request; also compared with
     * AppConstants.SELF_ID to decide whether deleting is allowed.
     */
    private var userId: String? = null
    private var listener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        if (layoutView == null) {
            // Inflated only once; later calls return this same view, so initView and the first
            // page load run once per fragment instance.
            layoutView = inflater.inflate(R.layout.fragment_svlist, container, false)
            initView()
            addDate(mPage)
        } else {
            // A reused view may still be attached to the old container, and it must be detached
            // before it can be returned again.
            val parent = layoutView?.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(layoutView)
            }
        }
        return layoutView
    }

    /**
     * Last page requested, starting at 1; load-more increments it, a failed load rolls it back,
     * and a successful delete resets it to 1.
     */
    var mPage = 1
    lateinit var adapter: SVItemAdapter
    private var layoutView: View? = null
    private fun initView() {
        layoutView?.findViewById<RecyclerView>(R.id.rc)?.apply {
            // Uses two columns, which must match the span count given to GridSpacingItemDecoration
            // below.
            layoutManager = GridLayoutManager(this@SVListFragment.context, 2)
        }
        adapter = SVItemAdapter(R.layout.item_other_video, activity as Activity)
        layoutView?.findViewById<RecyclerView>(R.id.rc)?.apply {
            this.adapter = this@SVListFragment.adapter
        }
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_empty, null)
        rootView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.recycleview_trendsenpty)
        val tvDesp = rootView.findViewById<TextView>(R.id.tv_empty)
        tvDesp.text = "空空如也，内心毫无波动！"
        // Shown by the adapter when page 1 comes back empty and its data is replaced with an empty
        // list.
        adapter.emptyView = rootView

        layoutView?.findViewById<RecyclerView>(R.id.rc)?.apply {
            // Spacing of 3dp, converted to pixels for this context.
            addItemDecoration(GridSpacingItemDecoration(2, DimenUtil.dp2px(this@SVListFragment.context, 3F), true))
        }



        adapter.setOnLoadMoreListener({
            // The page is incremented before the request, so a failure must roll it back (see
            // onFail in addDate).
            mPage++
            addDate(mPage)

        }, layoutView?.findViewById<RecyclerView>(R.id.rc))

        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            var temp = baseQuickAdapter.data[i] as SVMyList.DataBean
            // Passes the clicked position as a string, the video owner's user_id and the item's
            // page field converted to Int.
            ShortVideoGirlActivity.start(context!!, i.toString(), temp.user_id, temp.page.toInt())
        }
        // Only the owner of the list may delete videos
        if (AppConstants.SELF_ID==userId){
            adapter.setOnItemLongClickListener { baseQuickAdapter, view, i ->
                var temp = baseQuickAdapter.data[i] as SVMyList.DataBean
                // Returning true from showDelete consumes the long press.
                showDelete(temp)
            }
        }

    }

    private fun showDelete(d: SVMyList.DataBean): Boolean {
        DialogUtil.ShowDefine(activity as Context, "确定删除当短视频吗？", "确定", "取消", object : DialogUtil.CallBack {
            override fun define() {
                deleteSv(d)
            }
            override fun cancels() {

            }
        })
        return true
    }
    /**
     * The server's content text is toasted whether or not it succeeded; only errno 0 reloads page
     * 1, which replaces the whole list.
     */
    private fun deleteSv(dataBean: SVMyList.DataBean) {
        UserService().deleteSv(dataBean.id,object :ReqCallback<SResult>{
            override fun onSuccess(data: SResult?) {
                ToastUtil.showShortToastCenter(data?.content)
                if(data!=null&&data.errno==0){
                    mPage=1
                    addDate(mPage)
                }
            }
            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }

        })
    }

    private fun addDate(page: Int) {
        UserService().getSVList(userId, page, object : ReqCallback<SVMyList> {
            override fun onSuccess(data: SVMyList) {
                // Results that arrive after the fragment is detached are dropped so the adapter is
                // not touched.
                if (!LifeCycleUtil.isAttach(this@SVListFragment)) {
                    return
                }
                // An empty page ends paging; on page 1 the list is also cleared, so the empty view
                // shows up.
                if (data.data.size == 0) {
                    if (page == 1) {
                        adapter.replaceData(data.data)
                    }
                    adapter.loadMoreEnd()
                } else {
                    if (page == 1) {
                        adapter.replaceData(data.data)
                    } else {
                        adapter.addData(data.data)
                    }
                    adapter.loadMoreComplete()
                }

            }

            override fun onFail(error: Int, message: String?) {
                // Rolls back only if no newer page was requested since; e.g. page 3 fails while
                // mPage is 3, so mPage becomes 2 and the next load-more retries page 3.
                if (page > 1 && page == mPage) {
                    mPage = page - 1
                }
                adapter.loadMoreFail()
            }
        })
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

    /**
     * May be implemented by the hosting activity to receive
     * interaction events from this fragment.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String) =
                SVListFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                    }
                }
    }
}
