/*
 * Holds a rule's title, content, update time and type as strings; ruleType carries its numeric
 * codes as text.
 */
package com.base.dto.bean;

import com.base.dto.DtoSerializable;

public class RuleBean extends DtoSerializable {

    public String ruleTitle; //pgp规则标题
    public String ruleContent; //pgp规则详情内容
    public String updateTime; //PGP规则更新时间

    /**
    PGP规则类型，1.APPP首页版本规则   2. APP个人中心版本规则
    */
    public String ruleType;
}
