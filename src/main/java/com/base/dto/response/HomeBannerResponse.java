/*
 * Home banner payload; the list field name mirrors the server's JSON key.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.HomeBannerBean;

import java.util.List;

public class HomeBannerResponse extends DtoSerializable {

    public List<HomeBannerBean> bannerConfDTORsps; // banner列表
}
