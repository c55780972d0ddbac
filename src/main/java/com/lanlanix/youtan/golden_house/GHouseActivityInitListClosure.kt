package com.lanlanix.youtan.golden_house

import com.lanlanix.youtan.golden_house.adapter.HouseMainAdapter

/**
 * Greeting clicks are accepted but do nothing on this screen.
 */
class GHouseActivityInitListClosure : HouseMainAdapter.GreetingLisenter{
    override fun click() {

    }
}
