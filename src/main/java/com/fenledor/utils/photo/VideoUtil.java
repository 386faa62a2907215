/*
 * Static helpers for media capture and image shrinking. They start the system video recorder with
 * a file or FileProvider URI, pick a DCIM output path, grab a video's first frame, decode an image
 * at a reduced sample size, measure a file, and turn images into Base64 JPEG text. The path
 * version of compressImageFile chains getSmallBitmap, which relies on calculateInSampleSize, with
 * a quality loop. AidPhotoController uses getImageBase64 for its results, and no state is kept
 * between calls.
 */
package com.fenledor.utils.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoUtil {



    /**
     * 开始录制mp4流程
     */
    public static void startRecordMP4(Activity activity, int requestCode, String path, String limitSeconds) {
        //首先先组件一个Intent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //Android 7.0以下直接使用文件路径
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // limitSeconds must parse as an integer, or parseInt throws NumberFormatException
            // before the recorder starts; the same holds in the other branch.
            Uri uri = Uri.fromFile(new File(path));
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            //下面都是对视频进行设置的，根据自己的要求设置
//设置视频时长限制
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Integer.parseInt(limitSeconds));
//设置视频质量
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
//设置视频录制文件大小
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 41246720);
            activity.startActivityForResult(intent, requestCode);
        }else{
            //开启相机录制intent组建
            Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            //添加可读取标记
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //uri位置组建替换掉直接的mp4路径
            Uri videoUri = FileProvider.getUriForFile(activity,"com.quanyouyun.hxs.fileProvider", new File(path));
            // getUriForFile needs path to lie under a root the provider exposes, or it throws
            // IllegalArgumentException.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);


            //下面都是对视频进行设置的，根据自己的要求设置
//设置视频时长限制
            captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Integer.parseInt(limitSeconds));
//设置视频质量
            captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
//设置视频录制文件大小
            captureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 41246720);
            activity.startActivityForResult(captureIntent, requestCode);
        }
    }

    /**
     * 输出mp4文件路径
     */
    public static File getOutputMP4MediaFile(Activity activity) {
        //判断SDCard的状态
        String storageState = Environment.getExternalStorageState();

        // A path is produced only when storage is mounted, named VID_ plus the yyyyMMdd_HHmmss
        // time. Only the path is built, not the file; otherwise a toast is shown and callers get
        // null.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            //创建文件夹
            File mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            //判断文件夹是否存在
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            //文件名为时间
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            //后面的是扩展名类型
            return new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            Toast.makeText(activity, "请检查SDCard！", Toast.LENGTH_SHORT).show();
        }
        return null;

    }



    public static void startPlayMp4(Activity activity, int requestCode, String path) {
    }

    /**
     * 通过视频的url获取视频的缩略图
     *
     * @param videoPath 视频的url
     * @return 返回的为缩略图的bitmap
     */
    public static Bitmap createVideoThumbnail(String videoPath) {
        // Returns the sync frame closest to time 0, or null when setDataSource rejects the path
        // with IllegalArgumentException; other exceptions are not caught here.
        Bitmap bitmap = null;
        try{
            //MediaMetadataRetriever是android中定义好的一个类，提供了统一
            //的接口，用于从输入的媒体文件中取得帧和元数据；
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            //设置内容源：根据文件路径
            retriever.setDataSource(videoPath);
            //获取指定微秒位置的帧画面，这里取视频开始位置 0
            bitmap = retriever.getFrameAtTime(0,MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 计算inSampleSize 采样率 - 根据传递的值进行计算
     *
     * 指定的目标高，目标宽/实际图品的高，实际图品的宽
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: height 4000 and width 3000 against a 600x800 request give ratios 5 and 5, so 5.
        // Height 1000 and width 3000 against 500x500 give 2 and 6, and 2 is kept.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }


        // Rounding can give 0 for the side that is already small. For example, height 300 and
        // width 40 against 100x100 give ratios 3 and 0, the minimum is 0, and this clamps it to 1.
        inSampleSize =  inSampleSize>=1?inSampleSize:1;
        return inSampleSize;
    }

    /**
     * 根据路径获取图片并压缩，返回bitmap用于显示
     * @param filePath  图片路径
     * @param reqWidth   目标宽度
     * @param reqHeight   目标高度
     * @return
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只解析图片尺寸，不加载像素
        options.inJustDecodeBounds = true;
        // This pass returns no bitmap and only fills outWidth and outHeight, which
        // calculateInSampleSize needs before the real decode.
        BitmapFactory.decodeFile(filePath, options);

        // 计算获得图片的缩放比例
        options.inSampleSize = VideoUtil.calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // Null if the file cannot be decoded.
        Bitmap bm = BitmapFactory.decodeFile(filePath, options);
        return bm;
    }

    /**
     * Returns FileInputStream.available(), the bytes readable without blocking, which for a
     * freshly opened local file is its length. Any IOException, such as a missing file, gives 0.
     */
    public static long getFileAvailable(String path){
        FileInputStream fis = null;
        int length = 0;
        try {
            fis = new FileInputStream(new File(path));
            length = fis.available();
        } catch (IOException e) {
            e.printStackTrace();
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return 0;
        }
        return length;
    }

    /**
     * Decodes the file near width x height, shrinks the JPEG under the size limit, saves a copy
     * and returns the Base64 text. Any exception, including a null bitmap from an undecodable
     * file, gives null, and the finally block recycles the bitmap.
     */
    public static String compressImageFile(String filePath, int orientationOffset, int width, int height){
        Bitmap bitmap = null;
        try {
            // 获取压缩后的Bitmap
            bitmap = getSmallBitmap(filePath, width, height);
            // 质量压缩方法，把压缩后的数据存放到baos中
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            int cmpTime = 100;
            // The loop runs while length/1024 is over 100, so from 103424 bytes up. The first
            // retry uses quality 90, then 80, 70 and so on. If quality 0 is still too big, the
            // next value of -10 makes compress throw, which ends in the catch.
            while(baos.toByteArray().length/1024>100){
                baos.reset();//重置baos即清空baos
                cmpTime -= 10;
                System.out.println("图片长度为压缩中"+cmpTime);
                bitmap.compress(Bitmap.CompressFormat.JPEG, cmpTime, baos);//以质量cmpTime压缩，把压缩后的数据存放到baos中
            }
            byte[] imageBytes = baos.toByteArray();
            String base64PhotoStr = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            // The copy goes into /handpayimage, made here when it is missing.
            File f = new File(Environment.getExternalStorageDirectory()+"/handpayimage/save_o_"+new Date().getTime()+".jpg");
            f.getParentFile().mkdirs();
            if (!f.exists()){
                f.createNewFile();
            }
            System.out.println("图片长度为文件名为"+filePath);
            System.out.println("图片长度为另存为"+f.getAbsolutePath());
            // It writes the same bytes that were encoded above, so the saved copy matches the
            // returned string.
            baos.writeTo(new FileOutputStream(f));
            return base64PhotoStr;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return null;
    }

    /**
     * Reads the whole file into memory and encodes it with Base64.DEFAULT, which breaks lines
     * every 76 characters. Any failure, such as a missing file, gives null.
     */
    public static String getImageBase64(String path){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.reset();
        try {
            FileInputStream fis = new FileInputStream(new File(path));
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer))!=-1){
                baos.write(buffer, 0, len);
            }
            fis.close();
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * bitmap质量压缩到100KB以内，返回base64数据
     */
    public static String compressImageFile(Bitmap bitmap, int orientationOffset, int width, int height){
        // The caller keeps ownership of bitmap; unlike the path variant, nothing here recycles it.
        // A null bitmap, or quality dropping below 0 in the loop, ends in the catch and gives
        // null.
        try {
            // 计算采样率（结果未参与下面的压缩）
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.outWidth = bitmap.getWidth();
            options.outHeight = bitmap.getHeight();
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int cmpTime = 100;
            // Quality starts at 100 here, so the first retry is 90, then 80 and so on, and output
            // stops once it is under 103424 bytes.
            while(baos.toByteArray().length/1024>100){
                baos.reset();//重置baos即清空baos
                cmpTime -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, cmpTime, baos);
            }
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
