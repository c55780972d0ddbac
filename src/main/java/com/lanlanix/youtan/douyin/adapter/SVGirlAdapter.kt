/*
 * Binds each short-video entry (SVList.DataBean) to a full-page row, loading the cover, avatar and
 * gift icon, setting the video path, and filling the profile text and rank badge. It also wires
 * taps for the profile, audio and video calls, chat, sharing, gifts and praise. Gift and praise
 * taps go to the SendGiftLisener passed in, if there is one. Every bind first calls restoreWH to
 * put back the layout saved on the row's first bind, and resetWH later stretches video and cover
 * once the player reports a portrait size. Values are exchanged with other screens through
 * MiChatApplication's getDate/setDate store under the keys "sv_bitmap", "isSv" and "other".
 */
package com.lanlanix.youtan.douyin.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.chat.ChatIntentManager
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity
import com.lanlanix.youtan.common.share.ShareBottomDialog
import com.lanlanix.youtan.common.utils.GlideInstance
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.douyin.entity.SVList
import com.lanlanix.youtan.home.HomeIntentManager
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam
import com.lanlanix.youtan.newcall.service.FloatingSpeedDisplayService
import com.lanlanix.youtan.newcall.service.FloatingSpeedVideoDisplayService
import com.lanlanix.youtan.utils.DimenUtil
import com.lanlanix.youtan.utils.GetUnReadListTopUtils
import com.lanlanix.youtan.utils.ToastUtil

class SVGirlAdapter : BaseQuickAdapter<SVList.DataBean, BaseViewHolder> {
    /**
     * Only the value "top" shows the rank badge. Only the first constructor sets this, so the
     * other two keep "new" and hide the badge.
     */
    var type: String = "new"
    var activity: FragmentActivity
    /**
     * When null, taps on the gift icon and on the praise counter do nothing.
     */
    var sendGiftLisener: SendGiftLisener? = null

    constructor(layoutResId: Int, type: String, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?) : super(layoutResId) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
        this.type = type
    }

    constructor(layoutResId: Int, data: MutableList<SVList.DataBean>?, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?) : super(layoutResId, data) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
    }

    constructor(data: MutableList<SVList.DataBean>?, activity: FragmentActivity, sendGiftLisener: SendGiftLisener?) : super(data) {
        this.activity = activity
        this.sendGiftLisener = sendGiftLisener
    }


    /**
     * Called by BaseQuickAdapter for each row bind. With a null item, only the layout restore and
     * the prepared listener run.
     */
    override fun convert(helper: BaseViewHolder, item: SVList.DataBean?) {
        val video = helper.getView<VideoView>(R.id.vv)
        val img = helper.getView<ImageView>(R.id.iv_head)
        // Must come first, because a recycled row may still carry the MATCH_PARENT layout that
        // resetWH applied for a previous portrait video.
        restoreWH(video, img)
        if (item != null) {
            GlideUtils.loadImageView(img.context, item.img_url, img)
            try {
                // A URL containing "http" is sent through the application's proxy, and anything
                // else is passed as a local path. A failure here, including a null proxy hitting
                // !!, is caught and shown as a toast.
                if (item.video_url.contains("http")) {
                    video.setVideoPath(MiChatApplication.getProxy(mContext)!!.getProxyUrl(item.video_url))
                } else {
                    video.setVideoPath(item.video_url)
                }
            } catch (e: Exception) {
                ToastUtil.showShortToastCenter("视频加载失败")
            }
            helper.setText(R.id.tv_auto, item.content)
            helper.setText(R.id.tv_nickname, item.nickname)
            // The indicator shows only when is_online is exactly "1". Any other value, including
            // null, hides it.
            if (item.is_online == "1") {
                helper.setVisible(R.id.iv_online, true)
            } else {
                helper.setVisible(R.id.iv_online, false)
            }
            helper.setText(R.id.tv_total_num, "已获得" + item.total_video_praise + "票")
            // Gender "1" selects one label and any other value selects the other. The result is
            // joined with commas, e.g. gender "1", age 22, city C gives "<label>,22,C".
            helper.setText(R.id.tv_sex_age, (if ("1" == item.gender) "男" else "女") + "," + item.age + "," + item.city)
            val smallImg = helper.getView<ImageView>(R.id.iv_avatar)
            GlideUtils.loadImageView(smallImg.context, item.smallheadpho, smallImg)
            val praise = helper.getView<TextView>(R.id.tv_praise)
            praise.text = item.praise
            // The copy is made so the stored and displayed bitmap does not share Glide's instance.
            // When the config is null, ARGB_8888 is used, and when copy returns null, the original
            // is kept. Explicit 44dp bounds are needed because setCompoundDrawables draws with the
            // bounds as they are set.
            GlideInstance.with(praise.context).asBitmap().load(item.gift.image).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val owned = resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false) ?: resource
                    MiChatApplication.getContext().setDate("sv_bitmap", owned)
                    val context = praise.context
                    val resources = context.resources
                    val drawable = BitmapDrawable(resources, owned)
                    drawable.setBounds(0, 0, DimenUtil.dp2px(context, 44f), DimenUtil.dp2px(context, 44f))
                    praise.setCompoundDrawables(null, drawable, null, null)
                }

            })
            // Both branches set visibility, so a recycled row never keeps the badge state from an
            // earlier item.
            if (type=="top"){
                helper.getView<ConstraintLayout>(R.id.cl_rank).visibility=View.VISIBLE
                helper.getView<TextView>(R.id.tv_rank).text=item.top
            }else{
                helper.getView<ConstraintLayout>(R.id.cl_rank).visibility=View.GONE
            }
            smallImg.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Marks the store with "isSv" = "1" before opening the profile.
                    MiChatApplication.getContext().setDate("isSv", "1")
                    HomeIntentManager.navToOtherUserInfoActivity(activity, item.userid)
                }
            })

            helper.getView<TextView>(R.id.tv_video).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Calls are refused while either floating speed-call service is running. The
                    // video button passes 1000 and 2, and the voice button passes 1001 and 1.
                    if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                        ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~")
                    } else
                        MiChatActivity.getMiChatActivityInstance()
                                .callAudioOrVideo(activity, v.context, 1000, item.userid, "userinfo", 2)

                }
            })
            helper.getView<TextView>(R.id.tv_voice).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                        ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~")
                    } else
                        MiChatActivity.getMiChatActivityInstance()
                                .callAudioOrVideo(activity, v.context, 1001, item.userid, "userinfo", 1)

                }

            })
            val message = helper.getView<ImageView>(R.id.iv_chat)
            message.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val otherParam = OtherUserInfoReqParam()
                    otherParam.userid = item.userid
                    // Runs getUnReadTop for the user before opening the chat screen.
                    GetUnReadListTopUtils.getInstance().getUnReadTop(otherParam.userid, null)
                    ChatIntentManager.navToMiChatActivity(activity, otherParam)
                }

            })

            val shear = helper.getView<ImageView>(R.id.iv_shear)
            shear.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Sharing works only when an OtherUserInfoReqParam is stored under "other".
                    // Its share fields are overwritten in place with this item's four share
                    // values, so the stored object itself changes.
                    val obj = MiChatApplication.getContext().getDate("other", false)
                    if (obj != null) {
                        val otherParam = obj as OtherUserInfoReqParam
                        otherParam.share.title = item.share.title
                        otherParam.share.body = item.share.body
                        otherParam.share.imgurl = item.share.imgurl
                        otherParam.share.url = item.share.url
                        val dialog = ShareBottomDialog(activity, otherParam.share)
                        dialog.show(activity.supportFragmentManager)
                    }
                }
            })
            helper.getView<ImageView>(R.id.iv_gift).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (sendGiftLisener != null) {
                        sendGiftLisener!!.sendGift(item.userid)
                    }
                }
            })
            helper.getView<TextView>(R.id.tv_praise).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (sendGiftLisener != null) {
                        // Passes the tapped praise view and the total-count view so the listener
                        // can update both counts.
                        sendGiftLisener!!.sendPraise(item.userid, item.gift, item.id, v as TextView, helper.getView<TextView>(R.id.tv_total_num))
                    }
                }
            })

        }
        // Registered on every bind, even for a null item. Each prepare adds a fresh size listener
        // to that player.
        video.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                mp?.setOnVideoSizeChangedListener(object : MediaPlayer.OnVideoSizeChangedListener {
                    override fun onVideoSizeChanged(mp: MediaPlayer, i1: Int, i2: Int) {
                        // portrait videos are stretched to fill the item
                        if (mp.videoHeight > mp.videoWidth) {
                            resetWH(video, img)
                        }
                    }
                })
            }
        })
    }

    /**
     * The video gets a new MATCH_PARENT params object, while the image's existing params are
     * changed in place so its constraints stay. FIT_XY then stretches the cover to the full area.
     */
    internal fun resetWH(video: VideoView, img: ImageView) {
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        val layoutParams1 = img.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams1.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        img.layoutParams = layoutParams1
        video.layoutParams = layoutParams
        img.scaleType = ImageView.ScaleType.FIT_XY
        img.requestLayout()
        video.requestLayout()
    }

    /**
     * On a view's first bind, copies of the video params, the image params and the image scale
     * type are saved in the video's tag under R.id.vv. Later binds restore fresh copies of these.
     * The copies are needed because resetWH changes the image's params object in place, and a
     * saved reference to that object would carry the stretched size back.
     */
    private fun restoreWH(video: VideoView, img: ImageView) {
        val saved = video.getTag(R.id.vv) as? Array<*>
        if (saved == null) {
            video.setTag(R.id.vv, arrayOf(ConstraintLayout.LayoutParams(video.layoutParams as ConstraintLayout.LayoutParams),
                    ConstraintLayout.LayoutParams(img.layoutParams as ConstraintLayout.LayoutParams), img.scaleType))
            return
        }
        video.layoutParams = ConstraintLayout.LayoutParams(saved[0] as ConstraintLayout.LayoutParams)
        img.layoutParams = ConstraintLayout.LayoutParams(saved[1] as ConstraintLayout.LayoutParams)
        img.scaleType = saved[2] as ImageView.ScaleType
    }

    /**
     * Implemented by the host screen. sendPraise receives the gift, the video id and both count
     * views.
     */
    interface SendGiftLisener {
        fun sendGift(userid: String)

        fun sendPraise(userid: String, gift: SVList.DataBean.GiftBean, videoId: String, tvCount: TextView, tvTotalCount: TextView)
    }
}
