/*
 * A plain view holder that wraps the given view and adds no behaviour.
 */
package com.lanlanix.youtan.golden_house.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

class RcHeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
