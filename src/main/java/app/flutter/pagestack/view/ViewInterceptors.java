/*
 * Static hooks, one for each stage of a Flutter view's life (before creation, creation,
 * destruction), each given the view interceptor, the FlutterView and the FlutterEngine it runs on;
 * none returns a value or keeps state.
 */
package app.flutter.pagestack.view;

import com.kuaishou.flutter.pagestack.launch.IFlutterViewInterceptor;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;

/** Interceptors bound to the Flutter view creation flow. */
public final class ViewInterceptors {

    public static void onPreCreate(IFlutterViewInterceptor interceptor, FlutterView view,
                                   FlutterEngine engine) {}

    public static void onCreate(IFlutterViewInterceptor interceptor, FlutterView view,
                                 FlutterEngine engine) {}

    public static void onDestroy(IFlutterViewInterceptor interceptor, FlutterView view,
                                  FlutterEngine engine) {}
}
