/*
 * Holds a row's money text and button image, looked up by id once when the holder is created, so
 * binding code can set them without calling findViewById again.
 */
package com.lanlanix.youtan.golden_house.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lanlanix.youtan.R

class GHGreetingGirlViewHolder: RecyclerView.ViewHolder {

    var money: TextView
    var imageView: ImageView

    constructor(itemView: View):super(itemView){
        money=itemView!!.findViewById(R.id.tv_money)
        imageView=itemView!!.findViewById(R.id.iv_bt)
    }
}
