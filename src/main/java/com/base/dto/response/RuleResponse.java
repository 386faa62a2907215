/*
 * Rules payload: a plain list of rule entries under the list key.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.RuleBean;

import java.util.List;

public class RuleResponse extends DtoSerializable {

    public List<RuleBean> list; // 规则列表
}
