package com.bean.home;

import java.io.Serializable;

/**
 * 首页.
 * 
 * @ClassName: HomeBean
 */
public class HomeBean implements Serializable {
}
