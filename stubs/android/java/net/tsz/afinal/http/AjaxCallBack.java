// Stand-in for afinal's AjaxCallBack: the callbacks FinalHttp makes on the main looper; each one
// does nothing unless overridden.
package net.tsz.afinal.http;

public class AjaxCallBack<T> {

    /** Upload progress: count is the body's total size, current the bytes written so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
