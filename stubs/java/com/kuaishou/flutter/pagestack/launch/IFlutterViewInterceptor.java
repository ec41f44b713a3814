// Stand-in for the Flutter page-stack SDK's view interceptor type.
package com.kuaishou.flutter.pagestack.launch;

public interface IFlutterViewInterceptor {
}
