package com.zensarel.hlg.base.base

import androidx.appcompat.app.AppCompatActivity

/** The base activity of the pages whose views are created through the app's view factory. */
open class BaseTraceAppCompatActivity : AppCompatActivity()
