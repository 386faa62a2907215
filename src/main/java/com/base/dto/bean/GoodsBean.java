/*
 * Holds goods detail fields as public strings; resType and goodsType are separate fields, and
 * nothing is parsed or validated.
 */
package com.base.dto.bean;

import com.base.dto.DtoSerializable;

/*
* 功能简述：商品详情
*
* */

public class GoodsBean extends DtoSerializable {

    public String resType; //商品类型
    public String uniFreight;
    public String imgUrl; // 商品图片轮播
    public String resId; // 商品ID
    public String goodsType; // 商品类型
    public String goodsPrice;
    public String goodsTitle; // 商品标题
    public String vendorId; // 档口
    public String id;
}
