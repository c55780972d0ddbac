/*
 * Shows a list loaded from UserService.blackGirls and lets the user act on one row after
 * confirming a dialog. initView creates the adapter before the first request, so a reply always
 * finds it ready. A row's remove callback passes two ids to removeBlack, whose dialog calls
 * toBlackHouse only from its confirm action. A reply with errno 0 triggers addData again, which
 * reloads the list from the server.
 */
package com.lanlanix.youtan.golden_house

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.douyin.entity.SResult
import com.lanlanix.youtan.golden_house.adapter.GHBlackAdapter
import com.lanlanix.youtan.golden_house.entry.BlackList
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.DimenUtil
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.dialog.DialogUtil
import com.lanlanix.youtan.utils.dialog.GHTipsDialog
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.activity_ghblack.*

class GHBlackActivity : MichatBaseActivity() {

    lateinit var adapter: GHBlackAdapter


    override fun getLayoutResId(): Int {
        return R.layout.activity_ghblack
    }

    override fun hasTitleBar(): Boolean {
        return false
    }
    override fun initView() {
        super.initView()
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        // This order matters: addData's callback writes into the adapter, which initList creates.
        initList()
        addData()
    }

    // Sent as the page number on every blackGirls call made here.
    var page: Int = 1
    private fun addData() {
        UserService.getInstance().blackGirls(page, object : ReqCallback<BlackList> {
            override fun onSuccess(data: BlackList) {
                if (data.errno == 0){
                    // The whole list is replaced rather than appended to, so a reload after a
                    // change shows exactly what the server returned.
                    adapter.replaceData(data.data)
                    adapter.loadMoreComplete()
                }else{
                    ToastUtil.showShortToastCenter(data.content)
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    private fun initList() {
        rc.layoutManager = LinearLayoutManager(this)
        adapter = GHBlackAdapter(R.layout.gh_black_item,object : GHBlackAdapter.RemoveClickLisenter{
            // The two ids keep their order and reach toBlackHouse as girlId and houseId.
            override fun remoce(id: String, id1: String) {
                removeBlack(id,id1)
            }

        })
        val decoration = DividerDecoration(
            Color.parseColor("#f8f8f8"),
            DimenUtil.dp2px(this,1f),
            DimenUtil.dp2px(this, 8f),
            DimenUtil.dp2px(this, 8f)
        )
        decoration.setDrawLastItem(false)
        rc.addItemDecoration(decoration)
        rc.adapter = adapter
    }


    companion object {
        fun start(context:Context){
            context.startActivity(Intent(context,GHBlackActivity::class.java))
        }
    }

    private fun removeBlack(id: String, id1: String) {
        // The request is sent only from the dialog's determine callback; the dialog is opened with
        // type 1.
        DialogUtil.showGHTipsDialog(this,1,object : GHTipsDialog.TipsClickLisenter{
            override fun determine() {
                toBlackHouse(id,id1)
            }
        })
    }

    private fun toBlackHouse(girlId: String, houseId: String) {
        UserService.getInstance().toBlackHouse(girlId,houseId,object : ReqCallback<SResult>{
            override fun onSuccess(data: SResult) {
                // The server's text is toasted for every reply, but the list is reloaded only when
                // errno is 0.
                ToastUtil.showShortToastCenter(data.content)
                if (data.errno == 0){
                    addData()
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }
}
