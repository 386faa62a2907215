/*
 * Screen-geometry helpers: dip2px scales dp by display density, and getLocalVisibleRect reports
 * whether a view is at least partly on screen. It also stores the view's window y coordinate as
 * the view's tag, and its result comes from View.getLocalVisibleRect, which overwrites the rect it
 * is given.
 */
package com.fenledor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ViewIsVisibileUtil {
	
	
	/** 
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
	 * @param context 手机context对象
	 */  
	public static int dip2px(Context context, float dpValue) {  
		final float scale = context.getResources().getDisplayMetrics().density;  
		// Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5
		// = 28.
		return (int) (dpValue * scale + 0.5f);  
	}  
	
	
	 
	  
	//判断view是否可见  
	public static boolean getLocalVisibleRect(Activity context, View myView, int ry) {  
		//获得手机的宽度和高度  
		Point size = new Point();  
		context.getWindowManager().getDefaultDisplay().getSize(size);  
		int width = size.x;  
		int height = size.y;  
	      
		//把扫子放到物体上，得到扫子的上下左右坐标  
		Rect rect = new Rect(0, 0, width, height);  
	  
		// 存放控件坐标的数组  
		int[] location = new int[2];  
		location[1]=location[1]+dip2px(context, ry);  
		myView.getLocationInWindow(location);
		
		// Stores the window y as an Integer tag for callers to read back, replacing any tag
		// already set.
		myView.setTag(location[1]);
	  
		//把手机的扫子和view的坐标比较  
		if(myView.getLocalVisibleRect(rect)){  
			return true;  
		}else{  
			return false;  
		}  
	  
	}  
	
}
