/*
 * Lets an Activity or Fragment host get a photo from the camera or the image gallery, compress it
 * with Luban, and pass the compressed file and its Base64 text to a registered delegate.
 * showPicker offers the choice. openCamera or openPhoto then asks for permissions and starts the
 * matching intent under request code 10006 or 10005. The host must forward its own
 * onActivityResult here, which routes the result to uploadImage or handlePhoto. The host object,
 * the pending camera file and the delegate are the state these calls share.
 */
package com.fenledor.utils.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.FenleDorApplication;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenledor.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import top.zibin.luban.OnCompressListener;
import top.zibin.luban.Luban;

public class AidPhotoController {

    /**
     * Host given to the constructor. Every method tests it with instanceof against Fragment and
     * Activity, so with any other type the permission and start calls do nothing and getContext
     * falls back to the application context.
     */
    Object activity;


    public AidPhotoController(Object host){
        activity = host;
    }


    /**
     * Copies the picked gallery item, named by the intent's data URI, into a new JPEG under
     * ryimage on external storage, then compresses that copy. The directory and empty file are
     * made on the calling thread. If the file cannot be created, a toast is shown and the method
     * returns. The stream copy and compression start on a new thread so reading the content does
     * not block the caller.
     */
    private void handlePhoto(Intent data){
        String logMsg = "onActivityResult:" + "相册 " + data.getData().toString();
        // Comes from the host Activity, or from a Fragment's attached Activity; for any other host
        // it stays null.
        ContentResolver resolver = null;
        if(activity instanceof Activity){
            resolver = ((Activity) activity).getContentResolver();
        }else if(activity instanceof Fragment){
            resolver = ((Fragment) activity).getActivity().getContentResolver();
        }
        File newFile = new File(Environment.getExternalStorageDirectory()+"/ryimage");
        if (!newFile.exists()){
            newFile.mkdirs();
        }
        // The millisecond timestamp keeps names apart for calls made in different milliseconds.
        File f = new File(Environment.getExternalStorageDirectory()+"/ryimage/save_cmpr_"+new Date().getTime()+".jpg");
        if (!f.exists()){
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                CommonUtils.toast(getContext(), "无法创建文件");
                return ;
            }
        }
        // The anonymous Runnable can capture only effectively final locals, and resolver is
        // reassigned above, hence this copy.
        final ContentResolver resolverFinal = resolver;
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    InputStream input = resolverFinal.openInputStream(data.getData());
                    FileOutputStream fos = new FileOutputStream(f);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // Moves the content in 1024-byte chunks until read returns -1, so the image is
                    // never held whole in memory.
                    while ((len = input.read(buffer))!=-1){
                        fos.write(buffer, 0, len);
                    }
                    input.close();
                    fos.flush();
                    fos.close();
                    // Compression starts only after fos is closed, so Luban reads the complete
                    // copy.
                    Luban.with(getContext()).load(f).ignoreBy(100).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            String base64PhotoStr = VideoUtil.getImageBase64(file.getAbsolutePath());
                            System.out.println("图片长度为新图片路径"+file.getAbsolutePath());
                            System.out.println("图片长度为"+base64PhotoStr.length());
                            // The delegate is optional; without one the compressed result is
                            // dropped.
                            if (delegate != null){
                                delegate.onResult(file, base64PhotoStr);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }).launch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Compresses photoFile and delivers the result the same way handlePhoto does, with no copy
     * step, since the camera app already wrote into that file.
     */
    private void uploadImage(File f){
        Luban.with(getContext()).load(f).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                String base64PhotoStr = VideoUtil.getImageBase64(file.getAbsolutePath());
                System.out.println("图片长度为新图片路径"+file.getAbsolutePath());
                System.out.println("图片长度为"+base64PhotoStr.length());
                if (delegate != null){
                    delegate.onResult(file, base64PhotoStr);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }).launch();
    }

    /**
     * Holds the camera's target file between displayCameraPage and onActivityResult. It is not
     * saved across activity recreation, so it is null if the host is rebuilt while the camera is
     * open, and that result is then dropped.
     */
    File photoFile;
    /**
     * Creates the empty target JPEG, stores it in photoFile and then asks a camera app to write
     * its capture there under request code 10006. The field must be set before the intent starts,
     * because onActivityResult reads it.
     */
    public void displayCameraPage(){
        File newFile = new File(Environment.getExternalStorageDirectory()+"/ryimage");
        if (!newFile.exists()){
            newFile.mkdirs();
        }
        File f = new File(Environment.getExternalStorageDirectory()+"/ryimage/save_cmpr_"+new Date().getTime()+".jpg");
        if (!f.exists()){
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                CommonUtils.toast(getContext(), "无法创建文件");
                return ;
            }
        }
        photoFile = f;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);    //action is capture
        // From 7.0 on, handing a file URI to another app raises an error, so a content URI is
        // used. The authority passed to getUriForFile must equal the one declared for the app's
        // FileProvider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {    //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);    //带权限
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), "com.quanyouyun.hxs.fileProvider", photoFile));
        } else {    //否则使用传统方法
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        // A failure to start, such as no app handling the intent, is only printed, and photoFile
        // keeps pointing at the empty file.
        try {
            if(activity instanceof Fragment){
                ((Fragment) activity).startActivityForResult(intent, 10006);
            }else if(activity instanceof Activity){
                ((Activity) activity).startActivityForResult(intent, 10006);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the Fragment's Activity, which is null while the Fragment is detached; otherwise the
     * Activity itself, or the application context for any other host.
     */
    public Context getContext(){
        if(activity instanceof Fragment){
            return ((Fragment) activity).getActivity();
        }else if(activity instanceof Activity){
            return (Activity)activity;
        }
        return FenleDorApplication.Context;
    }

    /**
     * Camera results go on only when photoFile is set, and gallery results need the picked data.
     * Cancelled results and other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从相机返回的数据

        if (requestCode == 10006 && resultCode == Activity.RESULT_OK && photoFile != null) {
            uploadImage(photoFile);
        }
        //从相册里面取相片的返回结果
        else if (requestCode == 10005 && resultCode == Activity.RESULT_OK) {
            handlePhoto(data);
        }
    }


    /**
     * Builds the permission request for the host and opens the camera only when every requested
     * permission is granted. Partial grants and denials end silently.
     */
    public void openCamera(){
        XXPermissions permission = null;
        if(activity instanceof Fragment){
            permission =  XXPermissions.with((Fragment)activity);
        }else if(activity instanceof Activity){
            permission =  XXPermissions.with((Activity) activity);
        }
        if(permission == null){
            return;
        }
        //申请摄像头权限
        permission.permission("android.permission.CAMERA");
        //申请存储权限（读取照片）
        permission.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        permission.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean allGranted) {
                if(allGranted) {//全部权限成功
                    //打开相机
                    displayCameraPage();
                }
            }
            @Override
            public void onDenied(List<String> list, boolean doNotAskAgain) {
            }
        });
    }

    /**
     * Uses the same permission flow as openCamera, but after a full grant it starts an image pick
     * from the shared image collection under request code 10005.
     */
    public void openPhoto(){
        XXPermissions permission = null;
        if(activity instanceof Fragment){
            permission =  XXPermissions.with((Fragment)activity);
        }else if(activity instanceof Activity){
            permission =  XXPermissions.with((Activity) activity);
        }
        if(permission == null){
            return;
        }
        //申请摄像头权限
        permission.permission("android.permission.CAMERA");
        //申请存储权限（读取照片）
        permission.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        permission.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean allGranted) {
                if(allGranted) {//全部权限成功
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
                    // The request must start from the same component whose onActivityResult
                    // forwards the result here.
                    if (activity instanceof Activity) {
                        ((Activity) activity).startActivityForResult(intent, 10005);
                    } else if (activity instanceof Fragment) {
                        ((Fragment) activity).startActivityForResult(intent, 10005);
                    }
                }
            }
            @Override
            public void onDenied(List<String> list, boolean doNotAskAgain) {
            }
        });

    }


    /**
     * Gets the compressed image file and the Base64 text of its whole contents.
     */
    public interface IAidPhotoControllerDelegate{
        public void onResult(File f, String base64Str);
    }

    public void setDelegate(IAidPhotoControllerDelegate delegate) {
        this.delegate = delegate;
    }
    private IAidPhotoControllerDelegate delegate;

    /**
     * Shows the choice dialog over the given Activity and wires its two actions to openCamera and
     * openPhoto. This parameter is used only for the dialog; results still go through the
     * constructor's host.
     */
    public void showPicker(Activity activity){
        PickerCameraDialog pickerCameraDialog = new PickerCameraDialog(activity);
        pickerCameraDialog.show();
        pickerCameraDialog.setOnCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        pickerCameraDialog.setOnPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhoto();
            }
        });
    }



}
