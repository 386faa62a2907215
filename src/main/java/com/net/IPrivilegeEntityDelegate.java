/*
 * Callback that receives a single PrivilegeEntity result through its onResult method.
 */
package com.net;

import com.bean.entity.PrivilegeEntity;

public interface IPrivilegeEntityDelegate{
    void onResult(PrivilegeEntity entity);
    
}
