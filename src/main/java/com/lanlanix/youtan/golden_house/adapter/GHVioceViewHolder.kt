/*
 * Caches the five text views of one row layout at construction, so an adapter can write names,
 * type, time and date into them on each bind.
 */
package com.lanlanix.youtan.golden_house.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.lanlanix.youtan.R

class GHVioceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var tvBoyName: TextView
    lateinit var tvGirlName: TextView
    lateinit var tvTypeName: TextView
    lateinit var tvTime: TextView
    lateinit var tvDate: TextView
    init {
        // Each id must resolve to a TextView in the inflated row; otherwise the cast fails and the
        // holder cannot be built.
        tvBoyName = itemView!!.findViewById<View>(R.id.tv_boy_name) as TextView
        tvGirlName = itemView!!.findViewById<View>(R.id.tv_girl_name) as TextView
        tvTypeName = itemView!!.findViewById<View>(R.id.tv_type_name) as TextView
        tvTime = itemView!!.findViewById<View>(R.id.tv_time) as TextView
        tvDate = itemView!!.findViewById<View>(R.id.tv_date) as TextView
    }
}
