// Stand-in for okhttputils' FileCallBack: saves the body as destFileDir/destFileName.
package app.net.http.client.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import common.net.okhttp.core.callback.ResponseCallback;
import okhttp3.Response;

public abstract class FileCallback extends ResponseCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseResponse(Response response, int id) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, destFileName);
        // The body is copied with no progress reports, unlike okhttputils' FileCallBack, which
        // reports progress while it writes.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        }
        return file;
    }

    @Override
    public void onSuccess(File response, int id) {
        onResponse(response, id);
    }

    public abstract void onResponse(File response, int id);
}
