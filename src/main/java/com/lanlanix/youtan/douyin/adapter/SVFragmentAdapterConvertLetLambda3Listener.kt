package com.lanlanix.youtan.douyin.adapter

import android.Manifest
import android.content.Context
import android.view.View
import com.luck.picture.lib.permissions.RxPermissions
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity
import com.lanlanix.youtan.common.constants.AppConstants
import com.lanlanix.youtan.newcall.service.FloatingSpeedDisplayService
import com.lanlanix.youtan.newcall.service.FloatingSpeedVideoDisplayService
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.UmengMobClickAgent
import com.lanlanix.youtan.utils.dialog.SvVideoDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

    internal class SVFragmentAdapterConvertLetLambda3Listener(private val parent: SVFragmentAdapterConvertInlinedLetLambda3, private val view: View) : SvVideoDialog.SvVideoClickLisenter {
        /**
         * Checks run in a fixed order: the sex check, then the analytics event, then the
         * floating-call check. So a blocked call is still logged when only the floating-call check
         * stops it.
         */
        override fun voiceClick() {
            if (AppConstants.SELF_SEX == "2") {
                ToastUtil.showShortToastCenter("女生不能给女生打语音")
                return
            }
            UmengMobClickAgent.getInstance().OnEvent("vc_secret_voice", UmengMobClickAgent.newHashMap("obj_id", parent.item.userid).apply {
                put("item_id", parent.item.id)
            })
            // Either floating speed-call service being active blocks a normal call. Both flags are
            // read before any permission prompt.
            if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~")
                return
            }
            val rxPermissions = RxPermissions(parent.adapter.activity)
            rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {

                }

                // RxPermissions emits a Boolean for the combined grant. Any denial shows a toast
                // and places no call.
                override fun onNext(o: Any) {
                    if (o is Boolean) {
                        if (!o) {
                            ToastUtil.showShortToastCenter("缺少运行所需权限")
                            return
                        }
                        // Voice call: 1001 is passed with the final argument 1. The video path
                        // passes 1000 and 2.
                        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(parent.adapter.activity as Context, view.getContext(), 1001, parent.item.userid, "userinfo", 1)
                    }
                }

                // Errors and completion are ignored, so a failed permission request ends silently.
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
            // Video needs both the microphone and the camera. The single Boolean is false if
            // either is denied.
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
