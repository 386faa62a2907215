/*
 * Payload of the navigation config request: the list of navigation entries.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.BannerNavBean;

import java.util.List;

public class BannerNavResponse extends DtoSerializable {

    public List<BannerNavBean> navConfDTO; // 导航列表
}
