/*
 * Shows a refreshable list of short-video entries, a banner image and an upload button, and falls
 * back to an embedded web page when the list is empty. onCreateView registers with EventBus,
 * inflates the layout and calls initView, which builds the adapter and starts the first load
 * through initDatas. initDatas fetches page 1 from UserService and, depending on the result,
 * either fills the adapter or configures and loads the WebView through initWebview.
 * Pull-to-refresh, becoming visible and a RefreshSvEvent all run the same reload. The banner's
 * link is kept in the file-level bannerWebUrl for the banner click handler.
 */
package com.lanlanix.youtan.douyin

import android.content.Context
import android.graphics.Rect
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.lanlanix.youtan.R
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.chat.event.RefreshSvEvent
import com.lanlanix.youtan.common.api.HttpApi
import com.lanlanix.youtan.common.base.BaseHttpService
import com.lanlanix.youtan.common.base.PaseJsonData
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.constants.AppConstants
import com.lanlanix.youtan.common.entity.WebBean
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.douyin.adapter.SVGirlMainAdapter
import com.lanlanix.youtan.douyin.entity.SvGirlList
import com.lanlanix.youtan.login.entity.UserSession
import com.lanlanix.youtan.new_login.UserLoginHelper
import com.lanlanix.youtan.personal.UserIntentManager
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.DimenUtil
import com.lanlanix.youtan.utils.ToastUtil

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keys that newInstance writes into the arguments Bundle and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A file-level mutable value shared by every reader in the process; it starts empty.
 */
public var bannerWebUrl=""


class ShortVedioGirlFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    lateinit var views: View
    lateinit var adapter: SVGirlMainAdapter
    /**
     * Nothing in this file changes page, so the activity opened from an item always receives 1,
     * matching the page that initDatas requests.
     */
    private var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with unregister in onDestroyView, so onEventBus only runs while this view exists.
        EventBus.getDefault().register(this)
        views = inflater.inflate(R.layout.fragment_short_vedio_girl, container, false)
        // initView must run before the view is returned because it creates the adapter and starts
        // the first load.
        initView()
        return views
    }

    private fun initView() {
        views.findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                initDatas()
            }
        })
        // The spinner shows at once; both initDatas callbacks switch it off on success or failure.
        views.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = true
        views.findViewById<SwipeRefreshLayout>(R.id.refresh).setColorSchemeColors(activity!!.resources.getColor(R.color.them_color))
        views.findViewById<ImageView>(R.id.iv_banner).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The URL stays empty until a successful load that includes a banner, so taps
                // before then do nothing.
                if (bannerWebUrl!!.isNotEmpty()) {
                    UserIntentManager.navToWebViewActivity("", "",
                        bannerWebUrl, activity)
                }
            }
        })
        views.findViewById<Button>(R.id.bt_sv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // AddSVActivity opens only when isLogin returns true.
                if (UserLoginHelper.isLogin(activity)) {
                    AddSVActivity.start(activity!!)
                }
            }


        })
        views.findViewById<RecyclerView>(R.id.rc).layoutManager = LinearLayoutManager(activity)
        // An image tap passes the row position as a string, the row's user id and the current page
        // to ShortVideoGirlActivity.
        adapter = SVGirlMainAdapter(R.layout.sv_girl_item, object : SVGirlMainAdapter.ImgClickLisenter {
            override fun click(position: Int, user_id: String) {
                ShortVideoGirlActivity.start(activity!!, position.toString(), user_id, page)
            }

        }, activity!!)
        val inflater = LayoutInflater.from(activity)
        // Inflated with the RecyclerView as parent but not attached, so it gets matching layout
        // params while the adapter adds it as a footer.
        val footer: View = inflater.inflate(R.layout.sv_girl_footer, views.findViewById<RecyclerView>(R.id.rc), false)
        adapter.addFooterView(footer)
        views.findViewById<RecyclerView>(R.id.rc).adapter = adapter
        views.findViewById<RecyclerView>(R.id.rc).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
            }
        })
        initDatas()
    }

    /**
     * Each time the fragment becomes visible it reloads, in addition to the pull-to-refresh and
     * event-triggered reloads.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            initDatas()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    private fun initDatas() {
        // Always requests page 1, and the result replaces the list, so every reload starts over
        // from the first page.
        UserService.getInstance().getSVGirlList(1, object : ReqCallback<com.lanlanix.youtan.douyin.entity.SvGirlList> {
            override fun onSuccess(data: SvGirlList?) {
                if (views.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing) {
                    views.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
                }
                // The body is dereferenced with !!, so a null result is not expected. errno 0
                // means success; any other value shows data.content as a toast and leaves the
                // current list in place.
                when (data!!.errno) {
                    0 -> {
                        // A non-empty list shows the list with the upload button; an empty list
                        // hides the button and the count label, then shows and loads the web page.
                        if (data.data.list.size > 0) {
                            addData(data)
                            views.findViewById<WebView>(R.id.webView).visibility = View.GONE
                            views.findViewById<Button>(R.id.bt_sv).visibility = View.VISIBLE
                        } else {
                            views.findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
                            views.findViewById<Button>(R.id.bt_sv).visibility = View.GONE
                            initWebview()
                            views.findViewById<TextView>(R.id.tv_count).visibility = View.GONE
                        }
                        // Only the first banner is used. When there is none, the image and
                        // bannerWebUrl keep whatever an earlier load set.
                        if (data.data.banner.size > 0) {
                            GlideUtils.loadImageView(
                                this@ShortVedioGirlFragment.context,
                                data.data.banner.get(0).img,
                                views.findViewById<ImageView>(R.id.iv_banner)
                            )
                            bannerWebUrl = data.data.banner.get(0).url
                        }
                    }
                    else -> {
                        ToastUtil.showShortToastCenter(data.content)
                    }
                }
            }

            // A failed request only stops the spinner and shows the message; rows already shown
            // stay.
            override fun onFail(error: Int, message: String?) {
                if (views.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing) {
                    views.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
                }
                ToastUtil.showShortToastCenter(message)
            }
        })


    }

    private fun initWebview() {
        val settings = views.findViewById<WebView>(R.id.webView).settings
        settings.userAgentString = BaseHttpService.getUserAgent()
        settings.javaScriptEnabled = true
        // Page JavaScript can call the WebBean methods through the name APP.
        views.findViewById<WebView>(R.id.webView).addJavascriptInterface(WebBean(activity), "APP")
        // Removes these three bridge names, leaving APP as the interface added here.
        views.findViewById<WebView>(R.id.webView).removeJavascriptInterface("searchBoxJavaBridge_")
        views.findViewById<WebView>(R.id.webView).removeJavascriptInterface("accessibility")
        views.findViewById<WebView>(R.id.webView).removeJavascriptInterface("accessibilityTraversal")
        settings.useWideViewPort = true // 设置此属性，可任意比例缩放
        settings.loadWithOverviewMode = true // 和setUseWideViewPort(true)一起解决网页自适应问题
        settings.cacheMode = WebSettings.LOAD_DEFAULT // 缓存模式
        settings.setAllowFileAccess(true) // 设置可以访问文件
        settings.javaScriptCanOpenWindowsAutomatically =
            true // 支持通过JS打开新窗口
        settings.loadsImagesAutomatically =
            true // 支持自动加载图片
        settings.defaultTextEncodingName = "utf-8"// 设置编码格式
        views.findViewById<WebView>(R.id.webView).settings.textZoom = 100

        // The try block means an exception from these settings is only printed. The mixed-content
        // mode is set only on API 21 and above.
        try {
            views.findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
            if (Build.VERSION.SDK_INT >= 21) {
                views.findViewById<WebView>(R.id.webView).settings.mixedContentMode =
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        views.findViewById<WebView>(R.id.webView).setWebViewClient(MyWebviewClient())
        views.findViewById<WebView>(R.id.webView).setWebChromeClient(WebChromeClient())

        val header = HashMap<String, String>()
        val useragent = BaseHttpService.getUserAgent()
        header.put("User-Agent", useragent)
        val mypassowrd: String
        // Credentials come from AppConstants when set and fall back to UserSession when null; the
        // user id below follows the same rule.
        if (AppConstants.SELF_PASSWORD == null) {
            mypassowrd = UserSession.getPassword()
        } else {
            mypassowrd = AppConstants.SELF_PASSWORD
        }
        header.put("X-API-PASSWORD", mypassowrd)
        var myUserId: String
        if (AppConstants.SELF_ID == null) {
            myUserId = UserSession.getUserid()
        } else {
            myUserId = AppConstants.SELF_ID
        }
        header.put("X-API-USERID", myUserId)
        header.put("language", "cn")
        header.put("Referer", HttpApi.BASE_URL)
        // These headers go only with this first request. initWebview runs again each time the list
        // comes back empty, so the page reloads on every such refresh.
        views.findViewById<WebView>(R.id.webView).loadUrl(HttpApi.BASE_URL + "/short_video/month_top.php", header)

    }

    /**
     * When new_hello is positive, the label shows the count followed by a fixed suffix, for
     * example 3 becomes "3" plus that text, and tapping it opens SVAccostedActivity. Zero or less
     * hides the label.
     */
    private fun addData(data: SvGirlList) {
        if (data.data.new_hello > 0) {
            views.findViewById<TextView>(R.id.tv_count).setText(data.data.new_hello.toString() + "条最新消息")
            views.findViewById<TextView>(R.id.tv_count).setVisibility(View.VISIBLE)
            views.findViewById<TextView>(R.id.tv_count).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    SVAccostedActivity.start(activity!!)
                }

            })
        } else {
            views.findViewById<TextView>(R.id.tv_count).visibility = View.GONE
        }
        // replaceData swaps the whole content, so a refresh never appends duplicate rows.
        adapter.replaceData(data.data.list)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, so initDatas can touch views directly; the event's contents
     * are not read.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(refreshSvEvent: RefreshSvEvent) {
        initDatas()
    }

    private inner class MyWebviewClient : WebViewClient() {
        /**
         * Any certificate error stops the load instead of continuing.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("in://")) {
                if (!url.contains("in://exchange")){
                    PaseJsonData.parseWebViewTag(url,activity)
                }
                return true
            }
            return false // 继续执行链接跳转
        }


    }
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = ShortVedioGirlFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }
        }
    }
}

/**
 * Insets every item on the left, right and bottom by the same space, and the top only at adapter
 * position 0; with space at 15px, item 0 gets 15px on all four sides and item 1 gets 15px on every
 * side except the top.
 */
class SpacingDecoration : RecyclerView.ItemDecoration(){
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // 5dp converted to pixels once per item, using the application context.
        val space = DimenUtil.dp2px(MiChatApplication.getContext(), 5f)
        outRect?.left=space
        outRect?.right=space

        outRect?.bottom=space

        // Only the first item gets top spacing; the other items rely on the bottom spacing of the
        // item above, so gaps stay 5dp and not 10dp.
        if (parent?.getChildAdapterPosition(view)==0){
            outRect?.top=space
        }else{
            outRect?.top=0
        }


    }
}
