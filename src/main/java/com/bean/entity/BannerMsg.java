/*
 * Serializable record of six public fields, a Long id and five Strings, with no accessors or
 * logic.
 */
package com.bean.entity;

import java.io.Serializable;

public class BannerMsg implements Serializable {
        public Long id;
        public String applyAmt;
        public String productId;
        public String productName;
        public String mobNo;
        public String productUrl;
}
