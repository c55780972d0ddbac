/*
 * Shows a vertically paged feed of short videos, one RecyclerView item per page, laid out by
 * MyLayoutManager2. Its page-selected and page-release callbacks start the video on the newly
 * selected item and stop the one scrolled away from. Pages come from UserService.getSVMainList:
 * addData replaces or appends at the end, and addStartData inserts earlier pages at the front for
 * the "girl" type. The fields videoView, ivv, ivvPlay and barrage_view hold the views of whichever
 * item was last bound, and lifecycle callbacks and EventBus events pause or resume playback
 * through them. Gift, praise and greeting flows start from adapter callbacks and report back
 * through EventBus events this fragment registers for in onCreate and unregisters in onDestroy.
 */
package com.lanlanix.youtan.douyin

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.VideoView

import com.example.administrator.douyin.MyLayoutManager2
import com.lanlanix.youtan.R
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.chat.entity.GiftsListsInfo
import com.lanlanix.youtan.chat.event.BarrageEvent
import com.lanlanix.youtan.chat.event.SendGiftsEvent
import com.lanlanix.youtan.chat.ui.emoticons.SendGiftsViewPager
import com.lanlanix.youtan.chat.view.ChatGiftAnimation
import com.lanlanix.youtan.chat.view.FastCallBack
import com.lanlanix.youtan.common.api.HttpApi
import com.lanlanix.youtan.common.base.PaseJsonData
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.constants.AppConstants
import com.lanlanix.youtan.common.utils.GlideInstance
import com.lanlanix.youtan.common.widget.CustomPopWindow
import com.lanlanix.youtan.douyin.adapter.SVFragmentAdapter
import com.lanlanix.youtan.douyin.adapter.SVGirlAccostedAdapter
import com.lanlanix.youtan.douyin.entity.SResult
import com.lanlanix.youtan.douyin.entity.SVList
import com.lanlanix.youtan.douyin.view.BarrageView
import com.lanlanix.youtan.home.event.RefreshOtherUserInfoEvent
import com.lanlanix.youtan.home.service.GiftsService
import com.lanlanix.youtan.home.ui.fragment.ChoosePraiseCountDialog
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.DimenUtil
import com.lanlanix.youtan.utils.LifeCycleUtil
import com.lanlanix.youtan.utils.SPUtil
import com.lanlanix.youtan.utils.ToastUtil
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SVFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in initView, which onCreateView runs before the first addData, so every load
     * callback finds it set.
     */
    lateinit var adapter: SVFragmentAdapter
    private lateinit var param1: String
    private lateinit var param2: String

    private var listener: OnFragmentInteractionListener? = null

    /**
     * Created in initView; initListener then registers the page callbacks on it, so that order
     * must be kept.
     */
    var layoutManager: MyLayoutManager2? = null
    private var sendGiftsViewPager: SendGiftsViewPager? = null

    lateinit var pagerListener: OnViewPagerListener

    /**
     * Root view cached across onCreateView calls, so returning to the fragment reuses the list and
     * does not reload page data.
     */
    var views: View? = null
    /**
     * videoView, ivv, ivvPlay and barrage_view point at one item's views; both playVideo and
     * releaseVideo reassign them, and onPause, onResume and the EventBus handlers act on whatever
     * they last hold.
     */
    var videoView: VideoView? = null
    lateinit var ivv: ImageView
    lateinit var ivvPlay: ImageView
    /**
     * Saved by the sendPraise callback so a later GiftsAnimation event with animationType -1 can
     * write the new praise totals into that item's text views.
     */
    var tvCountView: TextView? = null
    var tvTotalCountView: TextView? = null

    var chatGiftAnimation: ChatGiftAnimation? = null

    /**
     * Page last requested. It starts at 1 or at a positive param4, load-more increments it, a
     * failed load steps it back, and onRefresh resets it to 1.
     */
    var mPage = 1
    /**
     * Replaced by param1. The value "girl" enables the initial scroll to position, the prepending
     * of earlier pages, and skips the other_id broadcast.
     */
    var type = "new"
    /**
     * Absolute index of the clip to open on, kept as a string and parsed with Integer.parseInt;
     * only read when type is "girl".
     */
    var position = "0"
    var userId = ""

    val listNew = ArrayList<SVList.DataBean>()
    val listTop = ArrayList<SVList.DataBean>()

    /**
     * Stays true until a loaded page contains the item at position, so the initial scroll happens
     * at most once.
     */
    private var isFrist = true

    private var giftsListInfo: GiftsListsInfo? = null
    private var sendGiftWindow: CustomPopWindow? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String, param3: String, param4: Int): SVFragment {
            // Argument keys param1 to param4 are read back in onCreate as type, position, userId
            // and the starting page.
            val fragment = SVFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            args.putString("param3", param3)
            args.putInt("param4", param4)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            type = it.getString("param1")
            position = it.getString("param2")
            userId = it.getString("param3")
            val pageI = it.getInt("param4")
            // A param4 of zero or less keeps the default page 1.
            if (pageI > 0) {
                mPage = pageI
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The first call inflates the view and starts loading. Later calls detach the cached view
        // from its old parent, because a view that already has a parent cannot be added to
        // another.
        if (views == null) {
            views = inflater.inflate(R.layout.fragment_sv, container, false)
            initView()
            addData(mPage)
        } else {
            val parent: ViewParent? = views?.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(views)
            }
        }
        return views
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only pauses here; the view is kept for reuse, and playback is fully stopped in
        // onDestroy.
        if (videoView != null) {
            if (videoView!!.isPlaying) {
                videoView!!.pause()
                barrage_view?.endAnimator()
            }
        }
    }

    /**
     * Requests one page. Page 1 replaces the adapter data (first load or refresh), while higher
     * pages are appended for load-more.
     */
    private fun addData(page: Int) {
        val userService = UserService()
        userService.getSVMainList(userId, type, page, object : ReqCallback<SVList> {
            override fun onSuccess(data: SVList) {
                // The response can arrive after the fragment has detached; it is dropped then so
                // no views or activity are touched.
                if (!LifeCycleUtil.isAttach(this@SVFragment)) {
                    return
                }
                // Clears the pull-to-refresh spinner whichever path started this load.
                if (views?.findViewById<SwipeRefreshLayout>(R.id.rf)?.isRefreshing!!) {
                    views?.findViewById<SwipeRefreshLayout>(R.id.rf)?.isRefreshing = false
                }
                // An empty page tells the adapter there is nothing more to load.
                if (data.data.size == 0) {
                    adapter.loadMoreEnd()
                } else {
                    if (page == 1) {
                        adapter.replaceData(data.data)
                    } else {
                        adapter.addData(data.data)
                    }

                    if (isFrist) {
                        if (type == "girl") {
                            // The absolute position is turned into an index within this page. For
                            // example, position "25", page 3 and page_size "10" give 25 - 2 * 10 =
                            // 5.
                            val mPosition: Int = if (page > 1) {
                                Integer.parseInt(position) - (page - 1) * Integer.parseInt(data.page_size)
                            } else {
                                Integer.parseInt(position)
                            }
                            // Only scrolls when the index falls inside this page. The new block
                            // sits at the end of adapter.data, so adapter.data.size -
                            // data.data.size + 5 is item 5 of the block; for page 1 after
                            // replaceData the offset is 0.
                            if (mPosition in 0 until data.data.size) {
                                isFrist = false
                                views?.findViewById<RecyclerView>(R.id.rc)?.scrollToPosition(adapter.data.size - data.data.size + mPosition)
                                data.data[mPosition].isGirlPlay = true
                            }
                        }
                    }

                    adapter.loadMoreComplete()
                }
            }

            override fun onFail(error: Int, message: String?) {
                if (!LifeCycleUtil.isAttach(this@SVFragment)) {
                    return
                }
                // Steps back only if the failed page is still the newest one requested. For
                // example, mPage 4 failing on page 4 becomes 3, so the next load-more asks for 4
                // again; page 1 is never decremented.
                if (page > 1 && page == mPage) {
                    mPage--
                }
                adapter.loadMoreFail()
                if (views?.findViewById<SwipeRefreshLayout>(R.id.rf)?.isRefreshing!!) {
                    views?.findViewById<SwipeRefreshLayout>(R.id.rf)?.isRefreshing = false
                }
            }
        })
    }

    /**
     * Loads an earlier page and inserts it before the current items. On failure it shows a toast
     * with the error code and message.
     */
    private fun addStartData(page: Int) {
        val userService = UserService()
        userService.getSVMainList(userId, type, page, object : ReqCallback<SVList> {
            override fun onSuccess(data: SVList) {
                if (!LifeCycleUtil.isAttach(this@SVFragment)) {
                    return
                }
                if (data.data.size == 0) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.addData(0,data.data)
                    // Items inserted at the front push the selected item down, so currentItem is
                    // shifted by the same count. For example, 0 plus 10 inserted items gives 10,
                    // which keeps praise updates aimed at the same item.
                    currentItem += data.data.size
                    adapter.loadMoreComplete()
                }
            }

            override fun onFail(error: Int, message: String?) {
                if (!LifeCycleUtil.isAttach(this@SVFragment)) {
                    return
                }
                ToastUtil.showShortToastCenter("error" + error + "," + message)
            }
        })
    }

    /**
     * Needs a non-null activity. The layout manager and adapter are set before initListener and
     * the load-more listener, which use them.
     */
    private fun initView() {
        sendGiftsViewPager = SendGiftsViewPager(activity, activity!!.supportFragmentManager)
        chatGiftAnimation = ChatGiftAnimation(activity)

        layoutManager = MyLayoutManager2(activity, LinearLayoutManager.VERTICAL, false)
        views?.findViewById<RecyclerView>(R.id.rc)?.layoutManager = layoutManager
        adapter = SVFragmentAdapter(R.layout.fragment_sv_item, type, activity!!, object : SVFragmentAdapter.SendGiftLisener {
            override fun accosted(videoId: String, other_id: String) {
                showAccosted(videoId, other_id)
            }

            override fun toBack() {
                activity!!.finish()
            }

            // Copies the item's gift fields into a GiftsListsInfo.GiftBean for the count dialog,
            // and remembers this item's count views for the praise update in the GiftsAnimation
            // handler.
            override fun sendPraise(userid: String, gift: SVList.DataBean.GiftBean, videoId: String, tvCount: TextView, tvTotalCount: TextView) {
                val bean = GiftsListsInfo.GiftBean()
                bean.price = gift.price_xhn
                bean.url = gift.image_xhn
                bean.name = gift.name_xhn
                bean.id = gift.gift_id_xhn
                tvCountView = tvCount
                tvTotalCountView = tvTotalCount
                val dialog = ChoosePraiseCountDialog(userid, videoId, bean, context, activity)
                dialog.show(activity!!.supportFragmentManager)
            }

            override fun sendGift(userid: String) {
                loadGiftData(userid)
            }
        })

        views?.findViewById<RecyclerView>(R.id.rc)?.adapter = adapter
        views?.findViewById<SwipeRefreshLayout>(R.id.rf)?.setOnRefreshListener(this@SVFragment)
        views?.findViewById<SwipeRefreshLayout>(R.id.rf)?.setColorSchemeColors(activity!!.resources.getColor(R.color.them_color))
        initListener()

        // Each load-more request advances mPage before loading; a failed load steps it back so the
        // retry asks for the same page.
        adapter.setOnLoadMoreListener({
            mPage++
            addData(mPage)
        }, views?.findViewById<RecyclerView>(R.id.rc))

        initAccostItemDecoration()
    }

    /**
     * Shows the greeting list and its close image. Tapping close hides both, and tapping a
     * greeting hides both and sends it. Each call installs a fresh layout manager and adapter on
     * rc_accosted.
     */
    private fun showAccosted(videoId: String, otherId: String) {
        views?.findViewById<RecyclerView>(R.id.rc_accosted)?.visibility = View.VISIBLE
        views?.findViewById<ImageView>(R.id.iv_accosted)?.visibility = View.VISIBLE
        views?.findViewById<ImageView>(R.id.iv_accosted)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                views?.findViewById<RecyclerView>(R.id.rc_accosted)?.visibility = View.GONE
                v?.visibility = View.GONE
            }
        })

        // Fixed set of greetings; the tapped one is sent as is and later shown in the toast and
        // barrage.
        val accostedList = arrayListOf("你笑起来的样子最为动人", "貌似天仙，美不胜收", "看你真是一种享受呀", "你的穿衣打扮真有品味", "你的身材真棒，可以去当模特了", "回眸一笑百媚生，六宫粉黛无颜色")
        views?.findViewById<RecyclerView>(R.id.rc_accosted)?.layoutManager = LinearLayoutManager(activity)
        val adapter = SVGirlAccostedAdapter(R.layout.sv_gril_accosted_item)
        views?.findViewById<RecyclerView>(R.id.rc_accosted)?.adapter = adapter
        adapter.replaceData(accostedList)

        adapter.setOnItemClickListener { adapter, view, position ->
            views?.findViewById<RecyclerView>(R.id.rc_accosted)?.visibility = View.GONE
            views?.findViewById<ImageView>(R.id.iv_accosted)?.visibility = View.GONE
            accosted(videoId, otherId, accostedList[position])
        }
    }

    /**
     * The divider colour has alpha 00, so it is fully transparent and only adds spacing between
     * greetings. It is added once from initView, so repeated showAccosted calls do not stack
     * decorations.
     */
    private fun initAccostItemDecoration() {
        val decoration = DividerDecoration(Color.parseColor("#00ffffff"), DimenUtil.dp2px(activity, 10f), DimenUtil.dp2px(activity, 1f), DimenUtil.dp2px(activity, 1f))
        decoration.setDrawLastItem(false)
        views?.findViewById<RecyclerView>(R.id.rc_accosted)?.addItemDecoration(decoration)
    }

    /**
     * Sends the greeting for the video. On errno 0 it toasts the greeting and posts a
     * BarrageEvent, which this fragment's own OnEventBus handler adds to the current barrage_view
     * with the user's avatar URL.
     */
    private fun accosted(videoId: String, otherId: String, greeting: String) {
        UserService.getInstance().svAccosted(videoId, otherId, greeting, object : ReqCallback<SResult> {
            override fun onSuccess(data: SResult?) {
                if (!LifeCycleUtil.isAttach(this@SVFragment)) {
                    return
                }
                // Any other errno shows the server's content text instead.
                if (data!!.errno == 0) {
                    ToastUtil.showLongToastTop(greeting)
                    EventBus.getDefault().post(BarrageEvent(SVList.DataBean.HelloListBean(greeting, AppConstants.SELF_HEAD_URL)))
                } else {
                    ToastUtil.showShortToastCenter(data.content)
                }
            }

            override fun onFail(error: Int, message: String?) {
                if (!LifeCycleUtil.isAttach(this@SVFragment)) {
                    return
                }
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    /**
     * Resets to page 1 so addData takes its replace branch instead of appending.
     */
    override fun onRefresh() {
        mPage = 1
        addData(mPage)
    }

    private fun showGift(userid: String) {
        // Popup height is three quarters of (screen width minus 32dp), plus 61dp and 30dp, using
        // integer division. For example, 1080px at 3x density gives (1080 - 96) / 4 * 3 = 738,
        // plus 183 and 90, for 1011px.
        sendGiftWindow = CustomPopWindow.PopupWindowBuilder(activity)
            .size(
                DimenUtil.getScreenWidth(activity),
                (DimenUtil.getScreenWidth(activity) - DimenUtil.dp2px(activity, 32f)) / 4 * 3 + DimenUtil.dp2px(
                    activity,
                    61f
                ) + DimenUtil.dp2px(activity, 30f)
            )
            .setView(sendGiftsViewPager)
            .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
            .setBgDarkAlpha(0.7f) // 控制亮度
            .setOnDissmissListener(PopupWindow.OnDismissListener { })
            .create()
            .showAtLocation(views?.findViewById<RecyclerView>(R.id.rc), Gravity.BOTTOM, 0, 0)

        // Gift data is bound only when a target user id is given and a gift list has been loaded.
        if (userid != "" && giftsListInfo != null) {
            sendGiftsViewPager?.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_VIDEO)
        }
    }

    private fun initListener() {
        pagerListener = object : OnViewPagerListener {
            // currentItem follows the selected page. For types other than "girl", other_id is
            // stored and a RefreshOtherUserInfoEvent is posted for the selected item's user before
            // playback starts.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                currentItem = position
                if (type != "girl") {
                    MiChatApplication.getContext().setDate("other_id", adapter.data[position].userid)
                    EventBus.getDefault().post(RefreshOtherUserInfoEvent(null, adapter.data[position].userid))
                }
                playVideo(position)

                if (type == "girl") {
                    // Reaching the first item of a "girl" list whose page is above 1 loads the
                    // page before it. For example, page "3" calls addStartData(2).
                    if (position == 0) {
                        if (Integer.parseInt(adapter.data[position].page) > 1) {
                            //加载上拉数据
                            addStartData(Integer.parseInt(adapter.data[position].page) - 1)
                        }
                    }
                }
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                Log.d("123456789", position.toString())
                Log.d("123456789", adapter.itemCount.toString())

                // Nothing is released when the released position is the last item in the adapter.
                if (position + 1 == adapter.itemCount) {
                    return
                }
                // child index of the page being left: first child when moving forward, second when moving back
                val index: Int = if (isNext) 0 else 1
                releaseVideo(index)
            }

        }

        layoutManager?.setOnViewPagerListener(pagerListener)
    }

    /**
     * Set by the play toggle, onPause and onResume to track whether the user left the video
     * playing.
     */
    var isPlaying = true
    /**
     * Adapter index of the selected page. The praise update in the GiftsAnimation handler reads
     * it, and addStartData shifts it.
     */
    private var currentItem = 0
    var barrage_view: BarrageView? = null

    /**
     * Binds the item at adapter position i if the layout manager has a view for it; otherwise
     * nothing changes. Playback starts only while getUserVisibleHint() is true.
     */
    private fun playVideo(i: Int) {
        val itemView = layoutManager?.findViewByPosition(i)
        if (itemView != null) {
            videoView = itemView.findViewById(R.id.vv)
            ivv = itemView.findViewById(R.id.iv)
            ivvPlay = itemView.findViewById(R.id.iv_play)
            barrage_view = itemView.findViewById(R.id.barrage_view)

            if (!videoView!!.isPlaying && getUserVisibleHint()) {
                videoView?.start()
                barrage_view?.startAnimator()
            }

            // On a media info callback the clip is set to loop and the cover image fades out over
            // 200ms; returning false leaves the event unhandled.
            videoView?.setOnInfoListener(object : MediaPlayer.OnInfoListener {
                override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                    mp.isLooping = true
                    ivv.animate().alpha(0f).setDuration(200).start()
                    return false
                }

            })

            // Pausing shows the cover and the play icon and stops the barrage. Resuming hides them
            // and restarts, but only while the fragment is user-visible.
            ivvPlay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (videoView == null) return
                    isPlaying = if (videoView!!.isPlaying) {
                        ivv.animate().alpha(1f).start()
                        ivvPlay.animate().alpha(1f).start()
                        videoView?.pause()
                        barrage_view?.endAnimator()
                        false
                    } else {
                        if (getUserVisibleHint()) {
                            Log.e("pppp", "userVisibleHint")
                            ivv.animate().alpha(0f).start()
                            ivvPlay.animate().alpha(0f).start()
                            barrage_view?.startAnimator()
                            videoView?.start()
                        }
                        true
                    }
                }
            })
        }
    }

    /**
     * Pauses only if playing, and shows the play icon so the user can resume by tapping.
     */
    override fun onPause() {
        super.onPause()
        if (videoView != null) {
            if (videoView!!.isPlaying) {
                videoView!!.pause()
                isPlaying = false
                barrage_view?.endAnimator()
                ivvPlay.animate().alpha(1f).start()
            }
        }
    }

    /**
     * Resumes only when homeChoose is 1, and not when isChoose is 1 with a type other than "girl".
     * For example, homeChoose 1 and isChoose 1 keeps "new" paused but resumes "girl".
     */
    override fun onResume() {
        super.onResume()
        Log.e("tttt", "000000000000000")

        var isChoose = 0
        var homeChoose = 0
        // Both flags default to 0 when nothing is stored under "isChooseSv" or "homeChoose".
        var chooseTemp = MiChatApplication.getContext().getDate("isChooseSv", false)
        if (chooseTemp != null) {
            isChoose = chooseTemp as Int
            Log.e("tttt", "$isChoose isChoose000000000000000")
        }
        chooseTemp = MiChatApplication.getContext().getDate("homeChoose", false)
        if (chooseTemp != null) {
            homeChoose = chooseTemp as Int
            Log.e("tttt", "$homeChoose homeChoose1111111111111")
        }
        if (videoView != null && homeChoose == 1) {
            if (isChoose == 1 && type != "girl") {
            } else {
                Log.e("tttt", "11111111111111111")
                if (!videoView!!.isPlaying && getUserVisibleHint()) {
                    videoView!!.start()
                    barrage_view?.startAnimator()
                    ivv.animate().alpha(0f).start()
                    ivvPlay.animate().alpha(0f).start()
                    isPlaying = true
                }
            }
        }
    }

    /**
     * Runs after onDestroyView. It stops playback for good, dismisses the gift popup, stores "0"
     * under "isSv" and unregisters from EventBus.
     */
    override fun onDestroy() {
        videoView?.stopPlayback()
        sendGiftWindow?.dissmiss()
        MiChatApplication.getContext().setDate("isSv", "0")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * index is a RecyclerView child index, not an adapter position. The item's video is stopped,
     * its cover restored and its play icon hidden, and any exception from the lookups is ignored.
     */
    private fun releaseVideo(index: Int) {
        val itemView = views?.findViewById<RecyclerView>(R.id.rc)?.getChildAt(index)
        if (itemView != null) {
            try {
                videoView = itemView.findViewById(R.id.vv)
                barrage_view = itemView.findViewById(R.id.barrage_view)
                ivv = itemView.findViewById(R.id.iv)
                ivvPlay = itemView.findViewById(R.id.iv_play)
                videoView?.stopPlayback()
                ivv.animate().alpha(1f).start()
                ivvPlay.animate().alpha(0f).start()
            } catch (e: Exception) {
            }
        }
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    /**
     * Only a host activity implementing OnFragmentInteractionListener is kept; onDetach clears it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun onEventBus(giftAnimation: SendGiftsEvent.GiftsAnimation) {

        // The gift bitmap is set with a no-op finish callback, and start is posted so it runs
        // after the view is attached.
        chatGiftAnimation?.setGiftResource(giftAnimation.bitmap)
        chatGiftAnimation?.m_viewCallBack = FastCallBack { _, _ -> }
        chatGiftAnimation?.post(object : Runnable {
            override fun run() {
                chatGiftAnimation?.start(true)
            }
        })

        // The animation view is added to the activity content on the first gift event.
        if (chatGiftAnimation?.parent == null) activity!!.addContentView(chatGiftAnimation, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT))
        chatGiftAnimation?.start(true)

        // animationType -1 marks a praise gift. The count is added to the selected item's praise
        // and total. For example, praise "12", total "100" and count "5" give "17" and "105", and
        // the total line reads "已获得105票".
        if (giftAnimation.animationType == -1) {
            //特殊礼物，点赞 刷新总数
            val bean = adapter.data[currentItem]
            bean.setPraise((Integer.parseInt(bean.getPraise()) + Integer.parseInt(giftAnimation.count)).toString())
            bean.setTotal_video_praise((Integer.parseInt(bean.getTotal_video_praise()) + Integer.parseInt(giftAnimation.count)).toString())
            tvCountView?.text = bean.getPraise()
            tvTotalCountView?.text = "已获得" + bean.getTotal_video_praise() + "票"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun onEventBus(stopEvent: SendGiftsEvent.StopEvent) {
        Log.e("pppppppppppp", "onEventBusstop")
        // Pauses only once a video has been bound by playVideo or releaseVideo.
        if (videoView?.isPlaying == true) {
            videoView!!.pause()

        }
        barrage_view?.endAnimator()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun onEventBus(svPlayEvent: SendGiftsEvent.PlayEvent) {
        Log.e("pppppppppppp", "onEventBusplay")
        var isChoose = 0
        val chooseTemp = MiChatApplication.getContext().getDate("isChooseSv", false)
        if (chooseTemp != null) {
            isChoose = chooseTemp as Int
            Log.e("tttt", "$isChoose isChoose000000000000000")
        }
        if (videoView != null && !videoView!!.isPlaying && isChoose != 1 && getUserVisibleHint()) {
            videoView!!.start()
            barrage_view?.startAnimator()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnEventBus(barrage: BarrageEvent) {
        barrage_view?.addData(barrage.helloListBean)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * First parses the gift list cached in the "michat_systemsetting" preferences and shows the
     * popup straight away. If that yields null, it fetches the list from GiftsService.
     */
    private fun loadGiftData(userid: String) {
        giftsListInfo = GiftsListsInfo.PaseJsonData(SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, ""))
        if (giftsListInfo != null) {
            if (userid != "") {
                sendGiftsViewPager?.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_VIDEO)
            }
            showGift(userid)
        } else {
            val giftsService = GiftsService()
            giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, userid, object : ReqCallback<GiftsListsInfo> {
                override fun onSuccess(data: GiftsListsInfo) {
                    if (!LifeCycleUtil.isAttach(this@SVFragment)) {
                        return
                    }
                    giftsListInfo = data
                    // Each floating_window entry adds one more icon, so every successful fetch
                    // appends another set to callVideoFloat.
                    if (data.floating_window != null) {
                        for (i in 0 until data.floating_window.size) {
                            addFloatView(data.floating_window[i].img, data.floating_window[i].url)
                        }
                    }
                    if (userid != "") {
                        sendGiftsViewPager?.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_VIDEO)
                    }
                    showGift(userid)
                }


                // On failure nothing happens, so no popup is shown.
                override fun onFail(error: Int, message: String) {

                }
            })
        }

    }


    /**
     * Builds a 70dp square icon with an 8dp bottom margin, appends it to callVideoFloat and loads
     * img into it with Glide; tapping it hands url to PaseJsonData.parseWebViewTag.
     */
    private fun addFloatView(img: String, url: String) {
        val imageView = ImageView(activity)
        val params = LinearLayout.LayoutParams(DimenUtil.dp2px(activity, 70f), DimenUtil.dp2px(activity, 70f))
        params.bottomMargin = DimenUtil.dp2px(activity, 8f)
        imageView.layoutParams = params
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PaseJsonData.parseWebViewTag(url, activity)
            }
        })
        views?.findViewById<LinearLayout>(R.id.callVideoFloat)?.addView(imageView)
        GlideInstance.with(this@SVFragment).load(img).into(imageView)
    }
}
