/*
 * A data class holding one mutable integer, with equality based on that value.
 */
package com.lanlanix.youtan.golden_house.entry

data class DataText(var type: Int)
