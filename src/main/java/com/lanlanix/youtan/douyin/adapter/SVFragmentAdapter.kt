/*
 * Binds each short-video item to one full-screen page and wires its clicks. For each item, convert
 * loads the still image and the video source, fills the text fields, and shows or hides the rank,
 * accost and follow controls according to type and AppConstants.SELF_SEX. Clicks go to small
 * listener classes that hold the adapter; they forward to SendGiftLisener callbacks, navigation
 * helpers, a call-choice dialog, or follow(), which calls FriendshipService and then plays a
 * one-loop SVGA animation. Once the VideoView is prepared, a size listener calls resetWH, which
 * sizes the view against screen dimensions computed when the adapter is created. A successful
 * follow sets item.isFollow, so the next bind hides the follow controls.
 */
package com.lanlanix.youtan.douyin.adapter

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.chat.ChatIntentManager
import com.lanlanix.youtan.chat.service.FriendshipService
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.constants.AppConstants
import com.lanlanix.youtan.common.entity.ShareInfo
import com.lanlanix.youtan.common.share.ShareBottomDialog
import com.lanlanix.youtan.common.utils.GlideInstance
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.douyin.entity.SVList
import com.lanlanix.youtan.douyin.view.BarrageView
import com.lanlanix.youtan.home.HomeIntentManager
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam
import com.lanlanix.youtan.new_login.UserLoginHelper
import com.lanlanix.youtan.newcall.service.FloatingSpeedDisplayService
import com.lanlanix.youtan.newcall.service.FloatingSpeedVideoDisplayService
import com.lanlanix.youtan.utils.DimenUtil
import com.lanlanix.youtan.utils.GetUnReadListTopUtils
import com.lanlanix.youtan.utils.StringUtil
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.UmengMobClickAgent
import com.lanlanix.youtan.utils.dialog.DialogUtil
import com.lanlanix.youtan.utils.dialog.SvVideoDialog
import com.luck.picture.lib.permissions.RxPermissions
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SVFragmentAdapter : BaseQuickAdapter<SVList.DataBean, BaseViewHolder> {

    /**
     * Only this constructor sets type. The other two leave it at "new", so rank info stays hidden
     * and avatar clicks open the user page.
     */
    constructor(layoutResId: Int, type: String, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?): super(layoutResId) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
        this.type = type
    }
    constructor(layoutResId: Int, data: List<SVList.DataBean>?, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?): super(layoutResId, data) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
    }
    constructor(data: List<SVList.DataBean>?, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?): super(data){
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
    }

    /**
     * convert checks for "top" to show the rank block, and AvatarClickListener checks for "girl"
     * to call toBack. Any other value, including the default "new", takes the other branch in both
     * places.
     */
    var type = "new"

    /**
     * Host for the share dialog's fragment manager, for navigation, for RxPermissions requests and
     * for the call context. Every listener reaches it through the adapter.
     */
    var activity: FragmentActivity

    /**
     * Every use goes through ?., so with a null listener the accost and gift clicks still log
     * their analytics events but do nothing further.
     */
    var sendGiftLisener: SendGiftLisener? = null

    interface SendGiftLisener{
        fun sendGift(userid: String)
        /**
         * Receives the tapped praise TextView and the tv_total_num TextView so the implementer can
         * update both counts in place without a rebind.
         */
        fun sendPraise(userid: String, gift: SVList.DataBean.GiftBean, videoId: String, tvCount: TextView, tvTotalCount: TextView)
        fun toBack()
        fun accosted(videoId: String, other_id: String)
    }

    /**
     * Holders are recycled, so each branch below sets both the shown and the hidden state of a
     * view. With a null item, only the two video listeners at the end are set.
     */
    override fun convert(helper: BaseViewHolder, item: SVList.DataBean?) {
        val videoView = helper.getView<VideoView>(R.id.vv)
        val image = helper.getView<ImageView>(R.id.iv_still)
        val barrageView = helper.getView<BarrageView>(R.id.barrage_view)

        item?.let {
            Log.e("pppp", "it.img_url=" + item.img_url )
            GlideInstance.with(image.context)
                    .asBitmap()
                    .load(item.img_url)
                    .into(object : CustomViewTarget<ImageView, Bitmap>(image){
                        // A failed or cleared load leaves the ImageView as it was. Only a
                        // successful load changes the scale type and bitmap.
                        override fun onLoadFailed(errorDrawable: Drawable?) {

                        }
                        override fun onResourceCleared(placeholder: Drawable?) {

                        }
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The scale type follows the bitmap's shape. A 1280x720 still is wider
                            // than tall, so FIT_CENTER shows the whole frame. A 720x1280 still
                            // gets CENTER_CROP, which fills the view and trims the edges.
                            if(resource.width >= resource.height){
                                image.setScaleType(ImageView.ScaleType.FIT_CENTER)
                            }else{
                                image.setScaleType(ImageView.ScaleType.CENTER_CROP)

                            }
                            image.setImageBitmap(resource)

                        }

                    })
            try {
                // Any URL containing "http" is routed through the application proxy's getProxyUrl.
                // Other values are passed to setVideoPath unchanged. An exception only shows a
                // toast, and the rest of the binding still runs.
                if(item.video_url.contains("http")){
                    videoView.setVideoPath(MiChatApplication.getProxy(mContext).getProxyUrl(item.video_url))
                }else{
                    videoView.setVideoPath(item.video_url)
                }
            }catch (e: java.lang.Exception){
                ToastUtil.showShortToastCenter("视频加载失败")
            }
            // isGirlPlay starts playback at once and hides the still. Otherwise the still stays
            // visible and playback is not started here.
            if(item.isGirlPlay){
                videoView.start()
                image.visibility = View.INVISIBLE
            }else{
                image.visibility = View.VISIBLE
            }
            //设置内容
            helper.setText(R.id.tv_auto, item.content)
            //设置昵称
            helper.setText(R.id.tv_nickname, item.nickname)
            //在线
            if(item.is_online == "1"){
                // Only the exact string "1" shows the online badge. Any other value, including
                // null, hides it.
                helper.setVisible(R.id.iv_online, true)
            }else{
                helper.setVisible(R.id.iv_online, false)
            }
            //我的获得
            helper.setText(R.id.tv_total_num,"已获得" + item.total_video_praise)
            //点赞数
            helper.setText(R.id.tv_love_count, item.total_video_praise_xhn)
            //年龄，性别，城市
            helper.setText(R.id.tv_sex_age, (if( "1" == item.gender) "男" else "女") + "," + item.age + "," + item.city)
            //头像
            val imageAvatarUrl = helper.getView<ImageView>(R.id.iv_header)
            GlideUtils.loadImageView(imageAvatarUrl.context, item.smallheadpho, imageAvatarUrl)

            //希豪那
            val tvPraise = helper.getView<TextView>(R.id.tv_praise)
            // The praise label shows praise_xhn. Its icon is the gift's image_xhn, loaded
            // asynchronously by PraiseIconTarget and placed above the text.
            tvPraise.text = item.praise_xhn
            val target = GlideInstance.with(tvPraise.context)
                    .asBitmap()
                    .load(item.gift.image_xhn)
            target.into(PraiseIconTarget(tvPraise))

            //希豪那默认礼物
            val loveImage = helper.getView<ImageView>(R.id.iv_love)
            // The same gift image is loaded a second time into iv_love.
            GlideUtils.loadImageView(loveImage.context, item.gift.image_xhn, loveImage)

            //排行信息
            if(type == "top"){
                // The rank text is set only in the "top" branch. In other modes the block is GONE,
                // so stale rank text from a recycled holder is never seen.
                helper.getView<ConstraintLayout>(R.id.cl_rank).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_rank).text = item.top
            }else{
                helper.getView<ConstraintLayout>(R.id.cl_rank).visibility = View.GONE
            }

            //点击头像事件
            imageAvatarUrl.setOnClickListener(AvatarClickListener(this, image, videoView, helper, item, barrageView))

            //点击视频区域事件
            helper.getView<View>(R.id.tv_video).setOnClickListener(CallClickListener(this, image, videoView, helper, item, barrageView))

            // When SELF_SEX is "2", the accost button is hidden entirely and no listener is
            // attached.
            if(AppConstants.SELF_SEX == "2"){
                helper.getView<TextView>(R.id.tv_accosted).visibility = View.GONE
            }else{
                helper.getView<TextView>(R.id.tv_accosted).visibility = View.VISIBLE
                //搭讪事件
                helper.getView<TextView>(R.id.tv_accosted).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // When isLogin returns false, this handler does nothing more. The event is
                        // not logged and accosted is not called.
                        if(UserLoginHelper.isLogin(mContext)){
                            val kvs = UmengMobClickAgent.newHashMap("obj_id", item.userid)
                            kvs.put("item_id", item.id)
                            UmengMobClickAgent.getInstance().OnEvent("vc_accost", kvs)
                            sendGiftLisener?.accosted(item.id, item.userid)
                        }
                    }
                })
            }

            //点击视频背景事件
           helper.getView<ImageView>(R.id.iv_cover).setOnClickListener(ChatClickListener(this, image, videoView, helper, item, barrageView))

            //分享
            helper.getView<ImageView>(R.id.iv_shear).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The four share fields are copied from item.share into a new ShareInfo, and
                    // the dialog is shown on the hosting activity's fragment manager.
                    val shareInfo = ShareInfo()
                    shareInfo.title = item.share.title
                    shareInfo.body = item.share.body
                    shareInfo.imgurl = item.share.imgurl
                    shareInfo.url = item.share.url
                    ShareBottomDialog(activity, shareInfo).show(activity.supportFragmentManager)
                }
            })

            //点击礼物事件
            val ivGift = helper.getView<ImageView>(R.id.iv_gift)
            ivGift.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    // Login is checked first. A SELF_SEX of "2" then gets a toast, and only other
                    // users log the event and reach sendGift.
                    if(UserLoginHelper.isLogin(mContext)) {
                        if (AppConstants.SELF_SEX == "2") {
                            ToastUtil.showShortToastCenter("女生不能给送礼物")
                        } else {
                            val kvs = UmengMobClickAgent.newHashMap("obj_id", item.userid)
                            kvs.put("item_id", item.id)
                            UmengMobClickAgent.getInstance().OnEvent("vc_gift_giving", kvs)
                            sendGiftLisener?.sendGift(item.userid)
                        }
                    }
                }
            })

            //送桃花事件
            helper.getView<TextView>(R.id.tv_praise).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    if(UserLoginHelper.isLogin(mContext)) {
                        if (AppConstants.SELF_SEX == "2") {
                            ToastUtil.showShortToastCenter("女生不能送桃花")
                        } else {
                            // v is the tv_praise TextView this listener was set on, so the cast
                            // holds. The holder's tv_total_num is passed with it so the callback
                            // can update both counts.
                            sendGiftLisener?.sendPraise(item.userid, item.gift, item.id, v as TextView, helper.getView<TextView>(R.id.tv_total_num))
                        }
                    }

                }

            })

            //关注
            //用户没有关注之前，显示关注按钮和关注动画，若用户有关注，关注按钮和关注动画不显示
            val svgaFollow = helper.getView<ImageView>(R.id.svga_follow)
            val followSvga = helper.getView<SVGAImageView>(R.id.svga_img)
            //判断用户是否被关注了
            if(item.isFollow){
                svgaFollow.setVisibility(View.GONE)
                followSvga.setVisibility(View.GONE)
            }else{
                svgaFollow.setVisibility(View.VISIBLE)
                followSvga.setVisibility(View.VISIBLE)
                // FollowClickListener receives both views: follow() hides the button and plays the
                // animation in followSvga.
                svgaFollow.setOnClickListener(FollowClickListener(followSvga, this, image, videoView, helper, item, barrageView))
            }
            // The barrage view gets the item's hello_list on every bind, replacing the list from
            // any previously bound item.
            barrageView.setList(item.hello_list)
        }
        // These are set outside the let block, so they are set even for a null item. Each bind
        // replaces the previous listeners.
        videoView.setOnPreparedListener(VideoPreparedListener(this, videoView))
        // A single shared object serves every VideoView. It holds no state.
        videoView.setOnErrorListener(VideoErrorListener)
    }

    /**
     * 关注，server调用，成功后播放关注动画
     */
    fun follow(item: SVList.DataBean, view: ImageView, svgaImageView: SVGAImageView){
        // Returns early when already followed, so taps after a success send no second request. An
        // empty userid is skipped with no message. Only onSuccess changes item.isFollow.
        val followService = FriendshipService()
        if(item.isFollow){
            return
        }
        if(!StringUtil.isEmpty(item.userid)){
            followService.followUser(item.userid, object : ReqCallback<String> {
                override fun onSuccess(onSuccess: String) {
                    item.isFollow = true
                    // The animation and toast run only after the server reports success. On
                    // failure, the server message is toasted and the button stays visible.
                    showAnimation( view, svgaImageView)
                    ToastUtil.showShortToastCenter(view.context.resources.getString(R.string.followed))
                }

                override fun onFail(errCode: Int, msg: String) {
                    ToastUtil.showShortToastCenter(msg)
                }
            })
        }
    }

    /**
     * 关注动画
     * 隐藏加关注按钮，播放一次关注动画
     */
    private fun showAnimation(view: ImageView, svgaImageView: SVGAImageView){
        // The follow button is hidden before parsing starts. If parsing fails, the button stays
        // hidden and no animation plays.
        view.visibility = View.GONE
        val parser = SVGAParser(view.context)
        // A loop count of 1 plays the animation once. It is set before parsing finishes, so it is
        // already in place when FollowAnimationParseCompletion starts playback.
        svgaImageView.setLoops(1)
        parser.parse("follow.svga", FollowAnimationParseCompletion(svgaImageView))
    }

    /**
     * Usable height is the screen height minus 55dp and minus the status bar. It is computed once
     * per adapter from the application context. For example, a 1920 px screen with 55dp mapping to
     * 165 px and a 72 px status bar gives 1683.
     */
    val screenHeight = DimenUtil.getScreenHeight(MiChatApplication.getContext()).toFloat() - DimenUtil.dp2px(MiChatApplication.getContext(),
            55F) - DimenUtil.getStatusBarHeight(MiChatApplication.getContext())
    val screenWidth = DimenUtil.getScreenWidth(MiChatApplication.getContext()).toFloat()

    /**
     * 设置视频尺寸
     */
    fun resetWH(videoView: VideoView, mp: MediaPlayer){
        // Converting the height to Float makes the division below floating point. A height of 0
        // gives an infinite ratio, and the first branch then sets the height to 0.
        val videoHeight = mp.videoHeight.toFloat()
        val videoWidth = mp.videoWidth
        val videoRatio = videoWidth / videoHeight
        val screenRatio = screenWidth / screenHeight
        // The cast requires vv's parent to be a ConstraintLayout. Any other parent makes this line
        // throw ClassCastException.
        val videoLayoutParams = videoView.getLayoutParams() as ConstraintLayout.LayoutParams
        // Landscape or square video fills the width, and the height follows the ratio. On a 1080
        // px wide screen, 1920x1080 video (ratio ≈1.778) gets a height of about 607.
        if (videoRatio >= 1) {
            videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            videoLayoutParams.height = (screenWidth / videoRatio).toInt()
        } else if (videoRatio > screenRatio) {
            videoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            videoLayoutParams.width = (screenHeight * videoRatio).toInt()
        } else if (videoRatio == screenRatio) {
            videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            videoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            videoLayoutParams.height = (screenWidth / videoRatio).toInt()
        }
        // Assigning layoutParams triggers a new layout pass. The player is then set to scale to
        // fit the resized view.
        videoView.layoutParams = videoLayoutParams
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
    }
}

    /**
     * 点赞按钮
     */
    class PraiseIconTarget(private val tvPraise: TextView) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // An immutable copy is made, using ARGB_8888 when the source config is null. If copy
            // returns null, the loaded bitmap itself is used. The result is stored on the
            // application context under "sv_bitmap" before it is shown.
            val owned = resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false) ?: resource
            MiChatApplication.getContext().setDate("sv_bitmap", owned)
            val drawable = BitmapDrawable(tvPraise.context.resources, owned)
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first. Here
            // they make a 44dp square above the text.
            drawable.setBounds(0, 0, DimenUtil.dp2px(tvPraise.context, 44f), DimenUtil.dp2px(tvPraise.context, 44f))
            tvPraise.setCompoundDrawables(null, drawable, null, null)

        }

        /**
         * Nothing is cleared here, so the last icon stays on the TextView after Glide releases the
         * request.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }

    //点击头像还是礼物
    internal class AvatarClickListener(private val adapter: SVFragmentAdapter, private val iv: ImageView, private val videoView: VideoView, private val helper: BaseViewHolder, private val item: SVList.DataBean, private val barrageView: BarrageView) : View.OnClickListener {
        override fun onClick(it: View) {
            // In "girl" mode, tapping the avatar only calls toBack and logs nothing.
            if (adapter.type == "girl") {
                adapter.sendGiftLisener?.toBack()
                return
            }
            val hashMap = UmengMobClickAgent.newHashMap("obj_id", item.userid)
            hashMap["item_id"] = item.id
            UmengMobClickAgent.getInstance().OnEvent("vc_click_head", hashMap)
            // Stores the "isSv" flag as "1" on the application context before navigating to the
            // user's profile.
            MiChatApplication.getContext().setDate("isSv", "1")

            HomeIntentManager.navToOtherUserInfoActivity(adapter.activity, item.userid)
        }

    }

    internal class CallClickListener(val adapter: SVFragmentAdapter, private val iv: ImageView, private val videoView: VideoView, private val helper: BaseViewHolder, val item: SVList.DataBean, private val barrageView: BarrageView) : View.OnClickListener {
        override fun onClick(it: View) {
            // A login is required before the call dialog opens. The dialog receives the item's
            // voice and video prices, and the choice listener keeps the tapped view for the call.
            if (!UserLoginHelper.isLogin(adapter.mContext)) {
                return
            }
            DialogUtil.showSvVideoDialog(it.context, item.soundprice, item.videoprice, CallChoiceListener(this, it))
        }

    }

    /**
     * Both choices follow the same order: SELF_SEX check, analytics event, floating-call check,
     * permission request, then the call. The event is logged even when the floating-call check
     * stops the call.
     */
    internal class CallChoiceListener(private val parent: CallClickListener, private val view: View) : SvVideoDialog.SvVideoClickLisenter {
        override fun voiceClick() {
            if (AppConstants.SELF_SEX == "2") {
                ToastUtil.showShortToastCenter("女生不能给女生打语音")
                return
            }
            UmengMobClickAgent.getInstance().OnEvent("vc_secret_voice", UmengMobClickAgent.newHashMap("obj_id", parent.item.userid).apply {
                put("item_id", parent.item.id)
            })
            // While either floating speed-call service reports that it has started, a normal call
            // is refused with a toast.
            if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~")
                return
            }
            val rxPermissions = RxPermissions(parent.adapter.activity)
            // RxPermissions emits a single Boolean that is true only when every requested
            // permission is granted. A false value shows a toast, and only true places the call.
            rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(o: Any) {
                    if (o is Boolean) {
                        if (!o) {
                            ToastUtil.showShortToastCenter("缺少运行所需权限")
                            return
                        }
                        // The voice path passes 1001 and a final 1, and the video path passes 1000
                        // and 2. Both go to the same activity instance's callAudioOrVideo.
                        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(parent.adapter.activity as Context, view.getContext(), 1001, parent.item.userid, "userinfo", 1)
                    }
                }

                // Permission stream errors and completion are ignored, so an error neither shows a
                // message nor places a call.
                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
        }

        override fun videoClick() {
            if (AppConstants.SELF_SEX == "2") {
                ToastUtil.showShortToastCenter("女生不能给女生打视频")
                return
            }
            var hashMap = UmengMobClickAgent.newHashMap("obj_id", parent.item.userid)
            hashMap["item_id"] = parent.item.id
            UmengMobClickAgent.getInstance().OnEvent("vc_secret_video", hashMap)
            if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~")
                return
            }
            val rxPermissions = RxPermissions(parent.adapter.activity)
            // Video needs both the microphone and the camera. Denying either one blocks the call.
            rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(o: Any) {
                    if (o is Boolean) {
                        if (!o) {
                            ToastUtil.showShortToastCenter("缺少运行所需权限")
                            return
                        }
                        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(parent.adapter.activity as Context, view.getContext(), 1000, parent.item.userid, "userinfo", 2)

                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

            })
        }

    }

    internal class ChatClickListener(private val adapter: SVFragmentAdapter, private val iv: ImageView, private val videoView: VideoView, private val helper: BaseViewHolder, private val item: SVList.DataBean, private val barrageView: BarrageView) : View.OnClickListener {
        override fun onClick(it: View) {
            // The login check runs first, then the SELF_SEX check, and only after both is the
            // event logged.
            if (!UserLoginHelper.isLogin(adapter.mContext)) {
                return
            }//会话跳转
            if (AppConstants.SELF_SEX == "2") {
                ToastUtil.showShortToastCenter("女生不能和女生聊天")
                return
            }
            val hashMap = UmengMobClickAgent.newHashMap("obj_id", item.userid)
            hashMap["item_id"] = item.id
            UmengMobClickAgent.getInstance().OnEvent("vc_chat", hashMap)
            val otherUserInfoReqParam = OtherUserInfoReqParam()
            otherUserInfoReqParam.userid = item.userid
            // Requests the unread state for this user with no callback before opening the chat
            // screen.
            GetUnReadListTopUtils.getInstance().getUnReadTop(otherUserInfoReqParam.userid, null)
            ChatIntentManager.navToMiChatActivity(adapter.activity, otherUserInfoReqParam)
        }

    }

    internal class FollowClickListener(private val svgaImg: SVGAImageView, private val adapter: SVFragmentAdapter, private val iv: ImageView, private val videoView: VideoView, private val helper: BaseViewHolder, private val item: SVList.DataBean, private val barrageView: BarrageView) : View.OnClickListener {
        override fun onClick(it: View) {
            // Logged-out taps do nothing. Otherwise the event is logged and the tapped svga_follow
            // ImageView is passed to follow() to be hidden.
            if (!UserLoginHelper.isLogin(adapter.mContext)) {
                return
            }
            val hashMap = UmengMobClickAgent.newHashMap("obj_id", item.userid)
            hashMap["item_id"] = item.id
            UmengMobClickAgent.getInstance().OnEvent("vc_follow", hashMap)
            adapter.follow(item, it as ImageView, svgaImg)

        }

    }

    /**
     * 视频播放准备就绪的回调
     */
    internal class VideoPreparedListener(val adapter: SVFragmentAdapter, val videoView: VideoView) : MediaPlayer.OnPreparedListener {
        /**
         * Resizing does not happen here. This only registers a size listener, which runs resetWH
         * once the player reports the video dimensions. A null player is ignored.
         */
        override fun onPrepared(player: MediaPlayer?) {
            if (player == null) {
                return
            }
            player.setOnVideoSizeChangedListener(VideoSizeListener(this))

        }

    }

    /**
     * 视频尺寸变化时重新调整宽高
     */
    internal class VideoSizeListener(private val parent: VideoPreparedListener) : MediaPlayer.OnVideoSizeChangedListener {
        /**
         * The width and height arguments are not read. resetWH gets the dimensions from the player
         * itself.
         */
        override fun onVideoSizeChanged(player: MediaPlayer, width: Int, height: Int) {
            parent.adapter.resetWH(parent.videoView, player)
        }

    }

    /**
     * 播放错误监听
     */
    internal object VideoErrorListener : MediaPlayer.OnErrorListener {
        /**
         * Returning true marks every error as handled, so VideoView shows no error dialog and
         * calls no completion listener.
         */
        override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
            return true
        }

    }

    class FollowAnimationParseCompletion(private val svgaImageView: SVGAImageView) : SVGAParser.ParseCompletion {
        /**
         * Wraps the parsed entity in a drawable and starts playback. The loop count was set in
         * showAnimation, so it plays once. Parse errors are ignored.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            svgaImageView.setImageDrawable(drawable)
            //开始播放动画
            svgaImageView.startAnimation()
        }

        override fun onError() {
        }

    }
