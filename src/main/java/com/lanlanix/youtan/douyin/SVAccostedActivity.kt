/*
 * Screen that fetches one list through UserService.getAccostedList and shows it in a vertical
 * RecyclerView. initView creates the adapter that the request callback in initData later fills, so
 * initView has to have run before a reply arrives.
 */
package com.lanlanix.youtan.douyin

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.douyin.adapter.AccostedAdapter
import com.lanlanix.youtan.douyin.entity.Accosted
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.ToastUtil

/**
 * 搭讪消息: the greetings men left on the woman's short videos, newest as the server sends them.
 */
class SVAccostedActivity : MichatBaseActivity() {

    companion object {
        /**
         * Starts the screen with a plain explicit Intent that has no extras and no flags, so it
         * opens in the task of the given context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SVAccostedActivity::class.java))
        }
    }

    /**
     * This is lateinit, so reading it before initView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AccostedAdapter

    override fun getLayoutResId(): Int = R.layout.activity_sv_accosted

    override fun getBarTitle(): String = "搭讪消息"

    override fun initView() {
        val rc = findViewById<RecyclerView>(R.id.rc)
        rc.layoutManager = LinearLayoutManager(this)
        adapter = AccostedAdapter(R.layout.item_sv_accosted)
        rc.adapter = adapter
    }

    override fun initData() {
        UserService.getInstance().getAccostedList(object : ReqCallback<Accosted> {
            override fun onSuccess(data: Accosted?) {
                // A null reply, a null data or a null list all become an empty ArrayList, so the
                // adapter always gets a list rather than null.
                adapter.setNewData(data?.data?.list ?: ArrayList())
            }

            override fun onFail(error: Int, message: String?) {
                // On failure the adapter is not touched, so the list stays as it was.
                ToastUtil.showShortToastCenter(message)
            }
        })
    }
}
