/*
 * Caches a photo row's girl name, type name and date texts, plus a nested RecyclerView, all found
 * by id once in the constructor. Binding code can then give the nested RecyclerView its own
 * adapter and items.
 */
package com.lanlanix.youtan.golden_house.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.lanlanix.youtan.R

class GHPhotoHolder : RecyclerView.ViewHolder {

    lateinit var tvGirlName: TextView
    lateinit var tvTypeName: TextView
    lateinit var tvDate: TextView
    lateinit var rc: RecyclerView

    constructor(itemView: View) : super(itemView) {
        tvGirlName = itemView!!.findViewById(R.id.tv_girl_name)
        tvTypeName = itemView!!.findViewById(R.id.tv_type_name)
        tvDate = itemView!!.findViewById(R.id.tv_date)
        rc = itemView!!.findViewById(R.id.rc)

    }
}
