// Stand-in for the okhttputils library (com.zhy), which no registry serves: the callback of a download
// saved as destFileDir/destFileName; OkHttpUtils calls it on the main thread.
package com.zhy.http.okhttp.callback;

import java.io.File;

import okhttp3.Call;

public abstract class FileCallBack {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public File getDestFile() {
        return new File(destFileDir, destFileName);
    }

    /** progress is the fraction saved so far (0..1), total the body's length (-1 if unknown). */
    public abstract void inProgress(float progress, long total);

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(File response);
}
