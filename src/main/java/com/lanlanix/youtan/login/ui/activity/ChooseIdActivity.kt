/*
 * Lets the user switch between saved accounts. Saved ids are read from the "ids" preferences and
 * sent to UserService, which returns their display data. The results fill a two-column grid whose
 * footer opens LoginActivity with isOldInterface set. Tapping a different account stores its id,
 * and the value saved for it, on UserService. It then restarts the app at SplashActivity and
 * clears login data. initList must run before addData, because the request callback adds rows to
 * the adapter that initList creates.
 */
package com.lanlanix.youtan.login.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlanix.youtan.R
import com.lanlanix.youtan.app.ui.activity.ShareUtil
import com.lanlanix.youtan.app.ui.activity.SplashActivity
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.constants.AppConstants
import com.lanlanix.youtan.login.LoginConfigUtils
import com.lanlanix.youtan.login.entity.IdBean
import com.lanlanix.youtan.login.ui.adapter.ChooseIdAdapter
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.SPUtil
import com.lanlanix.youtan.utils.ToastUtil

class ChooseIdActivity : MichatBaseActivity() {
    override fun initView() {
        super.initView()

        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            finish()
        }

        initList()
        addData()
    }


    lateinit var adapter: ChooseIdAdapter

    private fun addData() {
        // The value is a comma-separated list, for example "101,205" becomes ["101", "205"]. If
        // the value is missing or empty, no request is made and the grid shows only the footer.
        val str = SPUtil("ids").getString("ids")
        if (str.isNullOrEmpty())
            return
        val split = str.split(",")
        val arrayList = ArrayList<String>()
        arrayList.addAll(split)
        UserService().getIdsInfo(arrayList, object : ReqCallback<IdBean> {
            override fun onSuccess(data: IdBean) {
                // An empty response adds no rows, so the footer stays the only item.
                if (data.data.isNotEmpty()) {
                    adapter.addData(data.data)
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    private fun initList() {
        findViewById<RecyclerView>(R.id.rc).layoutManager = GridLayoutManager(this, 2)
        adapter = ChooseIdAdapter(R.layout.choose_id_item)

        val footView = LayoutInflater.from(this).inflate(R.layout.choose_id_footer, null, false)
        footView.setOnClickListener {
            val intent = Intent(this@ChooseIdActivity, LoginActivity::class.java)
            intent.putExtra("isOldInterface", true)
            startActivity(intent)
        }
        adapter.addFooterView(footView)
        findViewById<RecyclerView>(R.id.rc).adapter = adapter


        adapter.setOnItemClickListener { adapter, view, position ->
            val oldId = (adapter.data[position] as IdBean.DataBean).user_id

            // Tapping the account already in use only shows a toast, and the app does not restart.
            if (oldId == AppConstants.SELF_ID) {
                ToastUtil.showShortToastCenter("当前账号")
                return@setOnItemClickListener
            }
            UserService.userOldID = oldId

            val json = SPUtil("ids").getString("idms")
            // idms holds a JSON object that maps each user id to a stored string. For example,
            // {"101":"x"} sets oldPwd to "x" when id 101 is tapped.
            val jsonObject = Gson().fromJson<HashMap<String, String>>(json, object : TypeToken<HashMap<String,String>>(){}.type)

            UserService.oldPwd = jsonObject!![oldId]

            val intent = Intent(this.applicationContext, SplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every existing activity, so the app starts
            // again from the splash screen under the chosen id.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            // Stored login data and placementList are cleared so that nothing from the previous
            // account carries over.
            LoginConfigUtils.clearAllData()
            ShareUtil.put(this, "placementList", "")
        }
    }

    override fun hasTitleBar() = false
    override fun getLayoutResId() = R.layout.activity_choose_id

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChooseIdActivity::class.java))
        }
    }

}
