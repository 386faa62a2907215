/*
 * Callback that receives a single string result, named h5s, through onResult.
 */
package com.net;

public interface IVipH5EntityDelegate{
	void onResult(String h5s);
}
