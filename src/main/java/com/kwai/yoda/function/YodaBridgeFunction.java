/*
 * Base for bridge functions: it holds the raw params and the invocation start time, and turns a
 * FunctionResultParams into JSON. That JSON is recorded in the web view's debug kit, then passed
 * on the UI thread to the page's __yodaBridgeCallback__ and reported as a bridge-invoke event.
 * Subclasses either call generateSuccessResult or generateErrorResult directly, or build an
 * Observable with observeUiHandle and pass it to subscribeResult. Every result path ends in
 * dispose(), which clears subscriptions added via addDispose.
 */
package com.kwai.yoda.function;

import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.logger.YodaLogger;
import com.kwai.yoda.tool.AutoCompleteObservable;
import com.kwai.yoda.tool.YodaDebugKit;
import com.kwai.yoda.tool.YodaThrowableKt;
import com.kwai.yoda.util.GsonUtil;
import com.kwai.yoda.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class YodaBridgeFunction implements IFunction
{

  /**
   * Raw params string copied into debug-kit records; it stays null unless setParams is called.
   */
  public String mParams;

  /**
   * Passed unchanged to reportBridgeInvokeEvent; it is 0 unless setInvokeStartTimestamp is called.
   */
  public long mInvokeStartTimestamp;

  /**
   * Created lazily by addDispose and disposed after each result is sent.
   */
  public CompositeDisposable mCompositeDisposable;

  public void callBackFunction(
      YodaBaseWebView yodaBaseWebView,
      FunctionResultParams resultParams,
      String namespace,
      String functionName,
      String message,
      String callbackFunction)
  {
   // Serialized once on the calling thread, so the debug record and the page receive the same
   // string.
   String result = GsonUtil.toJson(resultParams);
   if (yodaBaseWebView != null) {
     // With no web view, no debug record is kept.
     yodaBaseWebView.getDebugKit().addBridgeRecord(new YodaDebugKit.SuccessBridgeRecord(namespace, functionName, mParams, result));
   }
   // The message passed to the report is null for success and, for errors, the error text or an
   // empty string.
   Utils.runOnUiThread(() -> {
     callBackFunction(yodaBaseWebView, callbackFunction, result);
     YodaLogger.reportBridgeInvokeEvent(yodaBaseWebView, mInvokeStartTimestamp, namespace, functionName,
             result, 1, message);
   });
   // Disposal runs right after the UI task is posted, not after it finishes; a later addDispose
   // then starts a fresh composite.
   dispose();
  }

  public void generateSuccessResult(YodaBaseWebView yodaBaseWebView, String namespace, String functionName,
      String callbackFunction)
  {
    FunctionResultParams resultParams = new FunctionResultParams();
    // Success is signalled by result 1 with no message.
    resultParams.mResult = 1;
    callBackFunction(yodaBaseWebView, resultParams, namespace, functionName, null, callbackFunction);
  }

  public void generateErrorResult(YodaBaseWebView yodaBaseWebView, String namespace, String functionName,
      int errorCode, String message, String callbackFunction)
  {
    FunctionResultParams resultParams = new FunctionResultParams();
    // The error code fills the same field that holds 1 on success, so the page tells the outcomes
    // apart by this value.
    resultParams.mResult = errorCode;
    resultParams.mMessage = message;
    callBackFunction(yodaBaseWebView, resultParams, namespace, functionName, TextUtils.emptyIfNull(message), callbackFunction);
  }

  public void setParams(String params)
  {
    mParams = params;
  }

  @Override
  public void setInvokeStartTimestamp(long invokeStartTimestamp)
  {
    mInvokeStartTimestamp = invokeStartTimestamp;
  }

  public void addDispose(Disposable disposable) {
    // A disposed CompositeDisposable disposes anything added to it at once, so a new one is
    // created after each dispose().
    if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
      mCompositeDisposable = new CompositeDisposable();
    }
    mCompositeDisposable.add(disposable);
  }

  public void dispose() {
    if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
      mCompositeDisposable.dispose();
    }
  }

  /**
   * Evaluate {@code result} in {@code JavaScript} if the callBack method
   * '__yodaBridgeCallback__' exists.
   * 向 WebView 中传递 callBackFunction 以及回传的结果 result（result为 JSObject 的 string 形态）
   * @param webView     the webView that will evaluate Javascript code
   * @param callback    web side callBack function of the yodaBridge
   * @param result      the string form of json object
   */
  private void callBackFunction(YodaBaseWebView webView, String callback, String result) {
    // Without a web view, the result is dropped.
    if (webView != null) {
      // The typeof guard makes evaluation a no-op when the page has not defined
      // __yodaBridgeCallback__.
      String format = "typeof __yodaBridgeCallback__ === 'function' && __yodaBridgeCallback__(%s, %s)";
      // The callback name becomes a quoted JSON string literal, so cb1 becomes "cb1" and a null
      // callback becomes "null". The result is inserted unquoted as a JSON object, giving
      // __yodaBridgeCallback__("cb1", {...}).
      String callbackLiteral = CommonUtils.GSON.toJson(String.valueOf(callback));
      webView.evaluateJavascript(StringUtil.format(format, callbackLiteral, result));
    }
  }

  /**
   * 根据请求的参数，生成一个Observable供业务逻辑的Subscribe
   * @param yodaBaseWebView webView
   * @param params         入参
   * @param tClass         需要通过GSON转换的参数类型
   * @param action         需要处理请求的业务逻辑
   * @param <T>            请求参数的类型
   */
  public <T> Observable<T> observeUiHandle(YodaBaseWebView yodaBaseWebView, String params, Class<T> tClass, Consumer<T> action)
  {
    // Gson parses eagerly when this method is called, on the caller's thread, so a parse exception
    // throws from here and not into subscribeResult's error path. Params that parse to null make
    // Observable.just throw NullPointerException. The action runs on the main thread at
    // subscription, and downstream callbacks arrive on an io thread.
    return Observable.just(CommonUtils.GSON.fromJson(params, tClass))
            .doOnNext(action)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io());
  }

  /**
   * Variant taking an already-parsed value, which AutoCompleteObservable hands to run, where the
   * action is applied. That happens on the main thread, with results observed on an io thread.
   */
  public <T> Observable<T> observeUiHandle(T t, Consumer<T> action) {
    return Observable.create(new AutoCompleteObservable<T>(t) {
      @Override
      public void run(T t) throws Exception {
        action.accept(t);
      }
    }).subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io());
  }

  public <T> Disposable subscribeResult(YodaBaseWebView yodaBaseWebView, final String namespace, final String functionName,
      String callbackFunction, Observable<T> observable)
  {
    // Each throwable's code comes from YodaThrowableKt.getCode. The returned Disposable is not
    // tracked here, so it is cleared by dispose() only if the caller passes it to addDispose.
    return observable.subscribe(
            t -> generateSuccessResult(yodaBaseWebView, namespace, functionName, callbackFunction),
            throwable -> generateErrorResult(yodaBaseWebView, namespace, functionName,
                    YodaThrowableKt.getCode(throwable), throwable.getMessage(), callbackFunction)
    );
  }

}
