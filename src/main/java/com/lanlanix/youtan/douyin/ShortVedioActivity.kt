/*
 * Shows a two-page swipe view that opens on a short-video feed, with the profile of the user
 * behind the newest listed video on the second page. initView starts two chained network requests:
 * the video list, then the profile of the first entry's user. Only after both succeed does initVp
 * build the pager. The loaded profile is put in the application-wide store under "other" before
 * the pages are created. Each page change stores the selected index under "isChooseSv" and posts a
 * stop or play event on EventBus.
 */
package com.lanlanix.youtan.douyin

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View

import cn.qqtheme.framework.util.LogUtils

import com.lanlanix.youtan.R
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.common.api.HttpApi
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.douyin.entity.SVList
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam
import com.lanlanix.youtan.personal.model.SysParamBean
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.SPUtil
import com.lanlanix.youtan.utils.StringUtil

import com.lanlanix.youtan.chat.event.SendGiftsEvent

import kotlinx.android.synthetic.main.activity_short_vedio.*

import org.greenrobot.eventbus.EventBus

class ShortVedioActivity : MichatBaseActivity() {



        companion object {
            /**
             * Puts no extras on the intent, because the activity finds its user itself from the
             * video list.
             */
            fun start(context: Context){
                context.startActivity(Intent(context,ShortVedioActivity::class.java))
            }
        }

        /**
         * Holds the profile page so onActivityResult can pass results to it; it stays null until
         * both requests have succeeded and initVp has run.
         */
        var otherUserInfoFragment4: OtherUserInfoFragmentSlide? = null


        override fun initView() {
            super.initView()
            setImmersive()
            // Starts the list-then-profile chain; until it finishes, vp has no adapter and shows
            // nothing.
            getDefultUserId()
            iv_back.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // The back icon does not finish the activity; it scrolls the pager back to the
                    // feed page with animation.
                    vp.setCurrentItem(0,true)
                }
            })
        }

        private fun getDefultOtherInfo(userid:String){
            val otherUserInfoReqParam = OtherUserInfoReqParam()
            otherUserInfoReqParam.userid=userid
            UserService().getUserinfo(otherUserInfoReqParam, object : ReqCallback<OtherUserInfoReqParam> {
                override fun onSuccess(data: OtherUserInfoReqParam) {
                    // Stored before initVp runs, so the pages created there can already read the
                    // "other" entry.
                    MiChatApplication.getContext().setDate("other",data)
                    initVp(data);

                }

                override fun onFail(error: Int, message: String?) {
                    // A failed profile request is only logged, so the pager is never built.
                    LogUtils.debug(message);
                }

            })
        }

        private fun getDefultUserId(){
            val sMeiUserListService = UserService()
            sMeiUserListService.getSVMainList("", "new", 1, object : ReqCallback<SVList> {
                override fun onSuccess(data: SVList) {
                    // With an empty list the chain stops here and no pager is created; a failed
                    // list request does the same.
                    if(data.data.size>0){
                        getDefultOtherInfo(data.data.get(0).userid)
                    }

                }

                override fun onFail(error: Int, message: String?) {
                }

            })
        }

        // Page 0 is the video feed, page 1 the profile of the first listed user.
        private fun initVp(data: OtherUserInfoReqParam) {
            // Stays null when no system parameters are saved, and the feed page then receives
            // null.
            var bean_sys: SysParamBean? = null
            val mSocialSharPref: SPUtil =
                SPUtil("michat_systemsetting")
            // The parameters are read as a string from the "michat_systemsetting" preferences
            // under the GET_SYS_PARAM key, with "" as the default.
            val sysParam: String = mSocialSharPref.getString(HttpApi.Setting.GET_SYS_PARAM, "")
            if (!StringUtil.isEmpty(sysParam)) bean_sys = SysParamBean.paseSysPamData(sysParam)
            otherUserInfoFragment4 = OtherUserInfoFragmentSlide.getInstance(data.userid, data)
            val fragments = arrayListOf<Fragment>(
                    SVMainFragment.newInstance(bean_sys, ""),
                    otherUserInfoFragment4!!
            )
            // getItem hands out the prebuilt instances instead of creating new ones, so position 1
            // always returns otherUserInfoFragment4.
            vp.adapter = object :FragmentStatePagerAdapter(supportFragmentManager){
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }

            }
            vp.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Saves the visible page index, for example 1 after swiping to the profile and
                    // 0 after returning to the feed.
                    MiChatApplication.getContext().setDate("isChooseSv", position)
                    if (position == 1) {
                        // Moving to the profile posts a stop event and every other page posts a
                        // play event, so playback follows which page is showing.
                        EventBus.getDefault().post(SendGiftsEvent.StopEvent("-1"))
                    } else {
                        EventBus.getDefault().post(SendGiftsEvent.PlayEvent("-1"))
                    }
                }

            })


        }

        override fun getLayoutResId(): Int {
            return R.layout.activity_short_vedio
        }

        override fun hasTitleBar(): Boolean {
            return false
        }


        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Results that arrive before the profile page exists go no further than this activity.
            otherUserInfoFragment4?.onActivityResult(requestCode, resultCode, data)
        }

    }
