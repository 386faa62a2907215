package top.zibin.luban;

import java.io.File;

/**
 * A stand-in for Luban's OnCompressListener (top.zibin.luban), written from its caller.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
