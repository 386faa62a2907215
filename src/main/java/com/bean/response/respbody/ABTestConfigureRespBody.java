/*
 * Holds one configuration record as public strings and derives three flags from it. Each flag is
 * true only when showPageState is "1" and showPageType matches that flag's code, so at most one of
 * the three is true.
 */
package com.bean.response.respbody;

public class ABTestConfigureRespBody {
    public String appStoreId;
    public String createDateTime;
    public String maJiaTagId;
    public String remark;
    public String showPageState;
    public String showPageType;
    public String updateDateTime;

    private boolean isShowPageStateOnline(){
        // A null state counts as not online, so every has method then returns false.
        return (showPageState != null) && (showPageState.equals("1"));
    }

    public boolean hasDetailDialog(){
        // For example, state "1" with type "0" gives true here and false from hasV1 and hasV2,
        // while state "0" makes all three false whatever the type is.
        if (this.isShowPageStateOnline() && showPageType != null && showPageType.equals("0")) {
            return true;
        }
        return false;
    }

    public boolean hasV1(){
        if (this.isShowPageStateOnline() && showPageType != null && showPageType.equals("1")) {
            return true;
        }
        return false;
    }

    public boolean hasV2(){
        if (this.isShowPageStateOnline() && showPageType != null && showPageType.equals("2")) {
            return true;
        }
        return false;
    }


}
