/*
 * DBFlow model row holding a hint type, a time value and a click flag, stored through
 * PersonalHintTime_Table.
 */
package com.lanlanix.youtan.personal.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class PersonalHintTime extends BaseModel {

    public String type;
    public Integer time;
    public Boolean isClick;

}
