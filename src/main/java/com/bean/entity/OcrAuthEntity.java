package com.bean.entity;

import java.io.Serializable;

/**OCR身份证解析的 bean*/
public class OcrAuthEntity implements Serializable {
    /**身份证签发地址*/
    public String address;
    /**性别*/
    public String gender;
    /**身份证号码*/
    public String idNo;
    /**真实姓名*/
    public String name;
    /**民族*/
    public String nation;
    /**身份认证 虽有信息的加密串*/
    public String verifyId;
}
