/*
 * Holds one list row's five text views. They are found once when the holder is built, so binding
 * code can set them without searching the layout again.
 */
package com.lanlanix.youtan.golden_house.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.lanlanix.youtan.R

class GHVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var tvBoyName: TextView
    lateinit var tvGirlName: TextView
    lateinit var tvTypeName: TextView
    lateinit var tvTime: TextView
    lateinit var tvDate: TextView

    init {

        // The row layout must give each of these ids to a TextView, or the cast throws while the
        // holder is being built.
        tvBoyName = itemView!!.findViewById<View>(R.id.tv_boy_name) as TextView
        tvGirlName = itemView!!.findViewById<View>(R.id.tv_girl_name) as TextView
        tvTypeName = itemView!!.findViewById<View>(R.id.tv_type_name) as TextView
        tvTime = itemView!!.findViewById<View>(R.id.tv_time) as TextView
        tvDate = itemView!!.findViewById<View>(R.id.tv_date) as TextView
    }
}
