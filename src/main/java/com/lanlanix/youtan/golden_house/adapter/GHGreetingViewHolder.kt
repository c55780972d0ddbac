/*
 * Caches the girl name, type name, image and date views of a greeting row. All four lateinit
 * fields are found by id once, when the holder is created. The list's binding code can then fill
 * them directly on each bind.
 */
package com.lanlanix.youtan.golden_house.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lanlanix.youtan.R

class GHGreetingViewHolder : RecyclerView.ViewHolder {
    lateinit var tvGirlName: TextView
    lateinit var tvTypeName: TextView
    lateinit var ivImg: ImageView
    lateinit var tvDate: TextView

    constructor(itemView: View) : super(itemView) {
        tvGirlName = itemView!!.findViewById(R.id.tv_girl_name)
        tvTypeName = itemView!!.findViewById(R.id.tv_type_name)
        ivImg = itemView!!.findViewById(R.id.iv_img)
        tvDate = itemView!!.findViewById(R.id.tv_date)
    }
}
