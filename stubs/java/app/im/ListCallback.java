// Stand-in for the IM SDK's list callback (the name the tree gives it).
package app.im;

public abstract class ListCallback<T> {
    public abstract void onSuccess(T list);

    public abstract void onError(int errorCode, String errMsg);
}
