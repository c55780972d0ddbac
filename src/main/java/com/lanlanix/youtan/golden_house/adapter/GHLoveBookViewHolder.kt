/*
 * Caches the content, girl name, type name, image and date views of a love book row. All five
 * lateinit fields are looked up by id once, in the constructor. Binding code can then fill them
 * each time the row is reused.
 */
package com.lanlanix.youtan.golden_house.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lanlanix.youtan.R

class GHLoveBookViewHolder : RecyclerView.ViewHolder {

    lateinit var tvContent: TextView
    lateinit var tvGirlName: TextView
    lateinit var tvTypeName: TextView
    lateinit var ivImg: ImageView
    lateinit var tvDate: TextView

    constructor(itemView: View) : super(itemView) {
        tvContent = itemView!!.findViewById(R.id.tv_content)
        tvGirlName = itemView!!.findViewById(R.id.tv_girl_name)
        tvTypeName = itemView!!.findViewById(R.id.tv_type_name)
        ivImg = itemView!!.findViewById(R.id.iv_img)
        tvDate = itemView!!.findViewById(R.id.tv_date)
    }
}
