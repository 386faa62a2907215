/*
 * Choice dialog with camera, photo and cancel actions. The one-argument constructor applies a
 * fixed theme, removes the title, inflates the layout through data binding at full screen width,
 * and binds each action to dismiss the dialog first and then call the listener the owner
 * registered. Listeners are set after construction and read at click time, so if one is missing
 * its action only closes the dialog.
 */
package com.fenledor.utils.photo;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.fenledor.R;
import com.fenledor.databinding.DialogPickerCameraBinding;
import com.fenledor.utils.CommonUtils;

public class PickerCameraDialog extends Dialog {

    /**
     * 初始化一个自定义Dialog
     *
     * @param context 传入上下文
     * @param theme   自定义主题和样式
     */
    public PickerCameraDialog(Context context, int theme) {
        super(context, theme);
    }

    public PickerCameraDialog(Context context) {
        this(context, R.style.theme_picker_camera_dialog);
        // 填充对话框的布局
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature has to run before any content is set, which is why it comes before
        // inflation and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // It is inflated with a null parent, so the params passed to setContentView below set the
        // root's size.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_picker_camera, null, false);
        // 宽度为屏宽、高度自适应
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                CommonUtils.measureScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(binding.getRoot(), params);

        binding.vactionCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.vactionCamera.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
                if(onCameraClickListener != null){
                    onCameraClickListener.onClick(v);
                }
            }
        });
        binding.vactionPhoto.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
                if(onPhotoClickListener != null){
                    onPhotoClickListener.onClick(v);
                }
            }
        });
    }

    View.OnClickListener onCameraClickListener;
    public void setOnCameraClickListener(View.OnClickListener listener){
        onCameraClickListener = listener;
    }

    View.OnClickListener onPhotoClickListener;
    public void setOnPhotoClickListener(View.OnClickListener listener){
        onPhotoClickListener = listener;
    }

    DialogPickerCameraBinding binding;

    @Override
    public void show() {
        super.show();

    }




}
