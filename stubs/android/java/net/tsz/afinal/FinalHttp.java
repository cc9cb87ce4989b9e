// Stand-in for afinal's FinalHttp: posts AjaxParams through one shared OkHttpClient and calls the
// AjaxCallBack back on the main looper with the response text.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class FinalHttp {

    // The plain default client: its default ProxySelector honours http.proxyHost/http.proxyPort.
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Posts params to url. onLoading follows the upload, then onSuccess gets the body text of a
     * 2xx response; an IO error (errorNo 0) or any other status (errorNo = the status) goes to
     * onFailure.
     */
    public <T> void post(String url, AjaxParams params, final AjaxCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder()
                .url(url)
                .post(new ProgressBody(params.getEntity(), callBack, main))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, callBack, e, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(main, callBack, new IOException("HTTP " + response.code() + " "
                                + response.message()), response.code());
                        return;
                    }
                    final String text = response.body().string();
                    main.post(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            callBack.onSuccess((T) text);
                        }
                    });
                } catch (IOException e) {
                    fail(main, callBack, e, 0);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(Handler main, final AjaxCallBack<?> callBack, final Throwable t,
                             final int errorNo) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, t.getMessage());
            }
        });
    }

    /** Passes the body through, reporting each written chunk to onLoading on the main looper. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final AjaxCallBack<?> callBack;
        private final Handler main;

        ProgressBody(RequestBody body, AjaxCallBack<?> callBack, Handler main) {
            this.body = body;
            this.callBack = callBack;
            this.main = main;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long count = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long current = written;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoading(count, current);
                        }
                    });
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
