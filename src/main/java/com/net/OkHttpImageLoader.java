/*
 * Acts as Volley's ImageCache: Volley's ImageLoader asks getBitmap before fetching and passes each
 * downloaded bitmap to putBitmap, which keeps it in a small LRU memory cache and writes it as a
 * PNG file. On a memory miss the file is read back, but only while no special name is set. The
 * special name is shared mutable state that changes which file a save or read uses;
 * requestSplashImage sets it around a download and getSplashImage sets it around a read.
 * setImageCacheDirToDCIM and setEnableDCIM change where files go and whether the media scanner is
 * told about them.
 */
package com.net;

import androidx.collection.LruCache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.fenledor.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 只是一个简单的imageLoader,
 * 	可以作为一个图片工具类使用
 */
public class OkHttpImageLoader implements ImageLoader.ImageCache  {
	
	ImageLoader imageLoader = null;
	/**
	 * With no sizeOf override each entry counts as one, so at most 50 bitmaps stay in memory.
	 */
	private LruCache<String,Bitmap> lruCache = new LruCache<String,Bitmap>(50); 
	
	private Context mContext;

	
	/**
	 * 图片的缓存目录
	 */
	private File imageCacheDir = null;
	
	/*
	 * 特殊的文件名
	 */
	private String mSpecialImageName = null;
	
	/**
	 * 保存图片后是否通知媒体库扫描
	 */
	private boolean enableDCIM = false;
	
	/**
	 * 默认的一级缓存为50,生成目录为缓存目录下的images
	 * @param context
	 */
	public OkHttpImageLoader(Context context){
		mContext = context;
		RequestQueue queue = Volley.newRequestQueue(context);
		// Passing this as the cache routes every lookup and store of the loader back through
		// getBitmap and putBitmap.
		imageLoader = new ImageLoader(queue,this);
		imageCacheDir = new File(CommonUtils.getCacheDir(context),"images");
		if(!imageCacheDir.exists()){
			imageCacheDir.mkdirs();
		}
	}

    /**
     * 根据name和url生成一个唯一的文件名,因为直接根据urL 可能和文件名不符合，所以使用base64编码
     * @param url
     * @param name
     */
    private String generateUrl(String url,String name){
    	String url64Base64 = null;
    	// A special name wins over the URL: name "logo" gives "logo.png" whatever URL is passed.
    	if(name!=null&&name.length()>0){
    		url64Base64 = name+".png";
    	}else{
    		// Without a special name, the file name is the Base64 of the URL bytes plus ".png", so
    		// one URL always maps to the same file; the URL-safe alphabet on one line has no "/" or
    		// line break.
    		url64Base64 = Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)+".png";
    	}
    	return url64Base64;
    }
	
	private void putBitmap2File(Context context,String url,Bitmap bitmap){
		// A null or recycled bitmap cannot be compressed, so nothing is written.
		if(bitmap == null || bitmap.isRecycled()){
			return ;
		}
		OutputStream out = null;
		try {
			// The name depends on the special name at the moment of saving, so a download
			// finishing while it is set is stored under that name.
			File file =new File(imageCacheDir,generateUrl(url,mSpecialImageName));
			if(!file.exists()){
				file.createNewFile();
			}
			out = new FileOutputStream(file);
			// FileOutputStream truncates an existing file, so a later image under the same name
			// replaces the old one.
			bitmap.compress(Bitmap.CompressFormat.PNG,100,out);
			if(this.enableDCIM){//通知媒体库扫描该图片
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.fromFile(file);
				intent.setData(uri);
				context.sendBroadcast(intent);
			}
		} catch (Exception e) {
			// A failed write is only logged; the bitmap still stays in the memory cache.
			e.printStackTrace();
		}finally{
			if(out != null){//不管怎样都需要关闭一下流
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Uses the same naming as putBitmap2File and returns null when the file is missing or cannot
	 * be decoded; Throwable is caught so decoding errors also end as null.
	 */
	private Bitmap readBitmapFile(String url){
		try {
			File file = new File(imageCacheDir,generateUrl(url,mSpecialImageName));
			if(file.exists()){
				//从文件读取图片
				Bitmap bitmap =  BitmapFactory.decodeFile(file.getAbsolutePath());
				return bitmap;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 清除内存中所有图片的缓存
	 */
	public void clearCache(){
		if(lruCache != null){
			lruCache.evictAll();
		}
	}
	
	@Override
	public Bitmap getBitmap(String url) {
		Bitmap bitmap =  lruCache.get(url);
		// While a special name is set, the file lookup is skipped, since it would open the special
		// file instead of this key's file.
		if(mSpecialImageName == null){//替换图片的url不进行文件缓存的控制
			if(bitmap == null || bitmap.isRecycled()){
				bitmap = readBitmapFile(url);
			}
		}
		return bitmap;
	}

	/**
	 * 勿动
	 */
	public ImageLoader getImageLoader() {
		return imageLoader;
	}
	
	/**
	 * 先将替换图片的文件名设置,然后从缓存目录中加载出图片
	 */
	public Bitmap getSplashImage(String oldUrl){
		setSpecialImageName(oldUrl);
		// With a name set the URL is ignored, so the empty string only fills the argument;
		// clearing the name afterwards returns later calls to URL-based names.
		Bitmap bitmap = readBitmapFile("");
		setSpecialImageName(null);
		return bitmap;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		// The file is written within this same call, after the memory entry.
		lruCache.put(url, bitmap);
		putBitmap2File(mContext, url, bitmap);
	}
	
	/**
	 * 测试的时候使用,请不要在工程中使用该方法来下载网络图片
	 */
	public void test(Context context){
		ImageLoader loader = this.getImageLoader();
		String[] urls = {"http://c.hiphotos.baidu.com/image/h%3D360/sign=82854d2c347adab422d01d45bbd5b36b/f31fbe096b63f62411fcc7078544ebf81a4ca315.jpg",
				         "http://img3.imgtn.bdimg.com/it/u=101941303,950499476&fm=21&gp=0.jpg",
						"http://img2.imgtn.bdimg.com/it/u=3876588275,3218722339&fm=21&gp=0.jpg",
						 "http://img2.imgtn.bdimg.com/it/u=3097025306,2224434502&fm=21&gp=0.jpg",
						 "http://img4.imgtn.bdimg.com/it/u=2001848647,1401218811&fm=21&gp=0.jpg"
		        };
        // The listeners are empty; downloaded images reach the caches only through putBitmap.
        for(int i=0;i<5;i++){
        	loader.get(urls[i],new ImageLoader.ImageListener(){
				@Override
				public void onErrorResponse(VolleyError error) {
				}

				@Override
				public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
				}
        	});
        }
	}

	/**
	 * One field for the whole loader: each call changes the name used by every later save and
	 * read.
	 */
	public void setSpecialImageName(String oldUrl) {
		mSpecialImageName = oldUrl;
	}

	public void setImageCacheDirToDCIM() {
		File dcim = null;
		// The app's internal cache is used only when external storage is both unmounted and
		// removable; otherwise the public DCIM folder is used.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
			dcim = mContext.getCacheDir();
		} else {
			dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		}
		if(!dcim.exists()){
			dcim.mkdirs();
		}
		// Later reads and writes use this folder; files already saved in the old folder stay
		// there.
		imageCacheDir = dcim;
		
		
	}

	public void requestSplashImage(Context context , String newUrl,String oldUrl) {
		// Set before the request so that the image downloaded from oldUrl is saved under newUrl's
		// file name, and cleared once that image has come or failed.
		this.setSpecialImageName(newUrl);
		this.getImageLoader().get(oldUrl, new ImageLoader.ImageListener(){
			@Override
			public void onErrorResponse(VolleyError error) {
				setSpecialImageName(null);
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
				// Volley first calls back at once with a null bitmap when nothing is cached, so
				// the name is kept until a real bitmap arrives.
				if (container.getBitmap() != null) {
					setSpecialImageName(null);
				}
			}
    	});
	}

	/**
	 * When true, putBitmap2File broadcasts a scan request after each saved file.
	 */
	public void setEnableDCIM(boolean enable) {
		this.enableDCIM = enable;
	}
}
